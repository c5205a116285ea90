/*
 * Checks the axis-direction enums and the axis-aligned boxes in double, float and Int, in 2D and
 * 3D. Factories build boxes from two corners, a center and radius, or a min and dimension. Integer
 * boxes count cells inclusively, so their dimension, volume, center and float conversion differ
 * from the real-valued boxes. The last tests check that inverted or NaN bounds are refused by the
 * constructors and give null from createOrNull.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector3i
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class BoxTest {
    @Test
    fun axisDirections() {
        // Each axis lists the negative direction before the positive one, and index follows that
        // order, so NEGATIVE_Y is index 2.
        assertEquals(listOf(-Vector2d.X, Vector2d.X, -Vector2d.Y, Vector2d.Y), Axis2d.entries.map { it.value })
        assertEquals(listOf(-Vector2f.X, Vector2f.X, -Vector2f.Y, Vector2f.Y), Axis2f.entries.map { it.value })
        assertEquals(listOf(-Vector2i.X, Vector2i.X, -Vector2i.Y, Vector2i.Y), Axis2i.entries.map { it.value })
        assertEquals(listOf(-Vector3d.X, Vector3d.X, -Vector3d.Y, Vector3d.Y, -Vector3d.Z, Vector3d.Z), Axis3d.entries.map { it.value })
        assertEquals(listOf(-Vector3f.X, Vector3f.X, -Vector3f.Y, Vector3f.Y, -Vector3f.Z, Vector3f.Z), Axis3f.entries.map { it.value })
        assertEquals(Vector3i(0, 0, -1), Axis3i.NEGATIVE_Z.value)
        assertEquals(Axis2d.POSITIVE_X, Axis2d.NEGATIVE_X.invert())
        assertEquals(Axis3i.NEGATIVE_Y, Axis3i.POSITIVE_Y.invert())
        assertEquals(listOf(0, 1, 2, 3, 4, 5), Axis3d.entries.map { it.index })
        assertEquals(2, Axis2f.NEGATIVE_Y.index)
    }

    @Test
    fun boxes() {
        // byCorners takes the minimum and maximum per component: (2, 0) and (0, 1) give (0, 0) to
        // (2, 1).
        val d = Box2d.byCorners(Vector2d(2.0, 0.0), Vector2d(0.0, 1.0))
        assertEquals(Box2d(Vector2d.ZERO, Vector2d(2.0, 1.0)), d)
        assertEquals(Vector2d(1.0, 0.5), d.center)
        assertEquals(Vector2d(2.0, 1.0), d.dimension)
        // In 2D the volume is the area, 2 × 1.
        assertEquals(2.0, d.volume)
        // Bounds are closed, so the max corner itself counts as inside.
        assertTrue(d.isInside(Vector2d(2.0, 1.0)))
        assertTrue(d.isOutside(Vector2d(3.0, 0.0)))
        // grow moves both corners outward by 1 on every axis.
        assertEquals(Box2d(Vector2d(-1.0), Vector2d(3.0, 2.0)), d.grow(1.0))
        assertEquals(d, Box2d.byDimension(Vector2d.ZERO, Vector2d(2.0, 1.0)))
        assertEquals(Box2i(Vector2i.ZERO, Vector2i(2, 1)), d.toBox2i())

        // A center of 1 with a radius of 1 spans 0 to 2 on each axis, so the area is 4.
        val f = Box2f.byRadius(Vector2f(1f), Vector2f(1f))
        assertEquals(Box2f.byCorners(Vector2f(2f), Vector2f(0f)), f)
        assertEquals(4f, f.volume)
        assertEquals(Box2f(Vector2f(1f), Vector2f(3f)), Box2f.byDimension(Vector2f(1f), Vector2f(2f)))

        // The integer max is inclusive: a min of 2 with a dimension of 3 ends at 2 + 3 - 1 = 4,
        // the box holds 3 × 3 = 9 cells, and its center is (2 + 4)/2 = 3.
        val i = Box2i.byDimension(Vector2i(2, 2), Vector2i(3, 3))
        assertEquals(Box2i(Vector2i(2, 2), Vector2i(4, 4)), i)
        assertEquals(Vector2i(3, 3), i.dimension)
        assertEquals(9, i.volume)
        assertEquals(Vector2i(3, 3), i.center)
        // (2, 3) lies on the min-x edge, while (3, 3) is the interior cell.
        assertTrue(i.isSide(Vector2i(2, 3)))
        assertFalse(i.isSide(Vector2i(3, 3)))
        // In float the max becomes 4 + 1 = 5, so the float box covers the whole last cell.
        assertEquals(Box2f(Vector2f(2f), Vector2f(5f)), i.toBox2f())
        assertEquals(Box2i(Vector2i(1), Vector2i(5)), i.grow(1))

        // A radius of 1 about 0 gives -1..1, which is 3 cells per axis, so 27 in all.
        val cube = Box3i.byRadius(Vector3i.ZERO, Vector3i.ONE)
        assertEquals(27, cube.volume)
        assertEquals(Box3i(Vector3i.ZERO, Vector3i.ONE), cube.intersection(Box3i(Vector3i.ZERO, Vector3i(5))))
        assertTrue(cube.isSide(Vector3i(0, 0, -1)))
        assertFalse(cube.isInside(Vector3i(2, 0, 0)))
        // Cells 0..3 split into halves 0..1 and 2..3 on each axis, with z changing fastest between
        // neighbouring parts.
        val parts = Box3i.byDimension(Vector3i.ZERO, Vector3i(4)).subdivide()!!
        assertEquals(8, parts.size)
        assertEquals(Box3i(Vector3i.ZERO, Vector3i.ONE), parts.first())
        assertEquals(Box3i(Vector3i(0, 0, 2), Vector3i(1, 1, 3)), parts[1])
        assertEquals(Box3i(Vector3i(2), Vector3i(3)), parts.last())

        val d3 = Box3d(Vector3d.ZERO, Vector3d(2.0, 4.0, 6.0))
        assertEquals(Vector3d(1.0, 2.0, 3.0), d3.center)
        assertEquals(48.0, d3.volume)
        // A point on the boundary, with x at the max, counts as inside.
        assertTrue(d3.isInside(Vector3d(2.0, 0.0, 3.0)))

        // A negative dimension fails with an Error.
        assertFailsWith<Error> { Rectangle2i(Vector2i.ZERO, Vector2i(-1, 2)) }
    }

    @Test
    fun invertedBoxesAreRefused() {
        assertFailsWith<Error> { Box2d(Vector2d.ONE, Vector2d.ZERO) }
        // A NaN max is refused as well.
        assertFailsWith<Error> { Box2d(Vector2d.ZERO, Vector2d(Double.NaN)) }
        assertFailsWith<Error> { Box2f(Vector2f.ONE, Vector2f.ZERO) }
        assertFailsWith<Error> { Box2i(Vector2i.ONE, Vector2i.ZERO) }
        assertFailsWith<Error> { Box3i(Vector3i.ZERO, Vector3i(-2)) }
        assertFailsWith<Error> { Box3d(Vector3d.ONE, Vector3d.ZERO) }
        assertNull(Box2d.createOrNull(Vector2d.ONE, Vector2d.ZERO))
        assertNull(Box2f.createOrNull(Vector2f.ONE, Vector2f.ZERO))
        assertNull(Box2i.createOrNull(Vector2i.ONE, Vector2i.ZERO))
        assertNull(Box3i.createOrNull(Vector3i.ZERO, Vector3i(-2)))
    }

    @Test
    fun disjointBoxesHaveNoIntersectionAndSmallBoxesNoSubdivision() {
        assertNull(Box3i(Vector3i.ZERO, Vector3i.ONE).intersection(Box3i(Vector3i(2), Vector3i(3))))
        // A cube only two cells wide per axis gives null rather than single-cell parts.
        assertNull(Box3i(Vector3i.ZERO, Vector3i.ONE).subdivide())
    }
}

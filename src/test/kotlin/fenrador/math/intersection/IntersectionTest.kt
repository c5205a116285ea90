/*
 * Checks the 2D containment and crossing tests in float and int, each built from points, segments,
 * triangles, axis-free quads and polygons. Points on an edge count as inside. Shapes that only
 * touch count as intersecting. A Line is a bounded segment, not an infinite line. Polygon
 * containment is checked for zero, one, two and six vertices.
 */
package fenrador.math.intersection

import fenrador.math.geometry.Line
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.Triangle
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class IntersectionTest {
    private fun f(x: Float, y: Float) = Vector2f(x, y)
    private fun i(x: Int, y: Int) = Vector2i(x, y)
    /**
     * A 2 × 2 square with (x, y) as its lowest corner; vertices run counter-clockwise.
     */
    private fun squareF(x: Float, y: Float) = Quad(f(x, y), f(x + 2, y), f(x + 2, y + 2), f(x, y + 2))
    private fun squareI(x: Int, y: Int) = Quad(i(x, y), i(x + 2, y), i(x + 2, y + 2), i(x, y + 2))

    @Test
    fun intersection2f() {
        // Right triangle with legs 4 along the axes; its hypotenuse is x + y = 4.
        val triangle = Triangle(f(0f, 0f), f(4f, 0f), f(0f, 4f))
        assertTrue(Intersection2f.pointWithTriangle(f(1f, 1f), triangle))
        // (2, 0) lies on the bottom edge, and edge points count as inside.
        assertTrue(Intersection2f.pointWithTriangle(f(2f, 0f), triangle))
        // The square spans x 3..5, and its point (3, 0.5) has x + y = 3.5 < 4, so it overlaps the
        // triangle's corner.
        assertTrue(Intersection2f.quadWithTriangle(squareF(3f, 0f), triangle))
        // Every point of this square has x + y ≥ 6, beyond the hypotenuse.
        assertFalse(Intersection2f.quadWithTriangle(squareF(3f, 3f), triangle))
        assertTrue(Intersection2f.pointWithLine(f(1f, 1f), Line(f(0f, 0f), f(2f, 2f))))
        // The two diagonals of the 2 × 2 square cross at its centre.
        assertEquals(f(1f, 1f), Intersection2f.lineWithLine(Line(f(0f, 0f), f(2f, 2f)), Line(f(0f, 2f), f(2f, 0f))))
    }

    @Test
    fun intersection2i() {
        val triangle = Triangle(i(0, 0), i(4, 0), i(0, 4))
        assertTrue(Intersection2i.pointWithTriangle(i(1, 1), triangle))
        assertFalse(Intersection2i.pointWithTriangle(i(3, 3), triangle))
        // All vertices of the second triangle have x + y ≥ 6, so the two stay apart.
        assertFalse(Intersection2i.triangleWithTriangle(triangle, Triangle(i(3, 3), i(6, 3), i(6, 6))))
        assertTrue(Intersection2i.quadWithTriangle(squareI(1, 1), triangle))
        // (3, 3) is on the line y = x but past the segment's end (2, 2), so it is not hit.
        assertFalse(Intersection2i.pointWithLine(i(3, 3), Line(i(0, 0), i(2, 2))))
        assertEquals(i(1, 1), Intersection2i.lineWithLine(Line(i(0, 0), i(2, 2)), Line(i(0, 2), i(2, 0))))
        // Only the border counts: (1, 0) is on the bottom edge, while (1, 1) is inside the square
        // but on no edge.
        assertTrue(Intersection2i.pointWithQuadEdge(i(1, 0), squareI(0, 0)))
        assertFalse(Intersection2i.pointWithQuadEdge(i(1, 1), squareI(0, 0)))
        // (2, 2) lies on the hypotenuse x + y = 4.
        assertTrue(Intersection2i.pointWithTriangleEdge(i(2, 2), triangle))
        assertTrue(Intersection2i.pointWithPolygonEdge(i(0, 1), Polygon(squareI(0, 0).getVertices())))
    }

    @Test
    fun pointWithPolygonBySize() {
        // An empty polygon contains nothing, a one-point polygon contains only that point, and a
        // two-point polygon acts as a segment.
        assertFalse(Intersection2f.pointWithPolygon(f(0f, 0f), Polygon(emptyList())))
        assertTrue(Intersection2f.pointWithPolygon(f(1f, 2f), Polygon(listOf(f(1f, 2f)))))
        val segment = Polygon(listOf(f(0f, 0f), f(2f, 2f)))
        assertTrue(Intersection2f.pointWithPolygon(f(1f, 1f), segment))
        assertFalse(Intersection2f.pointWithPolygon(f(1f, 0f), segment))
        // Collinear with the segment but beyond its end, so outside.
        assertFalse(Intersection2f.pointWithPolygon(f(3f, 3f), segment))
        // an L of six points: inside, outside in the notch, on an edge
        val l = Polygon(listOf(f(0f, 0f), f(4f, 0f), f(4f, 2f), f(2f, 2f), f(2f, 4f), f(0f, 4f)))
        assertTrue(Intersection2f.pointWithPolygon(f(1f, 3f), l))
        assertFalse(Intersection2f.pointWithPolygon(f(3f, 3f), l))
        // (4, 1) lies on the right edge of the L and counts as inside.
        assertTrue(Intersection2f.pointWithPolygon(f(4f, 1f), l))
        assertTrue(Intersection2i.pointWithPolygon(i(1, 1), Polygon(listOf(i(0, 0), i(2, 2)))))
    }

    @Test
    fun segmentsCrossingParallelAndShort() {
        assertNull(Intersection2f.lineWithLine(Line(f(0f, 0f), f(2f, 0f)), Line(f(0f, 1f), f(2f, 1f))))
        // The carrying lines meet at (2, 0), but the first segment stops at x = 1, so there is no
        // hit; the swapped call below gives the same result.
        assertNull(Intersection2f.lineWithLine(Line(f(0f, 0f), f(1f, 0f)), Line(f(2f, -1f), f(2f, 1f))))
        assertNull(Intersection2f.lineWithLine(Line(f(2f, -1f), f(2f, 1f)), Line(f(0f, 0f), f(1f, 0f))))
        // Segments meeting only at an end point return that point.
        assertEquals(f(2f, 0f), Intersection2f.lineWithLine(Line(f(0f, 0f), f(2f, 0f)), Line(f(2f, -1f), f(2f, 1f))))
        assertNull(Intersection2i.lineWithLine(Line(i(0, 0), i(2, 0)), Line(i(0, 1), i(2, 1))))
        assertNull(Intersection2i.lineWithLine(Line(i(0, 0), i(1, 0)), Line(i(2, -1), i(2, 1))))
        assertNull(Intersection2i.lineWithLine(Line(i(2, -1), i(2, 1)), Line(i(0, 0), i(1, 0))))
    }

    @Test
    fun shapesOverlappingTouchingAndApart() {
        val triangle = Triangle(f(0f, 0f), f(2f, 0f), f(0f, 2f))
        assertTrue(Intersection2f.triangleWithTriangle(triangle, Triangle(f(0.5f, 0.5f), f(3f, 0.5f), f(0.5f, 3f))))
        // The triangles share only the vertex (2, 0), which is enough to intersect.
        assertTrue(Intersection2f.triangleWithTriangle(triangle, Triangle(f(2f, 0f), f(4f, 0f), f(4f, 2f))))
        // The first triangle has x + y ≤ 2 and the second x + y ≥ 3, so a gap remains.
        assertFalse(Intersection2f.triangleWithTriangle(triangle, Triangle(f(1.5f, 1.5f), f(3f, 1.5f), f(1.5f, 3f))))
        // The squares share the edge x = 2, which counts.
        assertTrue(Intersection2f.quadWithQuad(squareF(0f, 0f), squareF(2f, 0f)))
        assertFalse(Intersection2f.quadWithQuad(squareF(0f, 0f), squareF(3f, 0f)))
        // The second triangle has x + y ≥ 2, so the two meet only at the point (1, 1), and that
        // touch counts.
        assertTrue(Intersection2i.triangleWithTriangle(Triangle(i(0, 0), i(2, 0), i(0, 2)), Triangle(i(1, 1), i(3, 1), i(1, 3))))
        assertFalse(Intersection2i.quadWithQuad(squareI(0, 0), squareI(3, 3)))
        // The squares share only the corner (2, 2), which counts.
        assertTrue(Intersection2i.quadWithQuad(squareI(0, 0), squareI(2, 2)))
    }
}

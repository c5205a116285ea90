/*
 * Checks the integer grid iterators: full boxes, box borders in 2D and 3D, square rings around a
 * centre, and stepped variants. Boxes include both corners. The first component varies fastest.
 * Border iterators leave out interior cells. Ring iterators walk the Chebyshev rings from the
 * smallest radius outward and reject bad radius or step arguments with an Error.
 */
package fenrador.math.iteration

import fenrador.math.axis_aligned.Box2i
import fenrador.math.axis_aligned.Box3i
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3i
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse

class IterationTest {
    private fun v(x: Int, y: Int) = Vector2i(x, y)

    @Test
    fun gridIteration() {
        // Both corners are included, and x changes before y.
        assertEquals(listOf(v(0, 0), v(1, 0), v(0, 1), v(1, 1)), Box2i(Vector2i.ZERO, Vector2i.ONE).iterator().asSequence().toList())
        val cube = Box3i(Vector3i.ZERO, Vector3i.ONE).iterator().asSequence().toList()
        // Order is x, then y, then z.
        assertEquals(listOf(Vector3i.ZERO, Vector3i.X, Vector3i.Y, Vector3i.XY, Vector3i.Z), cube.take(5))
        assertEquals(8, cube.size)
        // The 3 × 3 border leaves out only the centre (1, 1), keeping row order.
        assertEquals(
            listOf(v(0, 0), v(1, 0), v(2, 0), v(0, 1), v(2, 1), v(0, 2), v(1, 2), v(2, 2)),
            Box2FaceIterator(Box2i(Vector2i.ZERO, Vector2i(2))).asSequence().toList()
        )
        val shell = Box3FaceIterator(Box3i(Vector3i.ZERO, Vector3i(2))).asSequence().toList()
        // A 3 × 3 × 3 shell has 27 − 1 distinct cells, and the centre is absent.
        assertEquals(26, shell.toSet().size)
        assertFalse(Vector3i.ONE in shell)
        // Radius 0 yields the centre first, then ring 1 row by row from (−1, −1).
        assertEquals(
            listOf(v(0, 0), v(-1, -1), v(0, -1), v(1, -1), v(-1, 0), v(1, 0), v(-1, 1), v(0, 1), v(1, 1)),
            Circular2Iterator(Vector2i.ZERO, 0, 1).asSequence().toList()
        )
        // Radii 0..1 cover the whole 3 × 3 × 3 cube.
        assertEquals(27, Circular3Iterator(Vector3i.ZERO, 0, 1).asSequence().toSet().size)
    }

    @Test
    fun stepsAndRings() {
        // A step of 2 visits every second coordinate, still with x fastest.
        assertEquals(listOf(Vector3i.ZERO, Vector3i(2, 0, 0), Vector3i(0, 2, 0), Vector3i(2, 2, 0), Vector3i(0, 0, 2)), Box3Iterator(Box3i(Vector3i.ZERO, Vector3i(2)), 2).asSequence().take(5).toList())
        // ring 1 has 8 cells, ring 2 has 16, and nothing of radius 0
        val rings = Circular2Iterator(Vector2i(5, 5), 1, 2).asSequence().toList()
        assertEquals(24, rings.size)
        // lengthInf gives the ring radius, and ring 1 comes before ring 2.
        assertEquals(listOf(1, 2), rings.map { (it - Vector2i(5, 5)).lengthInf() }.distinct())
        // A step of 4 on ring 2 keeps only −2 and 2 per axis, which are the four corners.
        assertEquals(listOf(v(-2, -2), v(2, -2), v(-2, 2), v(2, 2)), Circular2Iterator(Vector2i.ZERO, 2, 2, 4).asSequence().toList())
        // The 3D ring of radius 2 is 5³ − 3³ = 98 cells.
        assertEquals(98, Circular3Iterator(Vector3i.ZERO, 2, 2).asSequence().toSet().size)
        // a box one cell wide: every row is its own border, each cell once
        assertEquals(listOf(v(0, 0), v(0, 1), v(0, 2)), Box2FaceIterator(Box2i(Vector2i.ZERO, v(0, 2))).asSequence().take(4).toList())
        val column = listOf(Vector3i(0, 0, 0), Vector3i(0, 1, 0), Vector3i(0, 2, 0))
        // With x one cell wide, all nine cells sit on the border and come out with y fastest, then
        // z. take(10) shows the iteration ends after nine.
        assertEquals(column + column.map { it + Vector3i.Z } + column.map { it + Vector3i(0, 0, 2) },
            Box3FaceIterator(Box3i(Vector3i.ZERO, Vector3i(0, 2, 2))).asSequence().take(10).toList())
    }

    @Test
    fun circularIteratorsRefuseBadArguments() {
        // In turn, these reject a step of 0, a negative minimum radius, a negative maximum radius
        // and a minimum above the maximum.
        assertFailsWith<Error> { Circular2Iterator(Vector2i.ZERO, 0, 1, 0) }
        assertFailsWith<Error> { Circular2Iterator(Vector2i.ZERO, -1, 1) }
        assertFailsWith<Error> { Circular2Iterator(Vector2i.ZERO, 0, -1) }
        assertFailsWith<Error> { Circular2Iterator(Vector2i.ZERO, 2, 1) }
        assertFailsWith<Error> { Circular3Iterator(Vector3i.ZERO, 0, 1, 0) }
        assertFailsWith<Error> { Circular3Iterator(Vector3i.ZERO, -1, 1) }
        assertFailsWith<Error> { Circular3Iterator(Vector3i.ZERO, 0, -1) }
        assertFailsWith<Error> { Circular3Iterator(Vector3i.ZERO, 2, 1) }
        // Radius 0..0 yields only the centre, and a further next() throws.
        val single = Circular2Iterator(Vector2i.ZERO, 0, 0)
        assertEquals(Vector2i.ZERO, single.next())
        assertFailsWith<Error> { single.next() }
    }
}

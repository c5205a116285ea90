/*
 * Checks penetration vectors between circles and axis-aligned rectangles, each rectangle given by
 * its centre and full size. A result points from the first shape toward the second, with length
 * equal to the overlap depth. Shapes that only touch or stay apart return null.
 */
package fenrador.math.intersection

import fenrador.math.vector.Vector2d
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class PenetrationTest {
    private fun assertNear(expected: Vector2d, actual: Vector2d?) {
        // actual!! makes a null result fail the assertion by exception.
        assertEquals(0.0, expected.destTo(actual!!), 1e-9, "expected $expected, was $actual")
    }

    // a 4 x 2 rectangle around the origin, spanning (-2, -1)..(2, 1)
    private val size = Vector2d(4.0, 2.0)
    private fun circle(x: Double, y: Double) = Penetration.circleWithRectangle(Vector2d(x, y), 1.0, Vector2d.ZERO, size)

    @Test
    fun penetration() {
        // Radii 1 and 1 with centres 1.5 apart overlap by 0.5, pointing from the first circle to
        // the second.
        assertNear(Vector2d(0.5, 0.0), Penetration.circleWithCircle(Vector2d.ZERO, 1.0, Vector2d(1.5, 0.0), 1.0))
        // Centres exactly 2 apart only touch, which yields null.
        assertNull(Penetration.circleWithCircle(Vector2d.ZERO, 1.0, Vector2d(2.0, 0.0), 1.0))
        assertNear(Vector2d(0.5, 0.0), Penetration.rectangleWithRectangle(Vector2d.ZERO, Vector2d(2.0), Vector2d(1.5, 0.0), Vector2d(2.0)))
        // Overlap is 1.8 in x but only 0.5 in y, so the shallower y axis is chosen, pointing down
        // toward the second box.
        assertNear(Vector2d(0.0, -0.5), Penetration.rectangleWithRectangle(Vector2d.ZERO, Vector2d(2.0), Vector2d(0.2, -1.5), Vector2d(2.0)))
        assertNull(Penetration.rectangleWithRectangle(Vector2d.ZERO, Vector2d(2.0), Vector2d(2.0, 0.0), Vector2d(2.0)))
        assertNull(Penetration.rectangleWithRectangle(Vector2d.ZERO, Vector2d(2.0), Vector2d(1.0, 3.0), Vector2d(2.0)))
        assertNear(Vector2d(0.5, 0.0), circle(-2.5, 0.0))
        // Same shapes as the call above with the roles swapped, so the vector flips sign.
        assertNear(Vector2d(-0.5, 0.0), Penetration.rectangleWithCircle(Vector2d.ZERO, size, Vector2d(-2.5, 0.0), 1.0))
    }

    @Test
    fun circleWithRectangleZones() {
        // centre inside: pushed as a 2 x 2 square along the shallower axis
        assertNear(Vector2d(-1.5, 0.0), circle(1.5, 0.2))
        // corners: along the line to the corner, by radius less the distance 0.5
        assertNear(Vector2d(0.3, 0.4), circle(-2.3, -1.4))
        assertNear(Vector2d(0.3, -0.4), circle(-2.3, 1.4))
        assertNear(Vector2d(-0.3, -0.4), circle(2.3, 1.4))
        assertNear(Vector2d(-0.3, 0.4), circle(2.3, -1.4))
        // sides
        assertNear(Vector2d(-0.5, 0.0), circle(2.5, 0.0))
        assertNear(Vector2d(0.0, -0.5), circle(0.0, 1.5))
        assertNear(Vector2d(0.0, 0.5), circle(0.0, -1.5))
        // out of reach
        assertNull(circle(-4.0, 0.0))
        // The nearest corner (−2, −1) is √2 away, more than the radius.
        assertNull(circle(-3.0, -2.0))
    }
}

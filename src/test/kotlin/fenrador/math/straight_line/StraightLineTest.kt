/*
 * Checks three ways of building a StraightLine2f, each evaluated as y at a given x.
 */
package fenrador.math.straight_line

import fenrador.math.straight_line.float32.StraightLine2f
import fenrador.math.vector.Vector2f
import kotlin.test.Test
import kotlin.test.assertEquals

class StraightLineTest {
    @Test
    fun straightLines() {
        // x-intercept 2, y-intercept 4: y = 4 - 2x
        assertEquals(2f, StraightLine2f.byIntercept(2f, 4f).get(1f))
        // Intercept 1 and slope 3 give 1 + 3·2 = 7.
        assertEquals(7f, StraightLine2f.byInterceptAndSlope(1f, 3f).get(2f))
        val line = StraightLine2f.byPoints(Vector2f(0f, 1f), Vector2f(2f, 5f))
        // Through (0, 1) and (2, 5) the slope is 2, so x = 3 gives 7.
        assertEquals(listOf(1f, 2f, 7f), listOf(line.b, line.m, line.get(3f)))
    }
}

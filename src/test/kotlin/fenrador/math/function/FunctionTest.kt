/*
 * Checks the combinators that wrap a two-argument Double function, FunctionStatistic's running
 * figures and sampling over a box, and the fixed set of random 2D functions. The test function is
 * x + 2y, which is 3 at (1, 1).
 */
package fenrador.math.function

import fenrador.math.axis_aligned.Box2i
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2i
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class FunctionTest {
    private val f: (Double, Double) -> Double = { x, y -> x + 2 * y }

    @Test
    fun combinators() {
        // The modifier acts on the output: 3 × 10 = 30.
        assertEquals(30.0, f.addModifier { v: Double -> v * 10 }(1.0, 1.0))
        assertEquals(-3.0, (f + { v: Double -> -v })(1.0, 1.0))
        assertEquals(8.0, (f + 5.0)(1.0, 1.0))
        assertEquals(6.0, (f * 2.0)(1.0, 1.0))
        // 3 is capped at 2, and at (-1, -1) the value -3 is raised to 0.
        assertEquals(2.0, f.clamp(0.0, 2.0)(1.0, 1.0))
        assertEquals(0.0, f.clamp(0.0, 2.0)(-1.0, -1.0))
        // The arguments are scaled before the call: f(2, 3) = 2 + 6 = 8.
        assertEquals(8.0, (f + scaleArguments(Vector2d(2.0, 3.0)))(1.0, 1.0))
        // The arguments are shifted by (1, 0): f(2, 1) = 4.
        assertEquals(4.0, f.addModifier(translateArguments(Vector2d(1.0, 0.0)))(1.0, 1.0))
        // scale first: (3, 4) becomes (7, 8)
        assertEquals(23.0, (f + scaleAndTranslateArguments(Vector2d(2.0, 2.0), Vector2d(1.0, 0.0)))(3.0, 4.0))
    }

    @Test
    fun statistic() {
        val statistic = FunctionStatistic()
        statistic.add(1.0)
        statistic.add(3.0)
        // The dispersion is the mean squared deviation from 2, ((1)² + (1)²)/2 = 1, so the
        // standard deviation is 1.
        assertEquals(listOf(2.0, 2.0, 1.0, 1.0, 1.0, 3.0), with(statistic) { listOf(size.toDouble(), average, dispersion, standardDeviation, min, max) })

        // Box2i is inclusive, so 0..1 × 0..1 samples 4 points with sums 0, 1, 1 and 2.
        val sampled = FunctionStatistic.calculate({ x, y -> x + y }, Box2i(Vector2i.ZERO, Vector2i.ONE))
        assertEquals(listOf(4.0, 1.0, 0.0, 2.0), with(sampled) { listOf(size.toDouble(), average, min, max) })
    }

    @Test
    fun capacityDropsTheOldestAndAnEmptyStatisticIsNaN() {
        val statistic = FunctionStatistic(capacity = 2)
        listOf(1.0, 2.0, 3.0).forEach(statistic::add)
        // With a capacity of 2, adding 3 pushes out 1, which leaves 2 and 3.
        assertEquals(listOf(2.0, 2.5, 2.0, 3.0), with(statistic) { listOf(size.toDouble(), average, min, max) })
        val empty = FunctionStatistic()
        assertTrue(listOf(empty.average, empty.dispersion, empty.standardDeviation, empty.min, empty.max).all { it.isNaN() })
    }

    @Test
    fun random2dFunctions() {
        val functions = FunctionRandom.random2dFunctions
        assertEquals(8, functions.size)
        // at (0, 0) n is 0, so only the added constant is left under the mask
        assertEquals(1.0 - 1376312589 / 1073741824.0, functions[0](0, 0))
        // The divisor is 2³⁰, so this value sits just above -1.
        assertEquals(1.0 - 2147483647 / 1073741824.0, functions[2](0, 0))
        assertTrue(functions[2](0, 0) > -1.0)
        // Every function stays in (-1, 1] on a 7 × 7 grid and gives the same value on repeated
        // calls.
        for (f in functions) for (x in -3..3) for (y in -3..3) {
            assertTrue(f(x, y) > -1.0 && f(x, y) <= 1.0)
            assertEquals(f(x, y), f(x, y))
        }
        // All eight functions give different values at (0, 1).
        assertEquals(8, functions.map { it(0, 1) }.toSet().size)
    }
}

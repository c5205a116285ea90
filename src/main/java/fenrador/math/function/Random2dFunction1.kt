/*
 * Maps each grid point to a repeatable pseudo-random double in (-1, 1] via wrapping Int
 * arithmetic.
 */
package fenrador.math.function

internal object Random2dFunction1 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 53
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 15731 + 789221) + 1376312589) and 0x7fffffff) / 1073741824.0
	}
}

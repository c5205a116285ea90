/*
 * Returns a repeatable pseudo-random double in (-1, 1] for each integer x, y pair; overflow wraps.
 */
package fenrador.math.function

internal object Random2dFunction4 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 199
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 12347 + 886381) + 0x7fffffff) and 0x7fffffff) / 1073741824.0
	}
}

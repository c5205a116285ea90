/*
 * Deterministic hash of x and y to a double in (-1, 1]; equal inputs give equal outputs.
 */
package fenrador.math.function

internal object Random2dFunction2 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 101
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 10909 + 745027) + 1376312589) and 0x7fffffff) / 1073741824.0
	}
}

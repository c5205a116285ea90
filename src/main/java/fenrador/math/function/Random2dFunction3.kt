/*
 * Folds x and y into one index, mixes it, masks it non-negative, and scales into (-1, 1].
 */
package fenrador.math.function

internal object Random2dFunction3 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 151
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 11699 + 806453) + 0x7fffffff) and 0x7fffffff) / 1073741824.0
	}
}

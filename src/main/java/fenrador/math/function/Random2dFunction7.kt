/*
 * Repeatable grid noise in (-1, 1]; Int multiplications overflow and wrap rather than throw.
 */
package fenrador.math.function

internal object Random2dFunction7 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 383
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 15731 + 789221) + 433494437) and 0x7fffffff) / 1073741824.0
	}
}

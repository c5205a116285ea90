/*
 * Gives the same pseudo-random double in (-1, 1] every time for a given grid point.
 */
package fenrador.math.function

internal object Random2dFunction6 : (Int, Int) -> Double {
	override operator fun invoke(x: Int, y: Int): Double {
		val i = x + y * 317
		val n = i shl 13 xor i
		return 1.0 - ((n * (n * n * 14867 + 994579) + 1073676287) and 0x7fffffff) / 1073741824.0
	}
}

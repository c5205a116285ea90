/*
 * Gathers the eight integer-hash functions, each mapping a cell (x, y) to a Double, into one list
 * that can be indexed.
 */
package fenrador.math.function

object FunctionRandom {
	val random2dFunctions: List<(Int, Int) -> Double> = listOf(
		Random2dFunction1,
		Random2dFunction2,
		Random2dFunction3,
		Random2dFunction4,
		Random2dFunction5,
		Random2dFunction6,
		Random2dFunction7,
		Random2dFunction8
	)
}

package fenrador.math.function

object FunctionRandom {
	val random2dFunctions: List<(Int, Int) -> Double> = listOf(
		FunctionRandomRandom2dFunctionsClosure,
		FunctionRandomRandom2dFunctionsClosure2,
		FunctionRandomRandom2dFunctionsClosure3,
		FunctionRandomRandom2dFunctionsClosure4,
		FunctionRandomRandom2dFunctionsClosure5,
		FunctionRandomRandom2dFunctionsClosure6,
		FunctionRandomRandom2dFunctionsClosure7,
		FunctionRandomRandom2dFunctionsClosure8
	)
}

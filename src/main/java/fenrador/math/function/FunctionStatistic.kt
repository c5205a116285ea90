/*
 * Keeps a list of doubles and recomputes mean, population variance, standard deviation, min and
 * max on each read; an optional capacity keeps only the newest values.
 */
package fenrador.math.function

import fenrador.math.axis_aligned.Box2i
import kotlin.math.pow
import kotlin.math.sqrt

class FunctionStatistic(val capacity: Int? = null) {
	private val values = mutableListOf<Double>()

	val size: Int
		get() = values.size

	val average: Double
		get() = values.fold(0.0) { a, b -> a + b } / values.size

	val dispersion: Double
		get() {
			if (values.isEmpty()) {
				return Double.NaN
			}

			var D = 0.0
			val mean = average
			for (i in values) {
				D += (mean - i).pow(2)
			}
			// Divides by the count, not count minus one, so values 1 and 3 give 1.0.
			D /= size.toDouble()
			return D
		}

	val standardDeviation: Double
		get() {
			return sqrt(dispersion)
		}

	val min: Double
		get() = values.minOrNull() ?: Double.NaN

	val max: Double
		get() = values.maxOrNull() ?: Double.NaN

	fun add(value: Double) {
		values.add(value)
		if (capacity != null) {
			// Evicts from the front, so the oldest values go first.
			while (values.size > capacity) {
				values.removeFirst()
			}
		}
	}

	companion object {
		fun calculate(input: (Double, Double) -> Double, area: Box2i): FunctionStatistic {
			val statistic = FunctionStatistic()
			area.iterator().forEach { pos ->
				val value = input.invoke(pos.x.toDouble(), pos.y.toDouble())
				statistic.add(value)
			}
			return statistic
		}
	}
}

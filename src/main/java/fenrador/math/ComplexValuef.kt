/*
 * Single-precision counterpart of ComplexValued with the same formulas. toComplexValued widens
 * both parts to Double.
 */
package fenrador.math

import kotlin.math.pow
import kotlin.math.sqrt

class ComplexValuef(val a: Float, val b: Float) {
	operator fun plus(other: ComplexValuef): ComplexValuef {
		return ComplexValuef(a + other.a, b + other.b)
	}

	operator fun minus(other: ComplexValuef): ComplexValuef {
		return ComplexValuef(a - other.a, b - other.b)
	}

	operator fun times(value: Float): ComplexValuef {
		return ComplexValuef(a * value, b * value)
	}

	operator fun times(other: ComplexValuef): ComplexValuef {
		// Product by the rule (a+bi)(c+di) = (ac−bd) + (ad+bc)i, so (1+2i)*(3+4i) gives −5+10i.
		return ComplexValuef(a * other.a - b * other.b, a * other.b + b * other.a)
	}

	fun conjugate(): ComplexValuef {
		return ComplexValuef(a, -b)
	}

	fun norm(): Float {
		return sqrt(a * a + b * b)
	}

	/**
	 * Not marked operator, so it is called as x.div(y) rather than x / y.
	 */
	fun div(other: ComplexValuef): ComplexValuef {
		val divider = other.a.pow(2) + other.b.pow(2)
		return ComplexValuef(
			a = (a * other.a + b * other.b) / divider,
			b = (b * other.a - a * other.b) / divider
		)
	}

	fun toComplexValued() = ComplexValued(a.toDouble(), b.toDouble())
}

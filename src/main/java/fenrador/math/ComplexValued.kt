/*
 * Immutable double-precision complex number with real part a and imaginary part b. Arithmetic
 * returns a new instance and never changes either operand, and toComplexValuef narrows both parts
 * to Float.
 */
package fenrador.math

import kotlin.math.pow
import kotlin.math.sqrt

class ComplexValued(val a: Double, val b: Double) {
	operator fun plus(other: ComplexValued): ComplexValued {
		return ComplexValued(a + other.a, b + other.b)
	}

	operator fun minus(other: ComplexValued): ComplexValued {
		return ComplexValued(a - other.a, b - other.b)
	}

	operator fun times(value: Double): ComplexValued {
		return ComplexValued(a * value, b * value)
	}

	operator fun times(other: ComplexValued): ComplexValued {
		return ComplexValued(a * other.a - b * other.b, a * other.b + b * other.a)
	}

	fun conjugate(): ComplexValued {
		return ComplexValued(a, -b)
	}

	fun norm(): Double {
		return sqrt(a * a + b * b)
	}

	fun div(other: ComplexValued): ComplexValued {
		// Divides by multiplying by the conjugate over the squared modulus: (1+2i).div(3+4i) gives
		// divider 25, then 0.44+0.08i. A zero divisor yields NaN or infinite parts, not an
		// exception.
		val divider = other.a.pow(2) + other.b.pow(2)
		return ComplexValued(
			a = (a * other.a + b * other.b) / divider,
			b = (b * other.a - a * other.b) / divider
		)
	}


	fun toComplexValuef() = ComplexValuef(a.toFloat(), b.toFloat())
}

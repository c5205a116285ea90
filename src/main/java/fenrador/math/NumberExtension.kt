package fenrador.math

import kotlin.math.abs
import kotlin.random.Random

/**
 * Angular distance in degrees between two angles, taking the shorter way around the circle
 */
fun degreeBetweenAngles(A: Double, B: Double): Double {
	// The difference is taken modulo 360 first; e.g. 10 and 350 give 20, and 0 and 400 give 40.
	val res = abs(B - A) % 360
	if (res <= 180) {
		return res
	} else {
		return 360 - res
	}
}

/**
 * Angular distance in degrees between two angles, taking the shorter way around the circle
 */
fun degreeBetweenAngles(A: Int, B: Int): Int {
	val res = abs(B - A) % 360
	if (res <= 180) {
		return res
	} else {
		return 360 - res
	}
}

/**
 * Result lies in from until to; to may be below from.
 */
fun Random.nextFloat(from: Float, to: Float): Float {
	val delta = to - from
	return from + delta * nextFloat()
}

fun Random.nextFloat(until: Float): Float {
	return nextFloat() * until
}

/*
 * An immutable four-component double vector where every arithmetic, comparison and conversion
 * member returns a new Vector4d built component by component from x, y, z and w. No state is
 * shared between instances. Three norms are offered: the sum of absolutes, the Euclidean length
 * and the largest absolute. destTo reuses minus and length to get the Euclidean distance.
 * Conversions produce Vector4f, Vector4i, three-component projections and a Quaterniond, and the
 * companion holds shared constants.
 */
package fenrador.math.vector

import fenrador.math.Quaterniond
import fenrador.misc.ceilToInt
import fenrador.misc.toPrecision
import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt
import kotlinx.serialization.Serializable

@Serializable
data class Vector4d(override val x: Double, override val y: Double, override val z: Double, override val w: Double) : AbstractVector4<Vector4d, Double, Double> {
	constructor() : this(0.0)
	constructor(i: Double) : this(i, i, i, i)

	/**
	 * Each axis getter keeps one component and zeroes the rest, so xAxis + yAxis + zAxis + wAxis
	 * equals the vector.
	 */
	override val xAxis: Vector4d get() = Vector4d(x, 0.0, 0.0, 0.0)
	override val yAxis: Vector4d get() = Vector4d(0.0, y, 0.0, 0.0)
	override val zAxis: Vector4d get() = Vector4d(0.0, 0.0, z, 0.0)
	override val wAxis: Vector4d get() = Vector4d(0.0, 0.0, 0.0, w)

	override fun volume(): Double = x * y * z * w

	/**
	 * For example, (1,2,3,4) to (1,2,3,0) gives length of (0,0,0,4), which is 4.
	 */
	override infix fun destTo(other: Vector4d): Double {
		return (this - other).length()
	}

	override fun lengthOne(): Double {
		return abs(x) + abs(y) + abs(z) + abs(w)
	}

	override fun length(): Double {
		return sqrt(x * x + y * y + z * z + w * w)
	}

	override fun lengthInf(): Double {
		return maxOf(abs(x), abs(y), abs(z), abs(w))
	}

	override fun lengthSquared(): Double {
		return x * x + y * y + z * z + w * w
	}

	/**
	 * For (-3,1,2,-5) this gives 1, while absoluteMaximum and lengthInf both give 5.
	 */
	override fun absoluteMinimum(): Double {
		return minOf(abs(x), abs(y), abs(z), abs(w))
	}

	override fun absoluteMaximum(): Double {
		return maxOf(abs(x), abs(y), abs(z), abs(w))
	}


	/**
	 * Each component becomes -1.0, 0.0 or 1.0, and NaN stays NaN.
	 */
	override val sign: Vector4d
		get() = Vector4d(sign(x), sign(y), sign(z), sign(w))

	override val absoluteValue: Vector4d
		get() = Vector4d(abs(x), abs(y), abs(z), abs(w))

	override infix fun dot(value: Vector4d): Double {
		return x * value.x + y * value.y + z * value.z + w * value.w
	}

	/**
	 * The result may mix components from both vectors, e.g. (1,5) upper (3,2) gives (3,5) in those
	 * slots.
	 */
	override infix fun upper(other: Vector4d): Vector4d = Vector4d(max(x, other.x), max(y, other.y), max(z, other.z), max(w, other.w))
	override infix fun lower(other: Vector4d): Vector4d = Vector4d(min(x, other.x), min(y, other.y), min(z,other.z), min(w, other.w))


	/**
	 * lower runs last, so where a min component exceeds the max component, the max wins;
	 * (5,-1,0.5,2) clamped to ZERO..ONE gives (1,0,0.5,1).
	 */
	fun clamp(min: Vector4d, max: Vector4d): Vector4d = upper(min).lower(max)

	override operator fun plus(position: Vector4d): Vector4d = Vector4d(x + position.x, y + position.y, z + position.z, w + position.w)
	override operator fun minus(position: Vector4d): Vector4d = Vector4d(x - position.x, y - position.y, z - position.z, w - position.w)

	override operator fun div(value: Double): Vector4d = Vector4d(x / value, y / value, z / value, w / value)
	override operator fun div(value: Vector4d): Vector4d = Vector4d(x / value.x, y / value.y, z / value.z, w / value.w)

	override operator fun times(value: Double): Vector4d = Vector4d(x * value, y * value, z * value, w * value)
	override operator fun times(value: Vector4d): Vector4d = Vector4d(x * value.x, y * value.y, z * value.z, w * value.w)
	override operator fun unaryMinus(): Vector4d = Vector4d(-x, -y, -z, -w)

	/**
	 * Kotlin % keeps the dividend's sign, so -5 % 3 yields -2.
	 */
	override operator fun rem(value: Vector4d): Vector4d = Vector4d(x % value.x, y % value.y, z % value.z, w % value.w)
	override operator fun rem(value: Double): Vector4d = Vector4d(x % value, y % value, z % value, w % value)

	/**
	 * All four components must pass, so two vectors can fail both greater and lessOrEq against
	 * each other.
	 */
	override infix fun greater(other: Vector4d): Boolean = x > other.x && y > other.y && z > other.z && w > other.w
	override infix fun greaterOrEq(other: Vector4d): Boolean = x >= other.x && y >= other.y && z >= other.z && w >= other.w
	override infix fun less(other: Vector4d): Boolean = x < other.x && y < other.y && z < other.z && w < other.w
	override infix fun lessOrEq(other: Vector4d): Boolean = x <= other.x && y <= other.y && z <= other.z && w <= other.w


	/**
	 * A zero vector divides 0 by 0 and yields NaN in every component.
	 */
	override fun normalize(): Vector4d {
		val len: Double = this.length()
		return Vector4d(x / len, y / len, z / len, w / len)
	}

	val quaternion get() = Quaterniond(x, y, z, w)

	override fun toVector4f(): Vector4f = Vector4f(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())

	/**
	 * toInt truncates toward zero, so -1.7 becomes -1, whereas roundToVector4i gives -2.
	 */
	override fun toVector4i(): Vector4i = Vector4i(x.toInt(), y.toInt(), z.toInt(), w.toInt())

	override fun toVector4d(): Vector4d = this

	/**
	 * roundToInt sends ties toward positive infinity (2.5 to 3, -2.5 to -2), throws on NaN and
	 * clamps values outside the Int range.
	 */
	fun round(): Vector4d = Vector4d(x.roundToInt().toDouble(), y.roundToInt().toDouble(), z.roundToInt().toDouble(), w.roundToInt().toDouble())

	fun roundToVector4i(): Vector4i = Vector4i(x.roundToInt(), y.roundToInt(), z.roundToInt(), w.roundToInt())
	fun ceilToVector4i(): Vector4i = Vector4i(x.ceilToInt(), y.ceilToInt(), z.ceilToInt(), w.ceilToInt())

	/**
	 * Formats x, y, z and w, separated by "; ".
	 */
	fun toPrecision(precision: Int): String = x.toPrecision(precision) + "; " + y.toPrecision(precision) + "; " + z.toPrecision(precision) + "; " + w.toPrecision(precision)

	/**
	 * The NaN constant fails this check, as does any vector with an infinite component.
	 */
	fun isFinite(): Boolean =
		!x.isInfinite() && !x.isNaN()
				&& !y.isInfinite() && !y.isNaN()
				&& !z.isInfinite() && !z.isNaN()
				&& !w.isInfinite() && !w.isNaN()

	/**
	 * Each projection drops one component and keeps the remaining ones in order.
	 */
	val XYZ: Vector3d get() = Vector3d(x, y, z)

	val XYW: Vector3d get() = Vector3d(x, y, w)

	val XZW: Vector3d get() = Vector3d(x, z, w)

	val YZW: Vector3d get() = Vector3d(y, z, w)

	override fun toString(): String {
		return "V3d(x=${x.toPrecision(2)}, y=${y.toPrecision(2)}, z=${z.toPrecision(2)}, w=${w.toPrecision(2)})"
	}


    /**
     * Any index outside 0..3 throws Error rather than an Exception subtype.
     */
    fun component(index: Int): Double {
        return when (index) {
            0 -> x
            1 -> y
            2 -> z
            3 -> w
            else -> throw Error("Only 4 components enabled")
        }
    }

	companion object {
		val NaN = Vector4d(Double.NaN)
		val ZERO = Vector4d(0.0)
		val HALF = Vector4d(0.5)
		val ONE = Vector4d(1.0)
		/**
		 * XYZW refers to the same instance as ONE.
		 */
		val XYZW = ONE
		val X = Vector4d(1.0, 0.0, 0.0, 0.0)
		val Y = Vector4d(0.0, 1.0, 0.0, 0.0)
		val Z = Vector4d(0.0, 0.0, 1.0, 0.0)
		val W = Vector4d(0.0, 0.0, 0.0, 1.0)
	}

}

/*
 * Immutable four-component Float vector whose arithmetic, norm and comparison operations all work
 * component by component and always return a new instance rather than changing the receiver.
 * Operators from AbstractVector4 let instances be combined with +, -, *, / and %, either with
 * another vector or with a single scalar. Conversions lead to Vector4i, Vector4d, Quaterniond and
 * three-component swizzles, and the class is marked @Serializable for kotlinx.serialization.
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
data class Vector4f(override val x: Float, override val y: Float, override val z: Float, override val w: Float) : AbstractVector4<Vector4f, Float, Float> {
	companion object {
		val NaN = Vector4f(Float.NaN)
		val ZERO = Vector4f(0f)
		val HALF = Vector4f(0.5f)
		val ONE = Vector4f(1f)
		val XYZW = ONE
		val X = Vector4f(1f, 0f, 0f, 0f)
		val Y = Vector4f(0f, 1f, 0f, 0f)
		val Z = Vector4f(0f, 0f, 1f, 0f)
		val W = Vector4f(0f, 0f, 0f, 1f)
	}

	constructor() : this(0f)

	constructor(i: Float) : this(i, i, i, i)

	override val xAxis: Vector4f
		get() = Vector4f(x, 0f, 0f, 0f)

	override val yAxis: Vector4f
		get() = Vector4f(0f, y, 0f, 0f)

	override val zAxis: Vector4f
		get() = Vector4f(0f, 0f, z, 0f)

	override val wAxis: Vector4f
		get() = Vector4f(0f, 0f, 0f, w)

	/**
	 * Product of all four components, so the sign is negative when an odd number of components are
	 * negative.
	 */
	override fun volume(): Float {
		return x * y * z * w
	}

	/**
	 * Euclidean distance: the difference vector's length, for example from (1,0,0,0) to (4,4,0,0)
	 * gives 5.
	 */
	override fun destTo(other: Vector4f): Float {
		return (this - other).length()
	}

	override fun lengthOne(): Float {
		return abs(x) + abs(y) + abs(z) + abs(w)
	}

	override fun length(): Float {
		return sqrt(x * x + y * y + z * z + w * w)
	}

	override fun lengthInf(): Float {
		return maxOf(abs(x), abs(y), abs(z), abs(w))
	}

	override fun lengthSquared(): Float {
		return x * x + y * y + z * z + w * w
	}

	override fun absoluteMinimum(): Float = minOf(abs(x), abs(y), abs(z), abs(w))

	override fun absoluteMaximum(): Float = maxOf(abs(x), abs(y), abs(z), abs(w))

	override val sign: Vector4f
		get() = Vector4f(sign(x), sign(y), sign(z), sign(w))

	override val absoluteValue: Vector4f
		get() = Vector4f(abs(x), abs(y), abs(z), abs(w))

	override fun dot(value: Vector4f): Float {
		return x * value.x + y * value.y + z * value.z + w * value.w
	}

	override fun upper(other: Vector4f): Vector4f {
		return Vector4f(max(x, other.x), max(y, other.y), max(z, other.z), max(w, other.w))
	}

	override fun lower(other: Vector4f): Vector4f {
		return Vector4f(min(x, other.x), min(y, other.y), min(z, other.z), min(w, other.w))
	}

	/**
	 * Raises each component to at least min and then caps it at max; with x=5, min 0 and max 3
	 * this gives 3, and where min exceeds max the max bound wins.
	 */
	fun clamp(min: Vector4f, max: Vector4f): Vector4f {
		return upper(min).lower(max)
	}

	override fun plus(position: Vector4f): Vector4f {
		return Vector4f(x + position.x, y + position.y, z + position.z, w + position.w)
	}

	override fun minus(position: Vector4f): Vector4f {
		return Vector4f(x - position.x, y - position.y, z - position.z, w - position.w)
	}

	override fun div(value: Float): Vector4f {
		return Vector4f(x / value, y / value, z / value, w / value)
	}

	override fun div(value: Vector4f): Vector4f {
		return Vector4f(x / value.x, y / value.y, z / value.z, w / value.w)
	}

	override fun times(value: Float): Vector4f {
		return Vector4f(x * value, y * value, z * value, w * value)
	}

	override fun times(value: Vector4f): Vector4f {
		return Vector4f(x * value.x, y * value.y, z * value.z, w * value.w)
	}

	override fun unaryMinus(): Vector4f {
		return Vector4f(-x, -y, -z, -w)
	}

	/**
	 * Kotlin's % keeps the dividend's sign, so a component of -5 with divisor 3 gives -2, not 1.
	 */
	override fun rem(value: Vector4f): Vector4f {
		return Vector4f(x % value.x, y % value.y, z % value.z, w % value.w)
	}

	override fun rem(value: Float): Vector4f {
		return Vector4f(x % value, y % value, z % value, w % value)
	}

	/**
	 * All four components must pass, so these checks are not a total order; for (1,2,0,0) against
	 * (2,1,0,0), both less and greaterOrEq are false, and any NaN component makes every check
	 * false.
	 */
	override fun greater(other: Vector4f): Boolean {
		return x > other.x && y > other.y && z > other.z && w > other.w
	}

	override fun greaterOrEq(other: Vector4f): Boolean {
		return x >= other.x && y >= other.y && z >= other.z && w >= other.w
	}

	override fun less(other: Vector4f): Boolean {
		return x < other.x && y < other.y && z < other.z && w < other.w
	}

	override fun lessOrEq(other: Vector4f): Boolean {
		return x <= other.x && y <= other.y && z <= other.z && w <= other.w
	}

	/**
	 * A zero vector has length 0, so every component becomes NaN here.
	 */
	override fun normalize(): Vector4f {
		val len = length()
		return Vector4f(x / len, y / len, z / len, w / len)
	}

	val quaternion: Quaterniond
		get() = Quaterniond(x.toDouble(), y.toDouble(), z.toDouble(), w.toDouble())

	/**
	 * toInt truncates toward zero, so -1.7 becomes -1 and NaN becomes 0.
	 */
	override fun toVector4i(): Vector4i {
		return Vector4i(x.toInt(), y.toInt(), z.toInt(), w.toInt())
	}

	override fun toVector4d(): Vector4d {
		return Vector4d(x.toDouble(), y.toDouble(), z.toDouble(), w.toDouble())
	}

	override fun toVector4f(): Vector4f {
		return this
	}

	/**
	 * roundToInt rounds halves upward (2.5 to 3, -2.5 to -2), clamps values outside the Int range
	 * and throws on NaN, so round can move very large components.
	 */
	fun round(): Vector4f {
		return Vector4f(x.roundToInt().toFloat(), y.roundToInt().toFloat(), z.roundToInt().toFloat(), w.roundToInt().toFloat())
	}

	fun roundToVector4i(): Vector4i {
		return Vector4i(x.roundToInt(), y.roundToInt(), z.roundToInt(), w.roundToInt())
	}

	fun ceilToVector4i(): Vector4i {
		return Vector4i(x.ceilToInt(), y.ceilToInt(), z.ceilToInt(), w.ceilToInt())
	}

	fun toPrecision(precision: Int): String {
		return x.toPrecision(precision) + "; " + y.toPrecision(precision) + "; " + z.toPrecision(precision) + "; " + w.toPrecision(precision)
	}

	/**
	 * Non-short-circuit and/or operators evaluate every component; the result is true only when
	 * none is infinite or NaN.
	 */
	fun isFinite(): Boolean {
		return !(x.isInfinite() or x.isNaN()) and !(y.isInfinite() or y.isNaN()) and !(z.isInfinite() or z.isNaN()) and !(w.isInfinite() or w.isNaN())
	}

	val xyz: Vector3f
		get() = Vector3f(x, y, z)

	val xyw: Vector3f
		get() = Vector3f(x, y, w)

	val xzw: Vector3f
		get() = Vector3f(x, z, w)

	val yzw: Vector3f
		get() = Vector3f(y, z, w)

	override fun toString(): String {
		return "V3d(x=" + x.toPrecision(2) + ", y=" + y.toPrecision(2) + ", z=" + z.toPrecision(2) + ", w=" + w.toPrecision(2) + ")"
	}

	/**
	 * Maps indices 0 to 3 onto x, y, z and w; any other index throws an Error.
	 */
	fun component(index: Int): Float {
		return when (index) {
			0 -> x
			1 -> y
			2 -> z
			3 -> w
			else -> throw Error("Only 4 components enabled")
		}
	}
}

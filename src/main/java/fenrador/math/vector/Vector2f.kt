/*
 * An immutable, serializable 2D float vector whose every operation returns a new Vector2f. It
 * supplies component-wise arithmetic, norms, comparisons, clamping and conversions to the double,
 * int and 3D vector types. Instances share no mutable state, so any of them can be passed around
 * or reused freely.
 */
package fenrador.math.vector

import fenrador.math.axis_aligned.Box2f
import fenrador.misc.ceilToInt
import fenrador.misc.toPrecision
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt

@Serializable
data class Vector2f constructor(override val x : Float, override val y : Float): AbstractVector2<Vector2f, Float, Float> {
	constructor() : this(0F)
	constructor(i : Float) : this(i, i)

	override val xAxis: Vector2f get() = Vector2f(x, 0F)
	override val yAxis: Vector2f get() = Vector2f(0F, y)
	override fun axisProjection(useXAxis: Boolean): Vector2f = if (useXAxis) xAxis else yAxis
	/**
	 * The product of the two components, so it is negative when exactly one component is negative.
	 */
	override fun volume(): Float = x * y

	/**
	 * Euclidean distance, found as the length of the difference vector.
	 */
	override fun destTo(other: Vector2f): Float {
		return minus(other).length()
	}

	/**
	 * For (3, -4), lengthOne gives 7, length gives 5 and lengthInf gives 4.
	 */
	override fun lengthOne():Float = abs(x) + abs(y)
	override fun length()  = sqrt(x * x + y * y)
	override fun lengthInf():Float =  max(abs(x),abs(y))
	override fun lengthSquared() = x * x + y * y
	override fun absoluteMinimum(): Float = min(abs(x), abs(y))
	override fun absoluteMaximum(): Float = max(abs(x),abs(y))

	override val sign get() = Vector2f(sign(x), sign(y))
	override val absoluteValue get() = Vector2f(abs(x), abs(y))


	override fun dot(value : Vector2f): Float = x * value.x + y * value.y
	override fun upper(other: Vector2f): Vector2f = Vector2f(max(x, other.x), max(y, other.y))
	override fun lower(other: Vector2f): Vector2f = Vector2f(min(x, other.x), min(y, other.y))
	/**
	 * upper(min) raises each component to at least min, then lower(max) caps it. For example, (5,
	 * -1) clamped to (0, 0)..(3, 3) becomes (5, 0) and then (3, 0). Where min exceeds max in a
	 * component, the max side wins.
	 */
	fun clamp(min: Vector2f, max: Vector2f) = upper(min).lower(max)
	fun clamp(limit: Box2f) = clamp(limit.min, limit.max)


	override operator fun plus(position : Vector2f) = Vector2f(x + position.x, y + position.y)
	override operator fun minus(position : Vector2f) = Vector2f(x - position.x, y - position.y)
	override operator fun div(value : Float) = Vector2f(x / value, y / value)
	override operator fun div(value : Vector2f)  = Vector2f(x / value.x, y / value.y)
	override operator fun times(value : Float) = Vector2f(x * value, y * value)
	override operator fun times(value : Vector2f)  = Vector2f(x * value.x, y * value.y)
	override operator fun unaryMinus() = Vector2f(-x, -y)
	/**
	 * Kotlin % keeps the dividend's sign, so (-3, 5) % 2 gives (-1, 1).
	 */
	override operator fun rem(value: Vector2f) = Vector2f(x % value.x, y % value.y)
	override operator fun rem(value: Float) = Vector2f(x % value, y % value)

	/**
	 * Both components must satisfy the test, so (1, 3) and (2, 2) are neither less nor greater
	 * than each other.
	 */
	override fun greater(other: Vector2f) = x > other.x && y > other.y
	override fun greaterOrEq(other: Vector2f) = x >= other.x && y >= other.y
	override fun less(other: Vector2f) = x < other.x && y < other.y
	override fun lessOrEq(other: Vector2f) = x <= other.x && y <= other.y

	fun addDimension(z:Float): Vector3f = Vector3f(x, y, z)
	/**
	 * A zero vector divides 0/0 and yields NaN components.
	 */
	override fun normalize(): Vector2f = this / length()
	override fun toVector2d(): Vector2d = Vector2d(x.toDouble(), y.toDouble())
	/**
	 * toInt truncates toward zero, unlike roundToVector2i and ceilToVector2i.
	 */
	override fun toVector2i(): Vector2i = Vector2i(x.toInt(), y.toInt())
	override fun toVector2f(): Vector2f = this
	fun round() = Vector2f(x.roundToInt().toFloat(), y.roundToInt().toFloat())
	fun roundToVector2i() = Vector2i(x.roundToInt(), y.roundToInt())
	fun ceilToVector2i() = Vector2i(x.ceilToInt(), y.ceilToInt())

	fun toPrecision(precision: Int) = "(${x.toPrecision(precision)}; ${y.toPrecision(precision)})"

	fun isFinite() = x.isFinite() && y.isFinite()

	fun expand(z: Float): Vector3f {
		return Vector3f(x, y, z)
	}

	override fun toString(): String = "V2d(x=$x, y=$y)"

	/**
	 * Only index 0 or 1 is accepted; any other index throws.
	 */
	fun component(index :Int) = when(index) {
		0-> x
		1-> y
		else -> throw Error("Only 2 components enabled")
	}

	companion object {
		val NaN = Vector2f(Float.NaN)
		val ZERO = Vector2f(0F)
		val HALF = Vector2f(0.5F)
		val ONE = Vector2f(1F)
		/**
		 * The same instance as ONE.
		 */
		val XY = ONE
		val X = Vector2f(1F, 0F)
		val Y = Vector2f(0F, 1F)
	}
}

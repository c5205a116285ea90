/*
 * Float counterpart of Vector3d with the same componentwise AbstractVector3 operations, plus a
 * quaternion view that Quaternionf uses when it rotates the vector. Results stay in Float, so
 * norms and products round at single precision.
 */
package fenrador.math.vector

import fenrador.math.Quaternionf
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

@Serializable
data class Vector3f(override val x: Float, override val y: Float, override val z: Float) : AbstractVector3<Vector3f, Float, Float> {
	constructor() : this(0f)
	/**
	 * Fills x, y and z with one value; Vector3f() is the origin.
	 */
	constructor(i: Float) : this(i, i, i)

	/**
	 * The axis projections drop the other two components; for example, (2, -1, 7).zAxis is (0, 0,
	 * 7).
	 */
	override val xAxis: Vector3f get() = Vector3f(x, 0f, 0f)
	override val yAxis: Vector3f get() = Vector3f(0f, y, 0f)
	override val zAxis: Vector3f get() = Vector3f(0f, 0f, z)

	override fun volume(): Float = x * y * z

	/**
	 * Euclidean distance, taken as the length of the difference; (0,0,0) to (2,3,6) is sqrt(4 + 9
	 * + 36) = 7.
	 */
	override fun destTo(other: Vector3f): Float = (this - other).length()

	/**
	 * For (3, 0, -4), lengthOne is 7, length is 5, lengthInf is 4 and absoluteMinimum is 0.
	 */
	override fun lengthOne(): Float = abs(x) + abs(y) + abs(z)
	override fun length(): Float = sqrt(x * x + y * y + z * z)
	override fun lengthInf(): Float = maxOf(abs(x), abs(y), abs(z))
	override fun lengthSquared(): Float = x * x + y * y + z * z

	override fun absoluteMinimum(): Float = minOf(abs(x), abs(y), abs(z))
	override fun absoluteMaximum(): Float = maxOf(abs(x), abs(y), abs(z))

	/**
	 * kotlin.math.sign maps each component to -1f, 0f or 1f and leaves NaN as NaN.
	 */
	override val sign: Vector3f get() = Vector3f(sign(x), sign(y), sign(z))
	override val absoluteValue: Vector3f get() = Vector3f(abs(x), abs(y), abs(z))

	/**
	 * Zero when the vectors are perpendicular, e.g. X and Y.
	 */
	override fun dot(value: Vector3f): Float = x * value.x + y * value.y + z * value.z

	/**
	 * Right-handed: X cross Y gives Z.
	 */
	fun cross(value: Vector3f): Vector3f = Vector3f(y * value.z - z * value.y, z * value.x - x * value.z, x * value.y - y * value.x)

	/**
	 * Per-axis max and min: for (0, 4, 1) and (2, 3, 1), upper is (2, 4, 1) and lower is (0, 3,
	 * 1).
	 */
	override fun upper(other: Vector3f): Vector3f = Vector3f(max(x, other.x), max(y, other.y), max(z, other.z))
	override fun lower(other: Vector3f): Vector3f = Vector3f(min(x, other.x), min(y, other.y), min(z, other.z))

	override operator fun plus(position: Vector3f): Vector3f = Vector3f(x + position.x, y + position.y, z + position.z)
	override operator fun minus(position: Vector3f): Vector3f = Vector3f(x - position.x, y - position.y, z - position.z)

	/**
	 * Float division by zero yields an infinity or NaN rather than an exception.
	 */
	override operator fun div(value: Float): Vector3f = Vector3f(x / value, y / value, z / value)
	override operator fun div(value: Vector3f): Vector3f = Vector3f(x / value.x, y / value.y, z / value.z)

	override operator fun times(value: Float): Vector3f = Vector3f(x * value, y * value, z * value)
	/**
	 * Componentwise product, not a dot or cross product.
	 */
	override operator fun times(value: Vector3f): Vector3f = Vector3f(x * value.x, y * value.y, z * value.z)
	override operator fun unaryMinus(): Vector3f = Vector3f(-x, -y, -z)

	/**
	 * Remainders take the dividend's sign, so -7f % 4f is -3f.
	 */
	override operator fun rem(value: Vector3f): Vector3f = Vector3f(x % value.x, y % value.y, z % value.z)
	override operator fun rem(value: Float): Vector3f = Vector3f(x % value, y % value, z % value)

	override infix fun greater(other: Vector3f): Boolean = x > other.x && y > other.y && z > other.z
	override infix fun greaterOrEq(other: Vector3f): Boolean = x >= other.x && y >= other.y && z >= other.z
	/**
	 * All three axes must pass. A vector that is larger on one axis and smaller on another fails
	 * both less and greaterOrEq.
	 */
	override infix fun less(other: Vector3f): Boolean = x < other.x && y < other.y && z < other.z
	override infix fun lessOrEq(other: Vector3f): Boolean = x <= other.x && y <= other.y && z <= other.z

	/**
	 * A zero vector divides by zero length, giving NaN in every component.
	 */
	override fun normalize(): Vector3f = this / length()

	/**
	 * Returns this instance, while the other conversions build new vectors.
	 */
	override fun toVector3f(): Vector3f = this
	/**
	 * Widening from Float to Double is exact, so no precision is lost here.
	 */
	override fun toVector3d(): Vector3d = Vector3d(x.toDouble(), y.toDouble(), z.toDouble())

	/**
	 * toInt() truncates toward zero, so -1.7 becomes -1.
	 */
	override fun toVector3i(): Vector3i = Vector3i(x.toInt(), y.toInt(), z.toInt())

	/**
	 * The vector as a pure quaternion, w = 0, as Quaternionf.transform rotates it.
	 */
	val quaternion: Quaternionf get() = Quaternionf(x, y, z, 0f)

	companion object {
		// ONE has every component set to 1f, and X, Y and Z are the unit axes.
		val ZERO = Vector3f(0f)
		val ONE = Vector3f(1f)
		val X = Vector3f(1f, 0f, 0f)
		val Y = Vector3f(0f, 1f, 0f)
		val Z = Vector3f(0f, 0f, 1f)
	}
}

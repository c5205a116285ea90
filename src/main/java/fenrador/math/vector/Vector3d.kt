/*
 * Three-component double vector that implements the AbstractVector3 operations componentwise:
 * norms, dot and cross products, min/max, arithmetic, all-axes comparisons, and conversions to
 * float and int vectors.
 */
package fenrador.math.vector

import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

@Serializable
data class Vector3d(override val x: Double, override val y: Double, override val z: Double) : AbstractVector3<Vector3d, Double, Double> {
	constructor() : this(0.0)
	/**
	 * A single value fills all three components, and the no-argument form gives the zero vector.
	 */
	constructor(i: Double) : this(i, i, i)

	/**
	 * Each axis property keeps one component and zeroes the rest; for example, (3, 4, 5).yAxis is
	 * (0, 4, 0).
	 */
	override val xAxis: Vector3d get() = Vector3d(x, 0.0, 0.0)
	override val yAxis: Vector3d get() = Vector3d(0.0, y, 0.0)
	override val zAxis: Vector3d get() = Vector3d(0.0, 0.0, z)

	override fun volume(): Double = x * y * z

	override fun destTo(other: Vector3d): Double = (this - other).length()

	/**
	 * For (1, -2, 2), lengthOne is 5, length is 3 and lengthInf is 2.
	 */
	override fun lengthOne(): Double = abs(x) + abs(y) + abs(z)
	override fun length(): Double = sqrt(x * x + y * y + z * z)
	override fun lengthInf(): Double = maxOf(abs(x), abs(y), abs(z))
	/**
	 * Equal to length() squared but without the root, which makes it cheaper for comparing
	 * distances.
	 */
	override fun lengthSquared(): Double = x * x + y * y + z * z

	override fun absoluteMinimum(): Double = minOf(abs(x), abs(y), abs(z))
	override fun absoluteMaximum(): Double = maxOf(abs(x), abs(y), abs(z))

	/**
	 * Each component becomes -1.0, 0.0 or 1.0, and NaN stays NaN.
	 */
	override val sign: Vector3d get() = Vector3d(sign(x), sign(y), sign(z))
	override val absoluteValue: Vector3d get() = Vector3d(abs(x), abs(y), abs(z))

	override fun dot(value: Vector3d): Double = x * value.x + y * value.y + z * value.z

	/**
	 * Right-handed: X cross Y gives Z.
	 */
	fun cross(value: Vector3d): Vector3d = Vector3d(y * value.z - z * value.y, z * value.x - x * value.z, x * value.y - y * value.x)

	/**
	 * Works per component: (1, 5, 2).upper((3, 0, 2)) is (3, 5, 2), and lower gives (1, 0, 2).
	 */
	override fun upper(other: Vector3d): Vector3d = Vector3d(max(x, other.x), max(y, other.y), max(z, other.z))
	override fun lower(other: Vector3d): Vector3d = Vector3d(min(x, other.x), min(y, other.y), min(z, other.z))

	override operator fun plus(position: Vector3d): Vector3d = Vector3d(x + position.x, y + position.y, z + position.z)
	override operator fun minus(position: Vector3d): Vector3d = Vector3d(x - position.x, y - position.y, z - position.z)

	/**
	 * Double division does not throw: a zero divisor gives Infinity, or NaN for 0 / 0.
	 */
	override operator fun div(value: Double): Vector3d = Vector3d(x / value, y / value, z / value)
	override operator fun div(value: Vector3d): Vector3d = Vector3d(x / value.x, y / value.y, z / value.z)

	override operator fun times(value: Double): Vector3d = Vector3d(x * value, y * value, z * value)
	override operator fun times(value: Vector3d): Vector3d = Vector3d(x * value.x, y * value.y, z * value.z)
	override operator fun unaryMinus(): Vector3d = Vector3d(-x, -y, -z)

	/**
	 * % keeps the sign of the dividend, so -5.0 % 3.0 is -2.0.
	 */
	override operator fun rem(value: Vector3d): Vector3d = Vector3d(x % value.x, y % value.y, z % value.z)
	override operator fun rem(value: Double): Vector3d = Vector3d(x % value, y % value, z % value)

	/**
	 * Each test needs all three components to agree, so (1, 2, 0) and (2, 1, 0) are neither less
	 * nor greaterOrEq each other.
	 */
	override infix fun greater(other: Vector3d): Boolean = x > other.x && y > other.y && z > other.z
	override infix fun greaterOrEq(other: Vector3d): Boolean = x >= other.x && y >= other.y && z >= other.z
	override infix fun less(other: Vector3d): Boolean = x < other.x && y < other.y && z < other.z
	override infix fun lessOrEq(other: Vector3d): Boolean = x <= other.x && y <= other.y && z <= other.z

	/**
	 * A zero vector divides by zero length, giving NaN in every component.
	 */
	override fun normalize(): Vector3d = this / length()

	/**
	 * Returns the same instance rather than a new vector.
	 */
	override fun toVector3d(): Vector3d = this
	override fun toVector3f(): Vector3f = Vector3f(x.toFloat(), y.toFloat(), z.toFloat())

	/**
	 * toInt() truncates toward zero, so -1.7 becomes -1.
	 */
	override fun toVector3i(): Vector3i = Vector3i(x.toInt(), y.toInt(), z.toInt())

	companion object {
		val ZERO = Vector3d(0.0)
		val ONE = Vector3d(1.0)
		// X, Y and Z are unit vectors along the three axes.
		val X = Vector3d(1.0, 0.0, 0.0)
		val Y = Vector3d(0.0, 1.0, 0.0)
		val Z = Vector3d(0.0, 0.0, 1.0)
	}
}

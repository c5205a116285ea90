/*
 * Holds an immutable four-component integer vector, and every operation returns a new Vector4i or
 * a scalar. Arithmetic, comparison and min/max work component by component, while the length
 * methods reduce the four components to a single number. Int arithmetic wraps on overflow, and
 * length and distance are returned as Float. The class converts to the float and double vector
 * types, and to three-component integer vectors.
 */
package fenrador.math.vector

import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Only the four constructor properties are serialized, because the other properties are getters
 * without backing fields.
 */
@Serializable
/**
 * Вектор с четырьмя осями координат, каждая из которых типа Int
 */
data class Vector4i(override val x: Int, override val y: Int, override val z: Int, override val w: Int) : AbstractVector4<Vector4i, Int, Float> {

    /**
     * Each axis getter keeps one component and zeroes the rest, building a new instance on every
     * access.
     */
    override val xAxis: Vector4i get() = Vector4i(x, 0, 0, 0)
    override val yAxis: Vector4i get() = Vector4i(0, y, 0, 0)
    override val zAxis: Vector4i get() = Vector4i(0, 0, z, 0)
    override val wAxis: Vector4i get() = Vector4i(0, 0, 0, w)
    /**
     * The result is zero if any component is zero.
     */
    override fun volume(): Int {
        return x * y * z * w
    }

    /**
     * Subtracts, then takes the Euclidean length, so (3,4,0,0) to ZERO gives 5.0.
     */
    override fun destTo(other: Vector4i): Float {
        return (this - other).length()
    }

    companion object {
        val ZERO = Vector4i(0)
        val ONE = Vector4i(1)
        /**
         * XYZW refers to the same instance as ONE.
         */
        val XYZW = ONE
        val X = Vector4i(1, 0, 0, 0)
        val Y = Vector4i(0, 1, 0, 0)
        val Z = Vector4i(0, 0, 1, 0)
        val W = Vector4i(0, 0, 0, 1)
    }

    constructor(i: Int) : this(x = i, y = i, z = i, w = i)

    constructor() : this(0)

    /**
     * This is the Manhattan norm, so (1,-2,3,0) gives 6.
     */
    override fun lengthOne(): Int {
        return abs(x) + abs(y) + abs(z) + abs(w)
    }

    override fun length(): Float {
        // The sum of squares is computed in Int before the conversion to Float.
        return sqrt((x * x + y * y + z * z + w * w).toFloat())
    }

    override fun lengthInf(): Int {
        return maxOf(abs(x), abs(y), abs(z), abs(w))
    }

    override fun lengthSquared(): Int {
        return x * x + y * y + z * z + w * w
    }

    override fun absoluteMinimum(): Int {
        return minOf(abs(x), abs(y), abs(z), abs(w))
    }

    override fun absoluteMaximum(): Int {
        return maxOf(abs(x), abs(y), abs(z), abs(w))
    }

    /**
     * Each component becomes -1, 0 or 1.
     */
    override val sign: Vector4i
        get() = Vector4i(x.sign, y.sign, z.sign, w.sign)

    override val absoluteValue: Vector4i
        get() = Vector4i(abs(x), abs(y), abs(z), abs(w))

    override fun dot(value: Vector4i): Int {
        return x * value.x + y * value.y + z * value.z + w * value.w
    }

    override fun upper(other: Vector4i): Vector4i {
        return Vector4i(
            max(x, other.x),
            max(y, other.y),
            max(z, other.z),
            max(w, other.w),
        )
    }

    override fun lower(other: Vector4i): Vector4i {
        return Vector4i(
            min(x, other.x),
            min(y, other.y),
            min(z, other.z),
            min(w, other.w),
        )
    }

    /**
     * Raises each component to min, then lowers it to max, so max wins on an axis where min
     * exceeds max. For example, x=1 with min 4 and max 2 gives 4, then 2.
     */
    fun clamp(min: Vector4i, max: Vector4i): Vector4i {
        return this.upper(min).lower(max)
    }

    override operator fun plus(position: Vector4i): Vector4i {
        return Vector4i(x + position.x, y + position.y, z + position.z, w + position.w)
    }

    override operator fun minus(position: Vector4i): Vector4i {
        return Vector4i(x - position.x, y - position.y, z - position.z, w - position.w)
    }

    /**
     * Integer division truncates toward zero, so -7/2 is -3. A zero divisor throws
     * ArithmeticException.
     */
    override operator fun div(value: Int): Vector4i {
        return Vector4i(x / value, y / value, z / value, w / value)
    }

    override operator fun div(value: Vector4i): Vector4i {
        return Vector4i(x / value.x, y / value.y, z / value.z, w / value.w)
    }

    override operator fun times(value: Int): Vector4i {
        return Vector4i(x * value, y * value, z * value, w * value)
    }

    override operator fun times(value: Vector4i): Vector4i {
        return Vector4i(x * value.x, y * value.y, z * value.z, w * value.w)
    }

    override operator fun unaryMinus(): Vector4i {
        return Vector4i(-x, -y, -z, -w)
    }

    /**
     * The remainder takes the dividend's sign, so -7 % 3 is -1.
     */
    override operator fun rem(value: Vector4i): Vector4i {
        return Vector4i(x % value.x, y % value.y, z % value.z, w % value.w)
    }

    override operator fun rem(value: Int): Vector4i {
        return Vector4i(x % value, y % value, z % value, w % value)
    }

    /**
     * All four components must satisfy the test, so (1,0,0,0) and (0,1,0,0) are neither greater
     * nor less than each other.
     */
    override infix fun greater(other: Vector4i): Boolean {
        return this.x > other.x && this.y > other.y && this.z > other.z && this.w > other.w
    }

    override infix fun greaterOrEq(other: Vector4i): Boolean {
        return this.x >= other.x && this.y >= other.y && this.z >= other.z && this.w >= other.w
    }

    override infix fun less(other: Vector4i): Boolean {
        return this.x < other.x && this.y < other.y && this.z < other.z && this.w < other.w
    }

    override infix fun lessOrEq(other: Vector4i): Boolean {
        return this.x <= other.x && this.y <= other.y && this.z <= other.z && this.w <= other.w
    }

    override fun toVector4f(): Vector4f {
        return Vector4f(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())
    }

    /**
     * Returns this same instance, not a copy.
     */
    override fun toVector4i(): Vector4i {
        return this
    }

    override fun toVector4d(): Vector4d {
        return Vector4d(x.toDouble(), y.toDouble(), z.toDouble(), w.toDouble())
    }

    /**
     * Each swizzle drops one of the four components.
     */
    val xyz: Vector3i get() = Vector3i(x, y, z)
    val xyw: Vector3i get() = Vector3i(x, y, w)
    val xzw: Vector3i get() = Vector3i(x, z, w)
    val yzw: Vector3i get() = Vector3i(y, z, w)

    /**
     * Divides each component by the Float length and rounds it. For example, (3,4,0,0) has length
     * 5, so 0.6 and 0.8 both round to 1, giving (1,1,0,0). The zero vector yields NaN, which makes
     * roundToInt throw IllegalArgumentException.
     */
    override fun normalize(): Vector4i {
        val length = length()
        return Vector4i((x / length).roundToInt(), (y / length).roundToInt(), (z / length).roundToInt(), (w / length).roundToInt())
    }

    override fun toString(): String {
        return "V4i($x, $y, $z, $w)"
    }

    /**
     * Indices 0 to 3 map to x, y, z and w. Any other index throws Error, which a catch of
     * Exception does not intercept.
     */
    fun component(index: Int): Int {
        return when (index) {
            0 -> x
            1 -> y
            2 -> z
            3 -> w
            else -> throw Error("Only 4 components enabled")
        }
    }
}

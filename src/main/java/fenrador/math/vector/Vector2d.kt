/*
 * Immutable, serializable 2D double vector in which each arithmetic, min/max and comparison
 * operation works per component and returns a new Vector2d. Norms, distance and normalization
 * derive from x and y, while conversion and rounding helpers bridge to the float and int vector
 * types.
 */
package fenrador.math.vector

import fenrador.math.axis_aligned.Box2d
import fenrador.misc.ceilToInt
import fenrador.misc.toPrecision
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt
import kotlinx.serialization.Serializable

@Serializable
data class Vector2d(override val x: Double, override val y: Double) : AbstractVector2<Vector2d, Double, Double> {
    /**
     * Goes through the single-value constructor, which copies its argument into both components,
     * giving (0, 0).
     */
    constructor() : this(0.0)
    constructor(i: Double) : this(i, i)

    override val xAxis get() = Vector2d(x, 0.0)
    override val yAxis get() = Vector2d(0.0, y)
    override fun axisProjection(useXAxis: Boolean): Vector2d = if (useXAxis) xAxis else yAxis

    /**
     * Area of the rectangle the vector spans, sign dropped: (-2, 3) gives 6.
     */
    override fun volume(): Double = abs(x * y)
    override fun destTo(other: Vector2d): Double = (this - other).length()

    /**
     * Taxicab norm; for (3, -4), lengthOne is 7, length is 5 and lengthInf is 4.
     */
    override fun lengthOne() = abs(x) + abs(y)
    override fun length(): Double = sqrt(x * x + y * y)
    override fun lengthInf() = max(abs(x), abs(y))
    override fun lengthSquared() = x * x + y * y

    override fun absoluteMinimum() = min(abs(x), abs(y))
    override fun absoluteMaximum() = max(abs(x), abs(y))

    override val sign get() = Vector2d(x.sign, y.sign)
    override val absoluteValue get() = Vector2d(abs(x), abs(y))

    override fun dot(value: Vector2d): Double = x * value.x + y * value.y


    override fun upper(other: Vector2d) = Vector2d(max(x, other.x), max(y, other.y))
    override fun lower(other: Vector2d) = Vector2d(min(x, other.x), min(y, other.y))

    /**
     * Raises each component to at least min, then caps it at max, so max wins where min exceeds
     * it: (5, -1) clamped to (0, 0)..(3, 3) gives (3, 0).
     */
    fun clamp(min: Vector2d, max: Vector2d): Vector2d = this.upper(min).lower(max)
    fun clamp(limit: Box2d): Vector2d = clamp(limit.min, limit.max)

    override operator fun plus(position: Vector2d) = Vector2d(x + position.x, y + position.y)
    override operator fun minus(position: Vector2d) = Vector2d(x - position.x, y - position.y)

    override operator fun div(value: Double) = Vector2d(x / value, y / value)
    /**
     * A zero divisor yields infinity or NaN per IEEE doubles rather than throwing.
     */
    override operator fun div(value: Vector2d) = Vector2d(x / value.x, y / value.y)

    override operator fun times(value: Double) = Vector2d(x * value, y * value)
    override operator fun times(value: Vector2d) = Vector2d(x * value.x, y * value.y)
    override operator fun unaryMinus(): Vector2d = Vector2d(-x, -y)

    /**
     * Kotlin's % keeps the dividend's sign: (-3.0) % 2.0 is -1.0.
     */
    override operator fun rem(value: Vector2d) = Vector2d(x % value.x, y % value.y)
    override operator fun rem(value: Double) = Vector2d(x % value, y % value)

    /**
     * Both components must pass, so (1, 5) against (2, 3) fails all four comparisons.
     */
    override infix fun greater(other: Vector2d): Boolean = x > other.x && y > other.y
    override infix fun greaterOrEq(other: Vector2d): Boolean = x >= other.x && y >= other.y
    override infix fun less(other: Vector2d): Boolean = x < other.x && y < other.y
    override infix fun lessOrEq(other: Vector2d): Boolean = x <= other.x && y <= other.y

    /**
     * A zero-length vector divides 0 by 0, giving NaN components.
     */
    override fun normalize(): Vector2d {
        val len = length()
        return Vector2d(x / len, y / len)
    }


    override fun toVector2f() = Vector2f(x.toFloat(), y.toFloat())
    /**
     * Truncates toward zero, so (-1.7, 2.9) becomes (-1, 2); NaN becomes 0 and out-of-range values
     * saturate at Int bounds.
     */
    override fun toVector2i() = Vector2i(x.toInt(), y.toInt())
    override fun toVector2d() = this

    /**
     * roundToInt rounds halves up (2.5 to 3, -2.5 to -2), throws on NaN and saturates beyond Int
     * range, so round also limits values to that range.
     */
    fun round() = Vector2d(x.roundToInt().toDouble(), y.roundToInt().toDouble())
    fun roundToVector2i() = Vector2i(x.roundToInt(), y.roundToInt())
    fun ceilToVector2i() = Vector2i(x.ceilToInt(), y.ceilToInt())

    fun toPrecision(precision: Int): String {
        return "(${x.toPrecision(precision)}; ${y.toPrecision(precision)})"
    }

    fun isFinite() = x.isFinite() && y.isFinite()


    companion object {
        val NaN = Vector2d(Double.NaN)
        val ZERO = Vector2d(0.0)
        val HALF = Vector2d(0.5)
        val ONE = Vector2d(1.0)

        // Same instance as ONE.
        val XY = ONE
        val X = Vector2d(1.0, 0.0)
        val Y = Vector2d(0.0, 1.0)
    }


    /**
     * Gives the same result as expand.
     */
    fun addDimension(z: Double): Vector3d {
        return Vector3d(x, y, z)
    }

    fun expand(z: Double): Vector3d {
        return Vector3d(x, y, z)
    }

    override fun toString(): String {
        return "V2d(x=$x, y=$y)"
    }

    /**
     * Indices other than 0 and 1 throw Error, which a catch for Exception does not catch.
     */
    fun component(index: Int): Double = when (index) {
        0 -> x
        1 -> y
        else -> throw Error("Only 2 components enabled");
    }
}

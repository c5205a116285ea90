/*
 * An immutable integer 2D vector that supports component-wise arithmetic, several norms,
 * comparisons and conversion to float, double and three-component vectors. Every operation returns
 * a new Vector2i, so instances can be shared freely. The comparisons require the relation to hold
 * on both axes, so two vectors may satisfy neither less nor greaterOrEq. The length and normalize
 * methods go through Float, while volume, dot and lengthSquared stay in Int arithmetic, which
 * wraps on overflow.
 */
package fenrador.math.vector

import fenrador.math.axis_aligned.Box2i
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt

@Serializable
data class Vector2i(override val x: Int, override val y: Int) : AbstractVector2<Vector2i, Int, Float> {
    /**
     * The no-argument form goes through the single-value constructor, giving (0, 0).
     */
    constructor() : this(0)
    constructor(i: Int) : this(i, i)

    companion object {
        val ZERO = Vector2i(0, 0)
        val X = Vector2i(1, 0)
        val Y = Vector2i(0, 1)
        val ONE = Vector2i(1, 1)
        val XY = ONE
    }

    override val xAxis: Vector2i
        get() = Vector2i(x, 0)

    override val yAxis: Vector2i
        get() = Vector2i(0, y)

    override fun axisProjection(useXAxis: Boolean): Vector2i = if (useXAxis) {
        xAxis
    } else {
        yAxis
    }

    /**
     * The product keeps its sign, so (-2, 3) gives -6.
     */
    override fun volume() = x * y

    /**
     * Returns the Euclidean length of the difference, so (3, 4) to (0, 0) gives 5.0.
     */
    override fun destTo(other: Vector2i) = (this - other).length()

    override fun lengthOne() = abs(x) + abs(y)

    override fun length(): Float = sqrt((x * x + y * y).toFloat())

    override fun lengthInf() = max(abs(x), abs(y))

    override fun lengthSquared() = x * x + y * y

    override fun absoluteMinimum(): Int {
        return min(abs(x), abs(y))
    }

    override fun absoluteMaximum(): Int {
        return max(abs(x), abs(y))
    }

    override val sign: Vector2i
        get() = Vector2i(x.sign, y.sign)

    override val absoluteValue: Vector2i
        get() = Vector2i(abs(x), abs(y))

    override fun dot(value: Vector2i) = x * value.x + y * value.y

    override fun upper(other: Vector2i) = Vector2i(
        max(x, other.x), max(y, other.y)
    )

    override fun lower(other: Vector2i) = Vector2i(
        min(x, other.x), min(y, other.y)
    )

    /**
     * Raises each component to min and then lowers it to max, so (5, -1) clamped to (0, 0)..(3, 3)
     * gives (3, 0). If min exceeds max on an axis, max wins.
     */
    fun clamp(min: Vector2i, max: Vector2i): Vector2i = upper(min).lower(max)

    fun clamp(limit: Box2i): Vector2i = clamp(limit.min, limit.max)

    override operator fun plus(position: Vector2i) = Vector2i(x + position.x, y + position.y)

    override operator fun minus(position: Vector2i) = Vector2i(x - position.x, y - position.y)

    /**
     * Integer division truncates toward zero, and a zero divisor throws ArithmeticException.
     */
    override operator fun div(value: Int) = Vector2i(x / value, y / value)

    override operator fun div(value: Vector2i) = Vector2i(x / value.x, y / value.y)

    override operator fun times(value: Int) = Vector2i(x * value, y * value)
    override operator fun times(value: Vector2i) = Vector2i(x * value.x, y * value.y)

    override operator fun unaryMinus() = Vector2i(-x, -y)

    /**
     * Kotlin % takes the sign of the dividend, so (-3, 3) % 2 gives (-1, 1).
     */
    override operator fun rem(value: Vector2i) = Vector2i(
        x % value.x, y % value.y
    )

    override operator fun rem(value: Int) = Vector2i(
        x % value, y % value
    )

    /**
     * Both axes must hold, so (2, 0) greater (1, 0) is false.
     */
    override infix fun greater(other: Vector2i) = x > other.x && y > other.y
    override infix fun greaterOrEq(other: Vector2i) = x >= other.x && y >= other.y
    override infix fun less(other: Vector2i) = x < other.x && y < other.y
    override infix fun lessOrEq(other: Vector2i) = x <= other.x && y <= other.y

    fun addDimension(z: Int) = Vector3i(x, y, z)

    fun expand(z: Int) = addDimension(z)

    override fun toVector2i(): Vector2i {
        return this
    }

    override fun toVector2f(): Vector2f {
        return Vector2f(x.toFloat(), y.toFloat())
    }

    override fun toVector2d(): Vector2d {
        return Vector2d(x.toDouble(), y.toDouble())
    }

    // Each component is divided by the length and rounded to the nearest integer
    override fun normalize(): Vector2i {
        val length = sqrt((x * x + y * y).toFloat())
        // (3, 4) has length 5, giving (0.6, 0.8), which rounds to (1, 1), so the result need not
        // have length one. The zero vector produces NaN, on which roundToInt throws.
        return Vector2i((x / length).roundToInt(), (y / length).roundToInt())
    }

    /**
     * Returns a Vector2d so fractions survive, so (1, 3) / 2.0 gives (0.5, 1.5).
     */
    operator fun div(value: Double) = Vector2d(x / value, y / value)

    override fun toString(): String {
        return "V2i(x=$x, y=$y)"
    }

    /**
     * Index 0 maps to x and index 1 maps to y. Any other index throws Error rather than
     * IndexOutOfBoundsException.
     */
    fun component(index: Int): Int = when (index) {
        0 -> x
        1 -> y
        else -> throw Error("Only 2 components enabled")
    }

}

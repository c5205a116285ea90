/*
 * Stores three integers that serve either as a point or as a direction, and provides the
 * arithmetic, norms, comparisons and conversions that AbstractVector3 requires. Each operation
 * builds a new Vector3i from per-component Int math, so no instance is ever changed and the
 * companion constants can be shared. The norms return Int, except length and destTo, which pass
 * through Float for sqrt. Clamping reads the min and max corners of a Box3i, and the projections
 * copy components in order into Vector2i or Vector4i.
 */
package fenrador.math.vector

import fenrador.math.axis_aligned.Box3i
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Representing a 3 integer vector or point in 3D space
 */
@Serializable
data class Vector3i(override val x: Int, override val y: Int, override val z: Int) : AbstractVector3<Vector3i, Int, Float> {
    constructor() : this(0)
    constructor(i: Int) : this(i, i, i)

    override val xAxis
        get() = Vector3i(x, 0, 0)

    override val yAxis
        get() = Vector3i(0, y, 0)

    override val zAxis
        get() = Vector3i(0, 0, z)

    override fun volume(): Int {
        return x * y * z
    }

    /**
     * Gives the Euclidean distance as the length of the difference. For example, (1,2,3) to
     * (4,6,3) gives (-3,-4,0), which has length 5.
     */
    override fun destTo(other: Vector3i): Float {
        return (this - other).length()
    }

    /**
     * This is the taxicab norm: (-1,2,-3) gives 6.
     */
    override fun lengthOne(): Int {
        return abs(x) + abs(y) + abs(z)
    }

    override fun length(): Float {
        return sqrt((x * x + y * y + z * z).toFloat())
    }

    /**
     * This is the same value as absoluteMaximum: the largest absolute component.
     */
    override fun lengthInf(): Int {
        return max(abs(x), max(abs(y), abs(z)))
    }

    override fun lengthSquared(): Int {
        return x * x + y * y + z * z
    }

    override fun absoluteMinimum(): Int {
        return min(abs(x), min(abs(y), abs(z)))
    }

    override fun absoluteMaximum(): Int {
        return max(abs(x), max(abs(y), abs(z)))
    }

    override val sign: Vector3i
        get() = Vector3i(x.sign, y.sign, z.sign)

    override val absoluteValue: Vector3i
        get() = Vector3i(abs(x), abs(y), abs(z))

    override fun dot(value: Vector3i): Int {
        return this.x * value.x + this.y * value.y + this.z * value.z
    }

    override fun upper(other: Vector3i): Vector3i {
        return Vector3i(max(x, other.x), max(y, other.y), max(z, other.z))
    }

    override fun lower(other: Vector3i): Vector3i {
        return Vector3i(min(x, other.x), min(y, other.y), min(z, other.z))
    }

    /**
     * Raising each component to min first and then capping it at max keeps the point inside the
     * box. For example, (5,-2,9) clamped to (0,0,0)..(4,4,4) becomes (5,0,9) and then (4,0,4). If
     * min exceeds max on an axis, max wins because it is applied last.
     */
    fun clamp(min: Vector3i, max: Vector3i): Vector3i {
        return this.upper(min).lower(max)
    }

    fun clamp(area: Box3i): Vector3i {
        return this.clamp(area.min, area.max)
    }

    override operator fun plus(position: Vector3i): Vector3i {
        return Vector3i(this.x + position.x, this.y + position.y, this.z + position.z)
    }

    override operator fun minus(position: Vector3i): Vector3i {
        return Vector3i(this.x - position.x, this.y - position.y, this.z - position.z)
    }

    /**
     * Kotlin Int division truncates toward zero, so (-7,7,0)/2 gives (-3,3,0). A zero divisor
     * throws ArithmeticException.
     */
    override operator fun div(value: Int): Vector3i {
        return Vector3i(this.x / value, this.y / value, this.z / value)
    }

    override operator fun div(value: Vector3i): Vector3i {
        return Vector3i(this.x / value.x, this.y / value.y, this.z / value.z)
    }

    override operator fun times(value: Int): Vector3i {
        return Vector3i(this.x * value, this.y * value, this.z * value)
    }

    override operator fun times(value: Vector3i): Vector3i {
        return Vector3i(this.x * value.x, this.y * value.y, this.z * value.z)
    }

    override operator fun  unaryMinus(): Vector3i {
        return Vector3i(-this.x, -this.y, -this.z)
    }

    /**
     * The result takes the sign of the dividend, so (-7,7,1)%3 gives (-1,1,1). A zero component in
     * value throws ArithmeticException.
     */
    override operator fun rem(value: Vector3i): Vector3i {
        return Vector3i(this.x % value.x, this.y % value.y, this.z % value.z)
    }

    override operator fun rem(value: Int): Vector3i {
        return Vector3i(this.x % value, this.y % value, this.z % value)
    }

    /**
     * All three components must pass, so the four comparisons form only a partial order. For
     * example, (1,5,0) and (2,3,0) are neither less nor greater than each other.
     */
    override fun greater(other: Vector3i): Boolean {
        return this.x > other.x && this.y > other.y && this.z > other.z
    }

    override fun greaterOrEq(other: Vector3i): Boolean {
        return this.x >= other.x && this.y >= other.y && this.z >= other.z
    }

    override fun less(other: Vector3i): Boolean {
        return this.x < other.x && this.y < other.y && this.z < other.z
    }

    override fun lessOrEq(other: Vector3i): Boolean {
        return this.x <= other.x && this.y <= other.y && this.z <= other.z
    }

    override fun toVector3f(): Vector3f {
        return Vector3f(x.toFloat(), y.toFloat(), z.toFloat())
    }

    override fun toVector3d(): Vector3d {
        return Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
    }

    override fun toVector3i(): Vector3i {
        return this
    }

    /**
     * Divides by the Float length and rounds each component, so the result is only the nearest
     * integer direction. For example, (3,4,0) has length 5, giving 0.6 and 0.8, which round to
     * (1,1,0). A zero vector yields NaN, which roundToInt rejects with an exception.
     */
    override fun normalize(): Vector3i {
        val length = this.length()
        return Vector3i((x / length).roundToInt(), (y / length).roundToInt(), (z / length).roundToInt())
    }

    val xy get() = Vector2i(x, y)
    val yz get() = Vector2i(y, z)
    val xz get() = Vector2i(x, z)

    fun expand(w: Int): Vector4i {
        return Vector4i(x, y, z, w)
    }


    override fun toString(): String {
        return "V3i($x,$y,$z)"
    }

    /**
     * Maps an index to a component: 0 gives x, 1 gives y and 2 gives z. Any other index throws an
     * Error.
     */
    fun component(index: Int): Int {
        return when (index) {
            0 -> x
            1 -> y
            2 -> z
            else -> throw Error("Only 3 components enabled")
        }
    }
    companion object {
        val ZERO = Vector3i(0)
        val ONE = Vector3i(1)
        val XYZ = ONE

        val X = Vector3i(1, 0, 0)
        val Y = Vector3i(0, 1, 0)
        val Z = Vector3i(0, 0, 1)

        /**
         * Each of these is a mask of ones on the named axes. It can be multiplied in with times to
         * keep only those components.
         */
        val YZ = Vector3i(0, 1, 1)
        val XZ = Vector3i(1, 0, 1)
        val XY = Vector3i(1, 1, 0)
    }
}

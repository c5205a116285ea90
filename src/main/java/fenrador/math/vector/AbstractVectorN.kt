/*
 * Contract for vectors of any dimension, typed by the concrete vector, its component type and the
 * type lengths come back in. Operations take and return the concrete type, so arithmetic,
 * comparisons and normalization chain without casts. Dot, volume and the one, infinity and squared
 * norms stay in the component type; length and distance use the length type.
 */
package fenrador.math.vector

interface AbstractVectorN<Vector, Item : Number, LengthType : Number> {
    val sign: Vector
    val absoluteValue: Vector

    fun dot(value: Vector): Item

    fun upper(other: Vector): Vector

    fun lower(other: Vector): Vector

    operator fun plus(position: Vector): Vector

    operator fun minus(position: Vector): Vector

    operator fun div(value: Item): Vector

    operator fun div(value: Vector): Vector

    operator fun times(value: Item): Vector

    operator fun times(value: Vector): Vector

    operator fun unaryMinus(): Vector

    operator fun rem(value: Item): Vector

    operator fun rem(value: Vector): Vector

    infix fun greater(other: Vector): Boolean

    infix fun greaterOrEq(other: Vector): Boolean

    infix fun less(other: Vector): Boolean

    infix fun lessOrEq(other: Vector): Boolean


    fun volume(): Item

    fun destTo(other: Vector): LengthType


    fun length(): LengthType

    fun lengthOne(): Item

    fun lengthInf(): Item

    fun lengthSquared(): Item


    fun absoluteMinimum(): Item

    fun absoluteMaximum(): Item

    fun normalize(): Vector
}

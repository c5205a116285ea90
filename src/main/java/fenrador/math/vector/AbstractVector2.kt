/*
 * Contract for two-component vectors: adds x and y, a vector per axis, projection onto one axis,
 * and conversion to double, float and int forms.
 */
package fenrador.math.vector

interface AbstractVector2<Vector : AbstractVectorN<Vector, Item, LengthType>, Item : Number, LengthType : Number> :
    AbstractVectorN<Vector, Item, LengthType> {
    val x: Item
    val y: Item
    val xAxis: Vector
    val yAxis: Vector

    fun axisProjection(useXAxis: Boolean): Vector

    fun toVector2d(): Vector2d

    fun toVector2f(): Vector2f

    fun toVector2i(): Vector2i
}

/*
 * Four-component vector contract exposing x, y, z and w, a vector per axis, and conversions to
 * double, float and integer variants.
 */
package fenrador.math.vector

interface AbstractVector4<Vector, Item : Number, LengthType : Number> : AbstractVectorN<Vector, Item, LengthType> {
    val x: Item
    val y: Item
    val z: Item
    val w: Item

    val xAxis: Vector
    val yAxis: Vector
    val zAxis: Vector
    val wAxis: Vector

    fun toVector4d(): Vector4d

    fun toVector4f(): Vector4f

    fun toVector4i(): Vector4i
}

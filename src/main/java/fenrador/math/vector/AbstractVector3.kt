/*
 * Three-component vector contract adding x, y and z, a vector per axis, and conversions to double,
 * float and int vectors.
 */
package fenrador.math.vector

interface AbstractVector3<Vector, Item : Number, LengthType : Number> : AbstractVectorN<Vector, Item, LengthType> {
    val x: Item
    val y: Item
    val z: Item
    val xAxis: Vector
    val yAxis: Vector
    val zAxis: Vector

    fun toVector3d(): Vector3d

    fun toVector3f(): Vector3f

    fun toVector3i(): Vector3i
}

/*
 * Describes a box by its min and max corners and derived center, size and volume, where isOutside
 * is the negation of isInside.
 */
package fenrador.math.axis_aligned

interface Box<Vertex : Any, Type> {
    val min: Vertex
    val max: Vertex

    val center: Vertex
    val dimension: Vertex
    val volume: Type

    fun isInside(point: Vertex): Boolean
    fun isOutside(point: Vertex): Boolean {
        return !isInside(point)
    }
}

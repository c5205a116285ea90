/*
 * Holds an integer rectangle as a position and a size, and rejects any negative size component
 * when constructed.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector2i

@Deprecated("Use \"Box2d.byDimension\" instead")
data class Rectangle2i(val position: Vector2i, val size: Vector2i) {
    init {
        if (size.x < 0 || size.y < 0) throw Error("Size expected positive, but actual: $size")
    }
}

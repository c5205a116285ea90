/*
 * Axis-aligned 3D box given by two corners, which are checked at construction, with its center,
 * size and volume derived from them.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector3d
import kotlinx.serialization.Serializable

@Serializable
data class Box3d(override val min: Vector3d, override val max: Vector3d) : Box<Vector3d, Double> {
    init {
        // Equal corners pass, so a flat box with zero volume is allowed; a NaN coordinate fails
        // the check and throws.
        if (!min.lessOrEq(max)) throw Error("Box is invalid ($min => $max)")
    }

    override val center get() = (max + min) * 0.5

    override val dimension get() = max - min

    override val volume: Double get() = dimension.x * dimension.y * dimension.z

    /**
     * Bounds are inclusive, as in Box2d.
     */
    override fun isInside(point: Vector3d): Boolean {
        return min.lessOrEq(point) && point.lessOrEq(max)
    }
}

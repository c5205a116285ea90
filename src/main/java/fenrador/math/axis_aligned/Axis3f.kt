/*
 * Names the six signed directions of the 3D axes, each paired with its opposite, a slot from 0 to
 * 5, and the X, Y or Z constant of Vector3f, negated for the negative directions.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector3f

enum class Axis3f {
    NEGATIVE_X,
    POSITIVE_X,
    NEGATIVE_Y,
    POSITIVE_Y,
    NEGATIVE_Z,
    POSITIVE_Z;

    fun invert(): Axis3f {
        return when (this) {
            POSITIVE_X -> NEGATIVE_X
            NEGATIVE_X -> POSITIVE_X
            POSITIVE_Y -> NEGATIVE_Y
            NEGATIVE_Y -> POSITIVE_Y
            POSITIVE_Z -> NEGATIVE_Z
            NEGATIVE_Z -> POSITIVE_Z
        }
    }

    /**
     * Each axis owns two adjacent slots with the negative side first: index / 2 gives 0, 1 or 2
     * for X, Y or Z, and index xor 1 gives the slot of invert().
     */
    val index: Int
        get() = when (this) {
            NEGATIVE_X -> 0
            POSITIVE_X -> 1
            NEGATIVE_Y -> 2
            POSITIVE_Y -> 3
            NEGATIVE_Z -> 4
            POSITIVE_Z -> 5
        }

    /**
     * The branch order differs from the declaration order, but the when covers every constant, so
     * the result does not depend on that order.
     */
    val value:Vector3f
        get() = when (this) {
            NEGATIVE_Z -> -Vector3f.Z
            POSITIVE_Z -> Vector3f.Z
            NEGATIVE_X -> -Vector3f.X
            POSITIVE_X -> Vector3f.X
            NEGATIVE_Y -> -Vector3f.Y
            POSITIVE_Y -> Vector3f.Y
        }
}

/*
 * Names the four signed directions of the 2D axes, each paired with its opposite, a slot from 0 to
 * 3, and the X or Y constant of Vector2d, negated for the negative directions.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector2d

enum class Axis2d {
    NEGATIVE_X,
    POSITIVE_X,
    NEGATIVE_Y,
    POSITIVE_Y;

    fun invert(): Axis2d {
        return when (this) {
            NEGATIVE_X -> POSITIVE_X
            POSITIVE_X -> NEGATIVE_X
            NEGATIVE_Y -> POSITIVE_Y
            POSITIVE_Y -> NEGATIVE_Y
        }
    }

    /**
     * Slots follow declaration order with the negative side first, so index xor 1 is the slot of
     * invert(): NEGATIVE_Y is 2 and POSITIVE_Y is 3.
     */
    val index: Int
        get() = when (this) {
            NEGATIVE_X -> 0
            POSITIVE_X -> 1
            NEGATIVE_Y -> 2
            POSITIVE_Y -> 3
        }

    val value:Vector2d
        get() = when (this) {
            NEGATIVE_X -> -Vector2d.X
            POSITIVE_X -> Vector2d.X
            NEGATIVE_Y -> -Vector2d.Y
            POSITIVE_Y -> Vector2d.Y
        }
}

/*
 * Stores two fixed Int coordinates as an IVec2 and gives its length as the Euclidean distance
 * rounded down.
 */
package fenrador.math.vector_exp

import kotlin.math.sqrt

class Vec2i(override val x: Int, override val y: Int) : IVec2  {
    override fun length(): Int {
        // The Euclidean length, rounded down to an Int.
        return sqrt((x * x + y * y).toDouble()).toInt()
    }

    override fun times(value: Number): Vector2<*> {
        // The factor is converted with toInt, so 2.7 becomes 2, before the Int overload is called.
        return times(value.toInt())
    }

    fun times(value: Int): Vector2<Int> {
        TODO("Not yet implemented")
    }


}

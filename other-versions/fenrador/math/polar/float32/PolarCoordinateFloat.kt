/*
 * A serializable polar point made of a range and a radian angle, convertible to a Float 2D vector
 * and buildable from raw radian or degree Floats.
 */
package fenrador.math.polar.float32

import fenrador.math.angle.float32.RadianFloat
import fenrador.math.geometry.FDEGREE_TO_RADIAN
import fenrador.math.vector.float32.Vector2f
import kotlinx.serialization.Serializable
import kotlin.math.cos
import kotlin.math.sin

@Serializable
data class PolarCoordinateFloat(val range: Float, val angle: RadianFloat) {
    /**
     * x = range·cos(angle), y = range·sin(angle); for range 2 and angle π/2 this gives about (0,
     * 2).
     */
    fun toDecart(): Vector2f = Vector2f(range * cos(angle.value), range * sin(angle.value))
    companion object {
        fun byRadian(range: Float, radian: Float): PolarCoordinateFloat {
            return PolarCoordinateFloat(range, RadianFloat(radian))
        }
        fun byDegree(range: Float, degree: Float): PolarCoordinateFloat {
            // Degrees are multiplied by FDEGREE_TO_RADIAN before being wrapped.
            return PolarCoordinateFloat(range, RadianFloat(degree * FDEGREE_TO_RADIAN))
        }
    }
}

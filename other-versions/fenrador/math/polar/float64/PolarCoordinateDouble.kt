/*
 * The Double counterpart of the Float polar point: a serializable range and radian angle,
 * convertible to a Double 2D vector and buildable from raw radian or degree Doubles.
 */
package fenrador.math.polar.float64

import fenrador.math.angle.float64.RadianDouble
import fenrador.math.geometry.DEGREE_TO_RADIAN
import fenrador.math.vector.float64.Vector2d
import kotlinx.serialization.Serializable
import kotlin.math.cos
import kotlin.math.sin

@Serializable
data class PolarCoordinateDouble(val range: Double, val angle: RadianDouble) {
    /**
     * The sine and cosine take the angle in radians; for example, range 3 at angle 0 maps to (3,
     * 0).
     */
    fun toDecart(): Vector2d = Vector2d(range * cos(angle.value), range * sin(angle.value))

    companion object {
        fun byRadian(range: Double, radian: Double): PolarCoordinateDouble {
            return PolarCoordinateDouble(range, RadianDouble(radian))
        }
        fun byDegree(range: Double, degree: Double): PolarCoordinateDouble {
            // Degrees are scaled by DEGREE_TO_RADIAN so the stored angle is always a radian value.
            return PolarCoordinateDouble(range, RadianDouble(degree * DEGREE_TO_RADIAN))
        }
    }
}

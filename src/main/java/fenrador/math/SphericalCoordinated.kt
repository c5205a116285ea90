/*
 * Holds a point as a range plus vertical and horizontal angles in double precision, serializable
 * through kotlinx.serialization. fromSpherical turns it into a Cartesian vector, asVector3d packs
 * the raw fields unchanged, and toSphericalCoordinatef narrows it to the float twin.
 */
package fenrador.math

import fenrador.math.interpolation.linearInterpolate
import fenrador.math.vector.Vector3d
import kotlinx.serialization.Serializable
import kotlin.math.cos
import kotlin.math.sin

@Serializable
data class SphericalCoordinated(val range: Double, val verticalAngle: Double, val horizontalAngle: Double) {
    companion object {
        val ZERO = SphericalCoordinated(0.0, 0.0, 0.0)
    }

    /**
     * Angles are in radians, with the vertical angle measured from the z axis; for example, range
     * 2, vertical π/2 and horizontal 0 give (2, 0, 0).
     */
    fun fromSpherical(): Vector3d {
        val sinV = sin(verticalAngle)
        val cosV = cos(verticalAngle)

        val cosH = cos(horizontalAngle)
        val sinH = sin(horizontalAngle)

        return Vector3d(range * sinV * cosH, range * sinV * sinH, range * cosV)
    }

    /**
     * x holds the range, not a Cartesian position.
     */
    fun asVector3d(): Vector3d {
        return Vector3d(range, verticalAngle, horizontalAngle)
    }

    fun toSphericalCoordinatef(): SphericalCoordinatef {
        return SphericalCoordinatef(range.toFloat(), verticalAngle.toFloat(), horizontalAngle.toFloat())
    }

    /**
     * Blends A and B component by component, without reading this instance; angles are treated as
     * plain numbers, so there is no wrap at 2π.
     */
    fun interpolate(A: SphericalCoordinated, B: SphericalCoordinated, factor: Double, interpolator: (Double, Double, Double) -> Double = linearInterpolate): SphericalCoordinated {
        return SphericalCoordinated(
                interpolator(A.range, B.range, factor),
                interpolator(A.verticalAngle, B.verticalAngle, factor),
                interpolator(A.horizontalAngle, B.horizontalAngle, factor)
        )
    }
}

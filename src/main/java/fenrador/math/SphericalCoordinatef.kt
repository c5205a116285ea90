/*
 * Float-precision counterpart of SphericalCoordinated with the same fields and conversions.
 * toSphericalCoordinated widens each field to Double, which loses no precision.
 */
package fenrador.math

import fenrador.math.interpolation.linearInterpolatef
import fenrador.math.vector.Vector3f
import kotlinx.serialization.Serializable
import kotlin.math.cos
import kotlin.math.sin

@Serializable
data class SphericalCoordinatef(val range: Float, val verticalAngle: Float, val horizontalAngle: Float) {
    companion object {
        val ZERO = SphericalCoordinatef(0f, 0f, 0f)
    }

    /**
     * Uses the same formula as the double version, x = r·sinV·cosH, y = r·sinV·sinH, z = r·cosV,
     * with angles in radians; for example, range 1, vertical 0 gives (0, 0, 1).
     */
    fun fromSpherical(): Vector3f {
        val sinV = sin(verticalAngle)
        val cosV = cos(verticalAngle)

        val cosH = cos(horizontalAngle)
        val sinH = sin(horizontalAngle)

        return Vector3f(range * sinV * cosH, range * sinV * sinH, range * cosV)
    }

    /**
     * Packs range, vertical angle and horizontal angle as x, y and z without conversion.
     */
    fun asVector3f(): Vector3f {
        return Vector3f(range, verticalAngle, horizontalAngle)
    }

    fun toSphericalCoordinated(): SphericalCoordinated {
        return SphericalCoordinated(range.toDouble(), verticalAngle.toDouble(), horizontalAngle.toDouble())
    }

    /**
     * Uses only A and B; each field goes through the interpolator on its own, with
     * linearInterpolatef as the default.
     */
    fun interpolate(A: SphericalCoordinatef, B: SphericalCoordinatef, factor: Float, interpolator: (Float, Float, Float) -> Float = linearInterpolatef): SphericalCoordinatef {
        return SphericalCoordinatef(
                interpolator(A.range, B.range, factor),
                interpolator(A.verticalAngle, B.verticalAngle, factor),
                interpolator(A.horizontalAngle, B.horizontalAngle, factor)
        )
    }
}

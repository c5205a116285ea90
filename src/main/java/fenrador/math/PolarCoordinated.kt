package fenrador.math

import kotlinx.serialization.Serializable

/**
 * Serializable polar coordinate of a range and an angle, in Double.
 */
@Serializable
data class PolarCoordinated(val range: Double, val angle: Double)

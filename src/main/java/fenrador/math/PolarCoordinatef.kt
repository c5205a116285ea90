package fenrador.math

import kotlinx.serialization.Serializable

/**
 * Serializable polar coordinate of a range and an angle, in Float.
 */
@Serializable
data class PolarCoordinatef(val range: Float, val angle: Float)

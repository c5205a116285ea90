/*
 * Serializable orthographic camera state; zoom defaults to 1, position to Vector2f.ZERO.
 */
package fenrador.math.camera

import fenrador.math.vector.Vector2f
import kotlinx.serialization.Serializable

@Serializable
data class OrthographicCameraStateOld(
	val zoom: Float = 1f,
	val position: Vector2f = Vector2f.ZERO,
)

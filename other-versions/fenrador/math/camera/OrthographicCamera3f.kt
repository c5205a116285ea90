/*
 * Builds a 3D orthographic transform from a state object's zoom and position, but only when update
 * is called with a viewport. Until then, transform is an identity placeholder with a zero
 * viewport, and later changes to state have no effect until the next update.
 */
package fenrador.math.camera

import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.quad_matrix.float32.Matrix4f
import fenrador.math.vector.float32.Vector2f

class OrthographicCamera3f(val state: OrthographicCameraStateOld) {
    val zoom: Float
        get() = state.zoom

    val position: Vector2f
        get() = state.position

    var transform = CameraTransform3f(Matrix4f.IDENTITY, Matrix4f.IDENTITY, Dimension2i.ZERO, near = 0f, far = 1000f)

    fun update(viewport: Dimension2i) {
        // near and far are carried over from the current transform, so the initial values of 0 and
        // 1000 persist.
        transform = calculate(viewport, transform.near, transform.far, state.zoom, state.position)
    }

    companion object {
        fun calculate(viewport: Dimension2i, near: Float, far: Float, zoom: Float, position: Vector2f): CameraTransform3f {
            val projection = Matrix4f.orthographic(
                -viewport.width / 2f * zoom, +viewport.width / 2f * zoom,
                -viewport.height / 2f * zoom, +viewport.height / 2f * zoom,
                near = near,
                far = far,
            )
            val view = Matrix4f.translate(-position.expand(0f))
            return CameraTransform3f(projection, view, viewport, near = near, far = far)
        }
    }
}

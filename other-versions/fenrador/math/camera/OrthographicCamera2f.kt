/*
 * Keeps a 2D orthographic camera transform current. Setting zoom, position or viewport to a new
 * value rebuilds the transform from all three, while assigning an equal value does nothing. The
 * initializer builds the first transform directly from the constructor arguments, because property
 * initializers do not run the custom setters.
 */
package fenrador.math.camera

import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f

class OrthographicCamera2f(initialZoom: Float, initialPosition: Vector2f, initialViewport: Dimension2i) {
    var transform = calculate(initialViewport, initialZoom, initialPosition)
        private set

    var zoom = initialZoom
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var position = initialPosition
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var viewport = initialViewport
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private fun invalidate() {
        transform = calculate(viewport, zoom, position)
    }

    companion object {
        fun calculate(viewport: Dimension2i, zoom: Float, position: Vector2f): CameraTransform2f {
            // The half extents scale with zoom: an 800x600 viewport at zoom 2 spans -800..800 by
            // -600..600, so a larger zoom shows more of the world.
            val projection = Matrix3f.orthographic(
                -viewport.width / 2f * zoom, +viewport.width / 2f * zoom,
                -viewport.height / 2f * zoom, +viewport.height / 2f * zoom,
            )
            val view = Matrix3f.translate(-position)
            return CameraTransform2f(projection, view, viewport)
        }
    }

}

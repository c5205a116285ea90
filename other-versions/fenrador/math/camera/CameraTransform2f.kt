/*
 * Converts points between screen pixels and world coordinates for a 2D camera, using the
 * view-projection product and its inverse, both computed once at construction. unproject
 * normalizes pixels and applies the inverse, while project applies the product and rescales to
 * pixels. Both fall back to ZERO when the result is not finite.
 */
package fenrador.math.camera

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f

data class CameraTransform2f(val projection: Matrix3f, val view: Matrix3f, val viewport: Dimension2i) {
    private val projectionView = view * projection
    private val projectionViewInversed = projectionView.inverse()

    fun unproject(screenPosition: Vector2f): Vector2f {
        val screenPositionNormalized = Vector2f(
            (2 * screenPosition.x / viewport.width - 1),
            (2 * (viewport.height - screenPosition.y) / viewport.height - 1)
        )
        val worldPosition = screenPositionNormalized.projection(projectionViewInversed)
        if (worldPosition.isFinite()) return worldPosition
        return Vector2f.ZERO
    }

    fun project(worldPosition: Vector2f): Vector2f {
        val screenPositionNormalized = worldPosition.projection(projectionView)
        val screenPosition = Vector2f(
            viewport.width * (screenPositionNormalized.x + 1) / 2,
            viewport.height * (1 - screenPositionNormalized.y) / 2
        )
        if (screenPosition.isFinite())  return screenPosition
        return Vector2f.ZERO
    }

    fun getViewportInObjectSpace(): Box2f {
        val start = unproject(Vector2f.ZERO)
        val finish = unproject(viewport.toVector2f())
        return Box2f.byCorners(start, finish)
    }

    /**
     * The viewport property already yields a JVM getter named getViewport, so this function needs
     * a different JVM name.
     */
    @JvmName("getViewport_2")
    fun getViewport(): Box2f {
        val start = Vector2f.ZERO
        val finish = viewport.toVector2f()
        return Box2f.byCorners(start, finish)
    }

    val translate: Vector2f
        get() = view.translate

    /**
     * Transforms the point by the matrix, dividing by the homogeneous component.
     */
    private fun Vector2f.projection(matrix: Matrix3f): Vector2f {
        val table = matrix.data
        // Entries 2, 5 and 8 give the homogeneous divisor, and entries 6 and 7 give the
        // translation.
        val factor = 1f / (x * table[2] + y * table[5] + table[8])
        return Vector2f(
            (x * table[0] + y * table[3] + table[6]) * factor,
            (x * table[1] + y * table[4] + table[7]) * factor
        )
    }
}

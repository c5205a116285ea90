/*
 * Converts between world coordinates and screen pixels plus a depth value for a 3D camera, using
 * the view-projection product and its inverse, both computed once at construction. Screen depth in
 * [0, 1] maps to normalized z in [-1, 1], and the 2D overloads pad with z = 0 and delegate.
 * Results that are not finite fall back to ZERO. This class only stores near and far, so they can
 * be passed along when the camera code rebuilds the transform.
 */
package fenrador.math.camera

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.axis_aligned.int32.Dimension2i
import fenrador.math.quad_matrix.float32.Matrix4f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.float32.Vector3f

data class CameraTransform3f(
    val projection: Matrix4f,
    val view: Matrix4f,
    val viewport: Dimension2i,
    val near: Float,
    val far: Float,
) {
    private val projectionView = view * projection
    private val projectionViewInversed = projectionView.inverse()

    fun unproject(screenPosition: Vector2f): Vector3f {
        return unproject(screenPosition.expand(0f))
    }

    fun unproject(screenPosition: Vector3f): Vector3f {
        val screenPositionNormalized = Vector3f(
            (2 * screenPosition.x / viewport.width - 1),
            (2 * (viewport.height - screenPosition.y) / viewport.height - 1),
            (2 * screenPosition.z - 1)
        )
        val worldPosition = screenPositionNormalized.projection(projectionViewInversed)
        if (worldPosition.isFinite()) return worldPosition
        return Vector3f.ZERO
    }

    fun project(worldPosition: Vector2f): Vector3f {
        return project(worldPosition.expand(0f))
    }

    fun project(worldPosition: Vector3f): Vector3f {
        val screenPositionNormalized = worldPosition.projection(projectionView)
        val screenPosition = Vector3f(
            viewport.width * (screenPositionNormalized.x + 1) / 2,
            viewport.height * (1 - screenPositionNormalized.y) / 2,
            (screenPositionNormalized.z + 1) / 2,
        )
        if (screenPosition.isFinite()) return screenPosition
        return Vector3f.ZERO
    }

    fun getViewportInObjectSpace(): Box2f {
        // Both corners are unprojected at depth 0 and then reduced to their x and y.
        val start = unproject(Vector3f.ZERO).xy
        val finish = unproject(viewport.toVector2f().expand(0f)).xy
        return Box2f.byCorners(start, finish)
    }

    @JvmName("getViewport_2")
    fun getViewport(): Box2f {
        val start = Vector2f.ZERO
        val finish = viewport.toVector2f()
        return Box2f.byCorners(start, finish)
    }

    val translate: Vector3f
        get() = view.translate

    /**
     * Transforms the point by the matrix, dividing by the homogeneous component.
     */
    private fun Vector3f.projection(matrix: Matrix4f): Vector3f {
        val table = matrix.data
        // Entries 3, 7, 11 and 15 give the homogeneous divisor, and entries 12 to 14 give the
        // translation.
        val factor = 1f / (x * table[3] + y * table[7] + z * table[11] + table[15])
        return Vector3f(
            (x * table[0] + y * table[4] + z * table[8] + table[12]) * factor,
            (x * table[1] + y * table[5] + z * table[9] + table[13]) * factor,
            (x * table[2] + y * table[6] + z * table[10] + table[14]) * factor
        )
    }
}

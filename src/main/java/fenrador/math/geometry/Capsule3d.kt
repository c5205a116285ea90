/*
 * Holds a capsule's path segment and range, yielding boxes around points along the path.
 */
package fenrador.math.geometry

import fenrador.math.axis_aligned.Box3d
import fenrador.math.vector.Vector3d

class Capsule3d(val path: Line<Vector3d>, val range: Double) {
	/**
	 * Return AABox with parametric description
	 */
	fun getBox(pathFactor:Double) : Box3d {
		// Factor 0 gives v0, 1 gives v1, 0.5 the midpoint.
		val pathPosition = path.v0 * (1 -pathFactor) + path.v1 * pathFactor
		return Box3d(pathPosition - Vector3d(range), pathPosition + Vector3d(range))
	}
}

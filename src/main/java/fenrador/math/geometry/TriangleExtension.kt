/*
 * Vector3d helpers for triangles: a unit normal and scaling about the centroid.
 */
@file:JvmName("TriangleKt")

package fenrador.math.geometry

import fenrador.math.vector.Vector3d

fun getTriangleNormal(v0: Vector3d, v1: Vector3d, v2: Vector3d): Vector3d {
	// Swapping v1 and v2 flips the normal.
	return (v2 - v0).cross(v1 - v0).normalize()
}

val Triangle<Vector3d>.normal: Vector3d
	get() {
		return getTriangleNormal(v0, v1, v2)
	}

fun Triangle<Vector3d>.scale(scale: Double): Triangle<Vector3d> {
	// Scale 0.0 collapses all vertices to this centroid.
	val center = (v0 + v1 + v2) / 3.0
	return Triangle(
		center + (v0 - center) * scale,
		center + (v1 - center) * scale,
		center + (v2 - center) * scale,
	)
}

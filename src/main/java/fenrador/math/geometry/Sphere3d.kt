/*
 * Pairs a center point with a range value, both fixed at construction.
 */
package fenrador.math.geometry

import fenrador.math.vector.Vector3d

class Sphere3d(val center: Vector3d, val range: Double)

/*
 * Double-precision quaternion with the arithmetic that rotation code needs. getRotation builds an
 * unnormalized rotation between two vectors, and normalize then scales a quaternion to unit
 * length.
 */
package fenrador.math

import fenrador.math.vector.Vector3d
import kotlinx.serialization.Serializable
import kotlin.math.sqrt

@Serializable
data class Quaterniond(val x: Double, val y: Double, val z: Double, val w: Double) {
	companion object {
		/**
		 * Double form of Quaternionf.getRotation: the half-angle shortcut, not normalized.
		 */
		fun getRotation(v1: Vector3d, v2: Vector3d): Quaterniond {
			val d = v1.dot(v2)
			val axis = v1.cross(v2)
			val qw = d + sqrt(v1.lengthSquared() * v2.lengthSquared())
			// A qw near zero means the vectors point almost opposite ways and their cross product
			// vanishes. A half turn about an axis perpendicular to v1 is returned instead: (-v1.z,
			// 0, v1.x) has a zero dot product with v1, and a v1 on the y axis uses the x axis.
			if (qw < 0.001) {
				if (v1.x == 0.0 && v1.z == 0.0) return Quaterniond(v1.y, 0.0, 0.0, 0.0)
				return Quaterniond(-v1.z, 0.0, v1.x, 0.0)
			}
			// For (1,0,0) to (0,1,0), the axis is (0,0,1) and qw is 0 + 1, which gives (0,0,1,1)
			// with a norm of 2.
			return Quaterniond(axis.x, axis.y, axis.z, qw)
		}
	}

	/**
	 * Squared magnitude with no root taken; normalize takes the root itself.
	 */
	fun norm(): Double = x * x + y * y + z * z + w * w

	fun dot(other: Quaterniond): Double = x * other.x + y * other.y + z * other.z + w * other.w

	operator fun plus(other: Quaterniond) = Quaterniond(x + other.x, y + other.y, z + other.z, w + other.w)

	operator fun times(value: Double) = Quaterniond(x * value, y * value, z * value, w * value)

	operator fun unaryMinus(): Quaterniond = this * (-1.0)

	/**
	 * A zero quaternion is returned unchanged rather than divided by zero.
	 */
	fun normalize(): Quaterniond {
		val len = sqrt(norm())
		if (len == 0.0) return this
		return this * (1.0 / len)
	}
}

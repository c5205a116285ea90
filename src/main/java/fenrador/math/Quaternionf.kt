/*
 * Immutable, serializable quaternion for 3D rotations, with x, y, z as the vector part and w as
 * the scalar part. The companion builds rotations from an axis and angle, from two vectors, from
 * Euler angles, or from basis axes that are first packed into a Matrix4f and then converted.
 * Instance methods supply arithmetic, the Hamilton product, the inverse and conversion back to
 * Euler angles. transform rotates a vector by multiplying this, the vector and the inverse in that
 * order. getRotation's result is left unnormalized.
 */
package fenrador.math

import fenrador.math.matrix.Matrix4f
import fenrador.math.vector.Vector3f
import fenrador.math.vector.getAngle
import fenrador.misc.toPrecision
import kotlinx.serialization.Serializable
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.withSign

@Serializable
data class Quaternionf(val x : Float, val y : Float, val z : Float, val w : Float) {
	companion object {
		val IDENTITY = Quaternionf(0f, 0f, 0f, 1f)

		/**
		 * The result is unit length only for a unit axis. For example, axis (0,0,1) with angle PI
		 * gives about (0,0,1,0), a half turn about z.
		 */
		fun fromAxisAnge(axis: Vector3f, angle: Float): Quaternionf {
			val sin = sin(angle / 2f)
			return Quaternionf(axis.x * sin, axis.y * sin, axis.z * sin, cos(angle / 2f))
		}

		fun getAngle(q1: Quaternionf, q2: Quaternionf): Float {
			// Rounding can make cos slightly exceed 1, where acos returns NaN, so it is kept within
			// -1..1. The angle is measured between the 4D quaternions.
			val cos = q1.dot(q2) / q1.magnitude() / q2.magnitude()
			return acos(cos.coerceIn(-1f, 1f))
		}

		fun getRotation2(source: Vector3f, target: Vector3f): Quaternionf {
			val angle = getAngle(source, target)
			// Below 1e-5 radians the vectors are treated as parallel, and a zero-angle rotation is
			// returned rather than normalizing a near-zero cross product.
			if (angle < 1e-5f) return fromAxisAnge(source, 0f)
			return fromAxisAnge(source.cross(target).normalize(), angle)
		}

		fun getRotation(v1: Vector3f, v2: Vector3f): Quaternionf {
			val d = v1.dot(v2)
			val axis = v1.cross(v2)
			// The vector part is v1×v2 and w is |v1||v2|+v1·v2, which is the wanted rotation
			// scaled by a positive factor. For v1=(1,0,0) and v2=(0,1,0) this gives (0,0,1,1), a
			// 90° turn about z once normalized.
			val qw = d + sqrt(v1.lengthSquared() * v2.lengthSquared())
			// qw drops to zero when the vectors point in opposite directions and the cross product
			// vanishes, so a w=0 half-turn quaternion is returned instead, about an axis perpendicular
			// to v1: (-z, 0, x), or x when v1 lies along y.
			if (qw < 0.001f) {
				if (v1.x == 0f && v1.z == 0f) return Quaternionf(v1.y, 0f, 0f, 0f)
				return Quaternionf(
					-v1.z, 0f, v1.x, 0f
				)
			}
			return Quaternionf(axis.x, axis.y, axis.z, qw)
		}

		fun fromEulerAngles(xyz: Vector3f): Quaternionf {
			// The vector's z is passed as yaw, y as pitch and x as roll, matching the (roll,
			// pitch, yaw) order that toEuler returns.
			return fromEulerAngles(xyz.z, xyz.y, xyz.x)
		}

		fun fromEulerAngles(yaw: Float, pitch: Float, roll: Float): Quaternionf {
			val sinYaw = sin(yaw * 0.5f)
			val cosYaw = cos(yaw * 0.5f)
			val sinPitch = sin(pitch * 0.5f)
			val cosPitch = cos(pitch * 0.5f)
			val sinRoll = sin(roll * 0.5f)
			val cosRoll = cos(roll * 0.5f)

			// This is the product of half-angle rotations: yaw about z, then pitch about y, then
			// roll about x.
			return Quaternionf(
				sinRoll * cosPitch * cosYaw - cosRoll * sinPitch * sinYaw,
				cosRoll * sinPitch * cosYaw + sinRoll * cosPitch * sinYaw,
				cosRoll * cosPitch * sinYaw - sinRoll * sinPitch * cosYaw,
				cosRoll * cosPitch * cosYaw + sinRoll * sinPitch * sinYaw
			)
		}

		fun fromXZ(xAxis: Vector3f, zAxis: Vector3f): Quaternionf {
			// z×x completes a right-handed basis. For x=(1,0,0) and z=(0,0,1), y comes out as
			// (0,1,0).
			val yAxis = zAxis.cross(xAxis)
			val matrix = Matrix4f.createByAxis(xAxis, yAxis, zAxis)
			return fromMatrix(matrix)
		}

		fun fromYZ(yAxis: Vector3f, zAxis: Vector3f): Quaternionf {
			// y×z gives x. For y=(0,1,0) and z=(0,0,1), x comes out as (1,0,0).
			val xAxis = yAxis.cross(zAxis)
			val matrix = Matrix4f.createByAxis(xAxis, yAxis, zAxis)
			return fromMatrix(matrix)
		}

		fun fromAxis(xAxis: Vector3f, yAxis: Vector3f, zAxis: Vector3f): Quaternionf {
			val matrix = Matrix4f.createByAxis(xAxis, yAxis, zAxis)
			return fromMatrix(matrix)
		}

		fun fromMatrix(m: Matrix4f): Quaternionf {
			val q = mutableListOf(0f, 0f, 0f, 0f)
			val nxt = arrayOf(1, 2, 0)
			val tr = m[0, 0] + m[1, 1] + m[2, 2]

			// A positive trace keeps w=s/2 away from zero, so t=0.5/s equals 1/(4w). For the
			// identity matrix, tr=3, s=2 and w=1, and the zero off-diagonals give (0,0,0,1).
			return if (tr > 0.0f) {
				val s = sqrt(tr + 1f)
				val t = 0.5f / s
				Quaternionf((m[1, 2] - m[2, 1]) * t, (m[2, 0] - m[0, 2]) * t, (m[0, 1] - m[1, 0]) * t, s / 2f)
			} else {
				// non-positive trace: build from the largest diagonal element
				var i = 0
				if (m[1, 1] > m[0, 0]) i = 1
				if (m[2, 2] > m[i, i]) i = 2

				// nxt maps 0→1→2→0, so i, j, k are always a cyclic order. For example, i=2 gives
				// j=0 and k=1.
				val j = nxt[i]
				val k = nxt[j]

				var s = sqrt(m[i, i] - (m[j, j] + m[k, k]) + 1f)
				q[i] = s * 0.5f
				// When s is zero it stays zero, so the remaining components become 0 rather than
				// infinite.
				if (s != 0.0f) s = 0.5f / s
				q[3] = (m[j, k] - m[k, j]) * s
				q[j] = (m[i, j] + m[j, i]) * s
				q[k] = (m[i, k] + m[k, i]) * s
				Quaternionf(q[0], q[1], q[2], q[3])
			}
		}
	}

	constructor() : this(0f, 0f, 0f, 1f)

	override fun toString(): String = "Q(x=" + x.toPrecision(2) + ", y=" + y.toPrecision(2) + ", z=" + z.toPrecision(
		2
	) + ", W=" + w.toPrecision(2) + ')'

	fun magnitude(): Float = sqrt(x * x + y * y + z * z + w * w)
	fun length(): Float = magnitude()
	fun lengthSquared(): Float = x * x + y * y + z * z + w * w
	fun norm() = lengthSquared()
	fun conjugate() = Quaternionf(-x, -y, -z, w)
	operator fun plus(other: Quaternionf) = Quaternionf(x + other.x, y + other.y, z + other.z, w + other.w)

	operator fun minus(other: Quaternionf) = Quaternionf(x - other.x, y - other.y, z - other.z, w - other.w)

	operator fun div(value: Float) = Quaternionf(x / value, y / value, z / value, w / value)

	operator fun times(value: Float) = Quaternionf(x * value, y * value, z * value, w * value)

	/**
	 * Hamilton product: w is w1w2−v1·v2 and the vector is v1×v2+w1v2+w2v1. Swapping the operands
	 * flips the cross term, so the order matters.
	 */
	operator fun times(other: Quaternionf): Quaternionf {
		val dot: Float = x * other.x + y * other.y + z * other.z
		val cpx: Float = y * other.z - z * other.y
		val cpy: Float = z * other.x - x * other.z
		val cpz: Float = x * other.y - y * other.x
		val addx: Float = w * other.x + other.w * x
		val addy: Float = w * other.y + other.w * y
		val addz: Float = w * other.z + other.w * z
		val W: Float = w * other.w - dot
		return Quaternionf(cpx + addx, cpy + addy, cpz + addz, W)
	}

	fun getVector3f(): Vector3f = Vector3f(x, y, z)

	operator fun unaryMinus(): Quaternionf = this * (-1f)

	fun toPrecision(precision: Int): String = "${x.toPrecision(precision)}; ${y.toPrecision(precision)}; ${
		z.toPrecision(
			precision
		)
	}; s=${w.toPrecision(precision)}"

	fun transform(value: Vector3f): Vector3f {
		// Any scale on this quaternion cancels against its inverse, so a non-unit quaternion still
		// rotates without scaling.
		return (this * value.quaternion * this.inverse()).getVector3f()
	}

	fun toEuler(): Vector3f {
		val roll = run {
			val sinr_cosp = 2 * (w * x + y * z)
			val cosr_cosp = 1 - 2 * (x * x + y * y)
			atan2(sinr_cosp, cosr_cosp)
		}

		val pitch = run {
			val sinp = 2 * (w * y - z * x)
			// At |sinp|≥1 (gimbal lock) the pitch is clamped to ±PI/2, because asin of a value
			// above 1 would return NaN.
			if (abs(sinp) >= 1) (PI / 2).toFloat().withSign(sinp) else asin(sinp)
		}

		val yaw = run {
			val siny_cosp = 2 * (w * z + x * y)
			val cosy_cosp = 1 - 2 * (y * y + z * z)
			atan2(siny_cosp, cosy_cosp)
		}

		return Vector3f(roll, pitch, yaw)
	}

	fun dot(other: Quaternionf): Float {
		return x * other.x + y * other.y + z * other.z + w * other.w
	}

	fun inverse(): Quaternionf {
		// The inverse is the conjugate divided by |q|². A zero quaternion yields non-finite
		// components, which isFinite can detect.
		return conjugate().div(norm())
	}

	fun normalize(): Quaternionf {
		val len = length()
		// A zero length is returned unchanged, avoiding a 0/0 NaN.
		if (len == 0f) return this

		return this / (len)
	}

	fun isFinite(): Boolean = x.isFinite() && y.isFinite() && z.isFinite() && w.isFinite()
}

/*
 * Extension and helper functions for the vector types: right-angle and arbitrary-axis rotation,
 * polar and spherical conversion, angles and projections between vectors, random vectors drawn
 * from a Kotlin Random, and box-to-quad corners. Each function is a standalone pure computation
 * that returns a new value, with no shared state. Double, Float and Int overloads repeat the same
 * logic.
 */
package fenrador.math.vector

import fenrador.math.PolarCoordinated
import fenrador.math.PolarCoordinatef
import fenrador.math.Quaterniond
import fenrador.math.SphericalCoordinated
import fenrador.math.SphericalCoordinatef
import fenrador.math.axis_aligned.Box2d
import fenrador.math.axis_aligned.Box2f
import fenrador.math.axis_aligned.Box2i
import fenrador.math.geometry.EPSILON
import fenrador.math.geometry.Quad
import fenrador.math.geometry.fEPSILON
import fenrador.math.geometry.fPI
import fenrador.math.nextFloat
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Rotate direction vector on axis
 */
fun Vector3d.rotateByAxis(axis: Vector3d, angle: Double): Vector3d {
	// This is Rodrigues' rotation, v·cos + (n×v)·sin + n·(n·v)·(1−cos), and it holds only for a
	// unit-length axis, since the axis is not normalized here. Example: axis (0,0,1), angle PI/2
	// and v (1,0,0) give d 0 and the result (0,1,0), a counterclockwise turn seen from +z.
	val nx = axis.x
	val ny = axis.y
	val nz = axis.z
	val cos = Math.cos(angle)
	val sin = Math.sin(angle)
	val d = (nx * this.x + ny * this.y + nz * this.z) * (1 - cos)

	// The sin terms are the x, y and z parts of the cross product axis × this.
	val r11 = nx * d + this.x * cos + sin * (ny * this.z - nz * this.y)
	val r22 = ny * d + this.y * cos + sin * (nz * this.x - nx * this.z)
	val r33 = nz * d + this.z * cos + sin * (nx * this.y - ny * this.x)
	return Vector3d(r11, r22, r33)
}

/**
 * A quarter turn counterclockwise when y points up: (1,0) becomes (0,1).
 */
fun Vector2i.rotateCCW(): Vector2i {
	return Vector2i(-y, x)
}
fun Vector2d.rotateCCW(): Vector2d {
	return Vector2d(-y, x)
}
fun Vector2f.rotateCCW(): Vector2f {
	return Vector2f(-y, x)
}
/**
 * A quarter turn clockwise: (1,0) becomes (0,-1).
 */
fun Vector2i.rotateCW(): Vector2i {
	return Vector2i(y, -x)
}
fun Vector2f.rotateCW(): Vector2f {
	return Vector2f(y, -x)
}
fun Vector2d.rotateCW(): Vector2d {
	return Vector2d(y, -x)
}

/**
 * Gives the same result as rotateCW.
 */
fun Vector2i.rotateBy90(): Vector2i {
	return Vector2i(y, -x)
}
fun Vector2d.rotateBy90(): Vector2d {
	return Vector2d(y, -x)
}


fun Vector2d.toPolar(): PolarCoordinated {
	val range = Math.sqrt(x * x + y * y)
	// atan2 returns an angle in (-PI, PI], and the zero vector gives range 0 and angle 0.
	val angle = atan2(y, x)
	return PolarCoordinated(range, angle)
}

fun PolarCoordinated.toDecart(): Vector2d {
	val x = range * cos(angle)
	val y = range * sin(angle)
	return Vector2d(x, y)
}

/**
 * Unlike toSpherical, no conversion is done: x, y and z fill the range, vertical-angle and
 * horizontal-angle slots that toSpherical uses.
 */
fun Vector3d.asSpherical(): SphericalCoordinated {
	return SphericalCoordinated(x, y, z)
}

fun Vector3d.toSpherical(): SphericalCoordinated {
	val range = Math.sqrt(x * x + y * y + z * z)
	// The vertical angle is measured from +z and lies in [0, PI]. For example, (0,0,2) gives range
	// 2 and an angle of 0. The zero vector gives 0/0 and therefore NaN.
	val verticalAngle = Math.acos(z / range)
	val horizontalAngle = atan2(y, x)
	return SphericalCoordinated(range, verticalAngle, horizontalAngle)
}

fun Vector3f.asSpherical(): SphericalCoordinatef {
	return SphericalCoordinatef(x, y, z)
}

fun Vector3f.toSpherical(): SphericalCoordinatef {
	// The square root and acos are computed in Double and then narrowed to Float.
	val range = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
	val verticalAngle = Math.acos((z / range).toDouble()).toFloat()
	val horizontalAngle = atan2(y, x).toFloat()
	return SphericalCoordinatef(range, verticalAngle, horizontalAngle)
}

fun Vector2f.toPolar(): PolarCoordinatef {
	val range = Math.sqrt((x * x + y * y).toDouble()).toFloat()
	val angle = atan2(y, x).toFloat()
	return PolarCoordinatef(range, angle)
}

fun PolarCoordinatef.toDecart(): Vector2f {
	val x = range * cos(angle).toFloat()
	val y = range * sin(angle).toFloat()
	return Vector2f(x, y)
}

fun getAngle(q1: Vector2d, q2: Vector2d): Double {
	val len = q1.length() * q2.length()
	// NaN is returned when either vector is close to zero length, because the direction is then
	// undefined.
	if (len < EPSILON) {
		return Double.NaN
	}
	val cos = q1.dot(q2) / len
	// Near ±1 the cosine is not passed to acos, which keeps rounding just past 1 from producing
	// NaN: parallel vectors give 0 and opposite ones PI.
	if (abs(cos) > 0.999999) {
		return if (cos > 0) 0.0 else PI
	}
	return Math.acos(cos)
}

fun getAngle(q1: Vector3f, q2: Vector3f) : Float {
	val len = q1.length() * q2.length()
	if (len < fEPSILON) {
		return Float.NaN
	}
	val cos = q1.dot(q2) / len
	// Same clamp as the Double overload: past ±0.999999 the result snaps to 0 or fPI.
	if (abs(cos) > 0.999999f) {
		return if (cos > 0) 0f else fPI
	}
	return Math.acos(cos.toDouble()).toFloat()
}

fun getAngle(q1: Vector3d, q2: Vector3d) : Double {
	val len = q1.length() * q2.length()
	if (len < EPSILON) {
		return Double.NaN
	}
	val cos = q1.dot(q2) / len
	if (abs(cos) > 0.999999) {
		return if (cos > 0) 0.0 else PI
	}
	return Math.acos(cos)
}

fun maxByLengthOrFirst(A: Vector3d?, B: Vector3d?): Vector3d? {
	if (A == null) return B
	if (B == null) return A
	// Because the comparison is strict, B is returned when the lengths are equal. The result is
	// null only when both arguments are null.
	return if (A.length() > B.length()) A else B
}

fun getRotation(v1: Vector3d, v2: Vector3d): Double {
	return Quaterniond.getRotation(v1, v2).norm()
}

fun getProjection(targetDirection: Vector3d, source: Vector3d): Vector3d {
	// The target is normalized so that its length does not scale the result. Example: target
	// (0,0,5) and source (1,2,3) give direction (0,0,1), length 3 and the result (0,0,3).
	val direction = targetDirection.normalize()
	val length = source.dot(direction);
	return direction * length
}

fun getProjectionOnPlane(basis1: Vector3d, basis2: Vector3d, source: Vector3d): Vector3d {
	val planeNormal = basis1.cross(basis2).normalize()
	// The part of source along the normal is taken away, leaving the part in the plane.
	return source - getProjection(planeNormal, source)
}

fun Random.nextVector2i(until: Vector2i): Vector2i {
	// Kotlin's nextInt(until) throws unless the bound is positive and excludes the bound itself,
	// so every component of until must be at least 1.
	return Vector2i(nextInt(until.x), nextInt(until.y))
}

fun Random.nextVector2i(from: Vector2i, to: Vector2i): Vector2i {
	// Each component is drawn from [from, to), and Kotlin throws unless to is greater than from.
	return Vector2i(nextInt(from.x, to.x), nextInt(from.y, to.y))
}

fun Random.nextVector3i(until: Vector3i): Vector3i {
	return Vector3i(nextInt(until.x), nextInt(until.y), nextInt(until.z))
}

fun Random.nextVector3i(from: Vector3i, to: Vector3i): Vector3i {
	return Vector3i(nextInt(from.x, to.x), nextInt(from.y, to.y), nextInt(from.z, to.z))
}

fun Random.nextVector3d(until: Vector3d): Vector3d {
	// nextDouble(until) requires a positive bound, so every component of until must be positive.
	return Vector3d(nextDouble(until.x), nextDouble(until.y), nextDouble(until.z))
}

fun Random.nextVector3d(from: Vector3d, to: Vector3d): Vector3d {
	return Vector3d(nextDouble(from.x, to.x), nextDouble(from.y, to.y), nextDouble(from.z, to.z))
}

fun Random.nextVector3d(): Vector3d {
	// Each component is drawn from [0, 1).
	return Vector3d(nextDouble(), nextDouble(), nextDouble())
}

fun Random.nextVector2d(until: Vector2d): Vector2d {
	return Vector2d(nextDouble(until.x), nextDouble(until.y))
}

fun Random.nextVector2d(from: Vector2d, to: Vector2d): Vector2d {
	return Vector2d(nextDouble(from.x, to.x), nextDouble(from.y, to.y))
}

fun Random.nextVector2d(): Vector2d {
	return Vector2d(nextDouble(), nextDouble())
}

fun Random.nextVector2d(source: Box2d): Vector2d {
	// The offset from min is drawn up to the box's dimension, so the point falls inside the box.
	return source.min + nextVector2d(source.dimension)
}

fun Random.nextVector3f(until: Vector3f): Vector3f {
	return Vector3f(nextFloat(until.x), nextFloat(until.y), nextFloat(until.z))
}

fun Random.nextVector3f(from: Vector3f, to: Vector3f): Vector3f {
	return Vector3f(nextFloat(from.x, to.x), nextFloat(from.y, to.y), nextFloat(from.z, to.z))
}

fun Random.nextVector3f(): Vector3f {
	return Vector3f(nextFloat(), nextFloat(), nextFloat())
}

fun Random.nextVector2f(until: Vector2f): Vector2f {
	return Vector2f(nextFloat(until.x), nextFloat(until.y))
}

fun Random.nextVector2f(from: Vector2f, to: Vector2f): Vector2f {
	return Vector2f(nextFloat(from.x, to.x), nextFloat(from.y, to.y))
}

fun Random.nextVector2f(): Vector2f {
	return Vector2f(nextFloat(), nextFloat())
}

fun Random.nextVector2f(source: Box2f): Vector2f {
	return source.min + nextVector2f(source.dimension)
}

fun Box2d.toQuad(): Quad<Vector2d> {
	// The corners run around the perimeter from min. For example, min (0,0) and max (2,1) give
	// (0,0), (2,0), (2,1), (0,1).
	return Quad(min, Vector2d(max.x, min.y), max, Vector2d(min.x, max.y))
}

fun Box2f.toQuad(): Quad<Vector2f> {
	return Quad(min, Vector2f(max.x, min.y), max, Vector2f(min.x, max.y))
}

fun Box2i.toQuad(): Quad<Vector2i> {
	return Quad(min, Vector2i(max.x, min.y), max, Vector2i(min.x, max.y))
}

fun addOrFirst(A: Vector3d?, B: Vector3d?): Vector3d? {
	if (A == null) return B
	if (B == null) return A
	// When only one vector is present it is returned unchanged, and null is returned only when
	// both are null.
	return A + B
}

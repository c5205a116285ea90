/*
 * Builds a vector between two endpoints for 2-, 3- and 4-component vectors in Double and Float.
 * interpolate applies a scalar interpolator to each component separately with the same factor,
 * defaulting to linearInterpolate or linearInterpolatef. interpolateFunction wraps that call in a
 * lambda with the interpolator fixed, so it can be passed wherever a (vector, vector, factor)
 * function is expected. extrapolate is a separate weighted blend of two Vector3d values.
 */
package fenrador.math.interpolation

import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector4d
import fenrador.math.vector.Vector4f

/**
 * Each component gets its own interpolator call with the same factor, so whatever curve the
 * interpolator applies acts on every axis alike.
 */
fun Vector2d.Companion.interpolate(A: Vector2d, B: Vector2d, factor: Double, interpolator: (Double, Double, Double) -> Double = linearInterpolate): Vector2d {
    return Vector2d(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
    )
}

fun Vector3d.Companion.interpolate(A: Vector3d, B: Vector3d, factor: Double, interpolator: (Double, Double, Double) -> Double = linearInterpolate): Vector3d {
    return Vector3d(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
            interpolator(A.z, B.z, factor),
    )
}

fun Vector4d.Companion.interpolate(A: Vector4d, B: Vector4d, factor: Double, interpolator: (Double, Double, Double) -> Double = linearInterpolate): Vector4d {
    return Vector4d(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
            interpolator(A.z, B.z, factor),
            interpolator(A.w, B.w, factor),
    )
}

/**
 * Float counterpart: the interpolator must take and return Float, and its default is
 * linearInterpolatef.
 */
fun Vector2f.Companion.interpolate(A: Vector2f, B: Vector2f, factor: Float, interpolator: (Float, Float, Float) -> Float = linearInterpolatef): Vector2f {
    return Vector2f(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
    )
}

fun Vector3f.Companion.interpolate(A: Vector3f, B: Vector3f, factor: Float, interpolator: (Float, Float, Float) -> Float = linearInterpolatef): Vector3f {
    return Vector3f(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
            interpolator(A.z, B.z, factor),
    )
}

fun Vector4f.Companion.interpolate(A: Vector4f, B: Vector4f, factor: Float, interpolator: (Float, Float, Float) -> Float = linearInterpolatef): Vector4f {
    return Vector4f(
            interpolator(A.x, B.x, factor),
            interpolator(A.y, B.y, factor),
            interpolator(A.z, B.z, factor),
            interpolator(A.w, B.w, factor),
    )
}

/**
 * Returns weightA * A + (1 - weightA) * B, so weightA 1 gives A and 0 gives B; e.g. weightA 0.25
 * with A.x 4 and B.x 8 gives x = 1 + 6 = 7. Weights outside [0, 1] throw kotlin.Error, which a
 * catch for Exception does not catch.
 */
fun Vector3d.Companion.extrapolate(A: Vector3d, B: Vector3d, weightA: Double): Vector3d {
    if (weightA < 0.0 || weightA > 1.0) throw Error("weight must be in interval [0..1]")
    val weightB = 1 - weightA
    return Vector3d(A.x * weightA + B.x * weightB, A.y * weightA + B.y * weightB, A.z * weightA + B.z * weightB)
}

/**
 * The lambda captures the interpolator and calls interpolate only when it is invoked; nothing is
 * computed here.
 */
fun Vector2d.Companion.interpolateFunction(interpolator: (Double, Double, Double) -> Double = linearInterpolate): (Vector2d, Vector2d, Double) -> Vector2d {
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

fun Vector3d.Companion.interpolateFunction(interpolator: (Double, Double, Double) -> Double = linearInterpolate): (Vector3d, Vector3d, Double) -> Vector3d {
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

fun Vector4d.Companion.interpolateFunction(interpolator: (Double, Double, Double) -> Double = linearInterpolate): (Vector4d, Vector4d, Double) -> Vector4d {
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

fun Vector2f.Companion.interpolateFunction(interpolator: (Float, Float, Float) -> Float = linearInterpolatef): (Vector2f, Vector2f, Float) -> Vector2f {
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

fun Vector3f.Companion.interpolateFunction(interpolator: (Float, Float, Float) -> Float = linearInterpolatef): (Vector3f, Vector3f, Float) -> Vector3f {
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

fun Vector4f.Companion.interpolateFunction(interpolator: (Float, Float, Float) -> Float = linearInterpolatef): (Vector4f, Vector4f, Float) -> Vector4f {
    // Inside the lambda the companion is the implicit receiver, so interpolate resolves to the
    // Vector4f extension above.
    return { a, b, i -> interpolate(a, b, i, interpolator) }
}

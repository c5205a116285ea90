/*
 * Spherically interpolates quaternions in Double and Float precision. The setup functions call
 * normalize on both inputs, negate the target when the dot product is negative so the shorter arc
 * is used, clamp the cosine just below one and scale both by 1/sin(omega). The interpolate
 * functions then weight source by sin((1 - factor) * omega) and target by sin(factor * omega) and
 * add them.
 */
package fenrador.math.interpolation

import fenrador.math.Quaterniond
import fenrador.math.Quaternionf
import kotlin.math.acos
import kotlin.math.sin

fun Quaterniond.Companion.interpolate(q1: Quaterniond, q2: Quaterniond, factor: Double): Quaterniond {
    val info = setupQD(q1, q2)
    val oneMinusFactor = 1.0 - factor
    return info.source * sin(oneMinusFactor * info.omega) + info.target * sin(factor * info.omega)
}

fun Quaternionf.Companion.interpolate(q1: Quaternionf, q2: Quaternionf, factor: Float): Quaternionf {
    val info = setupQF(q1, q2)
    val oneMinusFactor = 1.0f - factor
    return info.source * sin(oneMinusFactor * info.omega) + info.target * sin(factor * info.omega)
}


fun setupQD(originalA: Quaterniond, originalB: Quaterniond): SlerpD {
    val MAX = 0.999999
    var source = originalA.normalize()
    var target = originalB.normalize()
    var cosOmega = source.dot(target)
    if (cosOmega < 0.0) {
        cosOmega = -cosOmega
        target = -target
    }
    // The clamp keeps omega above zero, so sin(omega) is never zero and the division below cannot
    // blow up for nearly equal inputs.
    if (cosOmega > MAX) {
        cosOmega = MAX
    }
    val omega = acos(cosOmega)
    val sinOmegaInv = 1.0 / sin(omega)
    source *= sinOmegaInv
    target *= sinOmegaInv
    return SlerpD(source, target, omega)
}

/**
 * Same steps as setupQD, in Float, with the same clamp.
 */
fun setupQF(originalA: Quaternionf, originalB: Quaternionf): SlerpF {
    val MAX = 0.999999f
    var source = originalA.normalize()
    var target = originalB.normalize()
    var cosOmega = source.dot(target)
    if (cosOmega < 0.0) {
        cosOmega = -cosOmega
        target = -target
    }
    if (cosOmega > MAX) {
        cosOmega = MAX
    }
    val omega = acos(cosOmega)
    val sinOmegaInv = 1.0f / sin(omega)
    source *= sinOmegaInv
    target *= sinOmegaInv
    return SlerpF(source, target, omega)
}

// Cubic polynomial approximation of acos
fun roughAcos(x: Float): Float {
    return ((-0.69813170079773212f * x * x - 0.87266462599716477f) * x + 1.5707963267948966f)
}

/*
 * Builds new (x, y) functions by wrapping an existing one. Some wrappers transform its result: a
 * one-argument modifier, clamping, adding or multiplying a constant. Others are argument
 * modifiers, which rewrite x and y before calling the source. Each wrapper returns a new lambda
 * that calls the source on every evaluation, so wrappers chain: for f(x, y) = x, (f * 2.0 +
 * 1.0)(3.0, 0.0) is 7.
 */
package fenrador.math.function

import fenrador.math.vector.Vector2d
import fenrador.misc.clamp

fun ((Double, Double) -> Double).addModifier(modifier: (Double) -> Double): (Double, Double) -> Double {
    return { x:Double, y:Double -> modifier(this(x, y)) }
}

/**
 * The modifier receives the source function itself along with x and y, so it decides how and
 * whether to call it.
 */
fun ((Double, Double) -> Double).addModifier(modifier: ((Double, Double)-> Double, Double, Double) -> Double): (Double, Double) -> Double {
    return { x, y -> modifier(this, x, y) }
}

fun ((Double, Double) -> Double).clamp(min: Double, max: Double): (Double, Double) -> Double {
    return { x:Double, y:Double -> clamp(this(x, y), min, max) }
}

operator fun ((Double, Double) -> Double).plus(modifier: ((Double, Double)-> Double, Double, Double) -> Double): (Double, Double) -> Double {
    return addModifier(modifier)
}

operator fun ((Double, Double) -> Double).plus(modifier: (Double) -> Double): (Double, Double) -> Double {
    return addModifier(modifier)
}

operator fun ((Double, Double) -> Double).plus(value: Double): (Double, Double) -> Double {
    return { x:Double, y:Double -> value + this(x, y) }
}

/**
 * Only the result is scaled, not the arguments.
 */
operator fun ((Double, Double) -> Double).times(value: Double): (Double, Double) -> Double {
    return { x:Double, y:Double -> value * this(x, y) }
}

/**
 * Given scale (2, 0.5), a call at (3, 4) becomes source(6, 2).
 */
fun scaleArguments(scale: Vector2d): ((Double, Double)-> Double, Double, Double) -> Double {
    return { source, x, y -> source(x * scale.x, y * scale.y) }
}

fun translateArguments(offset: Vector2d): ((Double, Double)-> Double, Double, Double) -> Double {
    return { source, x, y -> source(x + offset.x, y + offset.y) }
}

/**
 * Scaling comes before the offset: scale (2, 2) with translate (1, 0) turns (3, 4) into source(7,
 * 8).
 */
fun scaleAndTranslateArguments(scale: Vector2d, translate: Vector2d): ((Double, Double)-> Double, Double, Double) -> Double {
    return { source, x, y -> source(x * scale.x + translate.x, y * scale.y + translate.y) }
}

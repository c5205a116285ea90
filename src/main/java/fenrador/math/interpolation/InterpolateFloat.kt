package fenrador.math.interpolation

/**
 * Float twin of linearInterpolate.
 */
val linearInterpolatef: (Float, Float, Float) -> Float = { a, b, x ->
    a * (1f - x) + b * x
}

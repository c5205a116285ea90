/*
 * Easing and interpolation curves as DoubleInterpolate lambdas with no shared state. Most form the
 * span c = end - start and return start plus c times a curve that is 0 at ratio 0 and 1 at ratio
 * 1. The in-out variants join an ease-in half and an ease-out half at ratio 0.5.
 */
package fenrador.math.interpolation

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * (start, finish, position) -> value; position 0 gives start and 1 gives finish.
 */
typealias DoubleInterpolate = (Double, Double, Double) -> Double

/**
 * t folds x about 0.5, so the result goes a, a + b, a at x = 0, 0.5, 1; x = 0.125 gives a + 0.5 *
 * b.
 */
val parabolaABAInterpolate: DoubleInterpolate = { a, b, x ->
    val t = if (x < 0.5) x else (1.0 - x)
    a + b * sqrt(2 * t)
}

val linearInterpolate: DoubleInterpolate = { a, b, x ->
    a * (1.0 - x) + b * x
}

val cosineInterpolate: DoubleInterpolate = { a: Double, b: Double, x: Double ->
    val ft = x * PI
    val f = (1.0 - cos(ft)) * 0.5
    a * (1.0 - f) + b * f
}

/**
 * Smoothstep.
 */
val hermiteInterpolate: DoubleInterpolate = { a, b, x ->
    a + (b - a) * (3 - 2 * x) * x * x
}

val easeInQuad: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    c * ratio * ratio + b
}

val easeOutQuad: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    -c * ratio * (ratio - 2) + b
}

val easeInOutQuad: DoubleInterpolate = { b, end, ratio ->
    var r = ratio * 2.0
    val c = end - b
    when {
        // The prefix --r makes r run from 0 to 1 in the second half, so ratio 1 gives -c/2 * (-2)
        // + b = end.
        r < 1 -> (c / 2 * r * r + b)
        else -> -c / 2 * (--r * (r - 2) - 1) + b
    }
}

val easeInCubic: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    c * ratio * ratio * ratio + b
}

val easeOutCubic: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    val r = ratio - 1
    c * (r * r * r + 1) + b
}

val easeInOutCubic: DoubleInterpolate = { b: Double, end: Double, ratio: Double ->
    var r = ratio * 2.0
    val c = end - b
    when {
        r < 1 -> {
            (c / 2 * r * r * r + b)
        }
        else -> {
            // Shifting r into -1..0 makes ratio 0.5 give c/2 + b and ratio 1 give end.
            r -= 2.0
            c / 2 * (r * r * r + 2) + b
        }
    }
}

val easeInQuartic: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    c * ratio * ratio * ratio * ratio + b
}

val easeOutQuartic: DoubleInterpolate = { b, end, ratio ->
    val r = ratio - 1.0
    val c = end - b
    -c * (r * r * r * r - 1) + b
}
val easeInOutQuartic: DoubleInterpolate = { b, end, ratio ->
    val v = ratio * 2.0
    val c = end - b

    when {
        v < 1 -> (c / 2 * v * v * v * v + b)
        else -> {
            val up = v - 2.0
            -c / 2 * (up * up * up * up - 2) + b
        }
    }
}

val easeInQuintic: DoubleInterpolate = { b, end, ratio ->
    val c = end - b
    c * ratio * ratio * ratio * ratio * ratio + b
}

val easeOutQuintic: DoubleInterpolate = { b, end, ratio ->
    val r = ratio - 1.0
    val c = end - b
    c * (r * r * r * r * r + 1) + b
}

val easeInOutQuintic: DoubleInterpolate = { b, end, ratio ->
    val v = ratio * 2
    val c = end - b
    when {
        v < 1 -> (c / 2 * v * v * v * v * v + b)
        else -> {
            val ov = v - 2.0
            c / 2 * (ov * ov * ov * ov * ov + 2) + b
        }
    }
}

val easeInOutElastic: DoubleInterpolate = { b, end, ratio ->
    val c = end - b

    var s = 0.0
    val p = 0.44999999999999996
    val a = c

    when {
        // The exact ends return start or end directly; ratio * 2 == 2.0 holds only for ratio 1.0.
        ratio == 0.0 -> b
        ratio * 2 == 2.0 -> b + c
        else -> {
            val v = 2 * ratio - 1;
            // Since a equals c, this branch runs only for negative c; for positive c, asin(1) also
            // gives s = p / 4.
            val x = if (a < abs(c)) {
                s = p / 4;
                c
            } else {
                s = p / (PI * 2) * asin(c / a);
                a
            }
            when {
                // v spans -1 to 1; the first half grows as 2^(10v), and the second decays as
                // 2^(-10v) around end.
                ratio * 2 < 1 -> {
                    -0.5 * (x * 2.0.pow(10 * v) * sin((v - s) * (PI * 2) / p)) + b
                }
                else -> {
                    a * 2.0.pow(-10 * v) * sin((v - s) * (PI * 2) / p) * 0.5 + c + b
                }
            }
        }
    }
}

/*
 * Blends two angles, in degrees or radians, by the shorter way round the circle: the pair goes
 * unchanged, or with finish moved one full turn, to a per-value interpolator that defaults to
 * linearInterpolate.
 */
package fenrador.math.interpolation

import kotlin.math.PI
import kotlin.math.abs

fun interpolateDegree(
    start: Double,
    finish: Double,
    position: Double,
    interpolator: (start: Double, finish: Double, position: Double) -> Double = linearInterpolate
): Double {
    // Example: 350 to 10 differ by 340, so finish becomes 370 and halfway gives 360; the result is
    // not wrapped back into the input range.
    if (abs(finish - start) <= 180.0) {
        return interpolator(start, finish, position)
    } else {
        // Further apart, finish moves a whole turn toward start, so the short way round is taken.
        return interpolator(start, if (finish < start) finish + 360.0 else finish - 360.0, position)
    }
}

fun interpolateRadian(
    start: Double,
    finish: Double,
    position: Double,
    interpolator: (start: Double, finish: Double, position: Double) -> Double = linearInterpolate
): Double {
    if (abs(finish - start) <= PI) {
        return interpolator(start, finish, position)
    } else {
        return interpolator(start, if (finish < start) finish + PI * 2 else finish - PI * 2, position)
    }
}

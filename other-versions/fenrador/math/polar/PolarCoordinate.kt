/*
 * Overloaded factory functions build a polar coordinate from a range and an angle, choosing the
 * Float or Double class from the argument types; every result stores its angle as a radian value.
 */
package fenrador.math.polar

import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.angle.float64.DegreeDouble
import fenrador.math.angle.float32.RadianFloat
import fenrador.math.angle.float64.RadianDouble
import fenrador.math.polar.float32.PolarCoordinateFloat
import fenrador.math.polar.float64.PolarCoordinateDouble

inline fun polarCoordinateOf(range: Float, angle: RadianFloat): PolarCoordinateFloat {
    return PolarCoordinateFloat(range, angle)
}
inline fun polarCoordinateOf(range: Double, angle: RadianDouble): PolarCoordinateDouble {
    return PolarCoordinateDouble(range, angle)
}

/**
 * A degree angle is first converted with toRadian(), because the constructor only accepts the
 * radian type.
 */
inline fun polarCoordinateOf(range: Float, angle: DegreeFloat): PolarCoordinateFloat {
    return PolarCoordinateFloat(range, angle.toRadian())
}

inline fun polarCoordinateOf(range: Double, angle: DegreeDouble): PolarCoordinateDouble {
    return PolarCoordinateDouble(range, angle.toRadian())
}

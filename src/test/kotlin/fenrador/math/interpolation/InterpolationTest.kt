/*
 * Pins the interpolation helpers to exact numbers. Scalar easings take a start, an end and a
 * factor and return a Double. They are checked at sample factors, at 0, 0.5 and 1, and for angle
 * interpolation that crosses the wrap-around. Vector interpolation is checked in double and float
 * for two to four components. Quaternion interpolation is checked by how far its result lies from
 * the expected rotation.
 */
package fenrador.math.interpolation

import fenrador.math.Quaterniond
import fenrador.math.Quaternionf
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector4d
import fenrador.math.vector.Vector4f
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class InterpolationTest {
    @Test
    fun easing() {
        // Linear: 2 + (4 − 2)·0.25 = 2.5.
        assertEquals(2.5, linearInterpolate(2.0, 4.0, 0.25))
        // Matches the smooth curve 3t² − 2t³ at t = 0.25: 0.1875 − 0.03125 = 0.15625.
        assertEquals(0.15625, hermiteInterpolate(0.0, 1.0, 0.25))
        assertEquals(3.0, parabolaABAInterpolate(1.0, 2.0, 0.5))
        // The in-half of the cubic ease is 4t³, so 4·0.015625 = 0.0625.
        assertEquals(0.0625, easeInOutCubic(0.0, 1.0, 0.25))
        // roughAcos is an approximation, so it is only held within 1e-6 at the three points 0, 1
        // and −1.
        assertEquals(PI / 2, roughAcos(0f).toDouble(), 1e-6)
        assertEquals(0.0, roughAcos(1f).toDouble(), 1e-6)
        assertEquals(PI, roughAcos(-1f).toDouble(), 1e-6)
        // The easing reshapes the factor before the span is applied: 0.25² = 0.0625, and 10 +
        // 10·0.0625 = 10.625.
        assertEquals(10.625, interpolateDegree(10.0, 20.0, 0.25, easeInQuad))
    }

    @Test
    fun easingAtStartMiddleAndEnd() {
        // Values are the fraction of the span reached at factor 0.5. An ease-in of power n gives
        // 0.5ⁿ, an ease-out gives 1 − 0.5ⁿ, and the in-out forms meet at the middle.
        val middles = mapOf(
            linearInterpolate to 0.5, cosineInterpolate to 0.5, hermiteInterpolate to 0.5,
            easeInQuad to 0.25, easeOutQuad to 0.75, easeInOutQuad to 0.5,
            easeInCubic to 0.125, easeOutCubic to 0.875, easeInOutCubic to 0.5,
            easeInQuartic to 0.0625, easeOutQuartic to 0.9375, easeInOutQuartic to 0.5,
            easeInQuintic to 0.03125, easeOutQuintic to 0.96875, easeInOutQuintic to 0.5,
            easeInOutElastic to 0.5,
        )
        for ((easing, middle) in middles) {
            assertEquals(2.0, easing(2.0, 6.0, 0.0), 1e-12)
            // With start 2 and span 4, easeInCubic must give 2 + 4·0.125 = 2.5.
            assertEquals(2.0 + 4 * middle, easing(2.0, 6.0, 0.5), 1e-12)
            assertEquals(6.0, easing(2.0, 6.0, 1.0), 1e-12)
        }
    }

    @Test
    fun anglesGoTheShortWayRound() {
        // From 350 to 10 the short way runs through 360, and the result is not wrapped back into
        // 0..360.
        assertEquals(360.0, interpolateDegree(350.0, 10.0, 0.5))
        assertEquals(0.0, interpolateDegree(10.0, 350.0, 0.5))
        // The end is lifted to 370 to stay on the short side, and the factor 1 returns that
        // unwrapped value.
        assertEquals(370.0, interpolateDegree(300.0, 10.0, 1.0))
        // The same rule in radians: 0.2 becomes 0.2 + 2π, then the two ends are averaged.
        assertEquals((6.2 + 2 * PI) / 2, interpolateRadian(6.0, 0.2, 0.5), 1e-12)
        // A 160 degree gap is already the short way, so plain averaging applies.
        assertEquals(90.0, interpolateDegree(10.0, 170.0, 0.5))
    }

    @Test
    fun vectorInterpolation() {
        assertEquals(Vector2d(1.0, 2.0), Vector2d.interpolate(Vector2d.ZERO, Vector2d(2.0, 4.0), 0.5))
        assertEquals(Vector3d(1.0, 2.0, 3.0), Vector3d.interpolate(Vector3d.ZERO, Vector3d(4.0, 8.0, 12.0), 0.25))
        assertEquals(Vector4d(3.0), Vector4d.interpolate(Vector4d.ZERO, Vector4d(4.0), 0.75))
        assertEquals(Vector2f(1f, 2f), Vector2f.interpolate(Vector2f.ZERO, Vector2f(2f, 4f), 0.5f))
        assertEquals(Vector3f(0.5f), Vector3f.interpolate(Vector3f.ZERO, Vector3f(2f), 0.25f))
        assertEquals(Vector4f(1f, 2f, 3f, 4f), Vector4f.interpolate(Vector4f.ZERO, Vector4f(2f, 4f, 6f, 8f), 0.5f))
        // With no easing given, the built function acts linearly, so the midpoint of 0 and 2 is 1.
        assertEquals(Vector2d(1.0), Vector2d.interpolateFunction()(Vector2d.ZERO, Vector2d(2.0), 0.5))
        // easeInQuad turns factor 0.5 into 0.25, so 2·0.25 = 0.5 per component.
        assertEquals(Vector3d(0.5), Vector3d.interpolateFunction(easeInQuad)(Vector3d.ZERO, Vector3d(2.0), 0.5))
        assertEquals(Vector3f(1f), Vector3f.interpolateFunction()(Vector3f.ZERO, Vector3f(2f), 0.5f))
        assertEquals(Vector4f(1f), Vector4f.interpolateFunction()(Vector4f.ZERO, Vector4f(2f), 0.5f))
        // extrapolate differs from interpolate here: the same arguments would give 1 by plain
        // interpolation, but this call yields 3.
        assertEquals(Vector3d(3.0, 0.0, 0.0), Vector3d.extrapolate(Vector3d.ZERO, Vector3d(4.0, 0.0, 0.0), 0.25))
        // A factor above 1 throws an Error.
        assertFailsWith<Error> { Vector3d.extrapolate(Vector3d.ZERO, Vector3d.X, 1.5) }
    }

    @Test
    fun slerpAtStartMiddleAndEnd() {
        // Quaternions are written (x, y, z, w), so this is a quarter turn about z with half-angle
        // π/4. The eighth turn below uses half-angle π/8 and is the expected halfway point.
        val quarter = Quaternionf(0f, 0f, sqrt(0.5f), sqrt(0.5f))
        val eighth = Quaternionf(0f, 0f, sin(PI / 8).toFloat(), cos(PI / 8).toFloat())
        for ((factor, expected) in listOf(0f to Quaternionf.IDENTITY, 0.5f to eighth, 1f to quarter)) {
            // Compared by the length of the difference, so results within 1e-5 of the expected
            // quaternion pass.
            assertEquals(0f, (Quaternionf.interpolate(Quaternionf.IDENTITY, quarter, factor) - expected).length(), 1e-5f)
        }
        // the same rotation with the sign flipped takes the short arc too
        assertEquals(0f, (Quaternionf.interpolate(Quaternionf.IDENTITY, -quarter, 0.5f) - eighth).length(), 1e-5f)

        val quarterD = Quaterniond(0.0, 0.0, sqrt(0.5), sqrt(0.5))
        val eighthD = Quaterniond(0.0, 0.0, sin(PI / 8), cos(PI / 8))
        val identity = Quaterniond(0.0, 0.0, 0.0, 1.0)
        for ((factor, expected) in listOf(0.0 to identity, 0.5 to eighthD, 1.0 to quarterD)) {
            val q = Quaterniond.interpolate(identity, quarterD, factor)
            // The difference is formed as addition of the negated quaternion, and its norm must
            // vanish within 1e-12.
            assertEquals(0.0, (q + -expected).norm(), 1e-12)
        }
    }
}

/*
 * Checks complex arithmetic in double and float, the angle-difference and seeded random-range
 * helpers, and conversions between Cartesian, polar and spherical coordinates. Each assertion
 * compares a result with a value worked out by hand, with a tolerance wherever float rounding can
 * creep in. Components are read from the fields a (real) and b (imaginary), and from range and
 * angle for polar values.
 */
package fenrador.math

import fenrador.math.geometry.RADIAN_TO_DEGREE
import fenrador.math.geometry.fPI
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.asSpherical
import fenrador.math.vector.toDecart
import fenrador.math.vector.toPolar
import fenrador.math.vector.toSpherical
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertEquals

class NumberTest {
    @Test
    fun complexNumbers() {
        val a = ComplexValued(1.0, 2.0)
        val b = ComplexValued(3.0, 4.0)
        // Compares the real part a and the imaginary part b within 1e-12.
        fun check(re: Double, im: Double, c: ComplexValued) {
            assertEquals(re, c.a, 1e-12)
            assertEquals(im, c.b, 1e-12)
        }
        check(4.0, 6.0, a + b)
        check(-2.0, -2.0, a - b)
        check(2.0, 4.0, a * 2.0)
        // (1+2i)(3+4i) = 3 + 4i + 6i + 8i² = -5 + 10i.
        check(-5.0, 10.0, a * b)
        check(1.0, -2.0, a.conjugate())
        // Division multiplies by the conjugate: (1+2i)(3-4i)/25 = (11+2i)/25 = 0.44 + 0.08i.
        check(0.44, 0.08, a.div(b))
        // The norm is the modulus, sqrt(3² + 4²) = 5.
        assertEquals(5.0, b.norm())

        val f = a.toComplexValuef()
        val g = ComplexValuef(3f, 4f)
        fun check(re: Float, im: Float, c: ComplexValuef) {
            assertEquals(re, c.a, 1e-6f)
            assertEquals(im, c.b, 1e-6f)
        }
        check(4f, 6f, f + g)
        check(-2f, -2f, f - g)
        check(3f, 6f, f * 3f)
        check(-5f, 10f, f * g)
        check(1f, -2f, f.conjugate())
        check(0.44f, 0.08f, f.div(g))
        assertEquals(5f, g.norm())
        // Widening back to double gives 1 and 2 exactly, because small whole numbers are exact in
        // float.
        check(1.0, 2.0, f.toComplexValued())
    }

    @Test
    fun angleAndRandomHelpers() {
        assertEquals(70.0, degreeBetweenAngles(30.0, 100.0))
        // The raw gap is 340, so the shorter way round, 360 - 340 = 20, is expected.
        assertEquals(20.0, degreeBetweenAngles(10.0, 350.0))
        // The Int overload gives the same 20 with the arguments swapped, so the order of the
        // angles does not matter.
        assertEquals(20, degreeBetweenAngles(350, 10))
        assertEquals(180.0, PI * RADIAN_TO_DEGREE, 1e-12)
        assertEquals(PI.toFloat(), fPI)
        // A second Random(5) replays the same first draw u, so the range helpers must map that one
        // draw linearly: 2 + (6 - 2)u and 3u.
        val u = Random(5).nextFloat()
        assertEquals(2f + 4f * u, Random(5).nextFloat(2f, 6f))
        assertEquals(3f * u, Random(5).nextFloat(3f))
    }

    @Test
    fun degreeBetweenAnglesPastAWholeTurn() {
        // 400 degrees is more than a whole turn, and it is reduced to 40 before the gap is taken.
        assertEquals(40.0, degreeBetweenAngles(0.0, 400.0))
        assertEquals(40, degreeBetweenAngles(0, 400))
    }

    @Test
    fun polarAndSphericalCoordinates() {
        val polar = Vector2d(3.0, 4.0).toPolar()
        // This is the 3-4-5 triangle: the range is 5 and the angle is atan2(y, x).
        assertEquals(5.0, polar.range)
        assertEquals(atan2(4.0, 3.0), polar.angle)
        assertEquals(0.0, (polar.toDecart() - Vector2d(3.0, 4.0)).length(), 1e-12)
        // Range 2 at angle π/2 lands on (0, 2), so the angle is measured from +x towards +y.
        val polarF = PolarCoordinatef(2f, (PI / 2).toFloat()).toDecart()
        assertEquals(0f, polarF.x, 1e-6f)
        assertEquals(2f, polarF.y, 1e-6f)
        assertEquals(PolarCoordinatef(5f, atan2(4f, 3f)), Vector2f(3f, 4f).toPolar())

        val spherical = Vector3d(0.0, 3.0, 0.0).toSpherical()
        // A vector along +y has both angles π/2, and one along +z has both angles 0 (next lines),
        // so z is the pole.
        assertEquals(SphericalCoordinated(3.0, PI / 2, PI / 2), spherical)
        assertEquals(0.0, (spherical.fromSpherical() - Vector3d(0.0, 3.0, 0.0)).length(), 1e-12)
        assertEquals(SphericalCoordinatef(2f, 0f, 0f), Vector3f(0f, 0f, 2f).toSpherical())
        assertEquals(Vector3f(0f, 0f, 1f), SphericalCoordinatef(1f, 0f, 0f).fromSpherical())
        // asSpherical and asVector3d copy the three numbers across unchanged, with no
        // trigonometry.
        assertEquals(SphericalCoordinated(1.0, 2.0, 3.0), Vector3d(1.0, 2.0, 3.0).asSpherical())
        assertEquals(Vector3d(1.0, 2.0, 3.0), SphericalCoordinated(1.0, 2.0, 3.0).asVector3d())
        assertEquals(Vector3f(1f, 2f, 3f), Vector3f(1f, 2f, 3f).asSpherical().asVector3f())
        assertEquals(SphericalCoordinatef(1f, 2f, 3f), SphericalCoordinated(1.0, 2.0, 3.0).toSphericalCoordinatef())
        // Interpolating from ZERO to (2, 1, 4) at 0.5 moves halfway in each component, to (1, 0.5,
        // 2).
        assertEquals(SphericalCoordinated(1.0, 0.5, 2.0), SphericalCoordinated.ZERO.interpolate(SphericalCoordinated.ZERO, SphericalCoordinated(2.0, 1.0, 4.0), 0.5))
        assertEquals(SphericalCoordinatef(1f, 0.5f, 2f), SphericalCoordinatef.ZERO.interpolate(SphericalCoordinatef.ZERO, SphericalCoordinatef(2f, 1f, 4f), 0.5f))
    }
}

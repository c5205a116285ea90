/*
 * Checks the vector types in int, float and double for two to four components, plus helpers for
 * angles, projections, rotations, nullable combination and seeded random vectors. Most checks are
 * exact equality. Floating results from roots or trigonometry use a tolerance of 1e-9 on the
 * difference length.
 */
package fenrador.math.vector

import fenrador.math.Quaterniond
import fenrador.math.Quaternionf
import fenrador.math.axis_aligned.Box2d
import fenrador.math.geometry.Quad
import kotlin.math.PI
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class VectorTest {
    private fun assertNear(expected: Vector3d, actual: Vector3d) {
        assertEquals(0.0, (expected - actual).length(), 1e-9, "expected $expected, was $actual")
    }

    @Test
    fun vectors2d() {
        val a = Vector2d(1.0, 2.0)
        val b = Vector2d(3.0, -1.0)
        assertEquals(Vector2d(4.0, 1.0), a + b)
        assertEquals(Vector2d(-2.0, 3.0), a - b)
        assertEquals(1.0, a.dot(b))
        val c = Vector2d(3.0, -4.0)
        // For (3, −4): Euclidean 5, sum of magnitudes 7, largest magnitude 4, squared 25, then the
        // smallest and largest magnitudes.
        assertEquals(listOf(5.0, 7.0, 4.0, 25.0, 3.0, 4.0), listOf(c.length(), c.lengthOne(), c.lengthInf(), c.lengthSquared(), c.absoluteMinimum(), c.absoluteMaximum()))
        assertEquals(5.0, Vector2d.ZERO.destTo(Vector2d(3.0, 4.0)))
        assertTrue(Vector2d(1.0, 1.0) less Vector2d(2.0, 2.0))
        // less is strict in every component, and y fails here because 3 > 2.
        assertFalse(Vector2d(1.0, 3.0) less Vector2d(2.0, 2.0))
        assertEquals(Vector2d(0.6, 0.8), Vector2d(3.0, 4.0).normalize())
        // round gives 2 and −2, ceilToVector2i gives 2 and −1, and toVector2i cuts toward zero,
        // giving 1 and −1.
        assertEquals(Vector2d(2.0, -2.0), Vector2d(1.5, -1.7).round())
        assertEquals(Vector2i(2, -1), Vector2d(1.5, -1.7).ceilToVector2i())
        assertEquals(Vector2i(1, -1), Vector2d(1.5, -1.7).toVector2i())
        assertEquals(Vector3d(1.0, 2.0, 5.0), a.expand(5.0))
        // The 2D format wraps values in parentheses with "; " between them, while the 4D formats
        // below leave out the parentheses.
        assertEquals("(1.00; 2.00)", a.toPrecision(2))
        assertEquals("V2d(x=1.0, y=2.0)", a.toString())
        // Components are indexed from 0, so 1 is y.
        assertEquals(2.0, a.component(1))

        val f = Vector2f(-2f, 3f)
        assertEquals(Vector2f(-1f, 1f), f.sign)
        assertEquals(Vector2f(2f, 3f), f.absoluteValue)
        assertEquals(Vector2d(-2.0, 3.0), f.toVector2d())
        assertEquals(Vector3f(-2f, 3f, 1f), f.addDimension(1f))

        val i = Vector2i(5, -2)
        assertEquals(Vector2i(3, 0), i.clamp(Vector2i.ZERO, Vector2i(3, 3)))
        // Integer division truncates (5/2 = 2, −2/2 = −1), while dividing by a Double returns a
        // Vector2d.
        assertEquals(Vector2i(2, -1), i / 2)
        assertEquals(Vector2d(2.5, -1.0), i / 2.0)
        assertEquals(Vector3i(5, -2, 7), i.addDimension(7))
    }

    @Test
    fun vectors3d() {
        val i = Vector3i(1, 2, 3)
        assertEquals(listOf(Vector2i(1, 2), Vector2i(2, 3), Vector2i(1, 3)), listOf(i.xy, i.yz, i.xz))
        assertEquals(Vector4i(1, 2, 3, 4), i.expand(4))
        // Integer vectors report length as Float: √(4 + 9 + 36) = 7.
        assertEquals(7f, Vector3i(2, 3, 6).length())
        assertEquals(Vector3i(3, 0, 2), Vector3i(5, -1, 2).clamp(Vector3i.ZERO, Vector3i(3)))
        assertEquals(3, i.component(2))
        assertEquals("V3i(1,2,3)", i.toString())

        val d = Vector3d(1.0, 2.0, 3.0)
        val e = Vector3d(4.0, 5.0, 6.0)
        assertEquals(Vector3d.Z, Vector3d.X.cross(Vector3d.Y))
        // (2·6 − 3·5, 3·4 − 1·6, 1·5 − 2·4) = (−3, 6, −3).
        assertEquals(Vector3d(-3.0, 6.0, -3.0), d.cross(e))
        assertEquals(32.0, d.dot(e))
        assertEquals(Vector3d(-3.0, -3.0, -3.0), d - e)
        assertNear(Vector3d(2.0 / 7, 3.0 / 7, 6.0 / 7), Vector3d(2.0, 3.0, 6.0).normalize())
        assertEquals(7.0, Vector3d.ZERO.destTo(Vector3d(2.0, 3.0, 6.0)))
        assertEquals(Vector3i(1, -1, 0), Vector3d(1.7, -1.7, 0.2).toVector3i())

        val f = Vector3f(1f, 2f, 3f)
        assertTrue(f lessOrEq f)
        assertFalse(f less f)
        assertEquals(Vector3f(0.5f, 1f, 1.5f), f / 2f)
        // A 3-component vector becomes a quaternion with w = 0.
        assertEquals(Quaternionf(1f, 2f, 3f, 0f), f.quaternion)
        assertEquals(Vector3f(-3f, 6f, -3f), f.cross(Vector3f(4f, 5f, 6f)))
    }

    @Test
    fun vectors4d() {
        val d = Vector4d(1.0, 2.0, 3.0, 4.0)
        assertEquals(Quaterniond(1.0, 2.0, 3.0, 4.0), d.quaternion)
        assertEquals(listOf(Vector3d(1.0, 2.0, 3.0), Vector3d(1.0, 2.0, 4.0), Vector3d(1.0, 3.0, 4.0), Vector3d(2.0, 3.0, 4.0)), listOf(d.XYZ, d.XYW, d.XZW, d.YZW))
        assertEquals("1.0; 2.0; 3.0; 4.0", d.toPrecision(1))
        assertFalse(Vector4d(1.0, Double.NaN, 0.0, 0.0).isFinite())
        assertEquals(30.0, d.lengthSquared())

        val f = Vector4f(1f, -2f, 3f, 0f)
        assertEquals(6f, f.lengthOne())
        assertEquals(Vector3f(-2f, 3f, 0f), f.yzw)
        // The float 4-vector gives a Quaterniond, not a Quaternionf.
        assertEquals(Quaterniond(1.0, -2.0, 3.0, 0.0), f.quaternion)
        assertEquals("1.0; -2.0; 3.0; 0.0", f.toPrecision(1))
        assertFalse(Vector4f(Float.POSITIVE_INFINITY).isFinite())

        val i = Vector4i(1, 2, 3, 4)
        // Integer destTo returns a Float distance.
        assertEquals(4f, i.destTo(Vector4i(1, 2, 3, 0)))
        assertEquals(Vector4i(1, 2, 3, 4), Vector4i(2, 4, 6, 8) / 2)
    }

    @Test
    fun zeroIntegerVectorsCannotBeNormalizedAndComponentsStopAtTheirCount() {
        // Normalizing a zero integer vector throws IllegalArgumentException, and a component index
        // equal to the dimension throws an Error.
        assertFailsWith<IllegalArgumentException> { Vector2i.ZERO.normalize() }
        assertFailsWith<IllegalArgumentException> { Vector3i.ZERO.normalize() }
        assertFailsWith<IllegalArgumentException> { Vector4i.ZERO.normalize() }
        assertFailsWith<Error> { Vector2d.ONE.component(2) }
        assertFailsWith<Error> { Vector3i.ONE.component(3) }
        assertFailsWith<Error> { Vector4f.ONE.component(4) }
    }

    @Test
    fun vectorHelpers() {
        // The angle is in radians and turns X toward Y about +Z.
        assertNear(Vector3d.Y, Vector3d.X.rotateByAxis(Vector3d.Z, PI / 2))
        assertEquals(Vector2i(0, 1), Vector2i.X.rotateCCW())
        assertEquals(Vector2i(0, -1), Vector2i.X.rotateCW())
        // Unlike rotateCCW, rotateBy90 turns X to (0, −1).
        assertEquals(Vector2d(0.0, -1.0), Vector2d.X.rotateBy90())
        assertEquals(PI / 2, getAngle(Vector2d.X, Vector2d.Y), 1e-9)
        // The second vector is projected onto the first's direction, keeping its x of 3.
        assertNear(Vector3d(3.0, 0.0, 0.0), getProjection(Vector3d(2.0, 0.0, 0.0), Vector3d(3.0, 4.0, 5.0)))
        // Projecting onto the plane spanned by X and Y drops the z part.
        assertNear(Vector3d(3.0, 4.0, 0.0), getProjectionOnPlane(Vector3d.X, Vector3d.Y, Vector3d(3.0, 4.0, 5.0)))
        val long = Vector3d(0.0, 3.0, 0.0)
        assertEquals(long, maxByLengthOrFirst(Vector3d.X, long))
        // With both arguments null the result is null, and addOrFirst with a null first returns
        // the second.
        assertNull(maxByLengthOrFirst(null, null))
        assertEquals(Vector3d(1.0, 3.0, 0.0), addOrFirst(Vector3d.X, long))
        assertEquals(long, addOrFirst(null, long))
        // (0, 0, 1, 1) for a quarter turn about z, whose norm is 2
        assertEquals(2.0, getRotation(Vector3d.X, Vector3d.Y))

        // A fixed seed keeps the random results below repeatable.
        val random = Random(3)
        assertEquals(Vector2i.ZERO, random.nextVector2i(Vector2i.ONE))
        // Each upper bound is one above the lower, and the expected value is the lower bound.
        assertEquals(Vector3i(1, 2, 3), random.nextVector3i(Vector3i(1, 2, 3), Vector3i(2, 3, 4)))
        val box = Box2d(Vector2d(1.0, 1.0), Vector2d(2.0, 3.0))
        repeat(10) { assertTrue(box.isInside(random.nextVector2d(box))) }
        // Both calls must land strictly below their upper bound in every component.
        assertTrue(random.nextVector3d(Vector3d(-1.0), Vector3d.ZERO) less Vector3d.ZERO && random.nextVector2f(Vector2f(2f)) less Vector2f(2f))
        // The quad starts at the minimum corner and runs counter-clockwise.
        assertEquals(Quad(Vector2d.ZERO, Vector2d(2.0, 0.0), Vector2d(2.0, 1.0), Vector2d(0.0, 1.0)), Box2d(Vector2d.ZERO, Vector2d(2.0, 1.0)).toQuad())
    }

    @Test
    fun getAngleOfParallelAndOppositeVectors() {
        // Parallel and opposite inputs must give exactly 0 and π, in double and in float.
        assertEquals(0.0, getAngle(Vector2d.X, Vector2d(2.0, 0.0)))
        assertEquals(PI, getAngle(Vector2d(1.0, 0.0), Vector2d(-1.0, 0.0)))
        assertEquals(PI, getAngle(Vector3d.X, -Vector3d.X))
        assertEquals(PI.toFloat(), getAngle(Vector3f.X, -Vector3f.X))
        assertEquals(0f, getAngle(Vector3f.X, Vector3f.X))
    }
}

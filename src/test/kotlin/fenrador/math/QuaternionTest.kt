/*
 * Checks the float and double quaternion types: building rotations from an axis and angle, from
 * pairs of vectors, from axis triples, matrices and Euler angles, and then the plain component
 * arithmetic. Components are ordered x, y, z, w, as toString shows. Rotations are checked either
 * by applying them with transform or by comparing components within 1e-5 through the length of the
 * difference.
 */
package fenrador.math

import fenrador.math.matrix.Matrix4f
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.test.Test
import kotlin.test.assertEquals

class QuaternionTest {
    /**
     * sqrt(0.5) is both the sine and the cosine of π/4, so (0, 0, half, half) is a quarter turn
     * about z.
     */
    private val half = sqrt(0.5).toFloat()

    /**
     * The comparison is component by component, so q and -q fail it even though they stand for the
     * same rotation.
     */
    private fun assertNear(expected: Quaternionf, actual: Quaternionf) {
        assertEquals(0f, (expected - actual).length(), 1e-5f, "expected $expected, was $actual")
    }

    private fun assertNear(expected: Vector3f, actual: Vector3f) {
        assertEquals(0f, (expected - actual).length(), 1e-5f, "expected $expected, was $actual")
    }

    @Test
    fun quarterTurnAboutZMovesXOntoY() {
        val v = Quaternionf.fromAxisAnge(Vector3f(0f, 0f, 1f), (PI / 2).toFloat()).transform(Vector3f(1f, 0f, 0f))
        assertEquals(0f, v.x, 1e-5f)
        assertEquals(1f, v.y, 1e-5f)
        assertEquals(0f, v.z, 1e-5f)
    }

    @Test
    fun quaternionf() {
        val quarterZ = Quaternionf(0f, 0f, half, half)
        assertNear(quarterZ, Quaternionf.fromXZ(Vector3f.Y, Vector3f.Z))
        assertNear(quarterZ, Quaternionf.fromYZ(-Vector3f.X, Vector3f.Z))
        // getRotation returns an unnormalized result (the double version below gives (0, 0, 1, 1)
        // for X to Y), so it is normalized before comparing.
        assertNear(quarterZ, Quaternionf.getRotation(Vector3f.X, Vector3f.Y).normalize())
        assertNear(quarterZ, Quaternionf.getRotation2(Vector3f.X, Vector3f.Y))
        // opposite vectors: a half turn about an axis perpendicular to the first
        assertNear(-Vector3f.Y, Quaternionf.getRotation(Vector3f.Y, -Vector3f.Y).transform(Vector3f.Y))
        val tilted = Vector3f(0f, 0.6f, 0.8f)
        // (0, 0.6, 0.8) is a unit vector that is not on an axis, so this checks the
        // opposite-vector case away from the axes.
        assertNear(-tilted, Quaternionf.getRotation(tilted, -tilted).transform(tilted))
        // The dot product of the two is sqrt(0.5), and acos of that is π/4, half of the quarter
        // turn's own angle.
        assertEquals((PI / 4).toFloat(), Quaternionf.getAngle(Quaternionf.IDENTITY, quarterZ), 1e-5f)
        // i times j gives k.
        assertNear(Quaternionf(0f, 0f, 1f, 0f), Quaternionf(1f, 0f, 0f, 0f) * Quaternionf(0f, 1f, 0f, 0f))
        val q = Quaternionf(1f, 2f, 3f, 4f)
        assertEquals(Quaternionf(2f, 4f, 6f, 8f), q + q)
        assertEquals(Quaternionf(0.5f, 1f, 1.5f, 2f), q / 2f)
        assertEquals(Quaternionf(0f, 1f, 2f, 3f), q - Quaternionf(1f, 1f, 1f, 1f))
        assertEquals(Quaternionf(-1f, -2f, -3f, 4f), q.conjugate())
        // 1 + 4 + 9 + 16 = 30.
        assertEquals(30f, q.dot(q))
        // The inverse is the conjugate divided by the squared norm: (0, 0, 0, 2) / 4.
        assertNear(Quaternionf(0f, 0f, 0f, 0.5f), Quaternionf(0f, 0f, 0f, 2f).inverse())
        // This divides by the length, sqrt(9 + 16) = 5.
        assertEquals(Quaternionf(0f, 0f, 0.6f, 0.8f), Quaternionf(0f, 0f, 3f, 4f).normalize())
        assertEquals("Q(x=1.00, y=2.00, z=3.00, W=4.00)", q.toString())
        // Each component gets one decimal place, joined by "; ", and w is written as s=.
        assertEquals("1.0; 2.0; 3.0; s=4.0", q.toPrecision(1))
    }

    @Test
    fun matricesAndEulerAnglesGiveTheSameRotation() {
        assertNear(Quaternionf.IDENTITY, Quaternionf.fromMatrix(Matrix4f.createByAxis(Vector3f.X, Vector3f.Y, Vector3f.Z)))
        // The new x axis is the old y, so x turns onto y, which is a quarter turn about z.
        assertNear(Quaternionf(0f, 0f, half, half), Quaternionf.fromAxis(Vector3f.Y, -Vector3f.X, Vector3f.Z))
        // a half turn about x has trace -1 and takes the largest-diagonal branch
        assertNear(Quaternionf(1f, 0f, 0f, 0f), Quaternionf.fromAxis(Vector3f.X, -Vector3f.Y, -Vector3f.Z))
        assertNear(Quaternionf(0f, 1f, 0f, 0f), Quaternionf.fromAxis(-Vector3f.X, Vector3f.Y, -Vector3f.Z))
        val angles = Vector3f(0.3f, -0.2f, 1.1f)
        // Going from Euler angles to a quaternion and back gives the same three angles.
        assertNear(angles, Quaternionf.fromEulerAngles(angles).toEuler())
        // With only the first angle set, the result is a rotation about Z by that angle, so the
        // first component is the z angle.
        assertNear(Quaternionf.fromAxisAnge(Vector3f.Z, 1.1f), Quaternionf.fromEulerAngles(1.1f, 0f, 0f))
    }

    @Test
    fun angleBetweenAQuaternionAndItselfIsZero() {
        val q = Quaternionf.fromAxisAnge(Vector3f(1f, 2f, 3f).normalize(), 2.5f)
        // This is asserted exactly, with no tolerance, even though the dot product of a unit
        // quaternion with itself may round to just over or under 1.
        assertEquals(0f, Quaternionf.getAngle(q, q))
    }

    @Test
    fun quaterniond() {
        val rotation = Quaterniond.getRotation(Vector3d.X, Vector3d.Y)
        // The vector part is X × Y = Z and w is 1 + X·Y = 1, left unnormalized.
        assertEquals(Quaterniond(0.0, 0.0, 1.0, 1.0), rotation)
        val unit = rotation.normalize()
        assertEquals(sqrt(0.5), unit.z, 1e-12)
        assertEquals(1.0, unit.norm(), 1e-12)
        // For opposite vectors the result is a half turn about x.
        assertEquals(Quaterniond(1.0, 0.0, 0.0, 0.0), Quaterniond.getRotation(Vector3d.Y, -Vector3d.Y))
        val q = Quaterniond(1.0, 2.0, 3.0, 4.0)
        assertEquals(Quaterniond(-2.0, -4.0, -6.0, -8.0), -(q + q))
        assertEquals(Quaterniond(0.5, 1.0, 1.5, 2.0), q * 0.5)
        // (1, 2, 3, 4)·(0, 0, 1, 1) = 3 + 4 = 7.
        assertEquals(7.0, q.dot(rotation))
    }
}

/*
 * Checks Matrix4d transforms, products, determinants, inverses, element access and conversion to
 * Matrix4f. Results come from exact equality or from per-element and vector-length tolerances.
 */
package fenrador.math.matrix

import fenrador.math.Quaterniond
import fenrador.math.vector.Vector3d
import kotlin.math.sqrt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals

class MatrixTest {
    private fun assertNear(expected: Vector3d, actual: Vector3d) {
        assertEquals(0.0, (expected - actual).length(), 1e-9, "expected $expected, was $actual")
    }

    private fun assertNear(expected: Matrix4d, actual: Matrix4d) {
        // A single index reads the 16 elements by flat position 0..15.
        for (i in 0..15) assertEquals(expected[i], actual[i], 1e-9, "element $i")
    }

    @Test
    fun matrix4d() {
        val v = Vector3d(1.0, 2.0, 3.0)
        assertEquals(Vector3d(6.0, 2.0, 3.0), Matrix4d.translate(Vector3d(5.0, 0.0, 0.0)).transform(v))
        assertEquals(Vector3d(2.0, 6.0, 12.0), Matrix4d.scale(Vector3d(2.0, 3.0, 4.0)).transform(v))
        // scale first, then translate
        val scaleThenMove = Matrix4d.scale(Vector3d(2.0)) * Matrix4d.translate(Vector3d.X)
        // In the product the left factor acts first: (1, 1, 1) scales to (2, 2, 2), then moves to
        // (3, 2, 2).
        assertEquals(Vector3d(3.0, 2.0, 2.0), scaleThenMove.transform(Vector3d.ONE))
        assertEquals(24.0, Matrix4d.scale(Vector3d(2.0, 3.0, 4.0)).determinant())
        // Translation leaves the determinant at the scale's 2³ = 8.
        assertEquals(8.0, scaleThenMove.determinant())
        assertNear(Matrix4d.translate(Vector3d(-1.0, 0.0, 0.0)), Matrix4d.translate(Vector3d.X).inverse())

        val quarterZ = Quaterniond(0.0, 0.0, sqrt(0.5), sqrt(0.5))
        assertNear(Vector3d.Y, Matrix4d.fromQuaternion(quarterZ).transform(Vector3d.X))
        // compose scales, rotates, then translates. (1, 2, 3)·2 = (2, 4, 6), a quarter turn about
        // z gives (−4, 2, 6), and the translation adds (1, 2, 3).
        assertNear(Vector3d(-4.0, 2.0, 6.0) + Vector3d(1.0, 2.0, 3.0), Matrix4d.compose(Vector3d(1.0, 2.0, 3.0), Vector3d(2.0), quarterZ).transform(v))
        assertEquals(Matrix4d.IDENTITY, Matrix4d.createByAxis(Vector3d.X, Vector3d.Y, Vector3d.Z))
        // the axes are the columns
        assertEquals(1.0, Matrix4d.createByAxis(Vector3d.Y, -Vector3d.X, Vector3d.Z)[0, 1])
        // The box 0..2 maps to −1..1: x = 2 and y = 2 go to 1, and z = 0 goes to −1.
        assertEquals(Vector3d(1.0, 1.0, -1.0), Matrix4d.orthographic(0.0, 2.0, 0.0, 2.0, 0.0, 2.0).transform(Vector3d(2.0, 2.0, 0.0)))

        val values = Matrix4d.fromValues(*DoubleArray(16) { it + 1.0 })
        // Filled 1..16 in order, [1, 0] reads the second value and [0, 1] the fifth.
        assertEquals(2.0, values[1, 0])
        assertEquals(5.0, values[0, 1])
        // Equality compares element values, not identity.
        assertEquals(values, Matrix4d.fromValues(*DoubleArray(16) { it + 1.0 }))
        assertNotEquals(values, Matrix4d.IDENTITY)
        assertEquals(Matrix4f.IDENTITY, Matrix4d.IDENTITY.toMatrix4f())
        assertEquals(Matrix4f.fromValues(*FloatArray(16) { it + 1f }), values.toMatrix4f())
    }

    @Test
    fun inverseAndSizeRules() {
        // Every row of 1..16 is an arithmetic progression, so the matrix is singular and inverse()
        // throws.
        assertFailsWith<RuntimeException> { Matrix4d.fromValues(*DoubleArray(16) { it + 1.0 }).inverse() }
        val m = Matrix4d.fromValues(
            2.0, 0.0, 1.0, 0.0,
            0.0, 3.0, 0.0, 0.0,
            1.0, 0.0, 1.0, 0.0,
            4.0, 5.0, 6.0, 1.0,
        )
        // The last column is (0, 0, 0, 1), so the determinant is that of the top-left 3 × 3: 2·3·1
        // − 1·3·1 = 3.
        assertEquals(3.0, m.determinant())
        assertNear(Matrix4d.IDENTITY, m * m.inverse())
        // Both constructors require exactly 16 values.
        assertFailsWith<Error> { Matrix4d(DoubleArray(15)) }
        assertFailsWith<Error> { Matrix4f(FloatArray(17)) }
    }
}

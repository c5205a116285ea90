/*
 * Represents a 4x4 matrix of doubles kept in a flat 16-element array, where element (x, y) sits at
 * index x + 4 * y. The companion factories fill that array in index order, so each run of four
 * consecutive values shares one y, and they build identity, translation, scale, quaternion
 * rotation, axis-basis and orthographic matrices. Matrices are combined with times, inverted with
 * inverse and applied to points with transform. transform reads x as the output component and y as
 * the input component, takes the translation from y = 3 and divides by the w term. Every operation
 * returns a new instance, and no method writes into data.
 */
package fenrador.math.matrix

import fenrador.math.Quaterniond
import fenrador.math.vector.Vector3d
import fenrador.misc.toFloatArray

/**
 * The array is kept by reference, so changing its elements after construction changes the matrix
 * and its hashCode.
 */
data class Matrix4d(val data: DoubleArray) {
    init {
        // Any other length is rejected with an Error rather than padded; fromValues is the path
        // that pads short input with zeros.
        if (data.size != 16) {
            throw Error("Source expected 16 elements, but actual ${data.size}")
        }
    }

    /**
     * x is the fast index: get(1, 0) reads data[1] and get(0, 1) reads data[4].
     */
    operator fun get(x: Int, y: Int): Double {
        return data[x + y * 4]
    }

    operator fun get(index: Int): Double {
        return data[index]
    }

    /**
     * Treats value as a point with w = 1: it multiplies by the matrix, adds the y = 3 translation
     * terms, then divides x, y and z by the resulting w. For an affine matrix the x = 3 entries
     * are 0, 0, 0, 1, so rw is 1 and the divide leaves the point unchanged.
     */
    fun transform(value: Vector3d): Vector3d {
        val m = data

        val rx = value.x * m[indexX0Y0] + value.y * m[indexX0Y1] + value.z * m[indexX0Y2] + m[indexX0Y3]
        val ry = value.x * m[indexX1Y0] + value.y * m[indexX1Y1] + value.z * m[indexX1Y2] + m[indexX1Y3]
        val rz = value.x * m[indexX2Y0] + value.y * m[indexX2Y1] + value.z * m[indexX2Y2] + m[indexX2Y3]
        // There is no zero check: a w of 0.0 makes rw infinite, so the results come out as
        // Infinity or NaN instead of an exception.
        val rw = 1 / (value.x * m[indexX3Y0] + value.y * m[indexX3Y1] + value.z * m[indexX3Y2] + m[indexX3Y3])

        return Vector3d(
            rx * rw,
            ry * rw,
            rz * rw,
        )

    }

    /**
     * Each result element is ds(x, y) = sum over k of this(k, y) * other(x, k), so under
     * transform's reading the product applies this first and other after it. Example: for
     * translate(t) * scale(s), data[12] = t.x * s.x, meaning points are moved by t and then scaled
     * by s.
     */
    operator fun times(other: Matrix4d): Matrix4d {
        val otherM = other.data;
        val ds = DoubleArray(16)
        ds[indexX0Y0] =
            (data[indexX0Y0] * otherM[indexX0Y0] + data[indexX1Y0] * otherM[indexX0Y1] + data[indexX2Y0] * otherM[indexX0Y2] + data[indexX3Y0] * otherM[indexX0Y3]);
        ds[indexX1Y0] =
            (data[indexX0Y0] * otherM[indexX1Y0] + data[indexX1Y0] * otherM[indexX1Y1] + data[indexX2Y0] * otherM[indexX1Y2] + data[indexX3Y0] * otherM[indexX1Y3]);
        ds[indexX2Y0] =
            (data[indexX0Y0] * otherM[indexX2Y0] + data[indexX1Y0] * otherM[indexX2Y1] + data[indexX2Y0] * otherM[indexX2Y2] + data[indexX3Y0] * otherM[indexX2Y3]);
        ds[indexX3Y0] =
            (data[indexX0Y0] * otherM[indexX3Y0] + data[indexX1Y0] * otherM[indexX3Y1] + data[indexX2Y0] * otherM[indexX3Y2] + data[indexX3Y0] * otherM[indexX3Y3]);
        ds[indexX0Y1] =
            (data[indexX0Y1] * otherM[indexX0Y0] + data[indexX1Y1] * otherM[indexX0Y1] + data[indexX2Y1] * otherM[indexX0Y2] + data[indexX3Y1] * otherM[indexX0Y3]);
        ds[indexX1Y1] =
            (data[indexX0Y1] * otherM[indexX1Y0] + data[indexX1Y1] * otherM[indexX1Y1] + data[indexX2Y1] * otherM[indexX1Y2] + data[indexX3Y1] * otherM[indexX1Y3]);
        ds[indexX2Y1] =
            (data[indexX0Y1] * otherM[indexX2Y0] + data[indexX1Y1] * otherM[indexX2Y1] + data[indexX2Y1] * otherM[indexX2Y2] + data[indexX3Y1] * otherM[indexX2Y3]);
        ds[indexX3Y1] =
            (data[indexX0Y1] * otherM[indexX3Y0] + data[indexX1Y1] * otherM[indexX3Y1] + data[indexX2Y1] * otherM[indexX3Y2] + data[indexX3Y1] * otherM[indexX3Y3]);
        ds[indexX0Y2] =
            (data[indexX0Y2] * otherM[indexX0Y0] + data[indexX1Y2] * otherM[indexX0Y1] + data[indexX2Y2] * otherM[indexX0Y2] + data[indexX3Y2] * otherM[indexX0Y3]);
        ds[indexX1Y2] =
            (data[indexX0Y2] * otherM[indexX1Y0] + data[indexX1Y2] * otherM[indexX1Y1] + data[indexX2Y2] * otherM[indexX1Y2] + data[indexX3Y2] * otherM[indexX1Y3]);
        ds[indexX2Y2] =
            (data[indexX0Y2] * otherM[indexX2Y0] + data[indexX1Y2] * otherM[indexX2Y1] + data[indexX2Y2] * otherM[indexX2Y2] + data[indexX3Y2] * otherM[indexX2Y3]);
        ds[indexX3Y2] =
            (data[indexX0Y2] * otherM[indexX3Y0] + data[indexX1Y2] * otherM[indexX3Y1] + data[indexX2Y2] * otherM[indexX3Y2] + data[indexX3Y2] * otherM[indexX3Y3]);
        ds[indexX0Y3] =
            (data[indexX0Y3] * otherM[indexX0Y0] + data[indexX1Y3] * otherM[indexX0Y1] + data[indexX2Y3] * otherM[indexX0Y2] + data[indexX3Y3] * otherM[indexX0Y3]);
        ds[indexX1Y3] =
            (data[indexX0Y3] * otherM[indexX1Y0] + data[indexX1Y3] * otherM[indexX1Y1] + data[indexX2Y3] * otherM[indexX1Y2] + data[indexX3Y3] * otherM[indexX1Y3]);
        ds[indexX2Y3] =
            (data[indexX0Y3] * otherM[indexX2Y0] + data[indexX1Y3] * otherM[indexX2Y1] + data[indexX2Y3] * otherM[indexX2Y2] + data[indexX3Y3] * otherM[indexX2Y3]);
        ds[indexX3Y3] =
            (data[indexX0Y3] * otherM[indexX3Y0] + data[indexX1Y3] * otherM[indexX3Y1] + data[indexX2Y3] * otherM[indexX3Y2] + data[indexX3Y3] * otherM[indexX3Y3]);
        return Matrix4d(ds)
    }

    fun toMatrix4f(): Matrix4f {
        return Matrix4f(toFloatArray(data))
    }

    /**
     * Overridden because a data class compares array properties by reference; contentEquals
     * compares the 16 values instead. On the JVM this treats NaN as equal to NaN and 0.0 as
     * different from -0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4d

        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Must agree with equals, so it hashes the contents rather than the array's identity.
     */
    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    companion object {
        /**
         * Each constant equals x + 4 * y; for example indexX1Y2 = 1 + 8 = 9.
         */
        private const val indexX0Y0 = 0
        private const val indexX1Y0 = 1
        private const val indexX2Y0 = 2
        private const val indexX3Y0 = 3

        private const val indexX0Y1 = 4
        private const val indexX1Y1 = 5
        private const val indexX2Y1 = 6
        private const val indexX3Y1 = 7

        private const val indexX0Y2 = 8
        private const val indexX1Y2 = 9
        private const val indexX2Y2 = 10
        private const val indexX3Y2 = 11


        private const val indexX0Y3 = 12
        private const val indexX1Y3 = 13
        private const val indexX2Y3 = 14
        private const val indexX3Y3 = 15

        // Diagonal elements are every fifth index (0, 5, 10, 15)
        val IDENTITY = byIndex { if (it % 5 == 0) 1.0 else 0.0 }

        /**
         * Calls factory once for each index from 0 to 15, in order, and stores the returned value
         * at that index.
         */
        fun byIndex(factory: (Int) -> Double): Matrix4d {
            return Matrix4d(DoubleArray(16, factory))
        }

        /**
         * Fills indices in argument order: fewer than 16 values leave the rest at 0.0, and values
         * past the sixteenth are ignored. The layouts below write four values per source line, so
         * each line is one y group.
         */
        fun fromValues(vararg values: Double): Matrix4d {
            return byIndex { values.getOrNull(it) ?: 0.0 }
        }

        /**
         * The fourth group (y = 3, indices 12 to 14) holds the offset, which transform adds to
         * each output component.
         */
        fun translate(value: Vector3d): Matrix4d {
            return fromValues(
                1.0, 0.0, 0.0, 0.0,
                0.0, 1.0, 0.0, 0.0,
                0.0, 0.0, 1.0, 0.0,
                value.x, value.y, value.z, 1.0,
            )
        }

        /**
         * The factors sit at indices 0, 5 and 10, so transform multiplies each component by its
         * own factor.
         */
        fun scale(value: Vector3d): Matrix4d {
            return fromValues(
                value.x, 0.0, 0.0, 0.0,
                0.0, value.y, 0.0, 0.0,
                0.0, 0.0, value.z, 0.0,
                0.0, 0.0, 0.0, 1.0,
            )
        }

        /**
         * Builds the quaternion rotation entries, multiplies each y group by the matching scale
         * component, then puts translate in the y = 3 group; transform therefore scales, then
         * rotates, then translates. These are the unit-quaternion formulas, so a quaternion that
         * isn't unit length gives a matrix that isn't a pure rotation. Example: rotation (0, 0, 0,
         * 1) makes every product zero, leaving scale on the diagonal and translate at indices 12
         * to 14.
         */
        fun compose(translate: Vector3d, scale: Vector3d, rotation: Quaterniond): Matrix4d {
            // The pairwise products are computed once and shared by the nine rotation entries.
            val xx = rotation.x * rotation.x;
            val yy = rotation.y * rotation.y;
            val zz = rotation.z * rotation.z;
            val xy = rotation.x * rotation.y;
            val zw = rotation.z * rotation.w;
            val zx = rotation.z * rotation.x;
            val yw = rotation.y * rotation.w;
            val yz = rotation.y * rotation.z;
            val xw = rotation.x * rotation.w;

            val ds = DoubleArray(16)
            ds[indexX0Y0] = (1.0 - 2.0 * (yy + zz)) * scale.x
            ds[indexX1Y0] = 2.0 * (xy + zw) * scale.x
            ds[indexX2Y0] = 2.0 * (zx - yw) * scale.x
            ds[indexX3Y0] = 0.0

            ds[indexX0Y1] = 2.0 * (xy - zw) * scale.y
            ds[indexX1Y1] = (1.0 - 2.0 * (zz + xx)) * scale.y
            ds[indexX2Y1] = 2.0 * (yz + xw) * scale.y
            ds[indexX3Y1] = 0.0

            ds[indexX0Y2] = 2.0 * (zx + yw) * scale.z
            ds[indexX1Y2] = 2.0 * (yz - xw) * scale.z
            ds[indexX2Y2] = (1.0 - 2.0 * (yy + xx)) * scale.z
            ds[indexX3Y2] = 0.0

            ds[indexX0Y3] = translate.x
            ds[indexX1Y3] = translate.y
            ds[indexX2Y3] = translate.z
            ds[indexX3Y3] = 1.0
            return Matrix4d(ds)
        }

        /**
         * Because fromValues fills in index order, each diagram row becomes one y group, so get(0,
         * 0), get(1, 0) and get(2, 0) are xAxis.x, yAxis.x and zAxis.x. Under transform this maps
         * v to (v·xAxis, v·yAxis, v·zAxis). Example: axes (0,1,0), (1,0,0), (0,0,1) swap x and y.
         */
        fun createByAxis(xAxis: Vector3d, yAxis: Vector3d, zAxis: Vector3d): Matrix4d {
            //	[ X.x   Y.x   Z.x   0 ]
            //	[ X.y   Y.y   Z.y   0 ]
            //	[ X.z   Y.z   Z.z   0 ]
            //	[ 0     0     0     1 ]
            return fromValues(
                xAxis.x, yAxis.x, zAxis.x, 0.0,
                xAxis.y, yAxis.y, zAxis.y, 0.0,
                xAxis.z, yAxis.z, zAxis.z, 0.0,
                0.0, 0.0, 0.0, 1.0,
            )
        }

        /**
         * Gives the same values as compose with translate (0, 0, 0) and scale (1, 1, 1).
         */
        fun fromQuaternion(quaternion: Quaterniond): Matrix4d {
            val xx = quaternion.x * quaternion.x;
            val yy = quaternion.y * quaternion.y;
            val zz = quaternion.z * quaternion.z;
            val xy = quaternion.x * quaternion.y;
            val zw = quaternion.z * quaternion.w;
            val zx = quaternion.z * quaternion.x;
            val yw = quaternion.y * quaternion.w;
            val yz = quaternion.y * quaternion.z;
            val xw = quaternion.x * quaternion.w;

            return fromValues(
                1.0 - 2.0 * (yy + zz), 2.0 * (xy + zw), 2.0 * (zx - yw), 0.0,
                2.0 * (xy - zw), 1.0 - 2.0 * (zz + xx), 2.0 * (yz + xw), 0.0,
                2.0 * (zx + yw), 2.0 * (yz - xw), 1.0 - 2.0 * (yy + xx), 0.0,
                0.0, 0.0, 0.0, 1.0,
            )
        }

        /**
         * Maps the box [left, right] x [bottom, top] x [-far, -near] onto the cube from -1 to 1; z
         * is negated so that z = -near lands at -1 and z = -far at +1. Example: with near 1 and
         * far 3 the z scale is -1 and tz = -2, so z = -1 maps to 1 - 2 = -1.
         */
        fun orthographic(left: Double, right: Double, bottom: Double, top: Double, near: Double, far: Double): Matrix4d {
            // The offsets go in the y = 3 group, so transform adds them after scaling. Equal
            // bounds such as left == right divide by zero and give Infinity or NaN entries without
            // an exception.
            val tx = - (right + left) / (right - left);
            val ty = - (top + bottom) / (top - bottom);
            val tz = - (far + near) / (far - near);

            return Matrix4d(
                doubleArrayOf(
                    2.0 / (right - left), 0.0, 0.0, 0.0,
                    0.0, 2.0 / (top - bottom), 0.0, 0.0,
                    0.0, 0.0, -2.0 / (far - near), 0.0,
                    tx, ty, tz, 1.0,
                )
            )
        }
    }

    /**
     * Fully expanded cofactor formula: 24 signed products, each taking one element from every x
     * and every y. For the identity only the last term is non-zero, giving 1.
     */
    fun determinant(): Double {
        return (data[indexX3Y0] * data[indexX2Y1] * data[indexX1Y2] * data[indexX0Y3] - data[indexX2Y0] * data[indexX3Y1] * data[indexX1Y2] * data[indexX0Y3] - data[indexX3Y0] * data[indexX1Y1] * data[indexX2Y2] * data[indexX0Y3] + data[indexX1Y0] * data[indexX3Y1] * data[indexX2Y2] * data[indexX0Y3] + data[indexX2Y0] * data[indexX1Y1] * data[indexX3Y2] * data[indexX0Y3] - data[indexX1Y0] * data[indexX2Y1] * data[indexX3Y2] * data[indexX0Y3] - data[indexX3Y0] * data[indexX2Y1] * data[indexX0Y2] * data[indexX1Y3] + data[indexX2Y0] * data[indexX3Y1] * data[indexX0Y2] * data[indexX1Y3] + data[indexX3Y0] * data[indexX0Y1] * data[indexX2Y2] * data[indexX1Y3] - data[indexX0Y0] * data[indexX3Y1] * data[indexX2Y2] * data[indexX1Y3] - data[indexX2Y0] * data[indexX0Y1] * data[indexX3Y2] * data[indexX1Y3] + data[indexX0Y0] * data[indexX2Y1] * data[indexX3Y2] * data[indexX1Y3] + data[indexX3Y0] * data[indexX1Y1] * data[indexX0Y2] * data[indexX2Y3] - data[indexX1Y0] * data[indexX3Y1] * data[indexX0Y2] * data[indexX2Y3] - data[indexX3Y0] * data[indexX0Y1] * data[indexX1Y2] * data[indexX2Y3] + data[indexX0Y0] * data[indexX3Y1] * data[indexX1Y2] * data[indexX2Y3] + data[indexX1Y0] * data[indexX0Y1] * data[indexX3Y2] * data[indexX2Y3] - data[indexX0Y0] * data[indexX1Y1] * data[indexX3Y2] * data[indexX2Y3] - data[indexX2Y0] * data[indexX1Y1] * data[indexX0Y2] * data[indexX3Y3] + data[indexX1Y0] * data[indexX2Y1] * data[indexX0Y2] * data[indexX3Y3] + data[indexX2Y0] * data[indexX0Y1] * data[indexX1Y2] * data[indexX3Y3] - data[indexX0Y0] * data[indexX2Y1] * data[indexX1Y2] * data[indexX3Y3] - data[indexX1Y0] * data[indexX0Y1] * data[indexX2Y2] * data[indexX3Y3] + data[indexX0Y0] * data[indexX1Y1] * data[indexX2Y2] * data[indexX3Y3])
    }


    /**
     * Builds the adjugate from the cofactors m0 to m15 and divides each one by the determinant.
     * Example: scale(2, 2, 2) has determinant 8 and m0 = 2 * 2 * 1 = 4, so ds[0] = 0.5, the
     * inverse scale.
     */
    fun inverse(): Matrix4d {
        // Same expression as determinant(); the two have to be changed together.
        val l_det =
            data[indexX3Y0] * data[indexX2Y1] * data[indexX1Y2] * data[indexX0Y3] - data[indexX2Y0] * data[indexX3Y1] * data[indexX1Y2] * data[indexX0Y3] - data[indexX3Y0] * data[indexX1Y1] * data[indexX2Y2] * data[indexX0Y3] + data[indexX1Y0] * data[indexX3Y1] * data[indexX2Y2] * data[indexX0Y3] + data[indexX2Y0] * data[indexX1Y1] * data[indexX3Y2] * data[indexX0Y3] - data[indexX1Y0] * data[indexX2Y1] * data[indexX3Y2] * data[indexX0Y3] - data[indexX3Y0] * data[indexX2Y1] * data[indexX0Y2] * data[indexX1Y3] + data[indexX2Y0] * data[indexX3Y1] * data[indexX0Y2] * data[indexX1Y3] + data[indexX3Y0] * data[indexX0Y1] * data[indexX2Y2] * data[indexX1Y3] - data[indexX0Y0] * data[indexX3Y1] * data[indexX2Y2] * data[indexX1Y3] - data[indexX2Y0] * data[indexX0Y1] * data[indexX3Y2] * data[indexX1Y3] + data[indexX0Y0] * data[indexX2Y1] * data[indexX3Y2] * data[indexX1Y3] + data[indexX3Y0] * data[indexX1Y1] * data[indexX0Y2] * data[indexX2Y3] - data[indexX1Y0] * data[indexX3Y1] * data[indexX0Y2] * data[indexX2Y3] - data[indexX3Y0] * data[indexX0Y1] * data[indexX1Y2] * data[indexX2Y3] + data[indexX0Y0] * data[indexX3Y1] * data[indexX1Y2] * data[indexX2Y3] + data[indexX1Y0] * data[indexX0Y1] * data[indexX3Y2] * data[indexX2Y3] - data[indexX0Y0] * data[indexX1Y1] * data[indexX3Y2] * data[indexX2Y3] - data[indexX2Y0] * data[indexX1Y1] * data[indexX0Y2] * data[indexX3Y3] + data[indexX1Y0] * data[indexX2Y1] * data[indexX0Y2] * data[indexX3Y3] + data[indexX2Y0] * data[indexX0Y1] * data[indexX1Y2] * data[indexX3Y3] - data[indexX0Y0] * data[indexX2Y1] * data[indexX1Y2] * data[indexX3Y3] - data[indexX1Y0] * data[indexX0Y1] * data[indexX2Y2] * data[indexX3Y3] + data[indexX0Y0] * data[indexX1Y1] * data[indexX2Y2] * data[indexX3Y3]
        // Only an exact 0.0 is rejected; a nearly singular matrix passes and produces very large
        // entries.
        if (l_det == 0.0) throw RuntimeException("non-indataertible matrix");

        // The raw indices follow the same x + 4 * y layout. Each mN is the signed 3x3 minor that
        // leaves out the group y = N % 4 and the column x = N / 4. For example, m1 skips indices 4
        // to 7 and indices 0, 8 and 12.
        val m0 = data[9] * data[14] * data[7] - data[13] * data[10] * data[7] + data[13] * data[6] * data[11] - data[5] * data[14] * data[11] - data[9] * data[6] * data[15] + data[5] * data[10] * data[15]
        val m4 = data[12] * data[10] * data[7] - data[8] * data[14] * data[7] - data[12] * data[6] * data[11] + data[4] * data[14] * data[11] + data[8] * data[6] * data[15] - data[4] * data[10] * data[15]
        val m8 = data[8] * data[13] * data[7] - data[12] * data[9] * data[7] + data[12] * data[5] * data[11] - data[4] * data[13] * data[11] - data[8] * data[5] * data[15] + data[4] * data[9] * data[15]
        val m12 = data[12] * data[9] * data[6] - data[8] * data[13] * data[6] - data[12] * data[5] * data[10] + data[4] * data[13] * data[10] + data[8] * data[5] * data[14] - data[4] * data[9] * data[14]

        val m1 = data[13] * data[10] * data[3] - data[9] * data[14] * data[3] - data[13] * data[2] * data[11] + data[1] * data[14] * data[11] + data[9] * data[2] * data[15] - data[1] * data[10] * data[15]
        val m5 = data[8] * data[14] * data[3] - data[12] * data[10] * data[3] + data[12] * data[2] * data[11] - data[0] * data[14] * data[11] - data[8] * data[2] * data[15] + data[0] * data[10] * data[15]
        val m9 = data[12] * data[9] * data[3] - data[8] * data[13] * data[3] - data[12] * data[1] * data[11] + data[0] * data[13] * data[11] + data[8] * data[1] * data[15] - data[0] * data[9] * data[15]
        val m13 = data[8] * data[13] * data[2] - data[12] * data[9] * data[2] + data[12] * data[1] * data[10] - data[0] * data[13] * data[10] - data[8] * data[1] * data[14] + data[0] * data[9] * data[14]

        val m2 = data[5] * data[14] * data[3] - data[13] * data[6] * data[3] + data[13] * data[2] * data[7] - data[1] * data[14] * data[7] - data[5] * data[2] * data[15] + data[1] * data[6] * data[15]
        val m6 = data[12] * data[6] * data[3] - data[4] * data[14] * data[3] - data[12] * data[2] * data[7] + data[0] * data[14] * data[7] + data[4] * data[2] * data[15] - data[0] * data[6] * data[15]
        val m10 = data[4] * data[13] * data[3] - data[12] * data[5] * data[3] + data[12] * data[1] * data[7] - data[0] * data[13] * data[7] - data[4] * data[1] * data[15] + data[0] * data[5] * data[15]
        val m14 = data[12] * data[5] * data[2] - data[4] * data[13] * data[2] - data[12] * data[1] * data[6] + data[0] * data[13] * data[6] + data[4] * data[1] * data[14] - data[0] * data[5] * data[14]

        val m3 = data[9] * data[6] * data[3] - data[5] * data[10] * data[3] - data[9] * data[2] * data[7] + data[1] * data[10] * data[7] + data[5] * data[2] * data[11] - data[1] * data[6] * data[11]
        val m7 = data[4] * data[10] * data[3] - data[8] * data[6] * data[3] + data[8] * data[2] * data[7] - data[0] * data[10] * data[7] - data[4] * data[2] * data[11] + data[0] * data[6] * data[11]
        val m11 = data[8] * data[5] * data[3] - data[4] * data[9] * data[3] - data[8] * data[1] * data[7] + data[0] * data[9] * data[7] + data[4] * data[1] * data[11] - data[0] * data[5] * data[11]
        val m15 = data[4] * data[9] * data[2] - data[8] * data[5] * data[2] + data[8] * data[1] * data[6] - data[0] * data[9] * data[6] - data[4] * data[1] * data[10] + data[0] * data[5] * data[10]

        val inv_det = 1.0 / l_det

        val ds = DoubleArray(16)

        ds[0] = m0 * inv_det
        ds[1] = m1 * inv_det
        ds[2] = m2 * inv_det
        ds[3] = m3 * inv_det
        ds[4] = m4 * inv_det
        ds[5] = m5 * inv_det
        ds[6] = m6 * inv_det
        ds[7] = m7 * inv_det
        ds[8] = m8 * inv_det
        ds[9] = m9 * inv_det
        ds[10] = m10 * inv_det
        ds[11] = m11 * inv_det
        ds[12] = m12 * inv_det
        ds[13] = m13 * inv_det
        ds[14] = m14 * inv_det
        ds[15] = m15 * inv_det

        return Matrix4d(ds)
    }

}

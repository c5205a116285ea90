/*
 * 4×4 float matrix over a 16-element array whose size is checked on construction. The companion
 * builds each instance by filling every index through a factory; the presets are identity, padded
 * values and an axis layout.
 */
package fenrador.math.matrix

import fenrador.math.vector.Vector3f

/**
 * Float twin of Matrix4d: 16 floats, data[x + y * 4] is column x of row y.
 */
data class Matrix4f(val data: FloatArray) {
    init {
        if (data.size != 16) {
            throw Error("Source expected 16 elements, but actual ${data.size}")
        }
    }

    /**
     * get(1, 2) reads data[1 + 2 * 4], which is data[9].
     */
    operator fun get(x: Int, y: Int): Float {
        return data[x + y * 4]
    }

    /**
     * Generated data-class equality compares arrays by reference, so the content is compared here;
     * hashCode uses the content hash so that equal matrices hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4f

        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    companion object {
        /**
         * Built once, when the companion loads.
         */
        val IDENTITY = byIndex(Matrix4fIdentityFactory)

        fun byIndex(factory: (Int) -> Float): Matrix4f {
            return Matrix4f(FloatArray(16, factory))
        }

        /**
         * Fewer than 16 values are padded with 0f; values past the 16th are never read.
         */
        fun fromValues(vararg values: Float): Matrix4f {
            return byIndex(Matrix4fValuesFactory(values))
        }

        /**
         * Same layout as Matrix4d.createByAxis: the axes are the first three columns.
         */
        fun createByAxis(xAxis: Vector3f, yAxis: Vector3f, zAxis: Vector3f): Matrix4f {
            return fromValues(
                xAxis.x, yAxis.x, zAxis.x, 0f,
                xAxis.y, yAxis.y, zAxis.y, 0f,
                xAxis.z, yAxis.z, zAxis.z, 0f,
                0f, 0f, 0f, 1f,
            )
        }
    }
}

/*
 * Returns the value at each index, or 0f past the array's end.
 */
package fenrador.math.matrix

internal class Matrix4fValuesFactory(private val values: FloatArray): (Int) -> Float {
    override fun invoke(index: Int): Float {
        return values.getOrNull(index) ?: 0f
    }
}

/*
 * Yields 1f where the index is divisible by five, otherwise 0f: identity entries.
 */
package fenrador.math.matrix

internal object Matrix4fIdentityFactory: (Int) -> Float {
    override fun invoke(index: Int): Float {
        return if (index % 5 == 0) 1f else 0f
    }
}

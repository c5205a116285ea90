/*
 * Reads list elements with indices that wrap around cyclically.
 */
package fenrador.math.collection

fun <T> List<T>.getLooped(index: Int): T {
	// mod stays non-negative (size 3: -1 gives 2, 4 gives 1); an empty list throws.
	val normalizedIndex = index.mod(size)
	return this[normalizedIndex]
}

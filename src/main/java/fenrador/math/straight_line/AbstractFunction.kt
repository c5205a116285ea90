/*
 * Declares a single-argument function from a numeric type to itself.
 */
package fenrador.math.straight_line

interface AbstractFunction<Item : Number> {
    fun get(x: Item): Item
}

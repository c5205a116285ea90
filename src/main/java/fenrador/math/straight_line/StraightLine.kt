/*
 * Describes a line by its intercept and slope that is also a function of x.
 */
package fenrador.math.straight_line

import fenrador.math.vector.AbstractVectorN

/**
 * y = b + m * x
 */
interface StraightLine<Point: AbstractVectorN<Point, *, *>, Item : Number> : AbstractFunction<Item> {
    val b: Item
    val m: Item

}

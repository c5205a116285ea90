/*
 * Describes a segment by start and finish points of one vector type.
 */
package fenrador.math.straight_line

import fenrador.math.vector.AbstractVectorN

interface LineSegment<Point : AbstractVectorN<Point, *, *>> {
    val start: Point
    val finish: Point

}

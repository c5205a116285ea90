/*
 * Holds an integer rectangle whose min and max corners are both inclusive cells, so each extent is
 * one larger than max minus min. Construction throws Error when max lies below min on either axis,
 * and createOrNull returns null instead. Boxes iterate cell by cell through Box2Iterator and
 * convert to float or double boxes that cover whole cells.
 */
package fenrador.math.axis_aligned

import fenrador.math.iteration.Box2Iterator
import fenrador.math.vector.Vector2i
import kotlinx.serialization.Serializable

@Serializable
data class Box2i(override val min: Vector2i, override val max: Vector2i) : Box<Vector2i, Int> {
    init {
        if (max.x < min.x || max.y < min.y) {
            throw Error("Invalid box height " + dimension)
        }
    }

    override val center: Vector2i get() = (max + min) / 2
    // bounds are inclusive, so both edge cells are counted
    override val dimension: Vector2i get() = max + Vector2i.ONE - min
    /**
     * For min (0,0) and max (2,3), dimension is (3,4) and volume is 12.
     */
    override val volume: Int get() = dimension.x * dimension.y

    companion object {
        fun createOrNull(min: Vector2i, max: Vector2i): Box2i? {
            val dimension = max - min
            if (!dimension.greaterOrEq(Vector2i.ZERO)) return null
            return Box2i(min, max)
        }

        fun byRadius(center: Vector2i, radius: Vector2i): Box2i {
            val min = center - radius
            val max = center + radius
            return Box2i(min, max)
        }

        fun byCorners(a: Vector2i, b: Vector2i): Box2i {
            val min = a.lower(b)
            val max = a.upper(b)
            return Box2i(min, max)
        }

        fun byDimension(start: Vector2i, dimension: Vector2i): Box2i {
            val min = start
            // Subtracting one keeps the inclusive rule: start (0,0) with dimension (3,4) gives max
            // (2,3).
            val max = start + dimension - Vector2i.ONE
            return Box2i(min, max)
        }
    }

    override fun isInside(point: Vector2i): Boolean {
        return point.greaterOrEq(min) && point.lessOrEq(max)
    }

    /**
     * This tests only for a shared boundary row or column, not containment, so a point beyond the
     * box on that line also counts.
     */
    fun isSide(pos: Vector2i): Boolean {
        return pos.x == min.x || pos.x == max.x || pos.y == min.y || pos.y == max.y
    }


    operator fun iterator(): Iterator<Vector2i> = Box2Iterator(this)

    fun toBox2f(): Box2f {
        // Passing the inclusive dimension makes the float box cover whole cells: integer max (2,3)
        // becomes float max (3,4).
        return Box2f.byDimension(min.toVector2f(), dimension.toVector2f())
    }

    fun toBox2d(): Box2d {
        return Box2d.byDimension(min.toVector2d(), dimension.toVector2d())
    }

    override fun toString(): String {
        return "Box2i(min=$min; max=$max)"
    }

    operator fun Box2i.plus(offset: Vector2i): Box2i {
        return Box2i(min + offset, max + offset)
    }

    fun grow(value: Int): Box2i {
        return Box2i(min - Vector2i(value), max + Vector2i(value))
    }
}

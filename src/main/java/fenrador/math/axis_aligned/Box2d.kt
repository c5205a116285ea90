/*
 * Holds a 2D box with finite corners whose min passes lessOrEq against max; init enforces this, so
 * every instance keeps the rule. The companion offers other ways to build a box, and center,
 * dimension and volume are recomputed from min and max on each read.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector2d
import kotlinx.serialization.Serializable

@Serializable
data class Box2d(override val min: Vector2d, override val max: Vector2d) : Box<Vector2d, Double> {
    companion object {
        /**
         * Checks only the order of the corners; corners that are not finite still reach init and
         * throw.
         */
        fun createOrNull(min: Vector2d, max: Vector2d): Box2d? {
            if (!min.lessOrEq(max)) return null

            return Box2d(min, max)
        }

        /**
         * Accepts the two corners in either order and builds the box from their lower and upper.
         */
        fun byCorners(A: Vector2d, B: Vector2d): Box2d {
            val min = A.lower(B)
            val max = A.upper(B)
            return Box2d(min, max)
        }

        /**
         * radius is added to each side of center, so a negative component inverts the corners and
         * makes init throw.
         */
        fun byRadius(center: Vector2d, radius: Vector2d): Box2d {
            return Box2d(center - radius, center + radius)
        }

        fun byDimension(start: Vector2d, dimension: Vector2d): Box2d {
            return Box2d(start, start + dimension)
        }
    }

    init {
        // Throws Error rather than Exception, so runCatching in toBox2i catches it but catch (e:
        // Exception) does not.
        if (!(min.isFinite() && max.isFinite())) throw Error("Box is invalid ($min => $max)")
        if (!min.lessOrEq(max)) throw Error("$min > $max mst be valid for $Companion")
    }

    override val center
        get() = (max + min) * 0.5

    override val dimension get() = max - min

    /**
     * A degenerate box, where min equals max on an axis, has volume zero.
     */
    override val volume: Double
        get() {
            return dimension.x * dimension.y
        }

    /**
     * The bounds are inclusive, so points on an edge count as inside.
     */
    override fun isInside(point: Vector2d): Boolean {
        return min.x <= point.x && point.x <= max.x
                    && min.y <= point.y && point.y <= max.y
    }

    /**
     * Gives null when the conversion or the Box2i constructor throws.
     */
    fun toBox2i() = runCatching { Box2i(min = min.toVector2i(), max = max.toVector2i()) }.getOrNull()

    override fun toString(): String {
        return "Box2d(min=$min; max=$max)"
    }

    /**
     * Moves every side outward by value; a negative value shrinks the box and throws once min
     * would pass max.
     */
    fun grow(value: Double): Box2d {
        return Box2d(min - Vector2d(value), max + Vector2d(value))
    }
}

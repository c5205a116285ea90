/*
 * Holds an immutable float rectangle given by min and max corners, which init checks are finite
 * and ordered, throwing Error otherwise. All companion builders go through that same check.
 * Center, dimension and volume are recomputed from the corners on each access.
 */
package fenrador.math.axis_aligned

import fenrador.math.vector.Vector2f
import kotlinx.serialization.Serializable

@Serializable
data class Box2f(override val min: Vector2f, override val max: Vector2f) : Box<Vector2f, Float> {
	init {
		if (!min.isFinite() || !max.isFinite()) {
			throw Error("Box is invalid ($min => $max)")
		}
		if (!min.lessOrEq(max)) {
			throw Error("$min > $max mst be valid for $Box2d")
		}
	}

	override val center: Vector2f get() = (max + min) * 0.5f
	override val dimension: Vector2f get() = max - min
	override val volume: Float get() = dimension.x * dimension.y

	companion object {
		fun createOrNull(min: Vector2f, max: Vector2f): Box2f? {
			// Only ordering is tested here, so a non-finite corner still reaches init and throws.
			if (!min.lessOrEq(max)) return null
			return Box2f(min, max)
		}

		fun byCorners(a: Vector2f, b: Vector2f): Box2f {
			val min = a.lower(b)
			val max = a.upper(b)
			return Box2f(min, max)
		}

		fun byRadius(center: Vector2f, radius: Vector2f): Box2f {
			val min = center - radius
			val max = center + radius
			return Box2f(min, max)
		}

		fun byDimension(start: Vector2f, dimension: Vector2f): Box2f {
			val min = start
			val max = start + dimension
			return Box2f(min, max)
		}
	}

	override fun isInside(point: Vector2f): Boolean {
		return min.x <= point.x && point.x <= max.x
				&& min.y <= point.y && point.y <= max.y
	}

	fun toBox2i(): Box2i? {
		// Any failure while converting the corners or building the integer box becomes null.
		return try {
			Box2i(min.toVector2i(), max.toVector2i())
		} catch (t: Throwable) {
			null
		}
	}

	override fun toString(): String {
		return "Box2f(min=$min; max=$max)"
	}

	fun grow(value: Float): Box2f {
		return Box2f(min - Vector2f(value), max + Vector2f(value))
	}
}

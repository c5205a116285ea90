/*
 * Integer axis-aligned box whose min and max corners are both inclusive, so each axis covers max -
 * min + 1 cells. The companion factories build boxes from a radius, two corners or a start and
 * size. The init check rejects any box with a negative dimension. Methods return new boxes (grow,
 * shift, intersection, eight-way subdivide), and iteration over the contained points is handed to
 * Box3Iterator.
 */
package fenrador.math.axis_aligned

import fenrador.math.iteration.Box3Iterator
import fenrador.math.vector.Vector3i
import kotlinx.serialization.Serializable

@Serializable
data class Box3i(override val min: Vector3i, override val max: Vector3i) : Box<Vector3i, Int> {
	override val center = (max + min) / 2
	/**
	 * Inclusive bounds: min 2 and max 4 on an axis give 3 cells; max one below min gives 0 and
	 * still passes the init check.
	 */
	override val dimension = Vector3i.ONE + max - min
	override val volume: Int get() = dimension.x * dimension.y * dimension.z


	companion object {
		fun byRadius(center: Vector3i, radius: Vector3i) = Box3i(center - radius, center + radius)

		fun byCorners(A: Vector3i, B: Vector3i): Box3i {
			val min = A.lower(B)
			val max = A.upper(B)
			return Box3i(min, max)
		}

		/**
		 * Size counts cells, so pos 1 and size 3 yield max 3, covering 1, 2 and 3.
		 */
		fun byDimension(pos: Vector3i, size: Vector3i) = Box3i(pos, pos + size - Vector3i.ONE)

		fun createOrNull(min: Vector3i, max: Vector3i): Box3i? {
			// Same dimension test as init, but it returns null instead of throwing.
			if (!(Vector3i.ONE + max - min).greaterOrEq(Vector3i.ZERO)) return null
			return Box3i(min, max)
		}
	}

	init {
		if (!dimension.greaterOrEq(Vector3i.ZERO)) throw Error("Invalid box dimension " + dimension)
	}

	fun grow(value: Int): Box3i {
		return Box3i(min - Vector3i(value), max + Vector3i(value))
	}


	fun Box3i.plus(offset: Vector3i): Box3i {
		return Box3i(min + offset, max + offset)
	}

	fun intersection(other: Box3i): Box3i? {
		val nextMin = min.upper(other.min)
		val nextMax = max.lower(other.max)
		// Disjoint boxes leave nextMin above nextMax on some axis.
		if (!nextMin.lessOrEq(nextMax)) return null
		return Box3i(nextMin, nextMax)
	}


	override fun isInside(point: Vector3i): Boolean {
		return point.greaterOrEq(min) && point.lessOrEq(max)
	}

	fun isSide(pos: Vector3i): Boolean =
		pos.x == min.x || pos.x == max.x || pos.y == min.y || pos.y == max.y || pos.z == min.z || pos.z == max.z

	fun subdivide(): List<Box3i>? {
		// split point in the middle of the box
		val next = min + (max + Vector3i.ONE - min) / 2
		// Strict on every axis, so each axis needs at least 3 cells; 0..1 gives next 1, which is
		// not below max 1.
		if (!(min.less(next) && next.less(max))) return null

		val xRanges = arrayOf(min.x to next.x - 1, next.x to max.x)
		val yRanges = arrayOf(min.y to next.y - 1, next.y to max.y)
		val zRanges = arrayOf(min.z to next.z - 1, next.z to max.z)
		val result = mutableListOf<Box3i>()

		// Eight children, with z changing fastest and x slowest.
		for (x in 0..1) {
			for (y in 0..1) {
				for (z in 0..1) {
					val xRange = xRanges[x]
					val yRange = yRanges[y]
					val zRange = zRanges[z]
					result.add(
						Box3i(
							Vector3i(xRange.first, yRange.first, zRange.first),
							Vector3i(xRange.second, yRange.second, zRange.second)
						)
					)
				}
			}
		}
		return result
	}

	operator fun iterator(): Iterator<Vector3i> {
		return Box3Iterator(this)
	}

	override fun toString(): String {
		return "AABBox3i(min=" + min + ", max=" + max + ")"
	}

}

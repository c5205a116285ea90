/*
 * Yields the border cells of boxes built by Box2i.byRadius around center, one box per radius from
 * minRange to maxRange in steps of step. Each box is walked by a Box2FaceIterator. The cell to
 * return is fetched one call early into position, so hasNext only tests it.
 */
package fenrador.math.iteration

import fenrador.math.axis_aligned.Box2i
import fenrador.math.vector.Vector2i

class Circular2Iterator(val center: Vector2i, val minRange: Int, val maxRange: Int, val step: Int = 1) : Iterator<Vector2i> {
    var position: Vector2i? = null
    /**
     * Starts one step below minRange so the first nextIterator call lands on minRange. For
     * example, a range of 1 to 4 with step 2 gives radii 1 and 3.
     */
    var lastRadius = minRange - step
    var iterator: Box2FaceIterator? = null

    init {
        if (step < 1) throw Error("Step must be greater or equal than one (now: $step)")
        if (minRange < 0) throw Error("Min radius must be non negative (now: $minRange)")
        if (maxRange < 0) throw Error("Max radius must be non negative (now: $maxRange)")
        if (minRange > maxRange) throw Error("Min radius ($minRange) must be non greater than max radius ($maxRange)")
        nextIterator()
        position = getNext()
    }

    private fun nextIterator() {
        lastRadius += step
        if (lastRadius <= maxRange) {
            iterator = Box2FaceIterator(Box2i.byRadius(center, Vector2i(lastRadius)), step)
        } else {
            iterator = null
        }
    }


    /**
     * Moves past finished ring iterators until one yields a cell or the radius exceeds maxRange.
     */
    private fun getNext(): Vector2i? {
        while (true) {
            val ringIterator = iterator
            if (ringIterator == null) {
                return null
            }

            if (ringIterator.hasNext()) return ringIterator.next()

            nextIterator()
        }
    }

    override fun next(): Vector2i {
        val last = position ?: throw Error("Invalid next. You must check hasNext first")
        position = getNext()
        return last
    }

    override fun hasNext(): Boolean {
        return position != null
    }
}

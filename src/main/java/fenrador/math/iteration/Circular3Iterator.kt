/*
 * Yields the face cells of boxes built by Box3i.byRadius around center, with the radius growing by
 * step from minRange to maxRange. Each shell is walked by a Box3FaceIterator. Construction checks
 * the arguments, throwing Error on bad ones, and then prefetches the first cell into position.
 */
package fenrador.math.iteration

import fenrador.math.axis_aligned.Box3i
import fenrador.math.vector.Vector3i

class Circular3Iterator(val center: Vector3i, val minRange: Int, val maxRange: Int, val step: Int = 1) : Iterator<Vector3i> {
    var position: Vector3i? = null
    /**
     * Begins one step below minRange so the first nextIterator call builds the minRange shell. For
     * example, a range of 0 to 5 with step 2 gives radii 0, 2 and 4.
     */
    var lastRadius = minRange - step
    var iterator: Box3FaceIterator? = null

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
            iterator = Box3FaceIterator(Box3i.byRadius(center, Vector3i(lastRadius)), step)
        } else {
            iterator = null
        }
    }


    private fun getNext(): Vector3i? {
        while (true) {
            val shellIterator = iterator
            if (shellIterator == null) {
                return null
            }

            if (shellIterator.hasNext()) return shellIterator.next()

            nextIterator()
        }
    }

    override fun next(): Vector3i {
        // Each call returns the prefetched cell and fetches the next one, skipping shells that
        // have no cells left.
        val last = position ?: throw Error("Invalid next. You must check hasNext first")
        position = getNext()
        return last
    }

    override fun hasNext(): Boolean {
        return position != null
    }
}

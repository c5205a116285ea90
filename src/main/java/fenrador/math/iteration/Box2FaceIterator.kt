package fenrador.math.iteration

import fenrador.math.axis_aligned.Box2i
import fenrador.math.vector.Vector2i

class Box2FaceIterator(val source: Box2i, val step: Int = 1) : Iterator<Vector2i> {
    private var x: Int = source.min.x
    private var y: Int = source.min.y


    /**
     * Holds the value the next call returns; null marks the end. The minimum corner is always on
     * the border, so it starts the sequence.
     */
    private var next: Vector2i? = Vector2i(x, y)
    private var xStep: Int = step
    /**
     * On rows strictly between the top and bottom rows, x jumps from the left edge straight to the
     * right edge; in a box one cell wide, to the next row.
     */
    private var bigXStep: Int = (source.max.x - source.min.x).coerceAtLeast(1)

    override fun next(): Vector2i {
        val next = next!!
        val result = next
        while (true) {
            x += xStep
            if (x > source.max.x) {
                x = source.min.x
                // updateXStep must run after y changes, because the x stride depends on the new
                // row.
                y += step
                // A step that does not divide the height lands on the last row, not past it.
                if (y > source.max.y && y - step < source.max.y) y = source.max.y
                updateXStep()

                if (y > source.max.y) {
                    this.next = null
                    return result
                }
            }

            val pos = Vector2i(x, y)
            // Skips positions that are not on the border, for example when step does not land on
            // the far edge.
            if (source.isSide(pos)) {
                break
            }
        }

        this.next = Vector2i(x, y)

        return result
    }

    private fun updateXStep() {
        if (y == source.min.y || y == source.max.y) {
            xStep = step
        } else {
            xStep = bigXStep
        }
    }

    override fun hasNext(): Boolean {
        return next != null
    }
}

/*
 * Visits every integer cell of source, both corners included, with x changing fastest and then y.
 * The next cell is held one call ahead in next, so hasNext only checks it for null.
 */
package fenrador.math.iteration

import fenrador.math.axis_aligned.Box2i
import fenrador.math.vector.Vector2i

class Box2Iterator(val source: Box2i) : Iterator<Vector2i> {
    private var x: Int = source.min.x
    private var y: Int = source.min.y

    private var next: Vector2i? = Vector2i(x, y)

    override fun next(): Vector2i {
        // Calling next after the last cell throws, because next is null.
        val next = next!!
        val result = next

        x++
        if (x > source.max.x) {
            x = source.min.x

            y++

            if (y > source.max.y) {
                y = source.min.y
                this.next = null
                return result
            }
        }
        this.next = Vector2i(x, y)

        return result
    }

    override fun hasNext(): Boolean {
        return next != null
    }
}

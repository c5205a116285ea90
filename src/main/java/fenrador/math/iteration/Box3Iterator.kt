/*
 * Visits the integer cells of source in steps of step, with x changing fastest, then y, then z.
 * The pending cell is held in next until z passes max.
 */
package fenrador.math.iteration

import fenrador.math.axis_aligned.Box3i
import fenrador.math.vector.Vector3i

class Box3Iterator(val source: Box3i, val step: Int = 1) : Iterator<Vector3i> {
    private var x: Int = source.min.x
    private var y: Int = source.min.y
    private var z: Int = source.min.z

    private var next: Vector3i? = Vector3i(x, y, z)

    override fun next(): Vector3i {
        val next = next!!
        val result = next

        // Max is reached only when step divides the extent. For example, min 0, max 4 and step 3
        // visits 0 and 3 on each axis.
        x += step
        if (x > source.max.x) {
            x = source.min.x

            y += step

            if (y > source.max.y) {
                y = source.min.y

                z += step

                if (z > source.max.z) {
                    this.next = null
                    return result
                }
            }
        }
        this.next = Vector3i(x, y, z)

        return result
    }

    override fun hasNext(): Boolean {
        return next != null
    }
}

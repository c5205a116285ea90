package fenrador.math.iteration

import fenrador.math.axis_aligned.Box3i
import fenrador.math.vector.Vector3i

class Box3FaceIterator(val source: Box3i, val step: Int = 1) : Iterator<Vector3i> {
    private var x: Int = source.min.x
    private var y: Int = source.min.y
    private var z: Int = source.min.z

    private var next: Vector3i? = Vector3i(x, y, z)
    private var xStep: Int = step
    /**
     * Inner layers (not the min or max z) with inner rows jump x straight from the minimum edge to
     * the maximum edge; in a box one cell wide, to the next row.
     */
    private var bigXStep: Int = (source.max.x - source.min.x).coerceAtLeast(1)

    override fun next(): Vector3i {
        val next = next!!
        val result = next
        while (true) {
            x += xStep
            if (x > source.max.x) {
                x = source.min.x
                y += step
                // A step that does not divide the height or depth lands on the last row or layer.
                if (y > source.max.y && y - step < source.max.y) y = source.max.y
                updateXStep()

                if (y > source.max.y) {
                    y = source.min.y
                    z += step
                    if (z > source.max.z && z - step < source.max.z) z = source.max.z
                    // Called again after both y and z change, so the stride matches the new layer
                    // and row.
                    updateXStep()

                    if (z > source.max.z) {
                        this.next = null
                        return result
                    }
                }
            }

            val pos = Vector3i(x, y, z)
            // Only border positions end the search; other positions from stepping past a face are
            // skipped.
            if (source.isSide(pos)) {
                break
            }
        }

        this.next = Vector3i(x, y, z)

        return result
    }

    private fun updateXStep() {
        if (z == source.min.z || z == source.max.z) {
            xStep = step
            return
        }
        if (y == source.min.y || y == source.max.y) {
            xStep = step
            return
        }
        xStep = bigXStep
    }

    override fun hasNext(): Boolean {
        return next != null
    }
}

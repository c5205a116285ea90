package fenrador.math.intersection

import fenrador.math.geometry.EPSILON
import fenrador.math.geometry.Line
import fenrador.math.vector.Vector2d
import kotlin.math.abs

object Intersection2d {
    /**
     * Tolerance of the on-line tests.
     */
    val error = EPSILON

    /**
     * Distance from P to the infinite line through v0 and v1; where they coincide, the distance to
     * that point.
     */
    fun destPointToLine(P: Vector2d, line: Line<Vector2d>): Double {
        val direction = line.v1 - line.v0
        val length = direction.length()
        if (length == 0.0) return P.destTo(line.v0)
        val offset = P - line.v0
        return abs(direction.x * offset.y - direction.y * offset.x) / length
    }
}

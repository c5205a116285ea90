/*
 * Represents a 2D segment between two float points and answers the curve queries on it: position
 * at a parameter, constant unit tangent and normal, splitting, reversal, extension and projection
 * of a point onto a parameter. Most queries derive from delta(), the vector from start to finish,
 * normalized where a unit direction is needed.
 */
package fenrador.math.straight_line.float32

import fenrador.math.curve.float32.ParametricCurve2f
import fenrador.math.geometry.Line
import fenrador.math.interpolation.float32.InterpolationFloat
import fenrador.math.straight_line.LineSegment
import fenrador.math.vector.rotateCCW
import fenrador.math.vector.float32.Vector2f
import kotlinx.serialization.Serializable

@Serializable
data class LineSegment2f(override val start: Vector2f, override val finish: Vector2f) : LineSegment<Vector2f>,
    ParametricCurve2f {

    companion object {
        fun byDelta(pivot: Vector2f, delta: Vector2f): LineSegment2f {
            return LineSegment2f(pivot, pivot + delta)
        }
    }

    fun median(): Vector2f = (start + finish) / 2f

    fun delta(): Vector2f = finish - start

    override fun length(): Float {
        return delta().length()
    }

    override fun invert(): LineSegment2f {
        return LineSegment2f(finish, start)
    }

    /**
     * Cuts at start + delta * t, so t = 0.5 on (0,0)-(4,0) yields (0,0)-(2,0) and (2,0)-(4,0).
     */
    override fun divide(t: Float): Pair<LineSegment2f, LineSegment2f> {
        val d = delta()

        return Pair(
            LineSegment2f(start, start + (d * t)),
            LineSegment2f((start + (d * t)), finish)
        )
    }

    override fun getTangent(t: Float): Vector2f {
        return direction()
    }

    override fun getNormal(t: Float): Vector2f {
        return normal()
    }

    override fun getPosition(t: Float): Vector2f {
        return InterpolationFloat.vector2(start, finish, t)
    }

    fun direction(): Vector2f = delta().normalize()

    fun normal(): Vector2f {
        return direction().rotateCCW()
    }

    /**
     * Scales the distance along the segment by its length, so 0 is start and 1 is finish: (2,5) on
     * (0,0)-(4,0) gives 2 / 4 = 0.5.
     */
    override fun getProjection(position: Vector2f): Float {
        val direction = delta().normalize()
        val projection = (position - start).dot(direction)

        return projection / length()
    }


    /**
     * Moves each end outward along the unit direction by its own offset.
     */
    override fun grow(startOffset: Float, finishOffset: Float): LineSegment2f {
        val offset = delta().normalize()
        return LineSegment2f(start - offset * startOffset, finish + offset * finishOffset)
    }

    fun toLine(): Line<Vector2f> = Line(start, finish)
}

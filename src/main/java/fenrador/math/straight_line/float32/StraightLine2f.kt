/*
 * Models a 2D line in slope-intercept form that is evaluated as a Float function; the factories
 * derive slope and intercept from other descriptions.
 */
package fenrador.math.straight_line.float32

import fenrador.math.straight_line.StraightLine
import fenrador.math.vector.Vector2f

class StraightLine2f(override val b: Float, override val m: Float) : StraightLine<Vector2f, Float>, FunctionFloat {
    companion object {
        /**
         * Takes x-intercept a and y-intercept b: a=2, b=4 gives slope -2, so y = 4 - 2x.
         */
        fun byIntercept(a: Float, b: Float): StraightLine2f {
            return StraightLine2f(b, -b / a)
        }

        fun byInterceptAndSlope(b: Float, m: Float): StraightLine2f {
            return StraightLine2f(b, m)
        }

        fun byPoints(p1: Vector2f, p2: Vector2f): StraightLine2f {
            val (x1, y1) = p1
            val (x2, y2) = p2

            // Points (1,3) and (3,7) give m = 2 and b = 1.
            val m = (y2 - y1) / (x2 - x1)
            val b = y1 - m * x1
            return StraightLine2f(b, m)
        }
    }

    override fun get(x: Float): Float {
        return b + m * x
    }
}

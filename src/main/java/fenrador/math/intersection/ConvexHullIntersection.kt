package fenrador.math.intersection

/**
 * Separating axes test on the convex hulls of two point lists (x0, y0, x1, y1, …). Every direction
 * between two of the points, and its normal, is tried as an axis: these include each hull edge's
 * normal and, for flat or single-point hulls, the direction that parts them.
 */
object ConvexHullIntersection {
    /**
     * Touching hulls count as intersecting.
     */
    fun hasIntersection(a: DoubleArray, aSize: Int, b: DoubleArray, bSize: Int): Boolean {
        val points = a.copyOf(aSize) + b.copyOf(bSize)
        for (i in 0 until points.size step 2) {
            for (j in i + 2 until points.size step 2) {
                val dx = points[j] - points[i]
                val dy = points[j + 1] - points[i + 1]
                if (separates(a, aSize, b, bSize, dx, dy) || separates(a, aSize, b, bSize, -dy, dx)) return false
            }
        }
        return true
    }

    private fun separates(a: DoubleArray, aSize: Int, b: DoubleArray, bSize: Int, axisX: Double, axisY: Double): Boolean {
        val (minA, maxA) = project(a, aSize, axisX, axisY)
        val (minB, maxB) = project(b, bSize, axisX, axisY)
        return maxA < minB || maxB < minA
    }

    private fun project(points: DoubleArray, size: Int, axisX: Double, axisY: Double): Pair<Double, Double> {
        var min = Double.POSITIVE_INFINITY
        var max = Double.NEGATIVE_INFINITY
        for (i in 0 until size step 2) {
            val value = points[i] * axisX + points[i + 1] * axisY
            min = minOf(min, value)
            max = maxOf(max, value)
        }
        return min to max
    }
}

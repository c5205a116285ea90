/*
 * Computes how far two shapes overlap: circles and axis-aligned rectangles, each given by a center
 * plus a radius or full size. Null means no overlap. Otherwise the vector's length is the overlap
 * depth, and it points from the first shape toward the second. The rectangle-circle pair reuses
 * circleWithRectangle, which in turn reuses rectangleWithRectangle.
 */
package fenrador.math.intersection

import fenrador.math.vector.Vector2d
import kotlin.math.abs
import kotlin.math.sign

object Penetration {
    /**
     * Overlap is the sum of the radii minus the center distance, so touching circles count as
     * apart. Example: A at (0,0) and B at (1.5,0), both with radius 1, give (0.5, 0).
     */
    fun circleWithCircle(centerA: Vector2d, radiusA: Double, centerB: Vector2d, radiusB: Double): Vector2d? {
        val delta = centerB - centerA
        val dest = delta.length()
        val minDest = radiusA + radiusB
        if (dest >= minDest) return null
        return delta.normalize() * (minDest - dest)
    }

    /**
     * Overlap depth on each axis is the sum of the half sizes minus the center offset. A zero or
     * negative depth on either axis means no overlap.
     */
    fun rectangleWithRectangle(centerA: Vector2d, sizeA: Vector2d, centerB: Vector2d, sizeB: Vector2d): Vector2d? {
        val minX = (sizeA.x * 0.5) + (sizeB.x * 0.5)
        val currentX = centerB.x - centerA.x
        val depthX = minX - abs(currentX)
        if (depthX <= 0.0) return null

        val dimY = (sizeA.y * 0.5) + (sizeB.y * 0.5)
        val deltaY = centerB.y - centerA.y
        val depthY = dimY - abs(deltaY)

        if (depthY <= 0.0) return null

        // Only the shallower axis is returned, signed by B's offset from A, and equal depths pick
        // y. Example: with both boxes 2 by 2, A at (0,0) and B at (1.5,0.5), depthX is 0.5 and
        // depthY is 1.5, so the result is (0.5, 0).
        return if (depthX < depthY) {
            Vector2d(depthX * sign(currentX), 0.0)
        } else {
            Vector2d(0.0, depthY * sign(deltaY))
        }

    }

    /**
     * Negating the result makes it point from the rectangle toward the circle.
     */
    fun rectangleWithCircle(rectanglePosition: Vector2d, rectangleSize: Vector2d, circlePosition: Vector2d, circleRadius: Double): Vector2d? {
        return circleWithRectangle(circlePosition, circleRadius, rectanglePosition, rectangleSize)?.let { -it }
    }

    fun circleWithRectangle(circlePosition: Vector2d, circleRadius: Double, rectanglePosition: Vector2d, rectangleSize: Vector2d): Vector2d? {
        val range = Vector2d(circleRadius)
        val rectangleMin = rectanglePosition - rectangleSize * 0.5
        val rectangleMax = rectanglePosition + rectangleSize * 0.5

        // A center past rectangleMin and before rectangleMax is treated as a square with side
        // twice the radius, which gives a push along a single axis.
        if (circlePosition.greater(rectangleMin) && circlePosition.less(rectangleMax)) {
            return rectangleWithRectangle(circlePosition, range + range, rectanglePosition, rectangleSize)
        }

        // In the corner zones the vector runs from the center to the nearest corner, and its
        // length is the radius minus that distance. Example: with rectangle min (-2,-1), center
        // (-2.6,-1.8) and radius 1.5, dir is (0.6,0.8) with length 1, so the result is (0.3,0.4).
        if (circlePosition.x < rectangleMin.x && circlePosition.y < rectangleMin.y) {
            //top-left zone
            val dir = rectangleMin - circlePosition
            if (dir.length() < circleRadius) {
                return dir.normalize() * (circleRadius - dir.length())
            }
        }

        if (circlePosition.x < rectangleMin.x && circlePosition.y > rectangleMax.y) {
            //bottom-left zone
            val dir = Vector2d(rectangleMin.x, rectangleMax.y) - circlePosition
            if (dir.length() < circleRadius) {
                return dir.normalize() * (circleRadius - dir.length())
            }
        }

        if (circlePosition.x > rectangleMax.x && circlePosition.y > rectangleMax.y) {
            //bottom-right zone
            val dir = rectangleMax - circlePosition
            if (dir.length() < circleRadius) {
                return dir.normalize() * (circleRadius - dir.length())
            }
        }

        if (circlePosition.x > rectangleMax.x && circlePosition.y < rectangleMin.y) {
            //top-right zone
            val dir = Vector2d(rectangleMax.x, rectangleMin.y) - circlePosition
            if (dir.length() < circleRadius) {
                return dir.normalize() * (circleRadius - dir.length())
            }
        }

        // A center exactly on a rectangle edge gives zero space and is pushed by the full radius.
        if (circlePosition.y >= rectangleMin.y && circlePosition.y <= rectangleMax.y) {
            //side-left and side-right zones
            val leftSpace = rectangleMin.x - circlePosition.x
            // Example: with min (-2,-1), max (2,1), center (-2.5,0) and radius 1, leftSpace is
            // 0.5, so the result is (0.5, 0).
            if (0.0 <= leftSpace && leftSpace < circleRadius) return Vector2d(circleRadius - leftSpace, 0.0)

            val rightSpace = circlePosition.x - rectangleMax.x
            if (0.0 <= rightSpace && rightSpace < circleRadius) return Vector2d(rightSpace - circleRadius, 0.0)

        }

        if (circlePosition.x >= rectangleMin.x && circlePosition.x <= rectangleMax.x) {
            //side-top and side-bottom zones
            val topSpace = circlePosition.y - rectangleMax.y
            if (0.0 <= topSpace && topSpace < circleRadius) return Vector2d(0.0, topSpace - circleRadius)

            val bottomSpace = rectangleMin.y - circlePosition.y
            if (0.0 <= bottomSpace && bottomSpace < circleRadius) return Vector2d(0.0, circleRadius - bottomSpace)
        }
        // Reached when no zone finds the center within the radius.
        return null

    }
}

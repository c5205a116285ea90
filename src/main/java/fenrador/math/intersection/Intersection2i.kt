/*
 * Answers the same intersection queries for integer vectors. It adds edge-only point tests that
 * check P against each polygon edge in turn. Overlap tests flatten vertices into x,y double arrays
 * for ConvexHullIntersection. Point-on-segment checks go through double vectors and
 * Intersection2d's tolerance. Segment crossings are computed in doubles and rounded back to
 * integer points. The object keeps no state.
 */
package fenrador.math.intersection

import fenrador.math.geometry.AbstractPolygon
import fenrador.math.geometry.Line
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.Triangle
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2i
import fenrador.misc.toDoubleArray
import kotlin.math.abs

object Intersection2i : Intersection<Vector2i> {

    // barycentric coordinates test
    override fun pointWithTriangle(P: Vector2i, triangle: Triangle<Vector2i>): Boolean {
        val v0 = triangle.v2 - triangle.v0
        val v1 = triangle.v1 - triangle.v0
        val v2 = P - triangle.v0

        val dot00 = v0.dot(v0)
        val dot01 = v0.dot(v1)
        val dot02 = v0.dot(v2)
        val dot11 = v1.dot(v1)
        val dot12 = v1.dot(v2)

        // The dot products are integers, so dividing 1.0 by their combination makes u and v
        // doubles rather than truncated integer quotients.
        val invDenom = 1.0 / (dot00 * dot11 - dot01 * dot01)
        val u = (dot11 * dot02 - dot01 * dot12) * invDenom
        val v = (dot00 * dot12 - dot01 * dot02) * invDenom

        return (u >= 0) && (v >= 0) && (u + v <= 1)
    }

    override fun pointWithPolygon(P: Vector2i, polygon: Polygon<Vector2i>): Boolean {
        val vertices = polygon.points
        // Zero, one and two vertices are decided without triangulation; from three vertices on, P
        // is inside if any fan triangle holds it.
        if (vertices.isEmpty()) return false
        if (vertices.size == 1) return P == vertices.first()
        if (vertices.size == 2) return pointWithLine(P, vertices[0], vertices[1])

        for (i in 0 until polygon.triangleAmount) {
            if (pointWithTriangle(P, polygon.getTriangle(i))) return true
        }
        return false
    }

    override fun triangleWithTriangle(a: Triangle<Vector2i>, b: Triangle<Vector2i>): Boolean {
        val listA = toDoubleArray(intArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y))
        val listB = toDoubleArray(intArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun quadWithQuad(a: Quad<Vector2i>, b: Quad<Vector2i>): Boolean {
        val listA = toDoubleArray(intArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y, a.v3.x, a.v3.y))
        val listB = toDoubleArray(intArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y, b.v3.x, b.v3.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun quadWithTriangle(a: Quad<Vector2i>, b: Triangle<Vector2i>): Boolean {
        // The triangle goes in as the first array, six doubles, and the quad as the second, eight
        // doubles.
        val listA = toDoubleArray(intArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y))
        val listB = toDoubleArray(intArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y, a.v3.x, a.v3.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun pointWithLine(P: Vector2i, T: Line<Vector2i>): Boolean {
        val T2d = T.convert { it.toVector2d() }
        val P2 = P.toVector2d()
        // Compares the summed distances from P to both endpoints with the segment length, which
        // rejects points on the extended line beyond either end.
        val sum = P2.destTo(T2d.v0).toDouble() + P2.destTo(T2d.v1).toDouble()
        return Intersection2d.destPointToLine(P2, T2d) < Intersection2d.error && abs(sum - T2d.v0.destTo(T2d.v1).toDouble()) < Intersection2d.error
    }

    override fun lineWithLine(S: Line<Vector2i>, T: Line<Vector2i>): Vector2i? {
        return intersectSegments(S.v0.x, S.v0.y, S.v1.x, S.v1.y, T.v0.x, T.v0.y, T.v1.x, T.v1.y)
    }

    /**
     * Unlike pointWithPolygon, the three edge methods only report points lying on an edge within
     * Intersection2d.error, never interior points.
     */
    fun pointWithQuadEdge(P: Vector2i, polygon: Quad<Vector2i>): Boolean {
        return pointWithAbstractPolygon(P, polygon)
    }

    fun pointWithTriangleEdge(P: Vector2i, polygon: Triangle<Vector2i>): Boolean {
        return pointWithAbstractPolygon(P, polygon)
    }

    fun pointWithPolygonEdge(P: Vector2i, polygon: Polygon<Vector2i>): Boolean {
        return pointWithAbstractPolygon(P, polygon)
    }

    private fun pointWithAbstractPolygon(P: Vector2i, polygon: AbstractPolygon<Vector2i>): Boolean {
        // Returns true at the first edge that holds P; an empty edge list gives false.
        polygon.getEdgeList().forEach {
            if (pointWithLine(P, it)) return true
        }
        return false
    }

    private fun intersectSegments(x1: Int, y1: Int, x2: Int, y2: Int, x3: Int, y3: Int, x4: Int, y4: Int): Vector2i? {

        val d: Int = (((y4 - y3) * (x2 - x1)) - ((x4 - x3) * (y2 - y1)))

        if (d == 0) {
            return null // parallel lines, will never intersect
        }

        val yd: Int = y1 - y3
        val xd: Int = x1 - x3
        // The numerator is converted before dividing by d so the fraction is not cut to 0 by
        // integer division.
        val ua: Double = (((x4 - x3) * yd) - ((y4 - y3) * xd)).toDouble() / d

        if ((ua < 0) || (ua > 1)) {
            return null // intersection not on S segment
        }

        val ub: Double = (((x2 - x1) * yd) - ((y2 - y1) * xd)).toDouble() / d

        if ((ub < 0) || (ub > 1)) {
            return null // intersection not on T segment
        }

        // For S (0,0)-(3,1) and T (0,1)-(3,0), d=-6 and ua=0.5, giving (1.5, 0.5), which is not on
        // the grid and so is rounded by roundToVector2i.
        val x: Double = x1 + (ua * (x2 - x1))
        val y: Double = y1 + (ua * (y2 - y1))

        return Vector2d(x, y).roundToVector2i()
    }
}

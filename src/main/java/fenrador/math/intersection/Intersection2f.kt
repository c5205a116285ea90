/*
 * Answers two-dimensional intersection queries on float vectors: point in triangle, polygon or
 * segment, overlap of triangles and quads, and where two segments cross. Overlap tests flatten
 * each shape's vertices into an x,y double array for ConvexHullIntersection. The segment test
 * works on double vectors with Intersection2d's distance and tolerance. The object keeps no state,
 * so calls can come in any order.
 */
package fenrador.math.intersection

import fenrador.math.geometry.Line
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.Triangle
import fenrador.math.vector.Vector2f
import fenrador.misc.toDoubleArray
import kotlin.math.abs

object Intersection2f : Intersection<Vector2f> {
    // barycentric coordinates test
    override fun pointWithTriangle(P: Vector2f, triangle: Triangle<Vector2f>): Boolean {
        val v0 = triangle.v2 - triangle.v0
        val v1 = triangle.v1 - triangle.v0
        val v2 = P - triangle.v0

        val dot00 = v0.dot(v0)
        val dot01 = v0.dot(v1)
        val dot02 = v0.dot(v2)
        val dot11 = v1.dot(v1)
        val dot12 = v1.dot(v2)

        val invDenom = 1.0 / (dot00 * dot11 - dot01 * dot01)
        val u = (dot11 * dot02 - dot01 * dot12) * invDenom
        val v = (dot00 * dot12 - dot01 * dot02) * invDenom

        return (u >= 0) && (v >= 0) && (u + v <= 1)
    }

    override fun pointWithPolygon(P: Vector2f, polygon: Polygon<Vector2f>): Boolean {
        val vertices = polygon.points
        // Degenerate polygons are handled before triangulation: no vertices never contain P, one
        // vertex only matches itself exactly, and two vertices are treated as a segment.
        if (vertices.isEmpty()) return false
        if (vertices.size == 1) return P == vertices.first()
        if (vertices.size == 2) return pointWithLine(P, vertices[0], vertices[1])

        // Stops at the first triangle from getTriangle that holds P.
        for (i in 0 until polygon.triangleAmount) {
            if (pointWithTriangle(P, polygon.getTriangle(i))) return true
        }
        return false
    }

    override fun triangleWithTriangle(a: Triangle<Vector2f>, b: Triangle<Vector2f>): Boolean {
        val listA = toDoubleArray(floatArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y))
        val listB = toDoubleArray(floatArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun quadWithQuad(a: Quad<Vector2f>, b: Quad<Vector2f>): Boolean {
        val listA = toDoubleArray(floatArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y, a.v3.x, a.v3.y))
        val listB = toDoubleArray(floatArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y, b.v3.x, b.v3.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun quadWithTriangle(a: Quad<Vector2f>, b: Triangle<Vector2f>): Boolean {
        // listA holds the triangle and listB the quad, the reverse of the parameter order; the
        // sizes passed count doubles (6 and 8), not vertices.
        val listA = toDoubleArray(floatArrayOf(b.v0.x, b.v0.y, b.v1.x, b.v1.y, b.v2.x, b.v2.y))
        val listB = toDoubleArray(floatArrayOf(a.v0.x, a.v0.y, a.v1.x, a.v1.y, a.v2.x, a.v2.y, a.v3.x, a.v3.y))
        return ConvexHullIntersection.hasIntersection(listA, listA.size, listB, listB.size)
    }

    override fun pointWithLine(P: Vector2f, T: Line<Vector2f>): Boolean {
        val T2d = T.convert { it.toVector2d() }
        val P2 = P.toVector2d()
        // Distance to the line alone accepts any point on the infinite line, so the endpoint
        // distances must also sum to the segment length: for (0,0)-(4,0), P=(2,0) gives 2+2=4 and
        // passes, P=(5,0) gives 5+1=6 and fails.
        val sum = P2.destTo(T2d.v0).toDouble() + P2.destTo(T2d.v1).toDouble()
        return Intersection2d.destPointToLine(P2, T2d) < Intersection2d.error && abs(sum - T2d.v0.destTo(T2d.v1).toDouble()) < Intersection2d.error
    }

    override fun lineWithLine(S: Line<Vector2f>, T: Line<Vector2f>): Vector2f? {
        return intersectSegments(S.v0.x, S.v0.y, S.v1.x, S.v1.y, T.v0.x, T.v0.y, T.v1.x, T.v1.y)
    }

    private fun intersectSegments(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float): Vector2f? {

        // d is the cross product of the two directions; it is zero for parallel and also collinear
        // segments, so overlapping collinear segments return null too.
        val d: Float = (((y4 - y3) * (x2 - x1)) - ((x4 - x3) * (y2 - y1)))

        if (d == 0f) {
            return null // parallel lines, will never intersect
        }

        val yd: Float = y1 - y3
        val xd: Float = x1 - x3
        // ua and ub are positions along S and T, from 0 at the first endpoint to 1 at the second,
        // so touching endpoints count; for S (0,0)-(2,2) and T (0,2)-(2,0), d=-8, ua=ub=0.5,
        // giving (1,1).
        val ua: Float = (((x4 - x3) * yd) - ((y4 - y3) * xd)) / d

        if ((ua < 0) || (ua > 1)) {
            return null // intersection not on S segment
        }

        val ub: Float = (((x2 - x1) * yd) - ((y2 - y1) * xd)) / d

        if ((ub < 0) || (ub > 1)) {
            return null // intersection not on T segment
        }

        val x: Float = x1 + (ua * (x2 - x1))
        val y: Float = y1 + (ua * (y2 - y1))

        return Vector2f(x, y)
    }
}

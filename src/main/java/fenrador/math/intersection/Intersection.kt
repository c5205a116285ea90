package fenrador.math.intersection

import fenrador.math.geometry.Line
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.Triangle

/**
 * 2D intersection tests over one point type; edges and vertices count as inside.
 */
interface Intersection<Point> {
    fun pointWithTriangle(P: Point, triangle: Triangle<Point>): Boolean

    fun pointWithPolygon(P: Point, polygon: Polygon<Point>): Boolean

    fun triangleWithTriangle(a: Triangle<Point>, b: Triangle<Point>): Boolean

    fun quadWithQuad(a: Quad<Point>, b: Quad<Point>): Boolean

    fun quadWithTriangle(a: Quad<Point>, b: Triangle<Point>): Boolean

    fun pointWithLine(P: Point, T: Line<Point>): Boolean

    fun pointWithLine(P: Point, a: Point, b: Point): Boolean = pointWithLine(P, Line(a, b))

    /**
     * The crossing point of the two segments, or null where they don't cross.
     */
    fun lineWithLine(S: Line<Point>, T: Line<Point>): Point?
}

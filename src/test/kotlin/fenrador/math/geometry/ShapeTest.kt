/*
 * Checks the generic shapes Triangle, Quad, Polygon, Line and Capsule3d over several vector types.
 * Edges wrap from the last vertex back to the first, and convert maps each vertex to another
 * vector type. Scale and rotate work about the shape's center, and polygons split into a fan of
 * triangles from the first vertex.
 */
package fenrador.math.geometry

import fenrador.math.axis_aligned.Box3d
import fenrador.math.collection.getLooped
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector3i
import kotlin.math.PI
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ShapeTest {
    private val a = Vector2i(0, 0)
    private val b = Vector2i(2, 0)
    private val c = Vector2i(2, 2)
    private val d = Vector2i(0, 2)

    @Test
    fun triangles() {
        val triangle = Triangle(a, b, c)
        assertEquals(listOf(a, b, c), triangle.getVertices())
        // The last edge closes the shape, from c back to a.
        assertEquals(listOf(Line(a, b), Line(b, c), Line(c, a)), triangle.getEdgeList())
        assertEquals(Triangle(Vector2d(0.0, 0.0), Vector2d(2.0, 0.0), Vector2d(2.0, 2.0)), triangle.convert { it.toVector2d() })
        // Vertices 0, X, Y give -Z, the opposite of the right-hand X × Y. Reversing the order, as
        // in the next line, gives +Z.
        assertEquals(Vector3d(0.0, 0.0, -1.0), Triangle(Vector3d.ZERO, Vector3d.X, Vector3d.Y).normal)
        assertEquals(Vector3d(0.0, 0.0, 1.0), getTriangleNormal(Vector3d.ZERO, Vector3d.Y, Vector3d.X))
        // Scaling is about the centroid (1, 1, 0): (3, 0, 0) moves to (1, 1) + 2 × (2, -1) = (5,
        // -1).
        val scaled = Triangle(Vector3d.ZERO, Vector3d(3.0, 0.0, 0.0), Vector3d(0.0, 3.0, 0.0)).scale(2.0)
        assertEquals(Triangle(Vector3d(-1.0, -1.0, 0.0), Vector3d(5.0, -1.0, 0.0), Vector3d(-1.0, 5.0, 0.0)), scaled)
        // An index past the last vertex or edge fails with an Error.
        assertFailsWith<Error> { triangle.getVertex(3) }
        assertFailsWith<Error> { triangle.getEdge(3) }
    }

    @Test
    fun quads() {
        val quad = Quad(a, b, c, d)
        assertEquals(listOf(Line(a, b), Line(b, c), Line(c, d), Line(d, a)), quad.getEdgeList())
        // addDimension appends the given z to every vertex.
        assertEquals(Quad(Vector3i(0, 0, 5), Vector3i(2, 0, 5), Vector3i(2, 2, 5), Vector3i(0, 2, 5)), quad.addDimension(5))
        assertEquals(quad.convert { it.toVector2f() }, quad.toQuad2f())
        assertEquals(quad, quad.toQuad2d().toQuad2i())
        val quad3 = quad.addDimension(1)
        assertEquals(quad3, quad3.toQuad3d().toQuad3i())
        assertEquals(Quad(Vector3f(0f, 0f, 1f), Vector3f(2f, 0f, 1f), Vector3f(2f, 2f, 1f), Vector3f(0f, 2f, 1f)), quad3.toQuad3f())
        assertEquals(Quad(Vector2d(1.0, 1.0), Vector2d(3.0, 1.0), Vector2d(3.0, 3.0), Vector2d(1.0, 3.0)), quad.toQuad2d().translate(Vector2d.ONE))
        assertEquals(Quad(Vector2f(1f, 0f), Vector2f(3f, 0f), Vector2f(3f, 2f), Vector2f(1f, 2f)), quad.toQuad2f().translate(Vector2f.X))
        // Scaling is about the center (1, 1, 0): (2, 2) moves to (3, 3) and (0, 2) moves to (-1,
        // 3).
        assertEquals(Quad(Vector3d(3.0, 3.0, 0.0), Vector3d(-1.0, 3.0, 0.0), Vector3d(-1.0, -1.0, 0.0), Vector3d(3.0, -1.0, 0.0)), Quad(Vector3d(2.0, 2.0, 0.0), Vector3d(0.0, 2.0, 0.0), Vector3d.ZERO, Vector3d(2.0, 0.0, 0.0)).scale(2.0))

        // A positive angle turns counter-clockwise, taking X to Y. The vertices are compared with
        // a tolerance because cos(π/2) is not exactly 0 in double.
        val rotated = Quad(Vector2d.X, Vector2d.Y, -Vector2d.X, -Vector2d.Y).rotate(PI / 2)
        listOf(Vector2d.Y, -Vector2d.X, -Vector2d.Y, Vector2d.X).zip(rotated.getVertices()).forEach { (expected, actual) ->
            assertEquals(0.0, expected.destTo(actual), 1e-12)
        }
    }

    @Test
    fun polygonsLinesAndCapsules() {
        val polygon = Polygon(listOf(a, b, c, d))
        assertEquals(2, polygon.triangleAmount)
        // The fan from a gives (a, b, c) and then (a, c, d).
        assertEquals(Triangle(a, c, d), polygon.getTriangle(1))
        assertEquals(4, polygon.edgeAmount)
        assertEquals(Line(d, a), polygon.getEdge(3))
        assertEquals(Polygon(listOf(Vector2d.ZERO, Vector2d(2.0, 0.0))), Polygon(listOf(a, b)).convert { it.toVector2d() })
        assertEquals(Line(Vector2d.ZERO, Vector2d(2.0, 0.0)), Line(a, b).convert { it.toVector2d() })
        // Along x the box spans only the segment, 0..2, but across it spans the radius, -1..1.
        assertEquals(Box3d(Vector3d(0.0, -1.0, -1.0), Vector3d(2.0, 1.0, 1.0)), Capsule3d(Line(Vector3d.ZERO, Vector3d(2.0, 0.0, 0.0)), 1.0).getBox(0.5))
        // The index wraps: -1 gives the last element, and 4 wraps to the first.
        assertEquals(listOf(d, a, a), listOf(-1, 0, 4).map { listOf(a, b, c, d).getLooped(it) })
    }
}

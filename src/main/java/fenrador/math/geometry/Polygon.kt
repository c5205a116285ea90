package fenrador.math.geometry

import fenrador.math.collection.getLooped
import kotlinx.serialization.Serializable

@Serializable
data class Polygon<CustomPoint>(val points: List<CustomPoint>) : AbstractPolygon<CustomPoint> {
	override fun <TargetPoint> convert(converter: (CustomPoint) -> TargetPoint): Polygon<TargetPoint> {
		return Polygon(points.map(converter))
	}

	override fun getVertexAmount(): Int = points.size
	override fun getVertex(index: Int): CustomPoint = points[index]

	/**
	 * The last edge closes the loop back to points[0].
	 */
	override fun getEdge(index: Int): Line<CustomPoint> = Line(points[index], points.getLooped(index + 1))

	override val edgeAmount: Int
		get() = points.size

	/**
	 * A fan from points[0]: triangle i is points[0], points[i + 1], points[i + 2].
	 */
	val triangleAmount: Int
		get() = maxOf(points.size - 2, 0)

	fun getTriangle(index: Int): Triangle<CustomPoint> = Triangle(points[0], points[index + 1], points[index + 2])
}

/*
 * Describes a polygon through indexed vertex and edge accessors; implementers supply getVertex,
 * getVertexAmount, getEdge and edgeAmount, and the list helpers build from them.
 */
package fenrador.math.geometry

interface AbstractPolygon<CustomPoint> {

	fun <TargetPoint> convert(converter: (CustomPoint) -> TargetPoint): AbstractPolygon<TargetPoint>

	fun getVertex(index: Int): CustomPoint
	fun getVertexAmount(): Int
	/**
	 * Returns an empty list when getVertexAmount is zero.
	 */
	fun getVertices(): List<CustomPoint> {
		return (0..<getVertexAmount()).map {
			getVertex(it)
		}
	}

	fun getEdge(index: Int): Line<CustomPoint>
	val edgeAmount: Int
	/**
	 * Builds the list from getEdge for indices 0 until edgeAmount.
	 */
	fun getEdgeList(): List<Line<CustomPoint>> {
		return (0..<edgeAmount).map {
			getEdge(it)
		}
	}

}

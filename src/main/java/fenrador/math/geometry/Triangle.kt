/*
 * A serializable triangle generic over its point type, with vertices and edges read by index in
 * v0, v1, v2 order and convert mapping each point to another type.
 */
package fenrador.math.geometry

import kotlinx.serialization.Serializable

@Serializable
data class Triangle<CustomPoint>(val v0: CustomPoint, val v1: CustomPoint, val v2: CustomPoint) : AbstractPolygon<CustomPoint> {
	override fun <TargetPoint> convert(converter: (CustomPoint) -> TargetPoint): Triangle<TargetPoint> {
		return Triangle(converter.invoke(v0), converter.invoke(v1), converter.invoke(v2))
	}

	override fun getVertexAmount(): Int = 3
	/**
	 * Any index outside 0 to 2 throws Error, not IndexOutOfBoundsException, as getEdge does.
	 */
	override fun getVertex(index: Int): CustomPoint {
		return when (index) {
			0 -> v0
			1 -> v1
			2 -> v2
			else -> throw Error("Invalid index")
		}
	}

	override fun getEdge(index: Int): Line<CustomPoint> {
		return when (index) {
			0 -> Line(v0, v1)
			1 -> Line(v1, v2)
			// Edge 2 runs from v2 back to v0 to close the loop, so edges follow the vertex
			// winding.
			2 -> Line(v2, v0)
			else -> throw Error("Expected index in range 0 - 2. Actual: ${index}")
		}
	}

	override val edgeAmount: Int
		get() = 3


	override fun getEdgeList(): List<Line<CustomPoint>> {
		return (0..<edgeAmount).map {
			return@map getEdge(it)
		}
	}

	override fun toString(): String {
		return "Tri(v0=$v0, v1=$v1, v2=$v2)"
	}
}

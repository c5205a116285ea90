/*
 * Four-corner polygon held in four fields. The AbstractPolygon calls reach the corners by index
 * through getVertex, and getEdge pairs each corner with the next one.
 */
package fenrador.math.geometry

import kotlinx.serialization.Serializable

@Serializable
data class Quad<CustomPoint>(val v0: CustomPoint, val v1: CustomPoint, val v2: CustomPoint, val v3: CustomPoint) : AbstractPolygon<CustomPoint> {
	override fun <TargetPoint> convert(converter: (CustomPoint) -> TargetPoint): Quad<TargetPoint> {
		return Quad(converter.invoke(v0), converter.invoke(v1), converter.invoke(v2), converter.invoke(v3))
	}

	override fun getVertexAmount(): Int = 4
	/**
	 * An index outside 0 to 3 throws Error.
	 */
	override fun getVertex(index: Int): CustomPoint {
		return when (index) {
			0 -> v0
			1 -> v1
			2 -> v2
			3 -> v3
			else -> throw Error("Invalid index")
		}
	}

	/**
	 * Edges run v0→v1→v2→v3→v0.
	 */
	override fun getEdge(index: Int): Line<CustomPoint> {
		// The modulo turns edge 3 into v3 to v0. getEdge still fails outside 0 to 3, because its
		// first getVertex call is not wrapped.
		return Line(getVertex(index), getVertex((index + 1) % 4))
	}

	override val edgeAmount: Int
		get() = 4

	override fun toString(): String {
		return "Quad(v0=$v0, v1=$v1, v2=$v2, v3=$v3)"
	}
}

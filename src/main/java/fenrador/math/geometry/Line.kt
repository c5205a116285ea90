package fenrador.math.geometry

/**
 * The segment from v0 to v1.
 */
data class Line<CustomPoint>(val v0: CustomPoint, val v1: CustomPoint) {
	fun <TargetPoint> convert(converter: (CustomPoint) -> TargetPoint): Line<TargetPoint> {
		return Line(converter.invoke(v0), converter.invoke(v1))
	}
}

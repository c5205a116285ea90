/*
 * Float counterpart of Color3d that converts to a vector, a ColorCode, a Double color, hex text,
 * and a Color4d whose alpha is 1.0.
 */
package fenrador.math.color

import fenrador.math.vector.Vector3f
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Color3f(val red: Float, val green: Float, val blue: Float) : Color {
	fun toVector3f() = Vector3f(red, green, blue)
	/**
	 * The 255.0 factor widens each Float channel to Double before rounding, so 1.0f gives 255;
	 * alpha stays 255.
	 */
	fun toColor() = ColorCode((red * 255.0).roundToInt(), (green * 255.0).roundToInt(), (blue * 255.0).roundToInt(), 255)
	fun toColor3d() = Color3d(red.toDouble(), green.toDouble(), blue.toDouble())

	fun toHexString(): String {
		return ColorDecoder.getColorComponentToHex(red) + ColorDecoder.getColorComponentToHex(green) + ColorDecoder.getColorComponentToHex(blue)
	}

	override fun toColor4d() = Color4d(red.toDouble(), green.toDouble(), blue.toDouble(), 1.0)

	companion object


}

/*
 * Holds an RGB color as three Double channels and converts it to vector, float, integer-code, hex
 * and four-channel forms.
 */
package fenrador.math.color

import fenrador.math.vector.Vector3d
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Color3d(val red: Double, val green: Double, val blue: Double) : Color {
	override fun toColor4d() = Color4d(red, green, blue,1.0)

	fun toVector3d() = Vector3d(red, green, blue)
	/**
	 * Scales each channel by 255 and rounds it, so 0.5 gives 127.5 and then 128; alpha is always
	 * 255.
	 */
	fun toColor() = ColorCode((red * 255).roundToInt(), (green * 255).roundToInt(), (blue * 255).roundToInt(), 255)
	fun toColor3f() = Color3f(red.toFloat(), green.toFloat(), blue.toFloat())

	fun toHexString(): String {
		return ColorDecoder.getColorComponentToHex(red) + ColorDecoder.getColorComponentToHex(green) + ColorDecoder.getColorComponentToHex(blue)
	}

	companion object


}

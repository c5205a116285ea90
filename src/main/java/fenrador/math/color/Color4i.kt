package fenrador.math.color

import kotlinx.serialization.Serializable

@Serializable
data class Color4i(val red: Byte, val green: Byte, val blue: Byte, val alpha: Byte) : Color {
	/**
	 * Byte is signed, so channels above 127 reach ColorCode as negative ints, for example -1
	 * instead of 255.
	 */
	override fun toColorCode(): ColorCode {
		return ColorCode(red.toInt(), green.toInt(), blue.toInt(), alpha.toInt())
	}

	/**
	 * Dividing by 255 maps 0..127 to 0..0.498.
	 */
	override fun toColor4d(): Color4d {
		return Color4d(red.toDouble() / 255.0, green.toDouble() / 255.0, blue.toDouble() / 255.0, alpha.toDouble() / 255.0)
	}
}

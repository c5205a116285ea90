package fenrador.math.color

import kotlinx.serialization.Serializable

@Serializable
data class Color4i(val red: Byte, val green: Byte, val blue: Byte, val alpha: Byte) : Color {
	/**
	 * Byte is signed, so the bytes go to ColorCode's Byte constructor, which keeps their 8 bits:
	 * -1 is stored as 255.
	 */
	override fun toColorCode(): ColorCode {
		return ColorCode(red, green, blue, alpha)
	}

	/**
	 * The bytes are read unsigned, so dividing by 255 maps 0..255 to 0..1.
	 */
	override fun toColor4d(): Color4d {
		return Color4d(red.toUByte().toDouble() / 255.0, green.toUByte().toDouble() / 255.0, blue.toUByte().toDouble() / 255.0, alpha.toUByte().toDouble() / 255.0)
	}
}

/*
 * Holds four float color channels and converts them to a vector, an integer ColorCode, a double
 * Color4d, or a per-channel hex string.
 */
package fenrador.math.color

import fenrador.math.vector.Vector4f
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Color4f(val red: Float, val green: Float, val blue: Float, val alpha: Float) : Color {

	fun toVector4f(): Vector4f {
		return Vector4f(red, green, blue, alpha)
	}

	override fun toColorCode(): ColorCode {
		// Each channel is scaled by 255 and rounded, so 0.5 becomes 127.5 and then 128; values
		// outside 0..1 pass through unclamped.
		return ColorCode((red * 255.0).roundToInt(), (green * 255.0).roundToInt(), (blue * 255.0).roundToInt(), (alpha * 255.0).roundToInt())
	}

	override fun toColor4f(): Color4f {
		return this
	}

	override fun toColor4d(): Color4d {
		return Color4d(red.toDouble(), green.toDouble(), blue.toDouble(), alpha.toDouble())
	}

	fun toHexString(): String {
		// Hex digits are joined in red, green, blue, alpha order.
		return ColorDecoder.getColorComponentToHex(red) + ColorDecoder.getColorComponentToHex(green) + ColorDecoder.getColorComponentToHex(blue) + ColorDecoder.getColorComponentToHex(alpha)
	}
}

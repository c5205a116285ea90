/*
 * Holds a color as four double channels and converts it to other forms: a vector, a color code, a
 * float color, and a hex string built channel by channel.
 */
package fenrador.math.color

import fenrador.math.vector.Vector4d
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Color4d(val red: Double, val green: Double, val blue: Double, val alpha: Double) : Color {
    fun toVector4d(): Vector4d {
        return Vector4d(red, green, blue, alpha)
    }

    override fun toColorCode(): ColorCode {
        // Each channel is scaled by 255 and rounded, so 0.5 gives 128 because 127.5 rounds up.
        return ColorCode((red * 255).roundToInt(), (green * 255).roundToInt(), (blue * 255).roundToInt(), (alpha * 255).roundToInt())
    }

    override fun toColor4d(): Color4d {
        return this
    }

    override fun toColor4f(): Color4f {
        return Color4f(red.toFloat(), green.toFloat(), blue.toFloat(), alpha.toFloat())
    }

    fun toHexString(): String {
        // Channels are joined in red, green, blue, alpha order, so alpha comes last.
        return ColorDecoder.getColorComponentToHex(red) +
                (ColorDecoder.getColorComponentToHex(green)) +
                (ColorDecoder.getColorComponentToHex(blue)) +
                (ColorDecoder.getColorComponentToHex(alpha))
    }
}

package fenrador.math.color

import kotlinx.serialization.Serializable

@Serializable
data class Color3i(val red: Byte, val green: Byte, val blue: Byte) : Color {
    override fun toColorCode(): ColorCode {
        return ColorCode(red, green, blue)
    }

    override fun toColor4d(): Color4d {
        // Each byte is read unsigned and divided by 255 to scale it, and alpha is always fully
        // opaque at 1.0.
        return Color4d(red.toUByte().toDouble() / 255.0, green.toUByte().toDouble() / 255.0, blue.toUByte().toDouble() / 255.0, 1.0);
    }
}

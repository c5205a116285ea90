/*
 * ColorCode packs one color into a single Int, one byte per channel, with red in the highest byte
 * and alpha in the lowest, all encoded and decoded by ColorDecoder. Constructors encode Byte or
 * Int channels into that Int. Getters and the toColor methods decode it back as signed bytes or as
 * Float or Double fractions of 255. Setters build a new instance, either from the decoded Color4i
 * or by a round trip through Color4f or Color4d.
 */
package fenrador.math.color

import kotlinx.serialization.Serializable

/**
 * Only value has a backing field, so the serialized form is the packed Int; the channel getters
 * are computed.
 */
@Serializable
class ColorCode(val value: Int) : Color {
    companion object {
        val BLACK = ColorCode(0, 0, 0)
        val SILVER = ColorCode(192, 192, 192)
        val GRAY = ColorCode(128, 128, 128)
        val WHITE = ColorCode(255, 255, 255)
        val MAROON = ColorCode(128, 0, 0)
        val RED = ColorCode(255, 0, 0)
        val PURPLE = ColorCode(128, 0, 128)
        val FUCHSIA = ColorCode(255, 0, 255)
        val GREEN = ColorCode(0, 128, 0)
        val LIME = ColorCode(0, 255, 0)
        val OLIVE = ColorCode(128, 128, 0)
        val YELLOW = ColorCode(255, 255, 0)
        val NAVY = ColorCode(0, 0, 128)
        val BLUE = ColorCode(0, 0, 255)
        val TEAL = ColorCode(0, 128, 128)
        val CYAN = ColorCode(0, 255, 255)

        /**
         * All sixteen entries use the Int constructor, so alpha defaults to 255 and each is fully
         * opaque.
         */
        val COLORS = listOf(
            BLACK, SILVER, GRAY, WHITE,
            MAROON, RED, PURPLE, FUCHSIA,
            GREEN, LIME, OLIVE, YELLOW,
            NAVY, BLUE, TEAL, CYAN,
        )
    }

    /**
     * Alpha defaults to -1 because the signed Byte -1 has the bit pattern of unsigned 255,
     * matching the Int constructor's opaque default.
     */
    constructor(red: Byte, green: Byte, blue: Byte, alpha: Byte = -1) : this(ColorDecoder.bytesToColor(red, green, blue, alpha))
    /**
     * Each Int channel is clamped to 0..255 by intsToColor, so ColorCode(300, -5, 0) stores red
     * 255 and green 0.
     */
    constructor(red: Int, green: Int, blue: Int, alpha: Int = 255) : this(ColorDecoder.intsToColor(red, green, blue, alpha))

    /**
     * Defaults are the current signed components, so copy(alpha = 0) keeps red, green and blue and
     * clears only alpha.
     */
    fun copy(red: Byte = this.red, green: Byte = this.green, blue: Byte = this.blue, alpha: Byte = this.alpha): ColorCode {
        return ColorCode(red, green, blue, alpha)
    }

    /**
     * The other three components are read back through toColor4i and passed to the Int
     * constructor as their unsigned values (0..255).
     */
    fun setRed(value: Int) = toColor4i().let { next -> ColorCode(value, next.green.toUByte().toInt(), next.blue.toUByte().toInt(), next.alpha.toUByte().toInt()) }
    /**
     * The new value is clamped like any Int channel, so setGreen(300) yields green 255.
     */
    fun setGreen(value: Int) = toColor4i().let { next -> ColorCode(next.red.toUByte().toInt(), value, next.blue.toUByte().toInt(), next.alpha.toUByte().toInt()) }
    fun setBlue(value: Int) = toColor4i().let { next -> ColorCode(next.red.toUByte().toInt(), next.green.toUByte().toInt(), value, next.alpha.toUByte().toInt()) }
    fun setAlpha(value: Int) = toColor4i().let { next -> ColorCode(next.red.toUByte().toInt(), next.green.toUByte().toInt(), next.blue.toUByte().toInt(), value) }

    /**
     * The value is a fraction on the toColor4d scale, where 1.0 stands for 255, and
     * Color4d.toColorCode rebuilds the result.
     */
    fun setRed(value: Double) = toColor4d().copy(red = value).toColorCode()
    fun setGreen(value: Double) = toColor4d().copy(green = value).toColorCode()
    fun setBlue(value: Double) = toColor4d().copy(blue = value).toColorCode()
    fun setAlpha(value: Double) = toColor4d().copy(alpha = value).toColorCode()

    fun setRed(value: Float) = toColor4f().copy(red = value).toColorCode()
    fun setGreen(value: Float) = toColor4f().copy(green = value).toColorCode()
    fun setBlue(value: Float) = toColor4f().copy(blue = value).toColorCode()
    fun setAlpha(value: Float) = toColor4f().copy(alpha = value).toColorCode()

    /**
     * Components come back as signed bytes, so a stored 200 reads as -56; call toUByte() for the
     * 0..255 value.
     */
    val red: Byte get() = ColorDecoder.decodeComponentAsByte(3, value)
    val green: Byte get() = ColorDecoder.decodeComponentAsByte(2, value)
    val blue: Byte get() = ColorDecoder.decodeComponentAsByte(1, value)
    val alpha: Byte get() = ColorDecoder.decodeComponentAsByte(0, value)

    fun toColor4i(): Color4i {
        return Color4i(
            red = ColorDecoder.decodeComponentAsByte(3, value),
            green = ColorDecoder.decodeComponentAsByte(2, value),
            blue = ColorDecoder.decodeComponentAsByte(1, value),
            alpha = ColorDecoder.decodeComponentAsByte(0, value),
        )
    }

    fun toColor3i(): Color3i {
        return Color3i(
            red = ColorDecoder.decodeComponentAsByte(3, value),
            green = ColorDecoder.decodeComponentAsByte(2, value),
            blue = ColorDecoder.decodeComponentAsByte(1, value),
        )
    }

    /**
     * Each component is the unsigned byte divided by 255f, so 255 becomes 1.0f and 128 about
     * 0.502f.
     */
    override fun toColor4f(): Color4f {
        return Color4f(
            red = ColorDecoder.decodeComponentAsFloat(3, value),
            green = ColorDecoder.decodeComponentAsFloat(2, value),
            blue = ColorDecoder.decodeComponentAsFloat(1, value),
            alpha = ColorDecoder.decodeComponentAsFloat(0, value),
        )
    }

    override fun toColor4d(): Color4d {
        return Color4d(
            red = ColorDecoder.decodeComponentAsDouble(3, value),
            green = ColorDecoder.decodeComponentAsDouble(2, value),
            blue = ColorDecoder.decodeComponentAsDouble(1, value),
            alpha = ColorDecoder.decodeComponentAsDouble(0, value),
        )
    }

    fun toColor3d(): Color3d {
        return Color3d(
            red = ColorDecoder.decodeComponentAsDouble(3, value),
            green = ColorDecoder.decodeComponentAsDouble(2, value),
            blue = ColorDecoder.decodeComponentAsDouble(1, value),
        )
    }

    fun toColor3f(): Color3f {
        return Color3f(
            red = ColorDecoder.decodeComponentAsFloat(3, value),
            green = ColorDecoder.decodeComponentAsFloat(2, value),
            blue = ColorDecoder.decodeComponentAsFloat(1, value),
        )
    }

    /**
     * Color4d produces the hex text, so each component passes through its Double fraction before
     * formatting.
     */
    fun toHexString(): String {
        return toColor4d().toHexString()
    }

    override fun toString(): String {
        return toColor4i().toString()
    }

    override fun toColorCode(): ColorCode {
        return this
    }
}

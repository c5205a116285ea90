/*
 * Converts between four channels and one packed Int, with one byte per channel at bit offset index
 * * 8, and between stored bytes and 0..1 fractions or two-digit hex. Int inputs are clamped to
 * 0..255, and Byte inputs are stored by bit pattern.
 */
package fenrador.math.color

import fenrador.misc.clamp
import fenrador.misc.fillSpace
import fenrador.misc.getBits
import fenrador.misc.setBits
import fenrador.misc.substringOrEmpty
import kotlin.math.roundToInt
import kotlin.text.toIntOrNull

object ColorDecoder {

    /**
     * Masking with 0xff turns each signed Byte into its unsigned value, so -1 becomes 255 before
     * intsToColor clamps it.
     */
    fun uBytesToColor(red: Byte, green: Byte, blue: Byte, alpha: Byte): Int {
        return intsToColor(
            red.toInt().and(0xff),
            green.toInt().and(0xff),
            blue.toInt().and(0xff),
            alpha.toInt().and(0xff)
        )
    }

    // Component index 3 is the highest byte (red), index 0 the lowest (alpha)
    fun bytesToColor(red: Byte, green: Byte, blue: Byte, alpha: Byte): Int {
        var color = 0
        color = encodeSignedByte(3, red, color)
        color = encodeSignedByte(2, green, color)
        color = encodeSignedByte(1, blue, color)
        color = encodeSignedByte(0, alpha, color)
        return color
    }

    fun intsToColor(red: Int, green: Int, blue: Int, alpha: Int): Int {
        var color = 0
        color = encodeUnsignedByte(3, red, color)
        color = encodeUnsignedByte(2, green, color)
        color = encodeUnsignedByte(1, blue, color)
        color = encodeUnsignedByte(0, alpha, color)
        return color
    }

    fun encodeUnsignedByte(index: Int, i: Int, color: Int) = setBits(color, index * 8, 8, clamp(i, 0, 255))
    /**
     * There is no clamping here: the Byte is sign-extended, so -56 reaches setBits as -56, not
     * 200.
     */
    fun encodeSignedByte(index: Int, b: Byte, color: Int) = setBits(color, index * 8, 8, b.toInt())

    fun decodeComponentAsUByte(index: Int, color: Int) = getBits(color, index * 8, 8)
    fun decodeComponentAsByte(index: Int, color: Int) = getBits(color, index * 8, 8).toByte()

    fun decodeComponentAsDouble(index: Int, color: Int) = decodeComponentAsUByte(index, color) / 255.0
    fun decodeComponentAsFloat(index: Int, color: Int) = decodeComponentAsUByte(index, color) / 255f

    /**
     * Pairs are read from index 0. Any pair that fails to parse as hex, including an empty one,
     * becomes 255.
     */
    fun parseHex(source: String): ColorCode {
        val r = source.substringOrEmpty(0, 2).toIntOrNull(16) ?: 255
        val g = source.substringOrEmpty(2, 4).toIntOrNull(16) ?: 255
        val b = source.substringOrEmpty(4, 6).toIntOrNull(16) ?: 255
        val a = source.substringOrEmpty(6, 8).toIntOrNull(16) ?: 255
        return ColorCode(r, g, b, a)
    }

    fun getColorComponentToHex(value: Float): String {
        return getColorComponentToHex(value.toDouble())
    }

    fun getColorComponentToHex(value: Double): String {
        val max = 255.0
        // For example, 0.5 gives 127.5, rounds to 128 and prints "80". Values outside 0..1 are
        // clamped first, and fillSpace pads the text to two characters with '0'.
        val hex = clamp(value * max, 0.0, max).roundToInt().toString(16)
        return hex.fillSpace(2, '0')
    }
}

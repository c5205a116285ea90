/*
 * Checks ColorCode, which packs four byte channels into one Int, and its conversions to and from
 * the double, float and Int colour types, hex strings and seeded random colours. Channels are
 * signed bytes, so 255 appears as -1 in the Int colour types, and the tests read components back
 * through toUByte. Fractional channels are scaled by 255 and rounded, and values outside 0..1 are
 * clamped.
 */
package fenrador.math.color

import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector4d
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertEquals

class ColorTest {
    /**
     * This turns the signed byte channels into 0..255 so they can be compared with plain numbers.
     */
    private fun ColorCode.components() = listOf(red, green, blue, alpha).map { it.toUByte().toInt() }

    @Test
    fun colors() {
        // Red sits in the highest byte and alpha in the lowest.
        assertEquals(0xFF0000FF.toInt(), ColorCode.RED.value)
        assertEquals(listOf(128, 0, 128, 255), ColorCode.PURPLE.components())
        assertEquals(0x0AFFFFFF, ColorCode.WHITE.setRed(10).value)
        assertEquals(listOf(255, 0x12, 255, 255), ColorCode.WHITE.setGreen(0x12).components())
        // 0.5 × 255 = 127.5 rounds to 128.
        assertEquals(listOf(128, 255, 255, 255), ColorCode.WHITE.setRed(0.5).components())
        assertEquals(listOf(255, 255, 0, 255), ColorCode.WHITE.setBlue(0f).components())
        assertEquals(listOf(255, 255, 255, 0), ColorCode.WHITE.setAlpha(0.0).components())
        assertEquals(listOf(0, 128, 0, 255), ColorCode.BLACK.copy(green = 128.toByte()).components())
        // -1 is the byte 0xFF, which reads as 255.
        assertEquals(listOf(255, 0, 0, 255), Color3i(-1, 0, 0).toColorCode().components())
        // Alpha defaults to 255, and the hex string is lowercase r, g, b, a.
        assertEquals("ff0080ff", ColorCode(255, 0, 128).toHexString())
        // A three-channel colour writes only three pairs.
        assertEquals("ff0080", Color3d(1.0, 0.0, 0.5).toHexString())
        assertEquals("000000ff", Color4f(0f, 0f, 0f, 1f).toHexString())

        assertEquals(Color4d(1.0, 1.0, 1.0, 1.0), ColorCode.WHITE.toColor4d())
        assertEquals(Color4f(1f, 0f, 0f, 1f), ColorCode.RED.toColor4f())
        assertEquals(Color3f(0f, 1f, 0f), ColorCode.LIME.toColor3f())
        assertEquals(Color3i(-1, -1, 0), ColorCode.YELLOW.toColor3i())
        assertEquals(ColorCode.RED.value, Color4d(1.0, 0.0, 0.0, 1.0).toColorCode().value)
        assertEquals(ColorCode.MAROON.value, Color3d(0.5, 0.0, 0.0).toColor().value)
        assertEquals(Color4d(1.0, 0.0, 0.0, 1.0), Color3i(-1, 0, 0).toColor4d())
        assertEquals(Color4d(0.5, 0.0, 1.0, 1.0), Color3f(0.5f, 0f, 1f).toColor4d())
        assertEquals(Color4f(1f, 0f, 0f, 1f), Color3d(1.0, 0.0, 0.0).toColor4f())
        assertEquals(Color4i(-1, 0, 0, -1), Color3d(1.0, 0.0, 0.0).toColor4b())
        // The packed channels are stored as the raw bits of a float, so black with full alpha has
        // raw bits 0xFF.
        assertEquals(0xFF, ColorCode.BLACK.toFloatColor().value.toRawBits())

        assertEquals(Color3d(1.0, 0.0, 0.5), Vector3d(1.0, 0.0, 0.5).toColor3d())
        assertEquals(Color3f(1f, 0f, 0.5f), Vector3f(1f, 0f, 0.5f).toColor3f())
        assertEquals(Color4d(1.0, 0.0, 0.5, 1.0), Vector4d(1.0, 0.0, 0.5, 1.0).toColor4d())
        val d = Random(2)
        // Using the same seed twice means nextColor4d must draw r, g, b and a in that order.
        assertEquals(Color4d(d.nextDouble(), d.nextDouble(), d.nextDouble(), d.nextDouble()), Random(2).nextColor4d())
        val f = Random(3)
        assertEquals(Color3f(f.nextFloat(), f.nextFloat(), f.nextFloat()), Random(3).nextColor3f())
    }

    @Test
    fun hexParsing() {
        assertEquals(ColorCode.RED.value, ColorDecoder.parseHex("FF0000").value)
        assertEquals(listOf(0x12, 0x34, 0x56, 0x78), ColorDecoder.parseHex("12345678").components())
        // missing and non-hex pairs read 255
        assertEquals(listOf(0x12, 255, 255, 255), ColorDecoder.parseHex("123").components())
        // The pair "zz" is not hex, so red reads 255.
        assertEquals(listOf(255, 0, 255, 0x80), ColorDecoder.parseHex("zz00ff80").components())
        assertEquals("80", ColorDecoder.getColorComponentToHex(0.5f))
        // 0.04 × 255 = 10.2, which rounds to 10, written as "0a" with a leading zero.
        assertEquals("0a", ColorDecoder.getColorComponentToHex(0.04))
        // Inputs outside 0..1 are clamped, so 2.0 gives ff and -1.0 gives 00.
        assertEquals("ff", ColorDecoder.getColorComponentToHex(2.0))
        assertEquals("00", ColorDecoder.getColorComponentToHex(-1.0))
    }

    @Test
    fun componentsAbove127SurviveEveryConversion() {
        assertEquals(listOf(255, 255, 255, 0), ColorCode.WHITE.copy(alpha = 0).components())
        // 300 is clamped to 255, not wrapped to 300 mod 256.
        assertEquals(listOf(255, 0, 0, 255), ColorCode(300, 0, 0).components())
        // The extra colour has channels above 127, which checks that the sign of the byte survives
        // the Color4i round trip.
        for (c in ColorCode.COLORS + ColorCode(10, 200, 30, 150)) {
            assertEquals(c.value, c.toColor4i().toColorCode().value)
            assertEquals(c.toColor4d(), c.toColor4i().toColor4d())
        }
    }
}

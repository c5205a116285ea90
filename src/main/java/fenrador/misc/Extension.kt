package fenrador.misc

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Always uses '.' as the decimal separator, whatever the default locale.
 */
fun Float.toPrecision(digits: Int): String = toDouble().toPrecision(digits)
fun Double.toPrecision(digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", this)

fun Float.ceilToInt(): Int = ceil(this).toInt()
fun Double.ceilToInt(): Int = ceil(this).toInt()

/**
 * Raises to min first, then caps at max, so max wins when min exceeds it.
 */
fun clamp(value: Int, min: Int, max: Int): Int = min(max(value, min), max)
fun clamp(value: Double, min: Double, max: Double): Double = min(max(value, min), max)

/**
 * Pads at the start: "a".fillSpace(2, '0') is "0a".
 */
fun String.fillSpace(length: Int, char: Char): String = padStart(length, char)

/**
 * Reads count bits of value starting at bit offset, as a non-negative Int for count below 32.
 */
fun getBits(value: Int, offset: Int, count: Int): Int = (value ushr offset) and (-1 ushr (32 - count))

/**
 * Writes the lowest count bits of bits into value at bit offset, keeping the other bits.
 */
fun setBits(value: Int, offset: Int, count: Int, bits: Int): Int {
	val mask = (-1 ushr (32 - count)) shl offset
	return (value and mask.inv()) or ((bits shl offset) and mask)
}

/**
 * Gives "" where the range runs past the end of the string.
 */
fun String.substringOrEmpty(start: Int, end: Int): String = if (end <= length) substring(start, end) else ""

fun toDoubleArray(source: FloatArray): DoubleArray = DoubleArray(source.size) { source[it].toDouble() }
fun toDoubleArray(source: IntArray): DoubleArray = DoubleArray(source.size) { source[it].toDouble() }
fun toFloatArray(source: DoubleArray): FloatArray = FloatArray(source.size) { source[it].toFloat() }

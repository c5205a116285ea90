/*
 * Color contract where implementers supply only toColor4d, and every other format is derived
 * through it or through toColorCode.
 */
package fenrador.math.color

import fenrador.math.color.float32.FloatColor

interface Color {

	fun toColor4d(): Color4d
	fun toColor4f(): Color4f = toColor4d().toColor4f()
	fun toColor4b(): Color4i = toColorCode().toColor4i()
	fun toColor4sb(): Color4i = toColorCode().toColor4i()
	fun toColorCode(): ColorCode = toColor4d().toColorCode()
	/**
	 * The code's value, cast with toInt, is reinterpreted as float bits, not converted
	 * numerically.
	 */
	fun toFloatColor(): FloatColor = FloatColor(Float.fromBits(toColorCode().value.toInt()))
}

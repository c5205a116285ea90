package fenrador.math.color

import fenrador.math.color.float32.Color4f
import fenrador.math.color.float32.FloatColor
import fenrador.math.color.float64.Color4d
import fenrador.math.color.int8.Color4sb
import fenrador.math.color.uint8.Color4b

interface Color {

	/**
	 * Only required member; every other conversion defaults through it.
	 */
	fun toColor4d(): Color4d
	fun toColor4f(): Color4f = toColor4d().toColor4f()
	fun toColor4b(): Color4b = toColorCode().toColor4b()
	fun toColor4sb(): Color4sb = toColorCode().toColor4sb()
	fun toColorCode(): ColorCode = toColor4d().toColorCode()
	/**
	 * Reinterprets the packed code bits as a Float rather than converting numerically.
	 */
	fun toFloatColor(): FloatColor = FloatColor(Float.fromBits(toColorCode().value.toInt()))
}

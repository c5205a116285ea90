package fenrador.math.color.float32

/**
 * A ColorCode's packed bits read as one Float (Color.toFloatColor).
 */
data class FloatColor(val value: Float)

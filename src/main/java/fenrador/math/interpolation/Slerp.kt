package fenrador.math.interpolation

import fenrador.math.Quaterniond
import fenrador.math.Quaternionf

/**
 * The slerp ends, already divided by sin(omega), and the angle omega between them (setupQD).
 */
data class SlerpD(val source: Quaterniond, val target: Quaterniond, val omega: Double)

data class SlerpF(val source: Quaternionf, val target: Quaternionf, val omega: Float)

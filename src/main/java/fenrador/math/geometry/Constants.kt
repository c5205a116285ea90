/*
 * Shared tolerances, angle conversion factors and Float copies of math constants.
 */
package fenrador.math.geometry

import kotlin.math.E
import kotlin.math.PI

val EPSILON = 1e-6
val fEPSILON = 1e-6f
/**
 * Multiply radians by this: PI becomes 180.
 */
val RADIAN_TO_DEGREE = 180.0 / PI
val DEGREE_TO_RADIAN = PI / 180.0

val fPI = PI.toFloat()
val fE = E.toFloat()
val fRADIAN_TO_DEGREE = RADIAN_TO_DEGREE.toFloat()
val fDEGREE_TO_RADIAN = DEGREE_TO_RADIAN.toFloat()

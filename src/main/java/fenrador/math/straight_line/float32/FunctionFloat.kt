/*
 * Narrows the generic one-argument function to Float input and output.
 */
package fenrador.math.straight_line.float32

import fenrador.math.straight_line.AbstractFunction

interface FunctionFloat: AbstractFunction<Float>

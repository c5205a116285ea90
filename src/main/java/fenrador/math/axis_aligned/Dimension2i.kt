/*
 * Serializable integer width and height pair.
 */
package fenrador.math.axis_aligned

import kotlinx.serialization.Serializable

@Serializable
data class Dimension2i(val width: Int, val height: Int)

/*
 * Builds colors from vectors by passing x, y, z and w positionally to the color constructors, and
 * builds random colors from a kotlin.random.Random.
 */
package fenrador.math.color

import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector4d
import fenrador.math.vector.Vector4f
import kotlin.random.Random

fun Vector3d.toColor3d(): Color3d = Color3d(x, y, z)
fun kotlin.random.Random.nextColor3d(): Color3d = Color3d(nextDouble(), nextDouble(), nextDouble())

fun Vector3f.toColor3f(): Color3f = Color3f(x, y, z)
fun kotlin.random.Random.nextColor3f(): Color3f = Color3f(nextFloat(), nextFloat(), nextFloat())

fun Vector4d.toColor4d(): Color4d = Color4d(x, y, z, w)
/**
 * Every component, alpha included, comes from nextDouble in [0, 1), so alpha is random rather than
 * opaque.
 */
fun kotlin.random.Random.nextColor4d(): Color4d = Color4d(nextDouble(), nextDouble(), nextDouble(), nextDouble())

fun Vector4f.toColor4f(): Color4f = Color4f(x, y, z, w)
fun kotlin.random.Random.nextColor4f(): Color4f = Color4f(nextFloat(), nextFloat(), nextFloat(), nextFloat())

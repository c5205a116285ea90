/*
 * Runs a short tour of the library and prints each result: 3D vector arithmetic, a quaternion
 * turn, the cells of an integer box, a color as hex, the crossing of two segments and one easing
 * value.
 */
package fenrador.math.example

import fenrador.math.Quaternionf
import fenrador.math.axis_aligned.Box2i
import fenrador.math.color.ColorCode
import fenrador.math.geometry.Line
import fenrador.math.interpolation.easeInOutCubic
import fenrador.math.intersection.Intersection2f
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3f
import fenrador.misc.toPrecision
import kotlin.math.PI

fun main() {
    val a = Vector3f(1f, 2f, 2f)
    val b = Vector3f(0f, 1f, 0f)
    // With a = (1, 2, 2) and b = (0, 1, 0), this prints a + b = (1, 3, 2), |a| = 3 and a x b =
    // (-2, 0, 1).
    println("a + b = ${a + b}, |a| = ${a.length()}, a x b = ${a.cross(b)}")

    val turn = Quaternionf.fromAxisAnge(Vector3f(0f, 0f, 1f), (PI / 2).toFloat())
    val x = turn.transform(Vector3f(1f, 0f, 0f))
    println("a quarter turn about z takes x to (${x.x.toPrecision(2)}, ${x.y.toPrecision(2)}, ${x.z.toPrecision(2)})")

    val cells = Box2i(Vector2i(0, 0), Vector2i(2, 1)).iterator().asSequence().toList()
    println("the cells of a 3 x 2 box: $cells")

    println("orange as hex: ${ColorCode(255, 165, 0).toHexString()}")

    val crossing = Intersection2f.lineWithLine(Line(Vector2f(0f, 0f), Vector2f(4f, 4f)), Line(Vector2f(0f, 4f), Vector2f(4f, 0f)))
    println("the diagonals of a 4 x 4 square cross at $crossing")

    // The ratio 0.25 doubles to 0.5, which is below 1, so the first branch gives 100 / 2 * 0.125 =
    // 6.25.
    println("easeInOutCubic from 0 to 100 at a quarter: ${easeInOutCubic(0.0, 100.0, 0.25)}")
}

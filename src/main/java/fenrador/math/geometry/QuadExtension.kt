/*
 * Extension functions on Quad that pass a per-corner lambda to convert, either to change the
 * vector type or add a coordinate, or to rotate or translate a 2D quad. Scale is the exception: it
 * builds a new Quad directly, moving each corner relative to the average of all four corners. The
 * file-level JVM name QuadKt groups these functions for Java callers.
 */
@file:JvmName("QuadKt")

package fenrador.math.geometry

import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import fenrador.math.vector.Vector3i
import fenrador.math.vector.toDecart
import fenrador.math.vector.toPolar

fun Quad<Vector2f>.addDimension(value: Float): Quad<Vector3f> {
    return convert {
        it.addDimension(value)
    }
}

fun Quad<Vector2d>.addDimension(value: Double): Quad<Vector3d> {
    return convert {
        it.addDimension(value)
    }
}

fun Quad<Vector2i>.addDimension(value: Int): Quad<Vector3i> {
    return convert {
        it.addDimension(value)
    }
}

@JvmName("toQuad2d")
fun Quad<Vector2i>.toQuad2d() = convert { it.toVector2d() }

@JvmName("toQuad2i")
fun Quad<Vector2d>.toQuad2i() = convert { it.toVector2i() }

@JvmName("toQuad2f")
fun Quad<Vector2i>.toQuad2f() = convert { it.toVector2f() }

@JvmName("toQuad3d")
fun Quad<Vector3i>.toQuad3d() = convert { it.toVector3d() }

@JvmName("toQuad3i")
fun Quad<Vector3d>.toQuad3i() = convert { it.toVector3i() }

@JvmName("toQuad3f")
fun Quad<Vector3i>.toQuad3f() = convert { it.toVector3f() }


/**
 * Rotation goes through polar form, so each corner turns about the origin, not about the quad's
 * own center; translate first to rotate around another point.
 */
fun Quad<Vector2d>.rotate(angle: Double): Quad<Vector2d> {
    return convert {
        val p = it.toPolar()
        p.copy(angle = p.angle + angle).toDecart()
    }
}
fun Quad<Vector2d>.translate(offset: Vector2d): Quad<Vector2d> {
    return convert {
        it + offset
    }
}

fun Quad<Vector2f>.rotate(angle: Float): Quad<Vector2f> {
    return convert {
        val p = it.toPolar()
        p.copy(angle = p.angle + angle).toDecart()
    }
}
fun Quad<Vector2f>.translate(offset: Vector2f): Quad<Vector2f> {
    return convert {
        it + offset
    }
}

/**
 * The center is the mean of the four corners, so it stays fixed; e.g. corner x values 0 and 2
 * around center 1 with scale 2 become -1 and 3.
 */
fun Quad<Vector3d>.scale(scale: Double): Quad<Vector3d> {
    val center = (v0 + v1 + v2 + v3) / 4.0
    return Quad(
        center + (v0-center) * scale,
        center + (v1-center) * scale,
        center + (v2-center) * scale,
        center + (v3-center) * scale,
    )
}

/*
 * Encodes values with kotlinx.serialization Json and decodes them again, requiring the result to
 * equal the original. This covers vectors, boxes, shapes, colours, a quaternion, polar and
 * spherical coordinates and a camera state. One check pins the exact JSON text, and one decodes an
 * empty object.
 */
package fenrador.math

import fenrador.math.axis_aligned.Box2d
import fenrador.math.axis_aligned.Box3d
import fenrador.math.camera.OrthographicCameraStateOld
import fenrador.math.color.Color4f
import fenrador.math.color.ColorCode
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.Triangle
import fenrador.math.vector.Vector2d
import fenrador.math.vector.Vector2f
import fenrador.math.vector.Vector2i
import fenrador.math.vector.Vector3d
import fenrador.math.vector.Vector3f
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString
import kotlin.test.Test
import kotlin.test.assertEquals

class SerializationTest {
    /**
     * The reified T picks the serializer for the declared type, and the check relies on T's equals
     * comparing by value.
     */
    private inline fun <reified T> roundTrip(value: T) {
        assertEquals(value, Json.decodeFromString<T>(Json.encodeToString(value)))
    }

    @Test
    fun serializableTypesRoundTrip() {
        // The fields are named x and y, and doubles are written with a decimal point even when
        // whole.
        assertEquals("""{"x":1.0,"y":2.5}""", Json.encodeToString(Vector2d(1.0, 2.5)))
        roundTrip(Vector2i(1, -2))
        roundTrip(Vector3f(1f, 2f, 3f))
        roundTrip(Box2d(Vector2d.ZERO, Vector2d.ONE))
        roundTrip(Box3d(Vector3d.ZERO, Vector3d.ONE))
        roundTrip(Triangle(Vector2d.ZERO, Vector2d.X, Vector2d.Y))
        roundTrip(Quad(Vector2i.ZERO, Vector2i.X, Vector2i.ONE, Vector2i.Y))
        roundTrip(Polygon(listOf(Vector3d.X, Vector3d.Y)))
        roundTrip(Color4f(1f, 0.5f, 0f, 1f))
        roundTrip(Quaternionf(1f, 2f, 3f, 4f))
        roundTrip(PolarCoordinated(2.0, 0.5))
        roundTrip(SphericalCoordinatef(1f, 2f, 3f))
        // Only the packed value field is compared, not the ColorCode objects themselves.
        assertEquals(ColorCode.RED.value, Json.decodeFromString<ColorCode>(Json.encodeToString(ColorCode.RED)).value)
        roundTrip(OrthographicCameraStateOld(2f, Vector2f(1f, 2f)))
        // An empty object decodes to the default values 1f and ZERO, so both properties have
        // defaults.
        assertEquals(OrthographicCameraStateOld(1f, Vector2f.ZERO), Json.decodeFromString<OrthographicCameraStateOld>("{}"))
    }
}

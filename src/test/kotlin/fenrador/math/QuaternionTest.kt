package fenrador.math

import fenrador.math.vector.Vector3f
import kotlin.math.PI
import kotlin.test.Test
import kotlin.test.assertEquals

class QuaternionTest {
    @Test
    fun quarterTurnAboutZMovesXOntoY() {
        val v = Quaternionf.fromAxisAnge(Vector3f(0f, 0f, 1f), (PI / 2).toFloat()).transform(Vector3f(1f, 0f, 0f))
        assertEquals(0f, v.x, 1e-5f)
        assertEquals(1f, v.y, 1e-5f)
        assertEquals(0f, v.z, 1e-5f)
    }
}

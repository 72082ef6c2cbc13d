/*
 * Tests UpdateInfo.query and parse. With two releases published on an UpdateServer, the query is
 * expected to pick the higher version code, report that release's payload size and compare it
 * against installed codes. With no server, or with malformed or incomplete JSON, the result is
 * null.
 */
package app.update

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.UpdateServer

class UpdateInfoTest {
    @After
    fun tearDown() {
        System.clearProperty(UpdateInfo.SERVER_PROPERTY)
    }

    @Test
    fun theNewestReleaseIsFoundAndComparedWithTheInstalledVersion() {
        UpdateServer().use { server ->
            server.release("com.oplus.alarmclock", 70, "7.0", "first", ByteArray(3))
            server.release("com.oplus.alarmclock", 72, "7.2", "second", ByteArray(5))
            System.setProperty(UpdateInfo.SERVER_PROPERTY, server.baseUrl())

            val info = UpdateInfo.query("com.oplus.alarmclock")!!
            assertEquals("7.2", info.versionName)
            // The payload size of the newest release, 5 bytes, not of the first one.
            assertEquals(5L, info.size)
            assertTrue(info.isNewerThan(71))
            // The comparison is strict: an equal installed code is not older.
            assertFalse(info.isNewerThan(72))
            assertNull(UpdateInfo.query("another.package"))
        }
    }

    @Test
    fun badPayloadsGiveNoRelease() {
        // No server property is set in this test, so there is nothing to ask and query gives null.
        assertNull(UpdateInfo.query("com.oplus.alarmclock"))
        assertNull(UpdateInfo.parse("{not json"))
        // Valid JSON that holds only a version name still parses to null.
        assertNull(UpdateInfo.parse("""{"versionName":"7.2"}"""))
    }
}

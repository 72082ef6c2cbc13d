/*
 * Checks that a release published on an UpdateServer is found by the background update check and
 * offered in a dialog. The server's base URL reaches UpdateInfo through a system property, which
 * tearDown clears again afterwards. The test polls until the checker reports a release, shows it,
 * looks for the version name and description in the dialog's text views, and dismisses the dialog
 * with its negative button.
 */
package app.update

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.StyleIds
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.UpdateServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    @After
    fun tearDown() {
        System.clearProperty(UpdateInfo.SERVER_PROPERTY)
    }

    @Test
    fun aNewerReleaseFoundByTheCheckIsOfferedInTheUpdateDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UpdateServer().use { server ->
            server.release(activity.packageName, 72, "7.2", "Quieter snooze", ByteArray(5))
            System.setProperty(UpdateInfo.SERVER_PROPERTY, server.baseUrl())

            // As the launcher builds it: the check runs in the background, and is offered once found.
            val checker = UpdateChecker.Builder(activity, StyleIds.COUIAlertDialog_Center).build()
            // Polls up to 500 times with 10 ms sleeps, about five seconds, and stops sleeping once
            // the check has found the release; the next assert fails if it never does.
            repeat(500) { if (!checker.isAvailable()) Thread.sleep(10) }
            assertTrue(checker.isAvailable())
            checker.show()
            // Runs the work queued on the main looper, so the dialog exists before the latest one
            // is fetched.
            ShadowLooper.idleMainLooper()

            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertTrue(shows(dialog.window!!.decorView, "7.2"))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(dialog.isShowing)
        }
    }

    /** Whether a text view under [view] names the release [version] and its description. */
    private fun shows(view: View, version: String): Boolean = when (view) {
        is TextView -> view.text.contains(version) && view.text.contains("Quieter snooze")
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), version) }
        else -> false
    }
}

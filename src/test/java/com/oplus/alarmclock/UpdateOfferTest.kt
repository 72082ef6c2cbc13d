package com.oplus.alarmclock

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.ResourceIds
import app.update.UpdateInfo
import app.util3.PrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.UpdateServer
import java.time.Duration

/** The launcher's update check against the update server: a release newer than the app is offered, one that is not is not. */
@RunWith(RobolectricTestRunner::class)
class UpdateOfferTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun statementAgreed() {
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
    }

    @After
    fun noServer() {
        // Cleared so that later tests do not reach a server that is closed.
        System.clearProperty(UpdateInfo.SERVER_PROPERTY)
    }

    /** All the texts shown under [view]. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the launcher and lets its deferred update check run; answers the texts of the update dialog
     * that it showed, if any. The check asks the server in the background and keeps the answer for the next launch.
     */
    private fun launch(): List<String>? {
        // Dialogs shown before this launch are skipped.
        val before = ShadowDialog.getShownDialogs().size
        val launcher = Robolectric.buildActivity(AlarmClock::class.java).setup()
        // Two seconds of virtual time let the deferred check start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Waits up to 5 s on each "UpdateCheck" thread, so the answer is kept before the launcher
        // goes.
        Thread.getAllStackTraces().keys.filter { it.name == "UpdateCheck" }.forEach { it.join(5000) }
        // Only a dialog still showing with the new-version title counts as the offer.
        val offer = ShadowDialog.getShownDialogs().drop(before).filter(Dialog::isShowing)
            .map { texts(it.window!!.decorView) }.firstOrNull { context.getString(ResourceIds.sau_dialog_new_version) in it }
        // Torn down so the next launch starts afresh.
        launcher.pause().stop().destroy()
        return offer
    }

    @Test
    fun aNewerReleaseIsOfferedAndTheInstalledOneIsNot() {
        UpdateServer().use { server ->
            System.setProperty(UpdateInfo.SERVER_PROPERTY, server.baseUrl())
            // The server holds the first release (version 1), which the app is not older than.
            server.release(context.packageName, 1, "1.0", "First release", ByteArray(5))
            // This launch only fetches and keeps the answer; the next one is the launch that would
            // offer it.
            launch()
            assertNull(launch())

            // One above the installed version code, e.g. installed 1 gives 2 and "2.0".
            val newer = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode + 1
            server.release(context.packageName, newer, "$newer.0", "Quieter snooze", ByteArray(5))
            launch()
            val offer = launch()
            assertNotNull(offer)
            // Exactly one text holds both the version name and the notes.
            assertEquals(1, offer!!.count { it.contains("$newer.0") && it.contains("Quieter snooze") })
        }
    }
}

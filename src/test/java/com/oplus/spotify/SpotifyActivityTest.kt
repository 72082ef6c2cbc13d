/*
 * Opens SpotifyActivity as a ringtone picker, with an existing alarm ringtone URI in the intent,
 * against the app that SpotifyApp.install sets up either signed in or not. Signed in, the ring
 * list fills with category rows and track rows, which are told apart by their data-binding class.
 * Applying a track returns RESULT_OK with the track's URI and display name. Not signed in, the
 * login layout shows and the content container is not visible.
 */
package com.oplus.spotify

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.IdResources
import app.resources.StringIds
import com.oplus.spotify.databinding.ActivitySpotifyBinding
import com.oplus.spotify.databinding.ItemSpotifyRingBinding
import com.oplus.spotify.databinding.ItemSpotifyTagBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spotify.SpotifyApp
import spotify.SpotifyConnector

@RunWith(RobolectricTestRunner::class)
class SpotifyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Disconnects the connector that obtain() returns, so a later test does not find it still
     * connected.
     */
    @After
    fun disconnect() = SpotifyConnector.obtain().disconnect()

    private fun start(): Activity {
        val intent = Intent(app, SpotifyActivity::class.java)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse("content://media/alarm/1"))
        return Robolectric.buildActivity(SpotifyActivity::class.java, intent).setup().get()
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at a fixed 1080×4000 px makes the RecyclerView create and bind
        // the rows that fit, which then become its children; rows below 4000 px would not appear.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun listsTheBrowsedCategoriesAndPicksATrackAsTheRingtone() {
        SpotifyApp.install(signedIn = true)
        val activity = start()
        val list = SpotifyApp.waitFor {
            // Waits until the list exists and its adapter reports at least six items.
            activity.findViewById<RecyclerView>(IdResources.ring_list)?.takeIf { (it.adapter?.itemCount ?: 0) >= 6 }
        }
        val rows = rows(list)
        // Category rows are the ones bound with ItemSpotifyTagBinding; their names are collected
        // in list order.
        val tags = rows.mapNotNull { (DataBindingUtil.getBinding<ViewDataBinding>(it) as? ItemSpotifyTagBinding)?.viewModel?.item?.name }
        assertEquals(listOf("Recently played", "Wake up"), tags)

        val track = rows.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ItemSpotifyRingBinding }
            .first { it.viewModel?.item?.name == "Morning Light" }
        track.btnApply.performClick()
        // resultIntent stays null until the activity sets a result, so waitFor polls until it
        // appears.
        val result = SpotifyApp.waitFor { shadowOf(activity).resultIntent }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Uri.parse("spotify:track:morning-light"),
            result.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
        assertEquals("Morning Light", result.getStringExtra("oplus_spotify_ringtone_display"))
    }

    @Test
    fun notSignedInShowsTheLogin() {
        SpotifyApp.install(signedIn = false)
        val activity = start()
        // The first child of the content root carries the activity's data binding.
        val binding = DataBindingUtil.getBinding<ActivitySpotifyBinding>(
            (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        )!!
        val login = app.getString(StringIds.spotify_login)
        // Waits until the auth button shows the login text before checking which layout is
        // visible.
        SpotifyApp.waitFor { binding.layoutLogin.btnAuth.takeIf { it.text.toString() == login } }
        assertEquals(View.VISIBLE, binding.layoutLogin.root.visibility)
        assertTrue(binding.container.visibility != View.VISIBLE)
    }
}

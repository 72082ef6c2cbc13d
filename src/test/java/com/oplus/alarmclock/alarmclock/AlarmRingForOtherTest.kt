/*
 * Hands a ring URI to AlarmRingForOtherReceiver and follows the activity it starts. The test
 * clicks the second row of the alarm list and then the done menu item. Only the chosen alarm
 * should take the song as its alert, with the title from the media query as its ring name.
 * MediaStoreRow is registered under the media authority and answers every query with one row
 * titled Birdsong.
 */
package com.oplus.alarmclock.alarmclock

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import app.resources.ViewIds
import app.util3.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another app hands a ring to the clock: its receiver opens the alarm list, and the chosen alarm takes the ring. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingForOtherTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun addAlarm(hour: Int, label: String): Long = AlarmUtils.addNewAlarm(context,
        Alarm2.create(true, hour, 0, 0, 0, label, null, "", 100, 0, 1, 0, 0), true)

    @Test
    fun aRingSentByAnotherAppIsSetOnTheChosenAlarmOnly() {
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_AUDIO")
        val kept = addAlarm(6, "kept")
        val chosen = addAlarm(8, "chosen")
        val song = Uri.parse("content://media/external/audio/media/5")
        Robolectric.setupContentProvider(MediaStoreRow::class.java, "media")

        AlarmRingForOtherReceiver().onReceive(context, Intent().putExtra("ring_uri", song.toString()))
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(AlarmRingForOther::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(AlarmRingForOther::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.recyclerView
        // The RecyclerView creates its row views only once it is measured and laid out, so a size
        // is given by hand before its children are read.
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        // Only children whose holder is an ItemViewHolder are kept, so any other kind of row in
        // the list is left out.
        val rows = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? AlarmRingForOther.ItemViewHolder }
        assertEquals(2, rows.size)
        // The test expects the 6:00 alarm first and the 8:00 alarm second, so index 1 is the one
        // labelled chosen.
        rows[1].itemView.performClick()
        shadowOf(activity).clickMenuItem(ViewIds.done)

        assertEquals(song, AlarmUtils.getAlarmById(context, chosen)!!.alert)
        // Birdsong is the title column of the single row that MediaStoreRow returns.
        assertEquals("Birdsong", AlarmUtils.getAlarmById(context, chosen)!!.ringName)
        assertNotEquals(song, AlarmUtils.getAlarmById(context, kept)!!.alert)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

/** The media store (the OS's provider) as far as the screen reads it: one song, whatever is asked. */
class MediaStoreRow : ContentProvider() {
    override fun onCreate() = true
    /**
     * Projection, selection, arguments and order are ignored. Each query gets a new cursor with
     * title and _data columns and one row.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf("title", "_data")).apply { addRow(arrayOf("Birdsong", "/sdcard/Music/birdsong.ogg")) }
    /**
     * The remaining methods change nothing and report null or zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

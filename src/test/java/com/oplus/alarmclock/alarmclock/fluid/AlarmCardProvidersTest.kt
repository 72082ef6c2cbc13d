/*
 * Checks the live cards of a ringing alarm and of the garb alarm, using the card host's callbacks.
 * Each test sets up the card provider under its authority and then calls onCardCreate, onDestroy,
 * or the onSizeChanged call of the content resolver. settle() then runs the main looper and the
 * app's worker, and the test checks the schedules and preferences that change as a result. The
 * hardware name and exact-alarm permission are set before each test, and the ringing is stopped
 * after each test, so no ring carries over.
 */
package com.oplus.alarmclock.alarmclock.fluid

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.app.AlarmManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.util3.AsyncWorker
import app.util3.PrefUtils
import com.oplus.alarmclock.alert.AlarmKlaxon
import com.oplus.alarmclock.alert.AlarmService
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import java.util.Calendar

/** The ringing alarm's live cards as the card host drives them. */
@RunWith(RobolectricTestRunner::class)
class AlarmCardProvidersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun onAQualcommDevice() {
        // The app sets its ring alarms through the vendor's RTC path, chosen by the hardware name.
        ShadowBuild.setHardware("qcom")
        // Lets the shadow AlarmManager accept exact alarms, so the ring alarm is actually set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * Stops the ringing that the snooze test starts, so it does not carry into the next test.
     */
    @After
    fun stopTheRing() = AlarmKlaxon.stop(app)

    /**
     * Runs three rounds because work posted from the worker to the main looper, or the other way
     * round, needs another round to run. Unlike the other helpers, this one never sleeps.
     */
    private fun settle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(AsyncWorker.worker.looper).idle()
    }

    @Test
    fun closingTheStatusBarRingCardDismissesTheRingingAlarmButAnotherEntrysCardDoesNot() {
        AlarmUtils.addNewAlarm(app, Alarm2.create(true, 7, 30, 0, 0, "Run", null, "", 100, 0, 1, 0, 0), true)
        settle()
        // Adding one enabled alarm is expected to create exactly one schedule, and single()
        // enforces that.
        val schedule = ScheduleUtils.getSchedules(app, null, null, null).single()
        // What the app records when it shows the ring card of this alarm.
        PrefUtils.putLong(app, "current_ring_alarm", "current_ring_alarm_key", schedule.id)
        val provider = Robolectric.setupContentProvider(AlarmSnoozeCardProvider::class.java, "com.coloros.alarmclock.seedlingalarmcard")
        // Creates the ring card first, so that the destroy calls below have a card to match
        // against.
        provider.onCardCreate(app, SeedlingCard("ring-card", "i1", SeedlingHostEnum.StatusBar))

        // A card with another id is destroyed first; the schedule must survive, which shows that
        // dismissal depends on the card id.
        provider.onDestroy(app, SeedlingCard("other-card", "i2", SeedlingHostEnum.StatusBar))
        settle()
        assertNotNull(ScheduleUtils.getScheduleById(app, schedule.id))

        provider.onDestroy(app, SeedlingCard("ring-card", "i1", SeedlingHostEnum.StatusBar))
        settle()
        // Destroying the ring card removes the alarm's schedule.
        assertNull(ScheduleUtils.getScheduleById(app, schedule.id))
        // The default of 0 separates a stored -1 from a missing key, so this shows that the
        // current-ring record was reset.
        assertEquals(-1L, PrefUtils.getLong(app, "current_ring_alarm", "current_ring_alarm_key", 0L))
    }

    @Test
    fun ringCardShrunkToACapsuleByTheHostSnoozesTheRingingAlarm() {
        // Sets the alarm one minute ahead, so the scheduled state-change alarm is the next ring.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        AlarmUtils.addNewAlarm(app, Alarm2.create(true, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0, 0, "Run", null, "", 100, 0, 1, 0, 0)
            .apply { snoozeTime = 5; ringNum = 3 }, true)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Fires the state-change alarm by hand and then runs the service it started, which is what
        // makes the alarm ring.
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.action == "change_state" })
        settle()
        Robolectric.buildService(AlarmService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settle()
        Robolectric.setupContentProvider(AlarmSnoozeCardProvider::class.java, "com.coloros.alarmclock.seedlingalarmcard")

        // A size change from 3 to 1 is how the host shrinks the card to a capsule, and the
        // provider treats that shrink as a snooze.
        app.contentResolver.call(Uri.parse("content://com.coloros.alarmclock.seedlingalarmcard"), "onSizeChanged", null,
            Bundle().apply { putInt("oldSize", 3); putInt("newSize", 1) })
        settle()

        assertEquals(1, ScheduleUtils.getSchedules(app, null, null, null).single().snoozeCount)
    }

    @Test
    fun garbAlarmKeepsOnlyItsStatusBarCard() {
        val provider = Robolectric.setupContentProvider(GarbAlarmSeedlingCardProvider::class.java, "com.coloros.alarmclock.seedlinggarbcard")

        // The notification card is created first; only the status-bar card's id is expected to be
        // stored after both.
        provider.onCardCreate(app, SeedlingCard("garb-notification", "a", SeedlingHostEnum.Notification))
        provider.onCardCreate(app, SeedlingCard("garb-status", "b", SeedlingHostEnum.StatusBar))

        assertEquals("garb-status", PrefUtils.getString(app, "seedling_pref_file_name", "seedling_alarm_garb_card_id", ""))
    }
}

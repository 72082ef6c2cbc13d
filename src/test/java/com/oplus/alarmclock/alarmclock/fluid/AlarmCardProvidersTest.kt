package com.oplus.alarmclock.alarmclock.fluid

import alarm.ui.Alarm2
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmUtils
import android.os.Looper
import app.util3.AsyncWorker
import app.util3.PrefUtils
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ringing alarm's live cards as the card host drives them. */
@RunWith(RobolectricTestRunner::class)
class AlarmCardProvidersTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun settle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(AsyncWorker.worker.looper).idle()
    }

    @Test
    fun closingTheStatusBarRingCardDismissesTheRingingAlarmButAnotherEntrysCardDoesNot() {
        AlarmUtils.addNewAlarm(app, Alarm2.create(true, 7, 30, 0, 0, "Run", null, "", 100, 0, 1, 0, 0), true)
        settle()
        val schedule = ScheduleUtils.getSchedules(app, null, null, null).single()
        // What the app records when it shows the ring card of this alarm.
        PrefUtils.putLong(app, "current_ring_alarm", "current_ring_alarm_key", schedule.id)
        val provider = Robolectric.setupContentProvider(AlarmSnoozeCardProvider::class.java, "com.coloros.alarmclock.seedlingalarmcard")
        provider.onCardCreate(app, SeedlingCard("ring-card", "i1", SeedlingHostEnum.StatusBar))

        provider.onDestroy(app, SeedlingCard("other-card", "i2", SeedlingHostEnum.StatusBar))
        settle()
        assertNotNull(ScheduleUtils.getScheduleById(app, schedule.id))

        provider.onDestroy(app, SeedlingCard("ring-card", "i1", SeedlingHostEnum.StatusBar))
        settle()
        assertNull(ScheduleUtils.getScheduleById(app, schedule.id))
        assertEquals(-1L, PrefUtils.getLong(app, "current_ring_alarm", "current_ring_alarm_key", 0L))
    }

    @Test
    fun garbAlarmKeepsOnlyItsStatusBarCard() {
        val provider = Robolectric.setupContentProvider(GarbAlarmSeedlingCardProvider::class.java, "com.coloros.alarmclock.seedlinggarbcard")

        provider.onCardCreate(app, SeedlingCard("garb-notification", "a", SeedlingHostEnum.Notification))
        provider.onCardCreate(app, SeedlingCard("garb-status", "b", SeedlingHostEnum.StatusBar))

        assertEquals("garb-status", PrefUtils.getString(app, "seedling_pref_file_name", "seedling_alarm_garb_card_id", ""))
    }
}

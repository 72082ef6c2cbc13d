package com.oplus.alarmclock.timer.mini

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.timer.schedule.TimerScheduleRepository
import app.util3.PrefUtils
import com.oplus.alarmclock.timer.registerTimerService
import com.oplus.alarmclock.timer.resetTimerSingletons
import com.oplus.alarmclock.timer.waitForTimerServiceBinding
import com.oplus.alarmclock.timer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OplusTimerMiniActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetTimerSingletons()
        PrefUtils.putBoolean(app, "privacy_policy_alert", "privacy_policy_alert_should_show", false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        registerTimerService()
    }

    @Test
    fun opensOnItsPresetsAndATappedPresetStartsItsTimer() {
        val controller = Robolectric.buildActivity(OplusTimerMiniActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(ViewIds.timer_mini_rv)
        val first = activity.getTimerItems(activity).first()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // position 0 is the header
        val repository = TimerScheduleRepository.getInstance(app)
        waitUntil("the preset's timer to run") { repository.getRunningCount() == 1 }
        assertEquals(first.duration * 1000L, repository.getSortedSchedules().single().duration)
        waitForTimerServiceBinding()
        controller.pause().stop().destroy()
    }
}

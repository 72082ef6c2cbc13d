/*
 * Tests the AppSearch index of alarms and timers. Each test starts from an index laid as at boot,
 * then saves, changes or deletes an alarm or timer through the app's own stores and polls the
 * index until the change shows. Reads go through Index, which takes BaseAppSearch's mutex, opens
 * the alarm or timer session, runs the query and closes the session, so the test's reads do not
 * overlap the managers' own use of the sessions. setUp turns the device feature on; defaultDevice
 * restores both AlarmSettings flags afterwards.
 */
package clock.appsearch

import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appsearch.app.GetByDocumentIdRequest
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.Timer
import app.timer2.TimerSchedule
import app.timer2.TimerScheduleStore
import app.timer2.TimerState
import app.util3.AlarmSettings
import com.oplus.alarmclock.timer.waitUntil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AppSearch index of alarms and timers that an assistant searches, kept by the app as they change, on the export build. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ExportBuild::class])
class AppSearchIndexTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The flags as they stood before the test, put back after it.
     */
    private var checked = false
    private var supported = false

    /** The device has the app-function feature; the index starts as a boot lays it. */
    @Before
    fun setUp() {
        checked = AlarmSettings.appFunctionChecked
        supported = AlarmSettings.appFunctionSupported
        appFunctions(true)
        // Two jobs run, one for alarms and one for timers; each callback counts one down on
        // success or on failure, so setup ends once both jobs have ended either way.
        var left = 2
        val done = object : BaseAppSearch.ResultCallback {
            override fun onSuccess() { left-- }
            override fun onFailure(error: Throwable) { left-- }
        }
        ClockAppSearchManager.scheduleInitAlarms(app, done)
        TimerAppSearchManager.initTimersAsync(app, done)
        waitUntil("the index to be laid afresh") { left == 0 }
    }

    @After
    fun defaultDevice() {
        AlarmSettings.appFunctionChecked = checked
        AlarmSettings.appFunctionSupported = supported
    }

    /** The system feature, read afresh as a new process reads it. */
    private fun appFunctions(on: Boolean) {
        shadowOf(app.packageManager).setSystemFeature("oplus.software.enable.appfunction", on)
        AlarmSettings.appFunctionChecked = false
    }

    /** Opens the index as the managers open it, under their lock. */
    private object Index : BaseAppSearch() {
        /**
         * runBlocking lets plain test code run the suspend block; the lock is held throughout, and
         * the session is closed in finally even if the query throws.
         */
        fun <T> read(context: Context, isAlarm: Boolean, block: suspend () -> T): T = runBlocking {
            mutex.withLock {
                getSession(context, isAlarm)
                try { block() } finally { closeSession(isAlarm) }
            }
        }
    }

    /**
     * Alarm documents are looked up with the package name as namespace and the alarm id as text.
     */
    private fun indexedAlarm(id: Long): Alarm? = Index.read(app, true) { ClockAppSearchManager.getAlarm(app.packageName, id.toString()) }

    /**
     * A missing id is not an error: it is absent from the successes map, so the result is null.
     */
    private fun indexedTimer(id: Long): Timer? = Index.read(app, false) {
        Index.awaitFuture(BaseAppSearch.timerSession!!.getByDocumentIdAsync(
            GetByDocumentIdRequest.Builder(app.packageName).addIds(id.toString()).build()))
            .successes[id.toString()]?.toDocumentClass(Timer::class.java)
    }

    private fun addAlarm(hour: Int, minute: Int, label: String) =
        AlarmUtils.addNewAlarm(app, Alarm2.create(true, hour, minute, 0, 0, label, null, "", 100, 0, 1, 0, 0), true)

    /**
     * A started three-minute timer inserted through the store; the tests read scheduleId back from
     * this same object after the insert.
     */
    private fun startTimer(): TimerSchedule = TimerSchedule(description = "Tea", duration = 180_000L, mState = TimerState.STARTED,
        remainTime = 180_000L, firstStartTime = 1L, startTime = 1L).also { TimerScheduleStore.insertTimerSchedule(app, it) }

    @Test
    fun anAlarmSavedByTheAppIsIndexed() {
        val id = addAlarm(6, 45, "Gym")

        // Indexing happens after the save returns, so the test polls instead of reading once.
        waitUntil("the alarm to be indexed") { indexedAlarm(id) != null }
        val alarm = indexedAlarm(id)!!
        assertEquals("Gym", alarm.name)
        assertEquals(6, alarm.hour)
        assertEquals(45, alarm.minute)
        assertTrue(alarm.isEnabled)
        // An enabled alarm carries its next instance.
        assertNotNull(alarm.nextInstance)
    }

    @Test
    fun aTurnedOffAlarmIsIndexedOffAndADeletedOneLeavesTheIndex() {
        val id = addAlarm(7, 30, "Work")
        waitUntil("the alarm to be indexed") { indexedAlarm(id)?.isEnabled == true }

        AlarmUtils.disableAlarm(app, id, true)
        waitUntil("the alarm to be indexed as off") { indexedAlarm(id)?.isEnabled == false }

        AlarmUtils.deleteAlarmsAsync(app, arrayOf(id), null)
        waitUntil("the alarm to leave the index") { indexedAlarm(id) == null }
    }

    @Test
    fun aTimerIsIndexedRunningThenPausedAndLeavesTheIndexWhenDeleted() {
        val timer = startTimer()
        val id = timer.scheduleId!!
        // The running timer is expected with status 1, and the paused one below with status 2.
        waitUntil("the timer to be indexed running") { indexedTimer(id)?.status == 1 }
        assertEquals("Tea", indexedTimer(id)!!.name)

        timer.state = TimerState.PAUSED
        // The changed state reaches the index only through this store update.
        TimerScheduleStore.updateTimerSchedule(app, timer, false)
        waitUntil("the timer to be indexed paused") { indexedTimer(id)?.status == 2 }

        TimerScheduleStore.deleteTimerSchedules(app, arrayListOf(id))
        waitUntil("the timer to leave the index") { indexedTimer(id) == null }
    }

    /** An alarm deleted on its own (after ringing once, or by the assistant's provider) leaves the index at the next boot. */
    @Test
    fun aBootLaysTheIndexAfreshFromTheStoredAlarms() {
        val kept = addAlarm(6, 0, "Kept")
        val gone = addAlarm(9, 0, "Once")
        waitUntil("both alarms to be indexed") { indexedAlarm(kept) != null && indexedAlarm(gone) != null }
        // Deleted without the asynchronous path used above, so the alarm is expected to stay
        // indexed until the boot broadcast.
        AlarmUtils.deleteAlarm(app, gone, false)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil("the deleted alarm to leave the index") { indexedAlarm(gone) == null }
        assertEquals("Kept", indexedAlarm(kept)?.name)
    }

    @Test
    fun withoutTheFeatureNothingIsIndexed() {
        appFunctions(false)
        val alarm = addAlarm(6, 45, "Gym")
        val timer = startTimer().scheduleId!!
        // Nothing signals that indexing was skipped, so the test sleeps 300 ms and drains the main
        // looper before checking that both are absent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(indexedAlarm(alarm))
        assertNull(indexedTimer(timer))
    }
}

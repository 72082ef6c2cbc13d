/*
 * Feeds a card widget with the state of a single timer. onResume records the card's widget code in
 * memory and in shared preferences. Once a schedule repository exists, it collects the sole valid
 * schedule on an IO coroutine into a TimerEntity. update then pushes that entity to the card as a
 * TimerDataPack and, for the same schedule, cancels its alarm when it is not running and always
 * cancels its notification. The selected position comes from the timers content provider row
 * marked selected.
 */
package com.coloros.refusedesktop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import app.cyrotia.TimerDataPack
import app.resources.AttrIds
import app.resources.StringIds
import app.resources.StyleIds
import app.ringtone.TimerUtils
import app.timer.TimerNotificationManager
import app.timer.schedule.TimerScheduleRepository
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.util3.PrefUtils
import alarmclock.data.AlarmContract
import com.coloros.refusedesktop.model.TimerEntity
import com.google.gson.Gson
import com.oplus.cardwidget.domain.action.CardWidgetAction
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import color.ColorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import registry.ActivityRegistry

open class AlarmClockWidgetProvider : AppCardWidgetProvider() {

    /**
     * Card that updates are posted to; onResume sets it, and update refills it from preferences
     * when it is null.
     */
    private var mWidgetCode: String? = null
    private var mDefaultTimerName: String? = null
    /**
     * Created in onCreate when a context is present, otherwise by onResume; while it is null, no
     * entity can be built and update skips the alarm cancel.
     */
    private var repository: TimerScheduleRepository? = null

    override fun getCardLayoutName(widgetCode: String): String {
        return LAYOUT_NAME
    }

    override fun onCreate(): Boolean {
        repository = context?.let { TimerScheduleRepository.getInstance(it) }
        return super.onCreate()
    }

    override fun onResume(context: Context, widgetCode: String) {
        mWidgetCode = widgetCode
        PrefUtils.putString(context, SP_NAME, TIMER_WIDGET_CODE, widgetCode)

        // On the resume that creates the repository no entity is built, so the card gets its first
        // update only on a later resume.
        if (repository == null) {
            repository = TimerScheduleRepository.getInstance(context)
        } else {
            getTimerEntity(context) {
                update(it)
            }
        }
    }

    // Builds the entity only when exactly one timer schedule exists
    private fun getTimerEntity(context: Context, callback: (entity: TimerEntity?) -> Unit) {
        // The callback, and so update, runs on this IO coroutine rather than the main thread; the
        // scope is not kept, so nothing cancels it when the provider goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in the coroutine's own context, so the content provider query for the selected
            // position also stays on the IO dispatcher.
            val position = withContext(coroutineContext) {
                getTimerSelectedPosition(context)
            }

            val timerList = repository?.getValidSchedules()?.values?.toList()
            if (timerList.isNullOrEmpty() || timerList.size != 1) {
                return@launch
            }
            val timer = timerList[0]
            val scheduleId = timer.scheduleId
            val name = TimerUtils.getDisplayName(context, timer)
            val remainTime = timer.remainTime
            val duration = timer.duration
            val timerStatus = getTimerStatus(timer)
            val ringPath = getRingPath(timer)
            val ringTitle = getRingTitle(timer)
            val widgetColor = getThemeColor(context)
            // Every timer row is serialized to JSON for the card, while the other entity fields
            // come only from the single schedule.
            val dataListJson = Gson().toJson(TimerDataHelper.queryTimerEntities(context))
            // A schedule missing remainTime or duration yields null, which update drops without
            // touching the card.
            callback(
                if (remainTime == null || duration == null) {
                    null
                } else {
                    TimerEntity(
                        remainTime, duration,
                        name, position, timerStatus, ringPath, ringTitle, widgetColor, dataListJson, scheduleId
                    )
                }
            )
        }
    }

    private fun getThemeColor(context: Context): Int {
        // 使用当前的主题色
        val themeContext = ContextThemeWrapper(context.applicationContext, StyleIds.AppNoTitleTheme)
        // Applies the app's current theme onto the wrapper, so the primary color read next follows
        // that theme rather than only the static style.
        ActivityRegistry.getInstance().applyTheme(themeContext)
        return ColorUtil.getAttrColor(themeContext, AttrIds.couiColorPrimary)
    }

    private fun getRingPath(timer: TimerSchedule): String {
        val ring = timer.ring
        // Null and empty both map to an empty string, so the entity never carries a null ring
        // path.
        return if (ring == null || TextUtils.isEmpty(ring)) {
            ""
        } else {
            ring
        }
    }

    private fun getRingTitle(timer: TimerSchedule): String {
        val ringName = timer.ringName
        // Same null-or-empty rule as getRingPath, applied to the ring's display name.
        return if (ringName == null || TextUtils.isEmpty(ringName)) {
            ""
        } else {
            ringName
        }
    }

    private fun getTimerStatus(timer: TimerSchedule): Int {
        // STARTED maps to 1 and PAUSED maps to 2; any other state becomes 0.
        return if (timer.state == TimerState.STARTED) {
            STATUS_START
        } else if (timer.state == TimerState.PAUSED) {
            STATUS_PAUSE
        } else {
            STATUS_STOP
        }
    }

    fun update(data: TimerEntity?) {
        if (data == null) {
            return
        }
        var code = mWidgetCode
        // Falls back to the code saved by onResume, which covers a provider instance whose field
        // is still null.
        if (code == null) {
            code = PrefUtils.getString(context, SP_NAME, TIMER_WIDGET_CODE, "")
        }
        mWidgetCode = code
        Log.d(TAG, "update—>mWidgetCode:" + mWidgetCode + ",data:" + data)
        if (mWidgetCode != null) {
            CardWidgetAction.postUpdateCommand(context, TimerDataPack(data), mWidgetCode!!)
        }

        val scheduleId = data.scheduleId
        if (scheduleId == null) {
            return
        }
        // A timer that is not started has its scheduled alarm cancelled here; its notification is
        // cancelled next, while the card shows it.
        if (data.mStatus != STATUS_START) {
            repository?.cancelTimerAlarm(scheduleId)
        }
        // The notification id is the schedule id converted to Int, and this cancel runs whatever
        // the status.
        TimerNotificationManager.cancelTimerNotification(context, scheduleId.toInt())
    }

    /**
     * Suppressed because getColumnIndex can return -1 when a column is absent.
     */
    @SuppressLint("Range")
    private fun getPositionFromDb(context: Context): TimerData? {
        var d: TimerData? = null
        val dbCursor = context.contentResolver.query(AlarmContract.timersUri, null, "selected == 1", null, null)
        if (dbCursor != null) {
            // Each row overwrites d, so with several selected rows the last row's _id wins; no
            // rows leaves null.
            while (dbCursor.moveToNext()) {
                d = TimerData()
                d.id = dbCursor.getInt(dbCursor.getColumnIndex("_id"))
            }
            dbCursor.close()
        } else {
            Log.d(TAG, "cursor  is null")
        }
        return d
    }

    private fun getDefaultTimerName(context: Context): String? {
        // Reads the timer_title string once and returns the cached value on later calls.
        if (mDefaultTimerName == null) {
            mDefaultTimerName = context.resources.getString(StringIds.timer_title)
        }
        return mDefaultTimerName
    }

    internal fun getTimerSelectedPosition(context: Context): Int {
        return getPosition(context)
    }

    private fun getPosition(context: Context): Int {
        // Stays -1 when no timer row is marked selected or the query returned no cursor.
        var position = -1
        val timerData = getPositionFromDb(context)
        if (timerData != null) {
            position = timerData.id
        }
        return position
    }

    companion object {
        private const val SP_NAME = "shared_prefs_alarm_app"
        private const val TIMER_WIDGET_CODE = "timer_widget_code"
        private const val TIMER_NAME_SP = "timer_desc_time"
        private const val LAYOUT_NAME = "dragonfly_layout.json"
        /**
         * Status codes carried in TimerEntity.mStatus, as assigned by getTimerStatus.
         */
        private const val STATUS_STOP = 0
        private const val STATUS_START = 1
        private const val STATUS_PAUSE = 2
        private const val TAG: String = "AlarmClockWidgetProvider"
    }
}

/*
 * Drives the alarm card that the seedling library shows in the status bar: a countdown card for an
 * upcoming snoozed alarm, and a ringing card while an alarm rings. mSeedlingCardStatus gates every
 * entry point (0 idle, 1 loading, 2 failed, 3 shown). showSeedlingCard sends a START intent and
 * sets loading, then SeedlingResultCallback or a 3-second timeout moves the status to shown or
 * failed; once a card is shown, later refreshes go through updateAllCardData using the card id
 * stored in preferences. While an alarm rings, registerReceivers hooks local broadcasts, system
 * broadcasts and a folding observer, so stop, screen-off, user switch, shutdown and fold events
 * end in stopOrDismissAlarm or cancelAlarmRing, which snooze or stop the alarm and unregister
 * again. hideAlarmSeedlingCard sends END and resetHelper returns the status to idle; a failed
 * status blocks every new show until that reset.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.alarm2.AlarmRingVolumeUtils
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.log.VersionUtils2
import app.resources.StringIds
import app.timer.formatDurationCompact
import app.util.FoldingModeHelper
import app.util.FoldingModeObserver
import alarmmodel.AlarmUtils
import utils.DeviceUtils
import app.util3.ClockStatisticsUtils
import app.util3.AlarmSettings
import app.util3.FluidWakeLock
import app.util3.PrefUtils
import app.util3.ProcessGuard
import app.util3.Providers
import app.util3.RingUriUtils
import app.util3.TimeFormatter
import alarm.floating.AlarmRingController
import alarmmodel.AlarmSchedule
import alarm.ui.ScheduleUtils
import alarm.ui.WakeLockManager
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmReceiver
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.PanelActionEnum
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.SeedlingTool
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 处理fluidcloud卡片(状态栏通知功能)的工具类
 */
object AlarmSnoozeSeedingHelper {
    private val STATISTICS_URI = Uri.parse("content://com.oplus.pantanal.ums.statictis")
    private val ADVICE_SETTINGS_URI =
        Uri.parse("content://com.oplus.pantanal.ums.statictis/change_advice_settings")

    // 卡片状态：0 默认，1 加载中，2 失败，3 成功
    private val mSeedlingCardStatus = AtomicInteger(0)
    /**
     * Wake lock with AOD registration held while a card is requested; showAlarmRingPage replaces
     * it on each call and hideAlarmSeedlingCard releases the current one.
     */
    private var mSeedlingSession: FluidWakeLock? = null
    /**
     * Schedule of the alarm that is ringing now. It is set in showAlarmRingPageSecure and cleared
     * by resetHelper; the receivers use it to refresh the ring card, and stopOrDismissAlarm
     * snoozes it.
     */
    private var mCurrentAlarmSchedule: AlarmSchedule? = null
    /**
     * Stays null until the first registerReceivers call, so stopTimerAlert and the local
     * unregister do nothing before an alarm has rung.
     */
    private var mReceiverLocalBroadcast: LocalBroadcastManager? = null
    /**
     * Taken from the schedule's ring count when ringing starts. It chooses between the snooze path
     * and the stop path in stopOrDismissAlarm, sets the card's snooze button flag, and selects the
     * ring card's panel actions.
     */
    private var mIsSnoozeAvailble = false
    // 是否在响铃
    @JvmField
    var mIsAlarmRing = false

    /**
     * Starts true; when false, showAlarmRingPageSecure still records the ringing alarm but reports
     * failure without requesting a card.
     */
    private var mFluidSwtich: Boolean = true
    private var mFoldingObserver: FoldingModeObserver? = null
    /**
     * Only read through isFluidEnabled; it starts true and nothing shown here reassigns it.
     */
    private var fluidAlarmEnable = true
    /**
     * Set to true before every show and copied into the milestone option of each card built by
     * buildCardOptions.
     */
    private var isMilestoneEnable = true
    /**
     * Last ringtone info received by broadcast; it is reset to an empty string when the receivers
     * are unregistered.
     */
    private var mRingtoneInfo: String? = null
    /**
     * Set true only when the switch check in showAlarmRingPageSecure skipped the card; each new
     * show resets it to false.
     */
    private var mIsCardStatusSkipped: Boolean = false
    /**
     * Recomputed by every buildCardOptions call, so it always describes the options built most
     * recently.
     */
    private var mRemindDisappear = false

    /**
     * 倒计时更新：卡片已展示则刷新数据，否则展示卡片
     */
    @JvmStatic
    fun onTimeTick(context: Context, schedule: AlarmSchedule, triggerTime: Long) {
        // Loading and failed statuses ignore ticks, so a failed card is never retried from here
        // until resetHelper sets the status back to 0.
        if (mSeedlingCardStatus.get() == 1 || mSeedlingCardStatus.get() == 2) {
            ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "mSeedlingCardStatus is loading or fail mIsAlarmRing:$mIsAlarmRing")
        } else {
            ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "Status:${mSeedlingCardStatus.get()} millisecond:$triggerTime   mIsAlarmRing:$mIsAlarmRing")
            // Posts only on whole remaining minutes: 120000 ms gives 120 % 60 = 0 and posts, while
            // 119500 ms gives 119 % 60 = 59 and does not.
            if (triggerTime / 1000 % 60 == 0L) {
                LiteEventBus.getInstance().post("event_elapsed_time_until_next_alarm")
            }

            // A shown card is refreshed in place. Status 0 starts a new countdown card with
            // isSendNotification false, so a failed show falls back to a notification at the
            // schedule's trigger time.
            if (mSeedlingCardStatus.get() == 3) {
                updateAlarmSnoozeCard(context, schedule, triggerTime)
            } else {
                showAlarmSnoozeCard(context, schedule, triggerTime, false)
            }
        }
    }

    /**
     * 展示倒计时卡片通用入口
     * @param schedule 用户传进来的闹钟数据
     * @param millisecond 要展示的倒计时时间
     * @param callback 回调结果
     */
    @JvmStatic
    fun showAlarmRingPage(
        context: Context,
        schedule: AlarmSchedule,
        millisecond: Long,
        callback: ShowResultCallback,
    ) {
        // Same gate as onTimeTick: while a request is pending or has failed, the call returns
        // without invoking the callback.
        if (mSeedlingCardStatus.get() == 1 || mSeedlingCardStatus.get() == 2) {
            ClockLogger.debugTagged(
                "AlarmSnoozeSeedingHelper",
                "mSeedlingCardStatus is loading or fail",
            )
        } else {
            // Each call releases the stored FluidWakeLock before creating a new one.
            // hideAlarmSeedlingCard releases the latest instance.
            mSeedlingSession?.unregisterAod()
            // The new lock registers for AOD before any card request is made, so it is held during
            // the loading window.
            mSeedlingSession = FluidWakeLock("AlarmSnoozeSeedingHelper", context).also {
                it.registerAod(context)
            }
            // Status 3 answers true at once without resending. Status 0 starts a countdown card
            // that uses millisecond as its remaining time.
            if (mSeedlingCardStatus.get() == 3) {
                callback.onResult(true)
            } else if (mSeedlingCardStatus.get() == 0) {
                showSeedlingCard(context, schedule, callback, true, millisecond)
            }
        }
    }

    /**
     * 展示响铃卡片
     */
    @JvmStatic
    fun showAlarmRingPageSecure(
        context: Context,
        alarmSchedule: AlarmSchedule,
        callBack: ShowResultCallback,
    ) {
        // Every condition must hold before the ring card is tried: the seedling library is
        // available, cards are not restricted, and no request is pending or failed. Otherwise the
        // callback receives false at the end.
        if (TimerSeedlingHelper.isSeedlingAvailable() &&
            !AlarmSettings.isCardRestricted(context) &&
            mSeedlingCardStatus.get() != 1 &&
            mSeedlingCardStatus.get() != 2
        ) {
            // The ringing state is recorded before the switch check, so stopOrDismissAlarm still
            // acts on this alarm even when no card is shown.
            mCurrentAlarmSchedule = alarmSchedule
            mIsAlarmRing = true
            mIsCardStatusSkipped = false
            // Persists the ringing alarm id. unregisterReceivers later writes -1 under the same
            // key.
            PrefUtils.putLong(context, "current_ring_alarm", "current_ring_alarm_key", alarmSchedule.id)
            // With the switch off, the callback gets false and no receivers are registered for
            // this ring.
            if (!mFluidSwtich) {
                ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "alarmFluidSwtich false")
                callBack.onResult(false)
                mIsCardStatusSkipped = true
                return
            }
            // Snooze availability depends on how many times this alarm has already rung.
            mIsSnoozeAvailble = alarmSchedule.isSnoozeable(alarmSchedule.alarm.ringNum)
            // Receivers are registered before the card request, so stop and system events are
            // handled even while the card is still loading.
            registerReceivers(context)
            ClockLogger.debugTagged(
                "AlarmSnoozeSeedingHelper",
                "showFinishPageSecure alarmSchedule:$alarmSchedule mIsSnoozeAvailble:$mIsSnoozeAvailble list:${AlarmSnoozeService.hasActiveSnooze()}",
            )
            isMilestoneEnable = true
            // A countdown card that is already shown is turned into the ring card by pushing ring
            // data into it rather than sending a new START. Passing 0 makes the snooze length come
            // from the schedule.
            if (mSeedlingCardStatus.get() == 3) {
                sendSnoozeCardData(context, alarmSchedule, alarmSchedule.triggerTime, 0L, RingUriUtils.getDefaultRingUri())
                callBack.onResult(true)
            } else {
                showSeedlingCard(context, alarmSchedule, callBack, false, 0L)
            }
            return
        }
        // Reached when the library is unavailable, cards are restricted, or a request is loading
        // or has failed.
        ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "showAlarmRingPageSecure false")
        callBack.onResult(false)
    }

    /**
     * The countdown is the trigger time minus now minus one second. Example: trigger 10:05:00 at
     * 10:00:00 gives 300000 - 1000 = 299000 ms. The callback then decides whether a notification
     * is needed.
     */
    @JvmStatic
    fun showAlarmSnoozeCard(
        context: Context,
        schedule: AlarmSchedule,
        mSnoozeTime: Long,
        isSendNotification: Boolean,
    ) {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "showAlarmSnoozeCard schedule:$schedule",
        )
        isMilestoneEnable = true
        mIsCardStatusSkipped = false
        showAlarmRingPage(context, schedule, schedule.triggerTime - Calendar.getInstance().timeInMillis - 1000) { success ->
            showAlarmCard(context, schedule, isSendNotification, mSnoozeTime, success)
        }
    }

    /**
     * On success the card replaces the alarm's notification, so that notification is cancelled. On
     * failure a snooze notification is sent, at the schedule's trigger time when
     * isSendNotification is false and at mSnoozeTime otherwise.
     */
    private fun showAlarmCard(
        context: Context,
        schedule: AlarmSchedule,
        isSendNotification: Boolean,
        mSnoozeTime: Long,
        result: Boolean,
    ) {
        ClockLogger.infoTagged(
            "AlarmSnoozeSeedingHelper",
            "showAlarmCard:" + result,
        )
        if (result) {
            ScheduleUtils.cancelNotificationForAlarm(context, schedule.id, false)
        } else if (!isSendNotification) {
            AlarmStateManager.sendSnoozeNotification(context, schedule, schedule.triggerTime)
        } else {
            AlarmStateManager.sendSnoozeNotification(context, schedule, mSnoozeTime)
        }
    }

    /**
     * Clears the ringing flag before changing state, so a later stopOrDismissAlarm returns early.
     * The card is not hidden here.
     */
    @JvmStatic
    private fun snoozeAlarm(context: Context, alarm: AlarmSchedule) {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "snooze.",
        )
        mIsAlarmRing = false
        AlarmStateManager.setSnoozeState(context, alarm)
        unregisterReceivers(context)
    }

    /**
     * Returns early when nothing is ringing, which makes repeated broadcasts harmless: snoozeAlarm
     * and cancelAlarmRing both clear the flag, so a second call does nothing.
     */
    @JvmStatic
    fun stopOrDismissAlarm(context: Context, action: String) {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "stopOrDismissAlarm mIsAlarmRing:$mIsAlarmRing mIsSnoozeAvailble:$mIsSnoozeAvailble",
        )
        if (!mIsAlarmRing) {
            return
        }
        // The folding observer is released first, so a fold during the stop cannot call back into
        // this method.
        FoldingModeHelper.releaseObserver(context, mFoldingObserver)
        if (mIsSnoozeAvailble) {
            mCurrentAlarmSchedule?.let { snoozeAlarm(context, it) }
        } else {
            // Only the stop-alarm and timer-alert actions post a missed-alarm notification.
            // Screen-off, fold, user switch and the empty-action calls just stop the ring.
            if ("com.oplus.alarmclock.STOP_ALARM" == action || "oplus.intent.action.TIMER.ALERT" == action) {
                AlarmStateManager.sendMissAlarmNotification(context, mCurrentAlarmSchedule)
            }
            cancelAlarmRing(context)
        }
    }

    /**
     * 取消广播注册
     */
    @JvmStatic
    private fun unregisterReceivers(context: Context) {
        // All the steps below share one runCatching, so the first exception is swallowed and the
        // steps after it are skipped.
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "unregisterReceiver ",
        )
        runCatching {
            WakeLockManager.releaseDimWakeLock()
            mRingtoneInfo = ""
            mReceiverLocalBroadcast?.unregisterReceiver(stopAlarmReceiver)
            FoldingModeHelper.releaseObserver(context.applicationContext, mFoldingObserver)
            AlarmRingVolumeUtils.unregister(context)
            context.applicationContext.unregisterReceiver(systemEventReceiver)
            // -1 marks that no alarm is ringing.
            PrefUtils.putLong(context, "current_ring_alarm", "current_ring_alarm_key", -1L)
        }
    }

    /**
     * 跟新倒计时状态栏
     */
    @JvmStatic
    private fun updateAlarmSnoozeCard(context: Context, schedule: AlarmSchedule, triggerTime: Long) {
        // Builds countdown data for an existing card. The description appends the label after the
        // snooze text only when a label is set.
        val time = TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sLettersPattern)
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "updateAlarmSnoozeCard:$time",
        )
        val businessData = JSONObject().apply {
            put("alarm_time", time)
            put(
                "voice_str",
                formatDurationCompact(
                    context,
                    triggerTime,
                    true,
                ),
            )
            // When the pair's flag is true, alarm_minute holds the pair's text and the seconds and
            // separator are blank. Otherwise the minute and second parts are formatted separately
            // with ":" between them.
            val result = TimeFormatter.formatHoursPrefix(triggerTime, context)
            put("alarm_minute", if (result.second) result.first else TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sMinPattern))
            put("alarm_second", if (result.second) "" else TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sSecPattern))
            put("alarm_split", if (result.second) "" else ":")
            put("alarm_schedule_id", schedule.id.toString())
            put("alarm_is_spotify_ring", false)
            put("alarm_time_ap_pm", "")
            put("alarm_description", if (TextUtils.isEmpty(schedule.label)) context.getString(StringIds.snooze_alarm) else context.getString(StringIds.snooze_alarm) + " | " + schedule.label)
            put("alarm_is_12hour", false)
            put("panel_click_uri", "nativeapp://com.oplus.alarmclock.AlarmClock")
            put("alarm_show_snooze", false)
            put("alarm_alarm_ring", false)
        }
        // true selects the countdown card options (remind type 0, retract on slide and outside
        // click).
        sendDataToSeedlingCard(
            context,
            businessData,
            true,
        )
    }

    /**
     * Sends only the business half of the ring data, using the ring card options, to the card that
     * is already shown.
     */
    @JvmStatic
    private fun sendSnoozeCardData(context: Context, schedule: AlarmSchedule, triggerTime: Long, mSnoozeMinute: Long, ringTone: String?) {
        /**更新数据*/
        sendDataToSeedlingCard(context, buildSnoozeCardData(context, schedule, triggerTime, mSnoozeMinute, ringTone).second, false)
    }

    /**
     * Handles local broadcasts registered for the ringing alarm. A stop request goes through
     * stopOrDismissAlarm, and ringtone info refreshes the ring card with the ring flag set.
     */
    private val stopAlarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ClockLogger.infoTagged(
                "AlarmSnoozeSeedingHelper",
                "Received broadcast:$action",
            )
            if (action == null) {
                return
            }
            when (action) {
                "com.oplus.alarmclock.STOP_ALARM" -> {
                    stopOrDismissAlarm(context, action)
                }
                "com.oplus.alarmclock.ALARM_RINGTONE_INFO_ACTION" -> {
                    mRingtoneInfo = intent.getStringExtra("RINGTONE_INFO")
                    val ringtoneInfo = intent.getStringExtra("RINGTONE_INFO")
                    mCurrentAlarmSchedule?.let {
                        // The current time is passed, but the card's clock text comes from the
                        // calendar inside buildSnoozeCardData in either case.
                        sendSnoozeCardData(context, it, Calendar.getInstance().timeInMillis, 0L, ringtoneInfo)
                    }
                }
            }
        }
    }

    /**
     * Handles system broadcasts while an alarm rings. It either ends the ring, routes it through
     * stopOrDismissAlarm, or refreshes the ring card's clock and strings.
     */
    private val systemEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ClockLogger.infoTagged(
                "AlarmSnoozeSeedingHelper",
                "Received broadcast:$action",
            )
            if (action == null) {
                return
            }
            when (action) {
                Intent.ACTION_SHUTDOWN -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "receive shutdown and stop alarm",
                    )
                    // Shutdown cancels the ring directly and skips the snooze path, even when the
                    // alarm could be snoozed.
                    cancelAlarmRing(context)
                }

                Intent.ACTION_SCREEN_OFF -> {
                    // Only the two screen-off reasons checked by DeviceUtils stop or snooze the
                    // alarm; other screen-off events are ignored.
                    if (DeviceUtils.isScreenOffReasonFour() || DeviceUtils.isScreenOffReasonZero()) {
                        ClockLogger.infoTagged("AlarmSnoozeSeedingHelper", "screen off by user return.")
                        stopOrDismissAlarm(context, action)
                    }
                }
                // Rebuilding the data makes the label, AM/PM text and durations use the new
                // locale's strings.
                Intent.ACTION_LOCALE_CHANGED -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "ACTION_LOCALE_CHANGED",
                    )
                    mCurrentAlarmSchedule?.let {
                        sendSnoozeCardData(context, it, Calendar.getInstance().timeInMillis, 0L, RingUriUtils.getDefaultRingUri())
                    }
                }

                // Each minute tick or clock change keeps the process protected and redraws the
                // ring card with the current clock.
                Intent.ACTION_TIME_TICK,
                Intent.ACTION_TIME_CHANGED,
                -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "start protect process for one minute ",
                    )
                    //用户来闹表，这里就保活一分钟
                    ProcessGuard.startProcessProtection(
                        context,
                        "AlarmSnoozeSeedingHelper",
                    )
                    mCurrentAlarmSchedule?.let {
                        sendSnoozeCardData(context, it, Calendar.getInstance().timeInMillis, 0L, RingUriUtils.getDefaultRingUri())
                    }
                }

                "com.oplus.alarmclock.alarmclock.clear_notification",
                "com.oppo.alarmclock.alarmclock.clear_notification",
                -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "cancelAlarmRing.",
                    )
                }

                "oplus.intent.action.TIMER.ALERT" -> {
                    stopOrDismissAlarm(context, action)
                }

                // A time zone change ends the ring without snoozing.
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    cancelAlarmRing(context)
                }

                // Both user-switch directions pass ACTION_USER_BACKGROUND, so neither one matches
                // the missed-alarm actions in stopOrDismissAlarm.
                Intent.ACTION_USER_FOREGROUND -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "ACTION_USER_BACKGROUND",
                    )
                    stopOrDismissAlarm(context, Intent.ACTION_USER_BACKGROUND)
                }

                Intent.ACTION_USER_BACKGROUND -> {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "ACTION_USER_BACKGROUND",
                    )
                    stopOrDismissAlarm(context, Intent.ACTION_USER_BACKGROUND)
                }
            }
        }
    }

    /**
     * Stops ringing and clears the flag before hiding, because hideCardIfNotRinging returns early
     * while the flag is set. The card is hidden only when no snoozes are active, and the receivers
     * are always unregistered.
     */
    @JvmStatic
    fun cancelAlarmRing(context: Context) {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "cancelAlarmRing ",
        )
        AlarmRingController.stopRinging(context)
        mIsAlarmRing = false
        if (AlarmSnoozeService.getActiveSnoozes().isEmpty()) {
            hideCardIfNotRinging(context)
        }
        unregisterReceivers(context)
    }

    /**
     * Does nothing when the seedling library is unavailable. A dismissal cancels the ring even if
     * the flag is already clear; otherwise only a ringing alarm is stopped or snoozed, with an
     * empty action so no missed-alarm notification is sent.
     */
    @JvmStatic
    fun cancelOrSnoozeAlarm(context: Context, isAlarmDismissed: Boolean) {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "cancelOrSnoozeAlarm isAlarmDismissed:$isAlarmDismissed mIsAlarmRing:$mIsAlarmRing",
        )
        if (TimerSeedlingHelper.isSeedlingAvailable()) {
            if (isAlarmDismissed) {
                cancelAlarmRing(context)
            } else if (mIsAlarmRing) {
                stopOrDismissAlarm(context, "")
            }
        }
    }

    /**
     * Handles the snooze button on the ring card. It only runs while ringing, records statistic
     * type "3", and snoozes through stopOrDismissAlarm when the alarm can be snoozed.
     */
    @JvmStatic
    fun onRingCardSnooze(context: Context) {
        if (mIsAlarmRing) {
            val map = HashMap<String, String>()
            // 卡片事件行为
            map["event_fluid_card_action_type"] = "3"
            ClockStatisticsUtils.trackCommon(
                AlarmClockApplication.getInstance(),
                "event_fluid_card_ring_snooze",
                map,
            )
            stopOrDismissAlarm(context, "")
        }
    }

    /**
     * Snoozes the schedule named in the bundle, which may differ from mCurrentAlarmSchedule. A
     * non-numeric id makes toLong throw, runCatching absorbs it, and nothing happens; a missing
     * schedule is also skipped.
     */
    @JvmStatic
    fun onSnoozeCardAction(context: Context, bundle: Bundle?) {
        runCatching {
            if (bundle != null) {
                val id = bundle.getString("schedule_id", "0")
                val schedule = ScheduleUtils.getScheduleById(context, id.toLong())
                schedule?.let {
                    snoozeAlarm(context, schedule)
                    val map = HashMap<String, String>()
                    // 卡片事件行为
                    map["event_fluid_card_action_type"] = "2"
                    ClockStatisticsUtils.trackCommon(
                        AlarmClockApplication.getInstance(),
                        "event_fluid_card_ring_snooze",
                        map,
                    )
                }
            }
        }
    }

    /**
     * The bundle's "alarm_ring" string chooses the branch: "true" cancels the ring (statistic
     * "1"). Any other value cancels the snooze of the named schedule by notification removal and a
     * cancel-snooze broadcast to AlarmReceiver (statistic "4").
     */
    @JvmStatic
    fun onCancelSnoozeAction(context: Context, bundle: Bundle?) {
        runCatching {
            if (bundle != null) {
                val id = bundle.getString("schedule_id", "0")
                // A missing key defaults to "false", so the snooze-cancel branch runs.
                val isAlarmRing = bundle.getString("alarm_ring", "false")?.toBoolean() ?: false
                if (isAlarmRing) {
                    cancelAlarmRing(context)

                    val map = HashMap<String, String>()
                    // 卡片事件行为
                    map["event_fluid_card_action_type"] = "1"
                    ClockStatisticsUtils.trackCommon(
                        AlarmClockApplication.getInstance(),
                        "event_fluid_card_ring_snooze",
                        map,
                    )
                } else {
                    ScheduleUtils.cancelNotification(context, id.toLong())

                    val schedule = ScheduleUtils.getScheduleById(context, id.toLong())
                    schedule?.let {
                        ClockLogger.infoTagged(
                            "AlarmSnoozeSeedingHelper",
                            "cancelSnooze schedule:$it",
                        )
                        val intent = Intent(context, AlarmReceiver::class.java)
                        intent.action = "com.oplus.alarmclock.alarmclock.cancel_snooze"
                        intent.action = "com.oppo.alarmclock.alarmclock.cancel_snooze"
                        val safeBundle = Bundle()
                        safeBundle.putParcelable("intent.extra.alarm", schedule)
                        // false is passed as the next-cancel flag, so only the snooze is
                        // cancelled.
                        safeBundle.putBoolean("intent.next.cancel.alarm", false)
                        intent.putExtras(safeBundle)
                        context.sendBroadcast(intent)

                        val map = HashMap<String, String>()
                        // 卡片事件行为
                        map["event_fluid_card_action_type"] = "4"
                        ClockStatisticsUtils.trackCommon(
                            AlarmClockApplication.getInstance(),
                            "event_fluid_card_ring_snooze",
                            map,
                        )
                    }
                }
            }
        }
    }

    /**
     * 关闭闹钟流体云卡片
     */
    @JvmStatic
    fun hideAlarmSeedlingCard(context: Context) {
        // When the library is unavailable it returns before resetHelper, so the status and the
        // stored schedule stay as they are.
        ClockLogger.infoTagged("AlarmSnoozeSeedingHelper", "hideAlarmSeedlingCard enter, status:${mSeedlingCardStatus.get()}")
        if (!TimerSeedlingHelper.isSeedlingAvailable()) {
            ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "hideAlarmSeedlingCard skip,FluidCloud not supported")
            return
        }
        ClockLogger.infoTagged(
            "AlarmSnoozeSeedingHelper", "hideAlarmSeedlingCard",
        )
        // The wake lock is released and unregistered from AOD before the status is reset.
        mSeedlingSession?.also {
            it.release()
            it.unregisterAod()
        }
        // The reset happens before END is sent, so the status is already 0 even if the END request
        // fails; its callback only logs.
        resetHelper()
        val seedlingIntent = SeedlingIntent(
            0L,
            "pantanal.intent.business.app.system.ALARM",
            SeedlingIntentFlagEnum.END,
            null,
            null,
            null,
        )
        SeedlingTool.sendSeedling(
            context,
            seedlingIntent,
            object : IIntentResultCallBack {
                override fun onIntentResultCodeCallBack(
                    action: String,
                    flag: Int,
                    resultCode: Int,
                ) {
                    ClockLogger.debugTagged(
                        "AlarmSnoozeSeedingHelper",
                        "hideAlarmSeedlingCard onIntentResultCodeCallBack: $action,$flag,$resultCode",
                    )
                }
            },
        )
    }

    /**
     * Keeps the card while an alarm rings. cancelAlarmRing clears the flag first so that its own
     * call here can hide the card.
     */
    @JvmStatic
    fun hideCardIfNotRinging(context: Context) {
        if (mIsAlarmRing) {
            return
        }
        hideAlarmSeedlingCard(context)
    }

    /**
     * Runs on the requesting thread's looper 3000 ms after the START request, unless
     * SeedlingResultCallback removed it first. Only a still-loading status reports false and
     * becomes failed. An already failed status stays 2 with no second callback, and a shown card
     * is left untouched.
     */
    private fun onCardTimeout(handler: Handler, callback: ShowResultCallback) {
        ClockLogger.infoTagged(
            "AlarmSnoozeSeedingHelper",
            "mSeedlingCardStatus.get() :${mSeedlingCardStatus.get()}",
        )
        //如果卡片已经成功则不处理
        if (mSeedlingCardStatus.get() != 3) {
            //原子性更新卡片状态
            mSeedlingCardStatus.getAndUpdate { status ->
                var newStatus = status
                ClockLogger.debugTagged(
                    "AlarmSnoozeSeedingHelper",
                    "3秒未出卡",
                )
                // Clearing the handler drops any other pending callbacks posted on it.
                handler.removeCallbacksAndMessages(null)
                if (newStatus == 1) {
                    callback.onResult(false)
                    newStatus = 2
                }
                newStatus
            }
        }
    }

    /**
     * Declared as a fun interface so that callers such as showAlarmSnoozeCard can pass a lambda.
     */
    fun interface ShowResultCallback {
        fun onResult(result: Boolean)
    }

    /**
     * Result handler for START requests. The handler is nullable because showSeedlingCard creates
     * one only when the calling thread has a looper.
     */
    private class SeedlingResultCallback(
        private val handler: Handler?,
        private val callback: ShowResultCallback,
    ) : IIntentResultCallBack {

        override fun onIntentResultCodeCallBack(action: String, flag: Int, resultCode: Int) {
            ClockLogger.infoTagged("AlarmSnoozeSeedingHelper", "sendSeedling requestCode :$resultCode")
            // Only the alarm action with result 0 (success, status 3) or 1 (failure, status 2) is
            // handled. Any other code leaves the status loading until the timeout, or indefinitely
            // when there is no handler.
            if ("pantanal.intent.business.app.system.ALARM" == action && (
                    resultCode == 0 ||
                        resultCode == 1
                    )
            ) {
                mSeedlingCardStatus.updateAndGet { status ->
                    var newStatus = status
                    // Removing the pending timeout first keeps onCardTimeout from reporting a
                    // second result for the same request.
                    handler?.removeCallbacksAndMessages(null)
                    val isSuccess: Boolean = (resultCode == 0)
                    callback.onResult(isSuccess)
                    if (isSuccess) {
                        newStatus = 3
                    } else {
                        newStatus = 2
                    }
                    newStatus
                }
            }
        }
    }

    /**
     * Starts a new card. isSnooze true builds countdown data from snoozeTime; false builds ring
     * data with the snooze length taken from the schedule.
     */
    private fun showSeedlingCard(
        context: Context,
        schedule: AlarmSchedule,
        callback: ShowResultCallback,
        //卡片类型，是倒计时还是响铃界面 true倒计时 false响铃
        isSnooze: Boolean,
        snoozeTime: Long,
    ) {
        val cardData: Pair<JSONObject, JSONObject> = if (isSnooze) {
            buildAlarmCardData(context, schedule, snoozeTime)
        } else {
            buildSnoozeCardData(context, schedule, schedule.triggerTime, 0, RingUriUtils.getDefaultRingUri())
        }
        // Without a looper on this thread there is no handler, so no timeout is posted.
        var handler: Handler? = null
        Looper.myLooper()?.let { handler = Handler(it) }

        ClockLogger.debugTagged("AlarmSnoozeSeedingHelper", "showAlarmCard: $cardData isSnooze:$isSnooze")
        // The business object is passed before its initData wrapper, together with options built
        // for the same card type.
        val seedlingIntent = SeedlingIntent(
            0,
            "pantanal.intent.business.app.system.ALARM",
            SeedlingIntentFlagEnum.START,
            cardData.second,
            cardData.first,
            buildCardOptions(isSnooze),
        ).apply {
            // Disables multiple instances of the card.
            this.supportMultiInstance = false
        }
        // Loading is set before the send call, so a result delivered during or after sendSeedling
        // is kept.
        mSeedlingCardStatus.set(1)
        SeedlingTool.sendSeedling(
            context,
            seedlingIntent,
            SeedlingResultCallback(handler, callback),
        )
        handler?.let {
            // Time limit used by onCardTimeout.
            val timeLimit = 3000.toLong()
            it.postDelayed({
                onCardTimeout(it, callback)
            }, timeLimit)
        }
    }

    /**
     * Resets the card status to 0 so the next show can proceed, and forgets the ringing alarm.
     * Receivers and the wake lock are left untouched.
     */
    @JvmStatic
    fun resetHelper() {
        ClockLogger.debugTagged(
            "AlarmSnoozeSeedingHelper",
            "resetHelper",
        )
        mSeedlingCardStatus.set(0)
        mIsAlarmRing = false
        mCurrentAlarmSchedule = null
        mIsSnoozeAvailble = false
    }

    /**
     * Updates an already shown card using the id stored in preferences. When no id is stored, the
     * update is dropped without a log beyond the entry line.
     */
    @JvmStatic
    private fun sendDataToSeedlingCard(context: Context, businessData: JSONObject, isSnooze: Boolean) {
        ClockLogger.infoTagged(
            "AlarmSnoozeSeedingHelper",
            "sendDataToSeedlingCard businessData:$businessData, isSnooze:$isSnooze",
        )
        val cardID = PrefUtils.getString(
            context,
            "seedling_pref_file_name",
            "seedling_alarm_snooze_card_id",
            "",
        )
        if (!TextUtils.isEmpty(cardID)) {
            SeedlingTool.updateAllCardData(
                SeedlingCard.build(cardID!!),
                businessData,
                buildCardOptions(isSnooze),
            )
        }
    }

    fun isFluidEnabled(): Boolean {
        return fluidAlarmEnable
    }

    /**
     * Read by buildCardOptions for the milestone option.
     */
    fun isMilestoneEnabled(): Boolean {
        return isMilestoneEnable
    }

    /**
     * Side effect: it rewrites mRemindDisappear on every call.
     */
    private fun buildCardOptions(isSnooze: Boolean): SeedlingCardOptions {
        val seedCardOptions = SeedlingCardOptions().apply {
            // 卡片路由绑定
            pageId = "pages/index"
            milestone = isMilestoneEnabled()
            // 卡片显示级别
            grade = 4
            // 锁屏时不在状态栏显示
            lockScreenShowHostMap = mapOf(SeedlingHostEnum.StatusBar to false)
        }
        // 默认不标记下滑消失
        mRemindDisappear = false
        // Countdown card: remind type 0, with both slide and outside click retracting the panel.
        if (isSnooze) {
            seedCardOptions.remindType = 0
            seedCardOptions.panelActionConfigMap = mapOf(
                PanelActionEnum.PANEL_SLIDE to CancelPanelActionConfigEnum.Retract,
                PanelActionEnum.OUTSIDE_CLICK to CancelPanelActionConfigEnum.Retract,
            )
        } else {
            // Ring card: remind type 13. Outside clicks never act, and a slide retracts the panel
            // unless snoozes are active and this alarm cannot be snoozed, in which case the panel
            // disappears and mRemindDisappear becomes true.
            seedCardOptions.remindType = 13
            if (AlarmSnoozeService.hasActiveSnooze()) {
                // 如果有 snooze 闹钟，那么对应其行为
                val isSnoozeAvailble: Boolean = mIsSnoozeAvailble
                seedCardOptions.panelActionConfigMap = if (isSnoozeAvailble) {
                    // 下滑卡片收起，点击卡片外任一区域无行为
                    mapOf(
                        PanelActionEnum.PANEL_SLIDE to CancelPanelActionConfigEnum.Retract,
                        PanelActionEnum.OUTSIDE_CLICK to CancelPanelActionConfigEnum.NoAction,
                    )
                } else {
                    // 下滑卡片消失，点击卡片外任一区域无行为
                    mRemindDisappear = true
                    mapOf(
                        PanelActionEnum.PANEL_SLIDE to CancelPanelActionConfigEnum.Disappear,
                        PanelActionEnum.OUTSIDE_CLICK to CancelPanelActionConfigEnum.NoAction,
                    )
                }
            } else {
                // 没有 snooze 闹钟，下滑卡片收起
                seedCardOptions.panelActionConfigMap = mapOf(
                    PanelActionEnum.PANEL_SLIDE to CancelPanelActionConfigEnum.Retract,
                    PanelActionEnum.OUTSIDE_CLICK to CancelPanelActionConfigEnum.NoAction,
                )
            }
        }
        return seedCardOptions
    }

    /**
     * Reflects only the options built most recently.
     */
    fun isRemindDisappear(): Boolean {
        return mRemindDisappear
    }


    /**
     * The clock text comes from the current time, not from triggerTime. A zero milliseconds value
     * falls back to the schedule's snooze minutes; for example 5 gives 300000 ms. Returns the
     * initData wrapper first and the business object second.
     */
    @JvmStatic
    fun buildSnoozeCardData(context: Context, schedule: AlarmSchedule, triggerTime: Long, milliseconds: Long, ringTone: String?): Pair<JSONObject, JSONObject> {

        val is12HourFormat = !DateFormat.is24HourFormat(context)
        val calendar = Calendar.getInstance()
        val clockPattern = TimeFormatter.getClockPatternDefault(context)
        val clock = DateFormat.format(clockPattern, calendar)
        // Removes the hair space U+200A that the formatted pattern may contain.
        val strClock = clock?.toString()?.replace("\u200A", "")?.trim()

        val businessData = JSONObject().apply {
            put("alarm_time", strClock)
            put("voice_str", strClock)
            put("alarm_schedule_id", schedule.id.toString())
            put(
                "alarm_description",
                if (TextUtils.isEmpty(schedule.label)) {
                    context.getString(StringIds.default_label)
                } else {
                    schedule.label
                },
            )

            val am = context.getString(StringIds.am)
            val pm = context.getString(StringIds.pm)

            // AM/PM text is sent even in 24-hour format; alarm_is_12hour tells the card whether to
            // use it.
            val apPm = if (calendar[Calendar.AM_PM] == 0) am else pm
            put("alarm_time_ap_pm", apPm)

            var snoozeTime = milliseconds
            if (snoozeTime == 0L) {
                snoozeTime = schedule.alarm.snoozeTime * 60000L
            }
            val result = TimeFormatter.formatHoursPrefix(snoozeTime, context)
            put("alarm_minute", if (result.second) result.first else TimeFormatter.formatTimerPart(snoozeTime, TimeFormatter.sMinPattern))
            put("alarm_second", if (result.second) "" else TimeFormatter.formatTimerPart(snoozeTime, TimeFormatter.sSecPattern))
            put("alarm_split", if (result.second) "" else ":")
            put("panel_click_uri", "")
            put("alarm_is_12hour", is12HourFormat)
            put("alarm_show_snooze", mIsSnoozeAvailble)
            put("alarm_alarm_ring", true)
            // An empty or null ringTone sends the ring flag as false with empty info; any other
            // value sends true along with the text.
            if (TextUtils.isEmpty(ringTone)) {
                put("alarm_is_spotify_ring", false)
                put("alarm_spotify_ring_info", "")
            } else {
                put("alarm_is_spotify_ring", true)
                put("alarm_spotify_ring_info", ringTone)
            }
        }

        val initData = JSONObject().apply {
            put("initData", businessData)
        }
        return Pair(initData, businessData)
    }

    /**
     * Builds the same countdown fields as updateAlarmSnoozeCard, but with the description fixed to
     * the snooze text without the label, wrapped for a START request.
     */
    @JvmStatic
    fun buildAlarmCardData(context: Context, schedule: AlarmSchedule, triggerTime: Long): Pair<JSONObject, JSONObject> {
        val businessData = JSONObject().apply {
            val time = TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sLettersPattern)
            ClockLogger.debugTagged(
                "AlarmSnoozeSeedingHelper",
                "updateAlarmSnoozeCard:$time",
            )
            val result = TimeFormatter.formatHoursPrefix(triggerTime, context)
            put("alarm_time", time)
            put(
                "voice_str",
                formatDurationCompact(
                    context,
                    triggerTime,
                    true,
                ),
            )
            put("alarm_minute", if (result.second) result.first else TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sMinPattern))
            put("alarm_second", if (result.second) "" else TimeFormatter.formatTimerPart(triggerTime, TimeFormatter.sSecPattern))
            put("alarm_split", if (result.second) "" else ":")
            put("alarm_schedule_id", schedule.id.toString())
            put("alarm_time_ap_pm", "")
            put("alarm_is_spotify_ring", false)
            put("alarm_description", context.getString(StringIds.snooze_alarm))
            put("alarm_is_12hour", false)
            put("panel_click_uri", "nativeapp://com.oplus.alarmclock.AlarmClock")
            put("alarm_show_snooze", false)
            put("alarm_alarm_ring", false)
        }

        val initData = JSONObject().apply {
            put("initData", businessData)
        }
        return Pair(initData, businessData)
    }

    /**
     * Sends the stop-timer-alert broadcast through the local manager; it is a no-op until
     * registerReceivers has created it.
     */
    @JvmStatic
    fun stopTimerAlert() {
        val intent = Intent("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT")
        mReceiverLocalBroadcast?.sendBroadcast(intent)
    }

    @JvmStatic
    fun isCardLoading(): Boolean {
        return mSeedlingCardStatus.get() == 1
    }

    @JvmStatic
    fun isStatusFailed(): Boolean {
        return mSeedlingCardStatus.get() == 2
    }

    /**
     * Returns one of two fixed id strings; the first is chosen only when the health-app exclusion
     * applies and the state source channel is 5.
     */
    @JvmStatic
    fun getCardId(context: Context): String {
        var cardId: String
        cardId =
            if (AlarmSettings.isHealthAppExcluded(context) && Providers.instance.getStateSource().channel == 5) {
                "268451944"
            } else {
                "268451917"
            }
        return cardId
    }

    /**
     * Called for each ring card from showAlarmRingPageSecure. It registers the local stop and
     * ringtone filter, a high-priority permission-protected non-exported system filter, volume
     * handling, and a fold listener.
     */
    @JvmStatic
    private fun registerReceivers(context: Context) {
        ClockLogger.infoTagged(
            "AlarmSnoozeSeedingHelper",
            "registerBroadCast",
        )
        mReceiverLocalBroadcast = LocalBroadcastManager.getInstance(context)
        val intentFilterLocal = IntentFilter()
        intentFilterLocal.addAction("com.oplus.alarmclock.STOP_ALARM")
        intentFilterLocal.addAction("com.oplus.alarmclock.ALARM_RINGTONE_INFO_ACTION")
        mReceiverLocalBroadcast?.registerReceiver(
            stopAlarmReceiver,
            intentFilterLocal,
        )
        val intentFilter = IntentFilter(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction("com.oplus.alarmclock.alarmclock.clear_notification")
        intentFilter.addAction("com.oppo.alarmclock.alarmclock.clear_notification")
        intentFilter.addAction("oplus.intent.action.TIMER.ALERT")
        intentFilter.addAction(Intent.ACTION_SHUTDOWN)
        intentFilter.addAction(Intent.ACTION_USER_FOREGROUND)
        intentFilter.addAction(Intent.ACTION_USER_BACKGROUND)
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        AlarmRingVolumeUtils.register(context, true)
        context.registerReceiver(
            systemEventReceiver,
            intentFilter,
            "oppo.permission.OPPO_COMPONENT_SAFE",
            null,
            Context.RECEIVER_NOT_EXPORTED,
        )
        // Any timer alert that is currently sounding is stopped when an alarm starts ringing.
        stopTimerAlert()
        // 注册折叠状态监听
        mFoldingObserver = FoldingModeHelper.obtainObserver(
            context,
            mFoldingObserver,
            object : FoldingModeObserver.FoldingListener {
                // Any fold change while ringing snoozes or stops the alarm, using an action that
                // posts no missed-alarm notification.
                override fun onFoldingChanged(fold: Boolean) {
                    stopOrDismissAlarm(context, "oplus.intent.action.CON")
                }
            },
        )
    }
}

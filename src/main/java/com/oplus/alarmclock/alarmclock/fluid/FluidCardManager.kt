/*
 * Builds the JSON strings that describe the fluid card and capsule for an alarm, and handles the
 * actions that come back from that card. isRing selects between two layouts. A ringing alarm shows
 * the current clock time, an optional AM/PM subtitle and snooze plus cancel buttons. A snoozed
 * alarm shows a countdown to triggerTime, a critical section, a cancel button and an intent that
 * opens AlarmClock. getCardData and getCapsuleData assemble the small builder methods into one
 * JSONObject and turn any exception into an empty string. The handle* and onCardSizeChange
 * callbacks act through AlarmStateManager, a cancel-snooze broadcast or cancelAlarmRing, and
 * record a statistics event through trackCardAction.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import app.alarm2.SnoozeScheduler
import app.fragment.SeedlingCardConfig
import app.log.ClockLogger
import app.resources.StringIds
import app.util3.ClockStatisticsUtils
import app.util3.NotificationChannels
import app.util3.TimeFormatter
import alarm.floating.AlarmRingController
import alarm.floating.CurrentAlarmHolder
import alarmmodel.AlarmSchedule
import alarm.ui.ScheduleUtils
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmReceiver
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.alert.AlarmService
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object FluidCardManager : SeedlingCardConfig<AlarmSchedule>() {
    private const val LOG_TAG = "LightOSFluid"
    /**
     * Reports the enabled state of the "com.oplus.alarmclock.channel" notification channel.
     */
    override val isEnabled: Boolean
        get() = NotificationChannels.isChannelEnabled("com.oplus.alarmclock.channel")
    override val isMilestone: Boolean get() = AlarmSnoozeSeedingHelper.isMilestoneEnabled()

    /**
     * For a ringing alarm, the title is the label, or the default label when the label is null or
     * empty. For a snooze, it is the snooze text, with " | label" appended when a label exists.
     * For example, label "Gym" gives "<snooze text> | Gym".
     */
    fun getCardTitle(
        context: Context,
        data: AlarmSchedule,
        isRing: Boolean
    ): String {
        val alarmLabel = data.label
        val title = if (isRing) {
            alarmLabel?.takeIf { it.isNotEmpty() } ?: context.getString(StringIds.default_label)
        } else if (!alarmLabel.isNullOrEmpty()) {
            "${context.getString(StringIds.snooze_alarm)} | $alarmLabel"
        } else {
            context.getString(StringIds.snooze_alarm)
        }
        return title
    }

    /**
     * The capsule holds only the symbol data, nested under "capsuleData". Any exception is logged
     * and yields "".
     */
    override fun getCapsuleData(context: Context, data: AlarmSchedule): String {
        return try {
            val capsuleData = JSONObject().apply {
                put(
                    "capsuleData",
                    buildSymbolData(data)
                )
            }
            capsuleData.toString()
        } catch (e: Throwable) {
            ClockLogger.errorTagged(LOG_TAG, "getCapsuleData, error: ${e.message}")
            ""
        }
    }

    /**
     * primaryData and subData are always present. Only the snooze layout adds criticalData and an
     * "attr" whose intent is the AlarmClock activity URI, prefixed with "intent/".
     */
    override fun getCardData(context: Context, data: AlarmSchedule, isRing: Boolean): String {
        return try {
            val primaryData = buildPrimaryData(context, data, isRing)
            val subData = buildSubData(context, isRing)
            JSONObject().apply {
                put("primaryData", primaryData)
                put("subData", subData)
                if (!isRing) {
                    val criticalData = buildCriticalData(context, data)
                    put("criticalData", criticalData)
                    val intent = Intent(context, AlarmClock::class.java)
                    val attrData = JSONObject().apply {
                        put(
                            "intent",
                            "intent/${intent.toUri(0)}"
                        )
                    }
                    put("attr", attrData)
                }
            }.toString()
        } catch (e: Throwable) {
            ClockLogger.errorTagged(LOG_TAG, "getCardData, error: ${e.message}")
            ""
        }
    }

    @JvmStatic
    fun buildSymbolData(data: AlarmSchedule): JSONObject {
        return JSONObject().apply {
            put("type", "t_sym")
            put("firstIcon", buildDefaultIcon())
            put(
                "lastTitle",
                buildChronometerData(data, true)
            )
        }
    }

    @JvmStatic
    fun buildCriticalData(
        context: Context,
        data: AlarmSchedule
    ): JSONObject {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val cardTitle = getCardTitle(context, data, false)
        return JSONObject().apply {
            put("type", "t_sym_action")
            put("firstIcon", buildDefaultIcon())
            put(
                "firstTitle",
                buildTimeTitle(context, data, false, calendar)
            )
            put("firstContent", buildTextData(cardTitle))
            val btns = JSONArray().apply {
                put(buildCancelButton(context, true))
            }
            put("lastBtns", btns)
        }
    }

    @JvmStatic
    fun buildPrimaryData(
        context: Context,
        data: AlarmSchedule,
        isRing: Boolean
    ): JSONObject {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val cardTitle = getCardTitle(context, data, isRing)
        return JSONObject().apply {
            put("type", "t_standard")
            put("icon", buildIconData(isRing))
            put("title", buildTimeTitle(context, data, isRing, calendar))
            if (isRing) {
                // The subtitle is null in 24-hour format, so the key is then omitted.
                buildAmPmSubTitle(context, calendar)?.let { subTitle ->
                    put("subTitle", subTitle)
                }
            }
            val labelParts = JSONArray().apply {
                put(JSONArray().apply {
                    put(buildTextData(cardTitle))
                })
            }
            put("labels", labelParts)
        }
    }

    @JvmStatic
    fun buildSubData(context: Context, isRing: Boolean): JSONObject {
        val btns = JSONArray()
        if (isRing) {
            val snoozeText = context.getString(StringIds.fliud_snooze_text)
            val snoozeButton = JSONObject().apply {
                put("desc", snoozeText)
                put("intent", "pi/clickSnooze")
                put("state", "ON")
                put("text", snoozeText)
                put("textColor", "color/color_white")
                put("style", "BUTTON")
                put("type", "TEXT_LABEL")
            }
            btns.put(snoozeButton)
        }
        btns.put(buildCancelButton(context))
        return JSONObject().apply {
            put("btns", btns)
            put("type", "t_actions")
        }
    }

    @JvmStatic
    fun buildChronometerData(
        view: AlarmSchedule,
        showIcon: Boolean = false
    ): JSONObject {
        return JSONObject().apply {
            put("desc", "Chronometer")
            if (showIcon) {
                put("textColor", "colorInt/ff5C9DFF")
            }
            put(
                "when",
                view.triggerTime
            )
            put("countDown", true)
            put("started", true)
            put("showMs", false)
        }
    }

    fun buildTextData(text: String): JSONObject {
        return JSONObject().apply {
            put("desc", text)
            put("text", text)
        }
    }

    @JvmStatic
    fun buildAmPmSubTitle(context: Context, calendar: Calendar): JSONObject? {
        val is24HourFormat = DateFormat.is24HourFormat(context)
        if (is24HourFormat) return null
        val amPmText = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            context.getString(StringIds.am)
        } else {
            context.getString(StringIds.pm)
        }
        return JSONObject().apply {
            put("desc", amPmText)
            put("style", "TEXT")
            put("text", amPmText)
            put(
                "textAttr",
                JSONObject().apply {
                    put("fontWeight", 500)
                    put("maxLine", 1)
                    put("textStyle", "Medium")
                }
            )
            put("textSize", 14)
            put("type", "TEXT")
        }
    }

    @JvmStatic
    fun buildTimeTitle(
        context: Context,
        data: AlarmSchedule,
        isRing: Boolean,
        calendar: Calendar
    ): JSONObject {
        return if (isRing) {
            val timeStr = DateFormat.format(
                TimeFormatter.getClockPatternDefault(context),
                calendar
            )
            JSONObject().apply {
                put("desc", timeStr)
                put("text", timeStr)
                put("textSize", 26)
            }
        } else {
            buildChronometerData(data, false)
        }
    }

    /**
     * Only a ringing card adds the "raw/clock_ring_logo" animation, with repeat set to -1.
     */
    fun buildIconData(isRing: Boolean): JSONObject {
        return JSONObject().apply {
            put(
                "Icon",
                JSONObject().apply {
                    put("icon", "drawable/alarm_clock_icon_small")
                    put("shape", 1)
                    if (isRing) {
                        put(
                            "anim",
                            JSONObject().apply {
                                put(
                                    "animSrc",
                                    "raw/clock_ring_logo"
                                )
                                put("repeat", -1)
                            }
                        )
                    }
                }
            )
        }
    }

    fun buildDefaultIcon(): JSONObject {
        return JSONObject().apply {
            put(
                "Icon",
                JSONObject().apply {
                    put("icon", "drawable/alarm_clock_icon_small")
                }
            )
        }
    }

    /**
     * isCancel only switches the background drawable. Both variants carry the "pi/cancelAlarm"
     * intent.
     */
    fun buildCancelButton(
        context: Context,
        isCancel: Boolean = false
    ): JSONObject {
        return JSONObject().apply {
            put("desc", context.getString(StringIds.cancel))
            val resId = if (isCancel) "drawable/timer_exit_fluid_cloud" else "drawable/timer_exit"
            put("bgColor", resId)
            put("intent", "pi/cancelAlarm")
            put("state", "ON")
            put("style", "BUTTON")
            put("type", "ICON_LABEL")
        }
    }

    @JvmStatic
    fun onCardSizeChange(context: Context) {
        ClockLogger.debugTagged(LOG_TAG, "cardSizeChange")
        if (!AlarmService.alarmStarted) return
        trackCardAction("3")
        CurrentAlarmHolder.getCurrentSchedule()?.let { stopOrDismissAlarm(context, "", it) }
    }

    @JvmStatic
    fun handleCancelCall(context: Context, args: Bundle?) {
        try {
            if (args == null) return
            val scheduleId = args.getString("schedule_id", "0")
            val isRing = args.getString("alarm_ring", "false").toBoolean()
            ClockLogger.debugTagged(LOG_TAG, "handleMethodCallCancel scheduleId:$scheduleId, isRing:$isRing")
            if (isRing) {
                cancelAlarmRing(context, scheduleId)
                trackCardAction("1")
            } else {
                ScheduleUtils.cancelNotification(context, scheduleId.toLong())
                ScheduleUtils.getScheduleById(context, scheduleId.toLong())?.let { schedule ->
                    ClockLogger.infoTagged(LOG_TAG, "cancelSnooze schedule:$schedule")
                    val snoozeIntent = Intent(context, AlarmReceiver::class.java).apply {
                        action = "com.oplus.alarmclock.alarmclock.cancel_snooze"
                        putExtras(Bundle().apply {
                            putParcelable("intent.extra.alarm", schedule)
                            putBoolean("intent.next.cancel.alarm", false)
                        })
                    }
                    context.sendBroadcast(snoozeIntent)
                    trackCardAction("4")
                }
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged(LOG_TAG, "handleMethodCallCancel error")
        }
    }

    @JvmStatic
    fun handleSnoozeCall(context: Context, args: Bundle?) {
        try {
            if (args == null) return
            val scheduleId = args.getString("schedule_id", "0")
            ScheduleUtils.getScheduleById(context, scheduleId.toLong())?.let { alarmSchedule ->
                ClockLogger.debugTagged(LOG_TAG, "handleMethodCallSnooze scheduleId:$scheduleId, alarmSchedule:$alarmSchedule")
                AlarmStateManager.setSnoozeState(context, alarmSchedule)
                trackCardAction("2")
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged(LOG_TAG, "handleMethodCallSnooze error")
        }
    }

    @JvmStatic
    fun cancelAlarmRing(context: Context, scheduleId: String) {
        ClockLogger.debugTagged(LOG_TAG, "cancelAlarmRing")
        AlarmRingController.stopRinging(context)
        if (AlarmSnoozeService.getTimers().isEmpty()) {
            SnoozeScheduler.cancelSnooze(context, scheduleId.toLong())
        } else {
            AlarmSnoozeUtils.startRecalculateService(context)
        }
    }

    @JvmStatic
    fun stopOrDismissAlarm(
        context: Context,
        action: String,
        alarmSchedule: AlarmSchedule
    ) {
        val isSnoozeAvailable = alarmSchedule.getAlarm()?.let {
            alarmSchedule.isSnoozeable(it.ringNum)
        } ?: false
        ClockLogger.debugTagged(LOG_TAG, "stopOrDismissAlarm isSnoozeAvailable:$isSnoozeAvailable")
        if (isSnoozeAvailable) {
            AlarmStateManager.setSnoozeState(context, alarmSchedule)
        } else {
            if ((action == "com.oplus.alarmclock.STOP_ALARM")
                || "oplus.intent.action.TIMER.ALERT" == action
            ) {
                AlarmStateManager.sendMissAlarmNotification(context, alarmSchedule)
            }
            cancelAlarmRing(context, alarmSchedule.id.toString())
        }
    }

    /**
     * Records the action type under "event_fluid_card_action_type". Nothing is recorded when
     * AlarmClockApplication.getInstance() returns null.
     */
    fun trackCardAction(type: String) {
        AlarmClockApplication.getInstance()?.let { context ->
            ClockStatisticsUtils.trackCommon(
                context,
                "event_fluid_card_ring_snooze",
                hashMapOf("event_fluid_card_action_type" to type)
            )
        }
    }
}

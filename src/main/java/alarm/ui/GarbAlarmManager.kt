/*
 * Drives the grab-alarm form of the add-alarm screen: it shows the grab-specific rows, lets the
 * user pick a date and a set of ring offsets, and saves the main alarm plus one sub-alarm per
 * offset. The chosen offsets exist in two forms, ringCode (a '#'-terminated string such as
 * "5#10#") and ringList; buildRingText rebuilds ringList, the preview alarms and the displayed
 * text from ringCode. showView prepares views and state. pickDate and pickRing open dialogs whose
 * callbacks update calendar or ringCode and refresh the form, and addAlarm then writes the alarm
 * on a background task through saveAlarm.
 */
package alarm.ui

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import alarm.stats.AlarmDateUtils
import alarm.stats.GarbAlarmDialogUtils
import alarmclock.data.AlarmContract
import app.log.ClockLogger
import app.log.loadAsync
import alarmmodel.AlarmUtils
import app.preference.PreferenceHelper
import app.resources.DrawableIds
import app.resources.StringIds
import utils.DeviceUtils
import app.util3.GarbAlarmUtils
import app.util3.LoopAlarmUtils
import app.util3.TimeFormatter
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Handles the date and ring selection of grab alarms.
 */
class GarbAlarmManager(private val alarmManager: AddAlarmManager, private val mContext: Context) {
    private var dialog: AlertDialog? = null

    /**
     * Indexed through ringIndexMap; the first entry is also used for any offset the map does not
     * contain.
     */
    @SuppressLint("StringFormatMatches")
    private val ringTexts = arrayOf(
        mContext.resources.getString(StringIds.grab_alarm_second_ago),
        mContext.resources.getString(StringIds.grab_alarm_minutes_ago),
        mContext.resources.getString(StringIds.grab_alarm_minutes_ago_2),
        mContext.resources.getString(StringIds.grab_alarm_minutes_ago_3),
        mContext.resources.getString(StringIds.grab_alarm_minutes_ago_5),
        mContext.resources.getString(StringIds.grab_alarm_minutes_ago_10)
    )

    // Ring offsets mapped to their index in ringTexts.
    private val ringIndexMap =
        mapOf(30 to 0, 1 to 1, 2 to 2, 3 to 3, 5 to 4, 10 to 5)
    /**
     * The date the alarm rings on; the date dialog sets its year, month and day, and addAlarm
     * stores its day number.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Preview sub-alarms rebuilt by buildRingText from the time picker, all with parent id 0 and
     * index 0.
     */
    val alarms = ArrayList<Alarm2>()
    /**
     * Default ring selection; initRingText treats this exact value as meaning nothing has been
     * chosen yet when it decides whether to load the stored code.
     */
    var ringCode = "3#"
    /**
     * Offsets parsed from ringCode; saveRingAlarms and buildRingCode both read it, so it must be
     * current before saving.
     */
    private var ringList = ArrayList<Int>()
    private var ringDisplay = ""

    fun saveRingAlarms(oldAlarmId: Long) {
        val item = alarmManager.viewHolder
        val loopItems = ArrayList<Alarm2>()
        var index = 0
        // One sub-alarm per offset, numbered from 0 in ringList order; e.g. [5, 10] yields indexes
        // 0 and 1.
        for (offset in ringList) {
            val garbTime = GarbAlarmUtils.buildSubAlarmTime(
                offset, item.alarmInfoPrimary.getMinutes(),
                item.alarmInfoPrimary.getHour()
            )
            // Two objects are built from the same arguments: this one is saved to storage and the
            // second goes into the loop list.
            val subAlarm = GarbAlarmUtils.createGarbAlarm(oldAlarmId, index, garbTime)
            loopItems.add(GarbAlarmUtils.createGarbAlarm(oldAlarmId, index, garbTime))
            LoopAlarmUtils.saveLoopAlarm(mContext, subAlarm)
            index++
        }
        // Replaces the in-memory loop list and ties the primary alarm to the id the sub-alarms
        // were saved under.
        item.alarmInfoPrimary.setLoopList(loopItems)
        item.alarmInfoPrimary.setAlarmId(oldAlarmId)
    }

    fun addAlarm() {
        val item = alarmManager.viewHolder
        // Only a missing label gets the default title; an empty one is kept.
        if (item.alarmInfoPrimary.getLabel() == null) {
            item.alarmInfoPrimary.setLabel(mContext.getString(StringIds.grab_alarm_title))
        }
        item.alarmInfoPrimary.setGarbSwitch(1)
        item.alarmInfoPrimary.setEnabled(true)
        val dayOfYear = AlarmDateUtils.calendarToDays(calendar)
        item.alarmInfoPrimary.setSpecialAlarmDays(dayOfYear.toString())
        // Ring offsets are kept as the '#'-terminated code in the loop rest days field, which
        // initRingText reads back for existing alarms.
        item.alarmInfoPrimary.setLoopRestDays(buildRingCode())
        // Workday, repeat and loop modes are cleared so only the picked date applies.
        item.alarmInfoPrimary.setWorkDayType(0)
        item.alarmInfoPrimary.setWorkdaySwitch(0)
        item.alarmInfoPrimary.setRepeatSet(0)
        item.alarmInfoPrimary.setLoopSwitch(0)
        item.alarmInfoPrimary.setRingNum(3)
        ClockLogger.debugTagged("GarbAlarmManager", "mAlarm:${item.alarmInfoPrimary}")
        val activity = item.ownerFragment.getActivity()
        // Nothing is saved when the activity is gone or finishing.
        if (activity == null || activity.isFinishing) return
        activity.loadAsync {
            saveAlarm(item, this, activity)
        }
    }

    /**
     * Joins ringList with a trailing '#' after each offset, e.g. [1, 3] gives "1#3#"; an empty
     * list gives an empty string.
     */
    private fun buildRingCode(): String {
        val builder = StringBuilder()
        ringList.forEach { builder.append("$it#") }
        return builder.toString()
    }

    fun checkAlarm(alarm: Alarm2, context: Context): Boolean {
        return GarbAlarmUtils.canSaveGarbAlarm(alarm, context, calendar, ringList)
    }

    fun showView(newCreate: Boolean) {
        val manager = alarmManager
        val item = manager.viewHolder
        // The grab rows come from a view stub inflated on first show, and a null date text means
        // it has not been inflated yet. Listeners are attached only if initGarbViews reports
        // success.
        if (manager.viewHolder.garbDateSubText == null) {
            val initialized = item.initGarbViews(item.garbLayoutStub.inflate())
            if (initialized) {
                item.garbDateItem.setOnClickListener(item.ownerFragment)
                item.garbRingItem.setOnClickListener(item.ownerFragment)
            }
        }
        val tabList = item.alarmTypeTabList
        // Selects the grab tab at position 2 of the type tabs.
        GarbAlarmDialogUtils.scrollToPosition(
            tabList,
            2
        )
        item.workDayLayout.setVisibility(View.GONE)
        item.garbDateItem.setVisibility(View.VISIBLE)
        item.garbRingItem.setVisibility(View.VISIBLE)
        item.garbDescriptionItem.setVisibility(View.VISIBLE)
        item.snoozeSwitchLayout.setVisibility(View.GONE)
        item.customLayout.setVisibility(View.GONE)
        item.vibrateTypeLine.setVisibility(View.GONE)
        val info = item.alarmInfoPrimary
        info.setGarbSwitch(1)
        info.setWorkdaySwitch(0)
        info.setHolidaySwitch(0)
        info.setLoopSwitch(0)
        item.loopAlarmLayout.setVisibility(View.GONE)
        item.timePickLayout.setVisibility(View.VISIBLE)
        manager.refreshView()
        applyViewStyle(manager.viewHolder)
        // Must run before the reset below, because for an existing alarm it reads the stored date
        // and loop rest days.
        initRingText(newCreate)
        item.garbRingSubText.setText(ringDisplay)
        showTime(calendar)
        item.alarmLabelEdit.setBoxBackgroundMode(0)
        item.weekPickerController.markStateDefault()
        manager.refreshAlarmData()
        // When editing an existing alarm, the stored date, ring code and loop list are emptied so
        // a save writes only the values chosen in this form.
        if (!newCreate) {
            item.alarmInfoPrimary.setSpecialAlarmDays("#")
            item.alarmInfoPrimary.setLoopRestDays("#")
            item.alarmInfoPrimary.getLoopList().clear()
        }
        if (DeviceUtils.isRtlLayout()) {
            item.garbInfoImage
                .setImageResource(DrawableIds.add_alarm_garb_info_rtl)
        } else {
            item.garbInfoImage.setImageResource(DrawableIds.add_alarm_garb_info)
        }
    }

    private fun initRingText(isNew: Boolean) {
        val item = alarmManager.viewHolder
        // Id 0 means the alarm has not been saved, so the current ringCode is used as it is.
        if (item.alarmInfoPrimary.getAlarmId() == 0L) {
            ringDisplay = buildRingText()
        } else {
            if (!isNew) {
                calendar = GarbAlarmUtils.getSpecialAlarmCalendar(item.alarmInfoPrimary)
                // The stored code is loaded only while ringCode is still the default and something
                // was stored ("#" means nothing), so a choice already made in this session is
                // kept.
                if (ringCode == "3#" && item.alarmInfoPrimary.getLoopRestDays() != "#") {
                    ringCode = item.alarmInfoPrimary.getLoopRestDays()
                }
            }
            ringDisplay = buildRingText()
        }
    }

    /**
     * Rebuilds ringList, alarms and the display text from ringCode. For "5#10#" the split gives
     * ["5", "10"], so the text is the fifth and sixth ringTexts entries joined by the separator,
     * ringList becomes [5, 10] and two preview alarms are made from the picker's time.
     */
    private fun buildRingText(): String {
        val builder = StringBuilder()
        // A non-numeric part throws. The failure is only logged, and the parts handled before it
        // stay in ringList, alarms and the returned text.
        runCatching {
            ringList.clear()
            alarms.clear()
            // Trailing empty parts are dropped, so "#" and "" both give no offsets and an empty
            // text.
            val parts = ringCode.split(Regex("#")).dropLastWhile { it.isEmpty() }
            val len = parts.size
            val str = mContext.getString(StringIds.grab_alarm_already_separation)
            for (i in 0 until len) {
                val item = parts[i]
                // An offset missing from ringIndexMap is still shown, with the first text.
                var text = ringTexts[0]
                val index = ringIndexMap[item.toInt()]
                if (index != null) {
                    text = ringTexts[index]
                }
                builder.append(text)
                if (i != parts.size - 1) {
                    builder.append(str)
                }
                ringList.add(item.toInt())
                val holder = alarmManager.viewHolder
                // Preview times use the time picker's current hour and minute, not the saved
                // alarm's.
                val ringTime = GarbAlarmUtils.buildSubAlarmTime(
                    item.toInt(),
                    holder.timePicker.getCurrentMinute().toInt(),
                    holder.timePicker.getCurrentHour().toInt()
                )
                val alarm = GarbAlarmUtils.createGarbAlarm(0L, 0, ringTime)
                alarms.add(alarm)
            }
        }.onFailure { ClockLogger.errorTagged("GarbAlarmManager", "parserGarbAlarmRingText ERROR") }
        return builder.toString()
    }

    private fun showTime(calendar: Calendar) {
        val manager = alarmManager
        val item = manager.viewHolder
        val formatDateWithYear =
            DeviceUtils.formatDateWithYear(mContext, calendar.timeInMillis)
        item.garbDateSubText.setText(formatDateWithYear)
    }

    /**
     * Shows the ring label from the third element of the helper's result, then either placeholders
     * for a time already reached or the formatted time with its seconds.
     */
    fun showRingCountdown(ringCalendar: Calendar, alarm: Alarm2) {
        try {
            val item = alarmManager.viewHolder
            val alarmTypeString = GarbAlarmUtils.getGarbAlarmTypeString(
                mContext,
                alarm,
                ringCalendar.timeInMillis
            )
            item.garbRingDexText.setText(alarmTypeString.third)
            // A ring time at or before now shows "--" and an empty info text and stops there.
            if (ringCalendar.timeInMillis - System.currentTimeMillis() <= 0L) {
                item.garbSecText.setText("--")
                item.garbInfoText.setText("")
                return
            }
            val pattern = TimeFormatter.getClockPattern(mContext, false)
            val formatAlarmTime = GarbAlarmUtils.formatAlarmTime(
                mContext,
                pattern,
                ringCalendar.timeInMillis,
                false
            )
            // Only the seconds of the ring time, shown in their own view.
            val format = SimpleDateFormat("ss", Locale.getDefault()).format(ringCalendar.time)
            item.garbSecText.setText(format)
            item.garbInfoText.setText("$formatAlarmTime:")
        } catch (e: Throwable) {
            // The countdown is display only; failures are ignored.
        }
    }

    /**
     * Gives each row its place in a group: the three grab rows form one group, and the ring row is
     * either grouped with the vibrate rows or stands alone.
     */
    fun applyViewStyle(viewHolder: AddAlarmViewHolder) {
        PreferenceHelper.applyPositionInGroup(
            viewHolder.labelLayout,
            PreferenceHelper.getPositionType(1, 1)
        )
        val garbValueList = PreferenceHelper.getPositionType(3, 0)
        PreferenceHelper.applyPositionInGroup(viewHolder.garbDateItem, garbValueList)
        val garbRingList = PreferenceHelper.getPositionType(3, 1)
        PreferenceHelper.applyPositionInGroup(viewHolder.garbRingItem, garbRingList)
        val garbDescription = PreferenceHelper.getPositionType(3, 2)
        PreferenceHelper.applyPositionInGroup(viewHolder.garbDescriptionItem, garbDescription)
        // If either vibrate row is visible, both take the last position. Otherwise the ring row
        // stands alone and its divider is hidden.
        if (viewHolder.vibrateTypeLayout.getVisibility() == View.VISIBLE || viewHolder.vibrateLayout.getVisibility() == View.VISIBLE
        ) {
            PreferenceHelper.applyPositionInGroup(viewHolder.ringLayout, PreferenceHelper.getPositionType(3, 0))
            PreferenceHelper.applyPositionInGroup(viewHolder.vibrateTypeLayout, PreferenceHelper.getPositionType(3, 2))
            PreferenceHelper.applyPositionInGroup(viewHolder.vibrateLayout, PreferenceHelper.getPositionType(3, 2))
        } else {
            PreferenceHelper.applyPositionInGroup(
                viewHolder.ringLayout,
                PreferenceHelper.getPositionType(1, 0)
            )
            if (viewHolder.ringLine != null) {
                viewHolder.ringLine!!.setVisibility(View.GONE)
            }
        }
        viewHolder.vibrateLine.setVisibility(View.GONE)
    }

    /**
     * No dialog opens without a context. Null callback values become -1 or 0, and onDateSet
     * ignores any button other than 0.
     */
    fun pickDate(context: Context?) {
        if (context == null) return
        dialog = GarbAlarmDialogUtils.showDateDialog(
            calendar.timeInMillis, context
        ) { which, year, month, dayOfMonth ->
            onDateSet(this, which ?: -1, year ?: 0, month ?: 0, dayOfMonth ?: 0)
        }
    }

    fun pickRing(context: Context?) {
        if (context == null) return
        val item = alarmManager.viewHolder
        // The dialog receives the current ringCode and the ring texts; its result reaches
        // onRingSelected.
        dialog = GarbAlarmDialogUtils.showRingDialog(
            ringCode, ringTexts, context
        ) { which, ringStr, ringArr, ringBuilder ->
            onRingSelected(this, item, which, ringStr, ringArr, ringBuilder)
        }
    }

    companion object {
        /**
         * Runs inside loadAsync from addAlarm. When holder.isEditing is set, a new row is inserted
         * and its id is used for the sub-alarms. Otherwise the existing alarm's sub-alarm series
         * is deleted and rebuilt under its current id before the alarm is updated.
         */
        private fun saveAlarm(holder: AddAlarmViewHolder, manager: GarbAlarmManager, activity: FragmentActivity) {
            if (holder.isEditing) {
                val values = AlarmUtils.createContentValues(manager.mContext, holder.alarmInfoPrimary, false)
                values.put("enabled", 1)
                val insert: Uri? = AlarmUtils.insertAlarm(manager.mContext.contentResolver, AlarmContract.alarmUri, values)
                if (insert != null) {
                    val parseId = ContentUris.parseId(insert)
                    // The id is stored only if parsing gave a value other than -1.
                    if (parseId != -1L) {
                        holder.alarmInfoPrimary.setAlarmId(parseId)
                    }
                    manager.saveRingAlarms(parseId)
                    AlarmUtils.enableAlarm(manager.mContext, holder.alarmInfoPrimary, false)
                }
            } else {
                LoopAlarmUtils.deleteLoopAlarmSeries(activity, holder.alarmInfoPrimary)
                manager.saveRingAlarms(holder.alarmInfoPrimary.getAlarmId())
                AlarmUtils.enableAlarm(manager.mContext, holder.alarmInfoPrimary, false)
                AlarmUtils.updateAlarmInfo(AlarmClockApplication.getInstance(), holder.alarmInfoPrimary, false)
            }
            val fragment = holder.ownerFragment
            val context = fragment.context
            // The 250 ms delay lets the writes above land before the notification is refreshed. The
            // form is closed by then, and its handler is cleared with it, so a handler of its own.
            Handler(Looper.getMainLooper()).postDelayed({ refreshAlarm(context, holder) }, 250L)
            // Runs at once, unlike the delayed notification refresh.
            AlarmStateManager.updateNextAlarmNotices(manager.mContext)
        }

        private fun refreshAlarm(context: Context?, holder: AddAlarmViewHolder) {
            AlarmUtils.refreshNextAlarmNotification(context, holder.alarmInfoPrimary)
        }

        private fun onDateSet(manager: GarbAlarmManager, which: Int, year: Int, month: Int, dayOfMonth: Int
        ) {
            // Only button 0 applies the date. The calendar's hour and minute are kept, and
            // milliseconds and seconds (Calendar fields 14 and 13) are zeroed.
            if (which == 0) {
                val calendar = manager.calendar
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                calendar.set(14, 0)
                calendar.set(13, 0)
                manager.showTime(manager.calendar)
                manager.alarmManager.refreshAlarmData()
            }
        }

        private fun onRingSelected(manager: GarbAlarmManager, holder: AddAlarmViewHolder, which: Int, ringStr: String,
            ringArr: ArrayList<Int>, ringBuilder: String
        ) {
            // Only button 0 applies. buildRingText re-parses the new ringCode and refills ringList
            // from it, so the list copied in just before is replaced by the parsed offsets.
            if (which == 0) {
                manager.ringList.clear()
                manager.ringList.addAll(ringArr)
                manager.ringCode = ringBuilder
                manager.ringDisplay = manager.buildRingText()
                holder.garbRingSubText.setText(manager.ringDisplay)
                manager.alarmManager.refreshAlarmData()
            }
        }
    }
}

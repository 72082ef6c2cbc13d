/*
 * Adapts a list of Alarm2 items into mini alarm rows, filling each row's digital clock, repeat or
 * label text, tip lines and on/off switch, and sending switch and row clicks back to listeners the
 * host sets. bindItem drives each bind: it prepares the layout and direction, then bindTimeViews
 * looks up the first schedule of an enabled alarm and passes it to bindSwitchState and then to
 * bindTipViews. That order matters because the tips read the switch's checked state to pick their
 * colors. Switch gestures go through touch listeners that call handleSwitchTouch on ACTION_UP, or,
 * when touch exploration is on, through click listeners that call toggleAlarm. Both paths report a
 * list position found by matching alarm ids in the shared items list.
 */
package com.oplus.alarmclock.alarmclock.mini

import base.BaseBindingAdapter
import base.BindingViewHolder
import alarm.floating.CurrentAlarmHolder
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import alarm.ui.RepeatDescriptions
import alarm.ui.ScheduleUtils
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Pair
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.util.CommonUtil.isRtlLayout
import app.util3.ClockStatisticsUtils
import app.util3.AlarmSettings
import app.util3.GarbAlarmUtils
import app.util3.LoopAlarmUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter
import com.oplus.alarmclock.databinding.MiniAlarmListItemViewBinding
import com.oplus.alarmclock.view.DigitalClock
import java.util.Calendar
import java.util.Locale

/**
 * The class implements DefaultLifecycleObserver but overrides none of its callbacks here.
 */
class AlarmMiniListAdapter : BaseBindingAdapter<Alarm2, MiniAlarmListItemViewBinding>(),
    DefaultLifecycleObserver {
    /**
     * While this is null, bindSwitchState installs no switch listeners, and toggleAlarm and
     * handleSwitchTouch only log their statistics event.
     */
    var switchListener: AlarmListAdapter.AlarmSwitchListener? = null

    /**
     * The row click handler reads this at click time, so it can be set after rows are bound.
     */
    private var onItemClickListener: AlarmListAdapter.ItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: AlarmListAdapter.ItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The getter hands out the adapter's own items list, not a copy. The setter replaces its
     * contents in place and makes no notify call, so the caller must refresh the view itself.
     */
    var alarms: List<Alarm2>
        get() = items
        set(alarms) {
            items.clear()
            items.addAll(alarms)
        }

    /**
     * With a non-empty label the text becomes days, separator, title, for example "Mon Tue" +
     * day_concat + alarm_list_separate + day_concat + "Gym". Alarms with defaultAlarm == 1 show
     * the wake_up_alarm string instead of their stored label.
     */
    fun setRepeatLabel(alarm: Alarm2, view: TextView, days: String) {
        if (alarm.label != null && "" != alarm.label) {
            val label = alarm.label
            val defaultTitle =
                if (alarm.defaultAlarm == 1) context.resources.getString(StringIds.wake_up_alarm)
                else label
            val line = context.getString(StringIds.alarm_list_separate)
            val word = context.getString(StringIds.day_concat)
            view.setText(days + word + line + word + defaultTitle)
        } else {
            // The single-line limit applies only when holidaySwitch is 0; otherwise the maxLines
            // of 2 set by bindRepeatText stays.
            if (alarm.holidaySwitch == 0) {
                view.maxLines = 1
            }
            view.text = days
        }
    }

    /**
     * This is the click-path toggle used under touch exploration, and it passes true as the third
     * argument where the touch path passes false. An enabled alarm that needs an alert check goes
     * to onToggle when isNeedKeepCloseNextAlarm holds and to onToggleRepeating otherwise. Other
     * enabled alarms go to onToggleOneShot, and disabled alarms go to onToggle.
     */
    fun toggleAlarm(
        alarm: Alarm2,
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>
    ) {
        ClockStatisticsUtils.statisticsEvent(
            AlarmClockApplication.getInstance(),
            "event_mini_app_open_or_close_alarm"
        )
        // indexOfAlarm returns 0 when the id is not in items, so an unknown alarm is reported as
        // position 0.
        var alarmPosition = 0
        if (switchListener != null) {
            if (alarm.isEnabled) {
                alarmPosition = indexOfAlarm(alarm)
                if (alarm.needsAlertCheck()) {
                    if (AlarmUtils.isNeedKeepCloseNextAlarm(alarm)) {
                        switchListener?.onToggle(
                            holder.binding.alarmSwitch,
                            alarmPosition,
                            true
                        )
                    } else {
                        switchListener?.onToggleRepeating(
                            holder.binding.alarmSwitch, alarmPosition,
                            true
                        )
                    }
                } else {
                    switchListener?.onToggleOneShot(
                        holder.binding.alarmSwitch,
                        alarmPosition, true
                    )
                }
            } else {
                alarmPosition = indexOfAlarm(alarm)
                switchListener?.onToggle(
                    holder.binding.alarmSwitch,
                    alarmPosition, true
                )
            }
        }
    }

    /**
     * Touch listeners run before the switch's own touch handling, so isChecked here is the state
     * before this gesture. Only ACTION_UP does anything. The method returns true, consuming the
     * event, only when a checked alarm that needs an alert check is sent to onToggleRepeating;
     * otherwise false lets the switch process the touch as usual.
     */
    fun handleSwitchTouch(
        event: MotionEvent,
        alarm: Alarm2,
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        fromLayoutSwitch: Boolean
    ): Boolean {
        ClockStatisticsUtils.statisticsEvent(
            AlarmClockApplication.getInstance(),
            "event_mini_app_open_or_close_alarm"
        )
        var i = 0
        if (switchListener != null && event.action == MotionEvent.ACTION_UP) {
            i = indexOfAlarm(alarm)
            // An unchecked switch means the user is turning the alarm on.
            if (!holder.binding.alarmSwitch.isChecked) {
                switchListener?.onToggle(holder.binding.alarmSwitch, i, false)
                // For a grab alarm whose ring time has passed, the checked state is set from
                // fromLayoutSwitch: true when the switch itself was touched, false when the
                // surrounding layout was.
                if (alarm.garbSwitch == 1 && GarbAlarmUtils.isRingTimePassed(alarm)) {
                    holder.binding.alarmSwitch.isChecked = fromLayoutSwitch
                }
            } else if (alarm.needsAlertCheck()) {
                switchListener?.onToggleRepeating(holder.binding.alarmSwitch, i, false)
                return true
            } else {
                switchListener?.onToggleOneShot(holder.binding.alarmSwitch, i, false)
            }
        }
        return false
    }

    /**
     * Linear scan that returns the first alarm with a matching id, or null.
     */
    fun findAlarmById(id: Long): Alarm2? {
        for (alarm in items) {
            if (alarm.alarmId == id) {
                return alarm
            }
        }
        return null
    }

    /**
     * Positions are matched by alarmId rather than object identity, so a reloaded copy of an alarm
     * still finds its row. A missing id or an empty list yields 0.
     */
    private fun indexOfAlarm(alarm: Alarm2): Int {
        val alarmCount = items.size
        for (i in 0 until alarmCount) {
            if (alarm.alarmId == items[i].alarmId) {
                return i
            }
        }
        return 0
    }

    /**
     * The enabled branch gives the secondary texts the 60% black colors and the time full black at
     * alpha 1.0. The disabled branch uses the unable colors, with the mini variant for hourView,
     * am/pm and time. alarmTips is recolored only in the enabled branch. bindTips passes
     * loopAlarmTips as daysLabel and daysOfWeekLabel as hourView.
     */
    fun applyEnabledColors(
        daysLabel: TextView,
        hourView: TextView,
        digitClock: DigitalClock,
        alarmTips: TextView,
        enabled: Boolean
    ) {
        if (enabled) {
            hourView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.text_black_alpha_60
                )
            )
            digitClock.setAmPmViewColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.text_black_alpha_60
                )
            )
            daysLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.text_black_alpha_60_day_night
                )
            )
            alarmTips.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.text_black_alpha_60
                )
            )

            if (AlarmSettings.isScreenStickingSupported(context)) {
                digitClock.setTimeColorAndAlpha(
                    context.getColor(ColorIds.text_black_alpha_100),
                    1.0f
                )
            } else {
                digitClock.setTimeColorAndAlpha(
                    context.getColor(ColorIds.text_black_alpha_100),
                    1.0f
                )
            }
        } else {
            daysLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.list_item_unable_text_color
                )
            )
            hourView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.list_item_unable_text_color_mini
                )
            )
            digitClock.setAmPmViewColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.list_item_unable_text_color_mini
                )
            )
            digitClock.setTimeColorAndAlpha(
                context.getColor(ColorIds.list_item_unable_text_color_mini),
                1.0f
            )
        }
    }

    /**
     * The horizontal margins are zeroed and the switch is made non-focusable, so keyboard and
     * accessibility focus land on the row rather than the switch.
     */
    fun setupItemLayout(holder: BindingViewHolder<MiniAlarmListItemViewBinding>) {
        holder.binding.contentLayout.setMarginHorizontal(0)
        holder.binding.alarmSwitch.isFocusableInTouchMode = false
        holder.binding.alarmSwitch.isFocusable = false
        holder.binding.digitalClock.applySmallTextStyle()
        // Locale toString gives for example "vi_VN", so only that exact locale skips the system
        // typeface; a bare "vi" locale still gets it.
        val appLanguage = Locale.getDefault().toString()
        // 当语言为越南语，跳过字体设置。
        if (Locale("vi", "VN").toString() != appLanguage) {
            holder.binding.daysOfWeekLabel.typeface =
                utils.DeviceUtils.getSystemTypeface(false)
            holder.binding.loopAlarmTips.typeface =
                utils.DeviceUtils.getSystemTypeface(false)
            holder.binding.alarmTips.typeface = utils.DeviceUtils.getSystemTypeface(false)
        }
    }

    /**
     * The switch carries two tags, the holder under AlarmListAdapter.switchViewId and the alarm id
     * as the plain tag. Every checked-state assignment sits between setIgnoreLaioutFlag(true) and
     * setIgnoreLaioutFlag(false).
     */
    fun bindSwitchState(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        alarm: Alarm2,
        position: Int,
        nextSchedule: AlarmSchedule?
    ) {
        val binder = holder.binding

        binder.alarmSwitch.setTag(AlarmListAdapter.switchViewId, holder)
        binder.alarmSwitch.setTag(alarm.alarmId)

        binder.alarmSwitch.setIgnoreLaioutFlag(true)
        // For a close-once alarm that has a next schedule, the switch shows off while the next
        // ring must stay closed. Otherwise it shows on and the close-once info of the schedule's
        // alarm is cleared asynchronously.
        if (nextSchedule != null && alarm.isCloseOnce) {
            if (AlarmUtils.isNeedKeepCloseNextAlarm(alarm)) {
                binder.alarmSwitch.isChecked = false
            } else {
                binder.alarmSwitch.isChecked = true
                AlarmUtils.clearCloseOnceInfoAsync(nextSchedule.alarm)
            }
        } else {
            binder.alarmSwitch.isChecked = alarm.isEnabled
        }
        binder.alarmSwitch.setIgnoreLaioutFlag(false)

        // Each mode first clears the other mode's listeners, so a recycled row never keeps both
        // touch and click handlers.
        if (switchListener != null) {
            if (utils.DeviceUtils.isTouchExplorationEnabled()) {
                bindSwitchClickListeners(holder, alarm)
            } else {
                binder.alarmSwitch.setOnClickListener(null)
                binder.layoutSwitch.setOnClickListener(null)

                // Because this touch listener handles the gesture, the click sound is played here
                // on ACTION_UP unless SOUND_EFFECTS_ENABLED is 0. The setting is read with default
                // 1, so a missing value counts as on.
                binder.alarmSwitch.setOnTouchListener { _, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP && Settings.System.getInt(
                            AlarmClockApplication.getInstance().contentResolver,
                            Settings.System.SOUND_EFFECTS_ENABLED, 1
                        ) != 0
                    ) {
                        binder.alarmSwitch.playSoundEffect(SoundEffectConstants.CLICK)
                    }
                    handleSwitchTouch(event, alarm, holder, true)
                }

                // The surrounding layout forwards to the same handler with fromLayoutSwitch false
                // and plays the sound through alarmSwitch.
                binder.layoutSwitch.setOnTouchListener { _, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP && Settings.System.getInt(
                            AlarmClockApplication.getInstance().contentResolver,
                            Settings.System.SOUND_EFFECTS_ENABLED, 1
                        ) != 0
                    ) {
                        binder.alarmSwitch.playSoundEffect(SoundEffectConstants.CLICK)
                    }
                    handleSwitchTouch(event, alarm, holder, false)
                }
            }
        }
        // The layout is re-enabled on every bind, whatever the listener mode.
        binder.layoutSwitch.isEnabled = true
    }

    /**
     * Only the hour and minute of the current time are replaced; the date and seconds stay as now.
     * An alarm at 7:30 bound at 14:05:42 becomes today at 07:30:42.
     */
    fun setClockTime(dia: DigitalClock, alarm: Alarm2) {
        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = alarm.hour
        c[Calendar.MINUTE] = alarm.minutes
        dia.updateTime(c)
    }

    /**
     * bindSwitchState must run before bindTipViews because the tip colors come from
     * alarmSwitch.isChecked. Schedules are looked up only for enabled alarms, and only the first
     * one is used.
     */
    fun bindTimeViews(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        alarm: Alarm2
    ) {
        val layoutPosition = holder.layoutPosition
        if (alarm.isEnabled) {
            val mSchedules = ScheduleUtils.getSchedulesOfAlarmAsync(AlarmClockApplication.getInstance(), alarm)
            if (mSchedules != null && mSchedules.isNotEmpty()) {
                val schedule = mSchedules[0]
                bindSwitchState(holder, alarm, layoutPosition, schedule)
                bindTipViews(holder, alarm, schedule)
            } else {
                bindSwitchState(holder, alarm, layoutPosition, null)
                bindTipViews(holder, alarm, null)
            }
        } else {
            bindSwitchState(holder, alarm, layoutPosition, null)
            bindTipViews(holder, alarm, null)
        }
        val digitClock = holder.binding.digitalClock
        setClockTime(digitClock, alarm)

        // View.setPadding takes pixels, so 24-hour format gets a 6 px start inset on the three
        // text lines, and 12-hour format resets it to 0 for recycled rows.
        if (DateFormat.is24HourFormat(context)) {
            holder.binding.daysOfWeekLabel.setPadding(6,0,0,0)
            holder.binding.alarmTips.setPadding(6,0,0,0)
            holder.binding.loopAlarmTips.setPadding(6,0,0,0)
        } else {
            holder.binding.daysOfWeekLabel.setPadding(0,0,0,0)
            holder.binding.alarmTips.setPadding(0,0,0,0)
            holder.binding.loopAlarmTips.setPadding(0,0,0,0)
        }
    }

    /**
     * The enabled flag comes from the switch's checked state, not alarm.isEnabled, so a close-once
     * alarm shown as off is colored as disabled. bindTips routes loop tips into loopAlarmTips, and
     * bindCloseClockTips then decides alarmTips.
     */
    fun bindTipViews(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        alarm: Alarm2,
        nextSchedule: AlarmSchedule?
    ) {
        bindTips(
            holder.binding,
            alarm,
            holder.binding.loopAlarmTips,
            holder.binding.alarmSwitch.isChecked,
            nextSchedule
        )
        bindCloseClockTips(
            holder.binding.alarmTips,
            holder.binding.loopAlarmTips,
            alarm,
            nextSchedule
        )
    }

    /**
     * Text is set before colors.
     */
    fun bindTips(
        binder: MiniAlarmListItemViewBinding,
        alarm: Alarm2,
        alarmTipsView: TextView,
        enabled: Boolean,
        nextSchedule: AlarmSchedule?
    ) {
        bindRepeatText(
            binder.daysOfWeekLabel,
            alarmTipsView,
            alarm,
            nextSchedule
        )
        applyEnabledColors(
            binder.loopAlarmTips,
            binder.daysOfWeekLabel,
            binder.digitalClock,
            alarmTipsView,
            enabled
        )
    }

    /**
     * The base text is the repeat description. Loop alarms with no closeOncePriTime replace it:
     * with a schedule, the pair's first value becomes the label and its second is shown in the tip
     * view; without one, the tip is hidden and the loop info text is used. Grab alarms hand off to
     * bindGrabAlarmText and return early.
     */
    fun bindRepeatText(
        repeatView: TextView,
        alarmTipsView: TextView,
        alarm: Alarm2,
        nextSchedule: AlarmSchedule?
    ) {
        repeatView.maxLines = 2
        var nonEntryLabel = RepeatDescriptions.getAlarmDescription(
            context, alarm.repeatSet, alarm.workdaySwitch,
            alarm.holidaySwitch, false, alarm, false
        )
        if (alarm.loopSwitch == 1 && alarm.closeOncePriTime == 0L) {
            nonEntryLabel = if (nextSchedule != null) {
                var loopAlarmType: Pair<String, String>
                run {
                    val loopAlarmTypeString =
                        LoopAlarmUtils.getLoopAlarmTypeString(
                            context, alarm, nextSchedule.time
                        )
                    loopAlarmType = loopAlarmTypeString
                    loopAlarmType.first
                }
                alarmTipsView.visibility = View.VISIBLE
                alarmTipsView.text = loopAlarmType.second
                loopAlarmType.first
            } else {
                alarmTipsView.visibility = View.GONE
                LoopAlarmUtils.getLoopAlarmInfoText(context, alarm)
            }
        } else {
            alarmTipsView.visibility = View.GONE
        }
        // Compound drawables are cleared before the grab check, so a recycled row does not keep
        // the grab icon.
        repeatView.setCompoundDrawables(null, null, null, null)
        repeatView.compoundDrawablePadding = 0
        if (alarm.garbSwitch == 1) {
            bindGrabAlarmText(repeatView, alarm, nextSchedule, alarmTipsView)
            return
        }
        // An empty description falls back to the ring_once text.
        if (TextUtils.isEmpty(nonEntryLabel)) {
            nonEntryLabel = context.getText(StringIds.ring_once).toString()
        }
        if (!nonEntryLabel.isNullOrEmpty()) {
            setRepeatLabel(alarm, repeatView, nonEntryLabel)
        } else {
            repeatView.text = context.getText(StringIds.ring_once)
        }
    }

    /**
     * This method handles only alarms that were closed once, meaning closeOncePriTime is not 0,
     * and that repeat, follow workdays or loop. It also needs a schedule with an alarm attached.
     * In every other case alarmTips is hidden, and loopAlarmTips is left as bindRepeatText set it.
     */
    fun bindCloseClockTips(
        alarmTips: TextView,
        alarmTipsBottom: TextView,
        alarm: Alarm2,
        nextSchedule: AlarmSchedule?
    ) {

        // 判断关闭时钟是否有重复频率和循环闹钟
        val isLoopAlarmOrRepeat =
            (alarm.repeatSet != 0 || alarm.workdaySwitch == 1 || alarm.loopSwitch == 1)
        if (nextSchedule != null && alarm.closeOncePriTime != 0L && isLoopAlarmOrRepeat && nextSchedule.alarm != null) {

            var tmpRingSchedule: AlarmSchedule? = nextSchedule
            // The schedule now ringing, if any, is compared by id with the next schedule.
            val currentSchedule: AlarmSchedule? = CurrentAlarmHolder.getCurrentAlarm()

            // 稍后提醒或正在响铃时，改用该闹钟的下一个日程
            val retainSchedule =
                if (tmpRingSchedule!!.snoozeCount > 0 || currentSchedule != null && currentSchedule.id == tmpRingSchedule.id) {
                    AlarmStateManager.getNextScheduleForAlarm(
                        context,
                        tmpRingSchedule.alarm.alarmId
                    )
                } else {
                    tmpRingSchedule
                }
            if (retainSchedule != null && retainSchedule.alarm != null) {
                tmpRingSchedule = retainSchedule
                // 关闭闹钟（循环闹钟），显示关闭闹钟的下一响提示语
                val nextAlarmTime = AlarmUtils.getPreviousAlarmTime(
                    tmpRingSchedule.alarm,
                    tmpRingSchedule.time,
                    "getCloseClockAdapter"
                )
                // The tip is built from the previous alarm time and the time of the schedule kept
                // above.
                bindNextRingTime(alarmTipsBottom, alarmTips, alarm, nextAlarmTime, tmpRingSchedule)
            } else {
                // If no later schedule with an alarm exists, there is nothing to announce, so the
                // tip is hidden.
                alarmTips.visibility = View.GONE
            }
        } else {
            alarmTips.visibility = View.GONE
        }
    }

    /**
     * The touch listeners are removed so that activation, delivered as a click, reaches
     * toggleAlarm from both the switch and its layout.
     */
    fun bindSwitchClickListeners(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        alarm: Alarm2
    ) {
        val binder = holder.binding
        binder.alarmSwitch.setOnTouchListener(null)
        binder.layoutSwitch.setOnTouchListener(null)

        binder.alarmSwitch.setOnClickListener {
            toggleAlarm(alarm, holder)
        }
        binder.layoutSwitch.setOnClickListener {
            toggleAlarm(alarm, holder)
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the icon's bounds are set to its
     * intrinsic size first. An enabled alarm with a schedule takes its label and tip from the grab
     * type pair; without a schedule it shows the grab title and no tip. A disabled alarm shows its
     * label or the grab title, and shows the expired tip only once its ring time has passed.
     */
    fun bindGrabAlarmText(
        repeatView: TextView,
        alarm: Alarm2,
        nextSchedule: AlarmSchedule?,
        alarmTipsView: TextView
    ) {
        val grabIcon = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_icon)
        if (grabIcon != null) {
            grabIcon.setBounds(0, 0, grabIcon.intrinsicWidth, grabIcon.intrinsicHeight)
            repeatView.compoundDrawablePadding = 2
            repeatView.setCompoundDrawables(grabIcon, null, null, null)
        }

        var alarmLabel: String? = null
        if (alarm.isEnabled) {
            if (nextSchedule != null) {
                val garbAlarmType = GarbAlarmUtils.getGarbAlarmTypeString(context, alarm, nextSchedule.time)
                alarmLabel = garbAlarmType.first
                alarmTipsView.visibility = View.VISIBLE
                alarmTipsView.text = garbAlarmType.second
            } else {
                alarmLabel = context.getString(StringIds.grab_alarm_title)
                alarmTipsView.visibility = View.GONE
            }
        } else {
            if (TextUtils.isEmpty(alarm.label)) {
                alarmLabel = context.getString(StringIds.grab_alarm_title)
            } else {
                alarmLabel = alarm.label
            }
            if (!GarbAlarmUtils.isRingTimePassed(alarm)) {
                alarmTipsView.visibility = View.GONE
            } else {
                alarmTipsView.visibility = View.VISIBLE
                alarmTipsView.text = context.getString(StringIds.grab_alarm_expired)
            }
        }
        repeatView.text = alarmLabel
    }

    /**
     * Per-row binding runs in this order: layout setup, touch forwarding, explicit layout
     * direction, time and switch views, then the row click handler.
     */
    override fun bindItem(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        data: Alarm2
    ) {
        val binder = holder.binding
        setupItemLayout(holder)

        utils.DeviceUtils.setTouchForwarding(holder.itemView, holder.itemView)

        // The direction is set on every bind, so recycled rows follow the current context.
        if (context.isRtlLayout()) {
            holder.itemView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            holder.itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        bindTimeViews(holder, data)
        bindItemClick(holder, data)
    }

    /**
     * Both the listener and the position are resolved at click time. Under touch exploration, an
     * announcement is sent as the selected or unselected string plus the clock time plus the days
     * text, for example "selected" + "07:30" + "Mon Tue". isSelected is read after onItemClick has
     * run.
     */
    fun bindItemClick(
        holder: BindingViewHolder<MiniAlarmListItemViewBinding>,
        alarm: Alarm2
    ) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(indexOfAlarm(alarm))
                    if (utils.DeviceUtils.isTouchExplorationEnabled()) {
                        val am =
                            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                        val event = AccessibilityEvent.obtain()
                        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        event.className = javaClass.name
                        event.packageName = context.packageName
                        val itemDescription: String = if (alarm.isSelected) {
                            (context.getString(StringIds.selected)
                                    + holder.binding.digitalClock.getTime()
                                    + holder.binding.daysOfWeekLabel.text)
                        } else {
                            (context.getString(StringIds.unselected)
                                    + holder.binding.digitalClock.getTime()
                                    + holder.binding.daysOfWeekLabel.text)
                        }
                        event.text.add(itemDescription)
                        am.sendAccessibilityEvent(event)
                    }
                }
            }
        })
    }

    /**
     * The caller passes loopAlarmTips as tipsTextLoopView and alarmTips as tipsTextView. A loop
     * alarm hides alarmTips and shows the next-ring string followed by the loop day string in the
     * loop view. Any other alarm shows the next-ring string in alarmTips.
     */
    fun bindNextRingTime(
        tipsTextLoopView: TextView,
        tipsTextView: TextView,
        alarm: Alarm2,
        previousAlarmTime: Long,
        nextSchedule: AlarmSchedule
    ) {
        if (alarm.loopSwitch == 1) {
            val daysLoop = LoopAlarmUtils.getLoopAlarmLoopDayStr(
                alarm, context,
                nextSchedule.time
            )
            tipsTextView.visibility = View.GONE
            tipsTextLoopView.visibility = View.VISIBLE
            tipsTextLoopView.text = utils.DeviceUtils.getNextAlarmTipsString(
                previousAlarmTime,
                nextSchedule.time
            ) + daysLoop
        } else {
            tipsTextView.visibility = View.VISIBLE
            tipsTextView.text = utils.DeviceUtils.getNextAlarmTipsString(
                previousAlarmTime,
                nextSchedule.time
            )
        }
    }

    companion object

}

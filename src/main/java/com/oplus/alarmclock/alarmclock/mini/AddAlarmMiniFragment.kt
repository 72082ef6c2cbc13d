/*
 * Lets the user add or edit one alarm from a compact bottom sheet. onBindingCreated asks the view
 * model for the alarm from the host activity's intent and the arguments, fills the time picker,
 * and switches to a grid of sub-alarms when the alarm loops. Picker and AM/PM changes go through
 * hourOfDay and refreshTimeInfo, which works out the "time until alarm" text on a background task
 * and shows it on the main thread. Saving checks limits, saves asynchronously, then dismisses the
 * grandparent sheet, and pendingUpdate makes that dismissal post a list-refresh event.
 */
package com.oplus.alarmclock.alarmclock.mini

import alarm.stats.AlarmDateUtils
import alarm.stats.LoopGridItemDecoration
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Display
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.alarm.state.RingState
import app.analytics.LiteEventBus
import app.compat.IntentCompat
import app.log.ClockLogger
import app.log.loadAsync
import app.log.thenOnMain
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.base.BaseVMFragment
import app.util3.ClockStatisticsUtils
import app.util3.ConsentChecker
import app.util3.GarbAlarmUtils
import app.util3.LoopAlarmUtils
import app.util3.ToastUtils
import utils.DeviceUtils
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.picker.COUINumberPicker
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.adapter.LoopAlarmMiniGridAdapter
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper
import com.oplus.alarmclock.databinding.FragmenMiniAddOrUpdateAlarmBinding
import java.util.Calendar

class AddAlarmMiniFragment : BaseVMFragment<FragmenMiniAddOrUpdateAlarmBinding, AddAlarmMiniVM>(),
    View.OnClickListener {
    /**
     * Set true just before the full settings screen is opened and cleared in onResume;
     * openMoreSetting(false) reads it to decide whether to finish the task instead of launching
     * again.
     */
    private var isOpenMore = false
    private var ringtoneUri: Uri? = null
    /**
     * -1 means the intent carried no count, so saveAlarm queries the real count only when it is
     * needed.
     */
    private var alarmCount = 0
    private var alarm: Alarm2? = null
    private var minute = 0
    private var hour = 0
    private var isNewAlarm = false
    private var hourPicker: COUINumberPicker? = null
    private val layoutManager by lazy { GridLayoutManager(context, 2) }
    private val adapter by lazy { context?.let { LoopAlarmMiniGridAdapter(true, it) } }
    private val saveValidator = ConsentChecker()
    /**
     * Sent as the target id when editing an existing alarm in the full settings screen.
     */
    private var clickPosition = -1
    /**
     * Once true, the picker listener stops writing hour and minute, so late picker callbacks
     * cannot change a saved alarm.
     */
    private var hasSaved: Boolean = false
    /**
     * Tracks the fragment's own AM/PM buttons, because the picker's built-in AM/PM view is hidden;
     * hourOfDay depends on it in 12-hour mode.
     */
    private var isAm = true
    /**
     * Sub-alarms built by parseLoopDays, one per day number in loopRestDays.
     */
    private val loopAlarms = arrayListOf<Alarm2>()
    private var selectedDays = arrayListOf<Int>()

    //特殊日期
    private var specialDate = Calendar.getInstance()
    /**
     * Set when a save starts; the sheet's dismiss listener reads it to post the list-update event
     * only after a real save.
     */
    private var pendingUpdate = false

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): AddAlarmMiniFragment {
            val addAlarFragmentMini = AddAlarmMiniFragment()
            addAlarFragmentMini.arguments = args
            return addAlarFragmentMini
        }
    }

    override fun getViewModelClass(): Class<AddAlarmMiniVM> = AddAlarmMiniVM::class.java

    override fun getLayoutId(): Int = LayoutIds.fragmen_mini_add_or_update_alarm
    private val binding get() = mViewBinding

    /**
     * The alarm must be loaded before anything reads alarm, hour or minute, so loading runs before
     * the event observer is registered.
     */
    override fun onBindingCreated() {
        this.setHasOptionsMenu(true)
        loadAlarmFromIntent()
        observeContinueAdd()
    }

    override fun setupBinding() {
        super.setupBinding()
        DeviceUtils.setTouchForwarding(binding.moreSettingLayout, binding.moreSettingLayout)
        binding.clickListener = this
        setupLoopList()
        // The sheet that holds this fragment is the grandparent fragment; the listener is attached
        // only while the activity is alive.
        if (activity?.isFinishing == false) {
            (parentFragment?.parentFragment as? COUIBottomSheetDialogFragment)
                ?.setOnDismissListener {
                    if (pendingUpdate) {
                        LiteEventBus.getInstance().post("alarm_mini_update_alarm_list")
                    }
                }
        }
    }


    /**
     * Writes the picker time into alarm, enforces the garb and count limits, marks the alarm
     * enabled, saves it off the main thread and closes the sheet without waiting for the result.
     */
    private fun saveAlarm() {
        if (!saveValidator.check()) return
        val myContext = context ?: return
        val currentAlarm = alarm ?: return
        // Uses hourOfDay from the picker rather than the cached hour field, so the AM/PM choice is
        // applied.
        alarm?.hour = hourOfDay
        alarm?.minutes = minute
        // Garb alarms go through GarbAlarmUtils.canSaveGarbAlarm with the special date and
        // selected days; on false the save stops.
        if (alarm?.garbSwitch == 1) {
            //判断如果前面已经创建不能再创建,给予提示
            if (!GarbAlarmUtils.canSaveGarbAlarm(
                    alarm!!,
                    requireContext(),
                    specialDate,
                    selectedDays
                )
            )
                return
        }

        ClockLogger.infoTagged("AddAlarmMiniFragment", "confirm click save menu")
        if (isNewAlarm) {
            // Only new alarms count toward the limit, and the database is queried only when the
            // intent gave no count.
            if (alarmCount == -1) {
                alarmCount = AlarmUtils.getAlarmsCount(myContext)
            }
            // At 450 or more alarms, a new alarm is refused with a long toast and the sheet is
            // closed.
            if (alarmCount >= 450) {
                ToastUtils.showToastWithDuration(
                    myContext.getString(StringIds.shortcut_alarm_num_reach_max),
                    Toast.LENGTH_LONG
                )
                dismissParentSheet()
                return
            }
        }

        alarm?.defaultAlarm = 0
        // From here on, picker callbacks no longer touch hour or minute.
        hasSaved = true
        // Replaces a null label with an empty string before saving.
        if (alarm?.label == null) {
            alarm?.label = ""
        }
        //保存闹钟时设置为已打开
        alarm?.enabled = true
        val activity = activity
        // If the activity is gone, nothing is posted or saved, although the fields above have
        // already changed.
        if (activity == null || activity.isFinishing) {
            return
        }
        // This event is posted right away, while the list-update event waits for the sheet to be
        // dismissed through pendingUpdate.
        LiteEventBus.getInstance()
            .post("alarm_mini_update_alarm_boolean")
        pendingUpdate = true
        // The view model saves on a background task; back on the main thread, the next-alarm
        // notification is refreshed only when the save returned true and the alarm is enabled, and
        // the seedling instance is closed in every case.
        loadAsync {
            viewModel?.saveAlarm(currentAlarm, isNewAlarm, activity, selectedDays)
        }.thenOnMain { isSaveSuccess ->
            if (isSaveSuccess == true && currentAlarm.enabled) {
                AlarmUtils.refreshNextAlarmNotification(context, alarm)
            }
            GarbAlarmSeedlingHelper.closeInstance(activity, currentAlarm.alarmId)
        }
        // Runs straight after the save is started, so the sheet can close before the save
        // finishes.
        dismissParentSheet()
    }


    /**
     * With needTask false and isOpenMore still set, finishes the whole task and posts a finish
     * event. Otherwise it passes the picker time through RingState, then opens AlarmClock with the
     * mini set-alarm action, using -1 for a new alarm or clickPosition for an existing one.
     */
    private fun openMoreSetting(needTask: Boolean) {
        ClockLogger.debugTagged("AddAlarmMiniFragment", "openMoreSetting:$needTask  isOpenMore:$isOpenMore")
        if (!needTask && isOpenMore) {
            activity?.finishAndRemoveTask()
            LiteEventBus.getInstance()
                .post("alarm_mini_finish_alarm")
            return
        }
        // Any exception while building or starting the intent is only logged.
        runCatching {
            context?.let {
                val value = binding
                // The full settings screen reads the chosen hour and minute from these RingState
                // fields.
                RingState.alarmStep = hourOfDay
                RingState.alarmState = value.oplusTimePicker.currentMinute
                val intent = Intent(activity, AlarmClock::class.java)
                if (isNewAlarm) {
                    intent.putExtra("mini_to_set_alarm_id", -1)
                } else {
                    intent.putExtra("mini_to_set_alarm_id", clickPosition)
                }
                intent.action = "com.oplus.alarmclock.MINI_APP_SET_ALARM"
                intent.setPackage(it.packageName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && needTask) {
                    // Extra platform flags are set only on Android Q and later, and only for the
                    // task-launch path.
                    IntentCompat.setOplusFlags(intent, 805306368)
                }
                // The non-task launch is pinned to the default display.
                if (needTask) startActivity(intent)
                else startActivity(intent, ActivityOptions.makeBasic().apply {
                    setLaunchDisplayId(Display.DEFAULT_DISPLAY)
                }.toBundle())
            }
            ClockStatisticsUtils.statisticsEvent(
                AlarmClockApplication.getInstance(),
                "event_mini_app_more_setting"
            )
        }.onFailure {
            ClockLogger.error("openMoreSetting onFailure")
        }
    }

    /**
     * Splits loopRestDays on "#" and drops trailing empty parts, so "1#3#" gives days 1 and 3. For
     * each day it builds a sub-alarm at the picker's current time. A part that is not a number
     * throws, the throw is swallowed, and the lists stay partly filled.
     */
    private fun parseLoopDays(alarm: Alarm2) {
        runCatching {
            selectedDays.clear()
            loopAlarms.clear()
            // Both lists were cleared above, so calling this again rebuilds them instead of
            // appending.
            val strDays = alarm.loopRestDays.split("#".toRegex()).dropLastWhile { it.isEmpty() }
            strDays.forEach {
                selectedDays.add(it.toInt())
                loopAlarms.add(
                    GarbAlarmUtils
                        .createGarbAlarm(
                            0, 0,
                            GarbAlarmUtils.buildSubAlarmTime(
                                it.toInt(),
                                binding.oplusTimePicker.currentMinute.toInt(),
                                binding.oplusTimePicker.currentHour.toInt()

                            )
                        )
                )
            }
        }
    }

    /**
     * Counts the days from workdayUpdateTime to now. If that count is negative, the grid scrolls
     * to the top; otherwise it scrolls to today's position in the cycle, but only when that
     * position is above 0. The scroll is posted so it runs after the list has laid out.
     */
    private fun scrollToAlarmDay(alarm: Alarm2) {
        val now = Calendar.getInstance()
        val setCalendar = Calendar.getInstance()
        setCalendar.timeInMillis = alarm.workdayUpdateTime
        val daysBetween = LoopAlarmUtils.daysBetween(setCalendar, now)
        binding.loopAlarmCycleList.post {
            if (daysBetween >= 0) {
                val days = alarm.loopCycleDays
                val loopDay = alarm.loopDay
                val todayPosition =
                    LoopAlarmUtils.getLoopDay(days, loopDay, setCalendar, now)
                if (todayPosition > 0) {
                    layoutManager.scrollToPositionWithOffset(todayPosition, 240)
                }
            } else {
                layoutManager.scrollToPositionWithOffset(0, 240)
            }
        }
    }


    /**
     * Replaces the adapter data in full, then scrolls to today's sub-alarm.
     */
    private fun refreshLoopList(loopList: List<Alarm2>, alarm: Alarm2) {
        adapter?.setAlarms(loopList, alarm)
        adapter?.notifyDataSetChanged()
        scrollToAlarmDay(alarm)
    }

    /**
     * Uses an empty Intent when the activity is finishing, so every extra falls back to its
     * default. An alarmId of 0 or less forces new-alarm mode whatever the extra says. For garb
     * alarms, the first "#"-separated special day becomes specialDate. Any exception is swallowed,
     * which leaves alarm null.
     */
    private fun loadAlarmFromIntent() {
        runCatching {
            var intent = Intent()
            val activity = activity
            if (activity != null) {
                if (!activity.isFinishing) {
                    intent = activity.intent
                }
                alarm = viewModel?.getAlarmInstance(intent, arguments, activity)
                alarm?.also { alarm ->
                    alarmCount = intent.getIntExtra("alarm_count", -1)
                    clickPosition = intent.getIntExtra("mini_alarm_click_postion", -1)
                    isNewAlarm = intent.getBooleanExtra("is_new_when_restore", false)
                    hour = alarm.hour
                    minute = alarm.minutes
                    ringtoneUri = alarm.alert
                    // Must run before refreshTimeInfo, because hourOfDay reads hourPicker, which
                    // this call sets.
                    setupTimePicker()
                    if (alarm.alarmId <= 0) {
                        isNewAlarm = true
                    }
                    if (alarm.loopSwitch == 1) {
                        showLoopView()
                    }
                    if (alarm.garbSwitch == 1) {
                        val specialDays = alarm.specialAlarmDays.split("#".toRegex())
                            .dropLastWhile { it.isEmpty() }
                        if (specialDays.isNotEmpty()) {
                            specialDate = AlarmDateUtils.dayToCalendar(specialDays[0].toLong())
                        }
                    }
                    refreshTimeInfo(hour, minute)
                }
            }
        }
    }


    /**
     * The observer is keyed by this fragment's hashCode, and onDestroyView removes it by the same
     * key.
     */
    private fun observeContinueAdd() {
        val observe = LiteEventBus.getInstance()
            .observe(
                "alarm_mini_continue_add_alarm",
                hashCode().toString()
            )
        observe.observe(this) {
            // Called with false, so if the user already opened more settings, the task is finished
            // instead of a second launch.
            openMoreSetting(false)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.more_setting_layout -> {
                isOpenMore = true
                openMoreSetting(true)
            }

            ViewIds.alarm_mini_save_alarm -> {
                //循环闹钟子闹钟点击完成只用关闭弹窗
                if (alarm?.loopSwitch == 1) {
                    dismissParentSheet()
                } else {
                    saveAlarm()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        // Drops pending posted work on the list's handler, such as the scroll queued by
        // scrollToAlarmDay.
        binding.loopAlarmCycleList.handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the full settings screen clears the flag, so a later continue-add event
        // launches again instead of finishing.
        isOpenMore = false
    }

    /**
     * In 12-hour mode the picker value is taken mod 12 and 12 is added for PM, so 12 AM becomes 0,
     * 12 PM becomes 12 and 7 PM becomes 19. It returns 0 before hourPicker is set.
     */
    private val hourOfDay: Int
        get() {
            return hourPicker?.run {
                var hour = value
                if (!DateFormat.is24HourFormat(this@AddAlarmMiniFragment.context)) {
                    hour %= 12
                    if (!isAm) {
                        hour += 12
                    }
                }
                hour
            } ?: 0
        }

    /**
     * Uses the cached hour and minute fields, which the picker listener keeps in step until
     * hasSaved is set.
     */
    val saveBundle: Bundle
        get() {
            alarm?.hour = hour
            alarm?.minutes = minute
            ClockLogger.infoTagged("AddAlarmManager", " save alarm  :$alarm")
            val savedAlarmBundle = Bundle()
            savedAlarmBundle.putParcelable("saved_alarm", alarm)
            savedAlarmBundle.putBoolean("is_new_when_restore", isNewAlarm)
            savedAlarmBundle.putBoolean("is_saved_custom_tab", false)
            savedAlarmBundle.putBoolean("is_show_snooze_panel", false)
            return savedAlarmBundle
        }


    /**
     * Hides the normal picker area, save button and more-settings row, and fills the grid with
     * this alarm's sub-alarms loaded on a background task; a null result shows an empty grid.
     */
    private fun showLoopView() {
        with(binding) {
            alarmMiniScroll.visibility = View.GONE
            loopAlarmCycleList.visibility = View.VISIBLE
            alarm?.also { al ->
                this@AddAlarmMiniFragment.context?.let { ctx ->
                    this@AddAlarmMiniFragment.loadAsync {
                        LoopAlarmUtils.queryLoopAlarms(ctx, al.alarmId.toInt())
                    }.thenOnMain { list ->
                        alarm?.loopList = list
                        refreshLoopList(list ?: arrayListOf(), al)
                    }
                }
            }
            alarmMiniSaveAlarm.visibility = View.GONE
            moreSettingLayout.visibility = View.GONE
        }
    }

    private fun setupLoopList() {
        with(binding.loopAlarmCycleList) {
            // The adapter is detached before the layout manager changes and attached again
            // afterwards.
            adapter = null
            itemAnimator = null
            layoutManager = this@AddAlarmMiniFragment.layoutManager
            addItemDecoration(LoopGridItemDecoration())
            adapter = this@AddAlarmMiniFragment.adapter
            // Tapping any sub-alarm opens the full settings screen as a new task.
            this@AddAlarmMiniFragment.adapter?.setOnItemClickListener { _ ->
                isOpenMore = true
                openMoreSetting(true)
            }

        }
    }

    /**
     * Puts the alarm's time into the picker, kept in range by mod 24 and mod 60, and replaces the
     * picker's AM/PM view with the fragment's own buttons, which are hidden in 24-hour mode.
     */
    private fun setupTimePicker() {
        with(binding.oplusTimePicker) {
            setIs24HourView(DateFormat.is24HourFormat(context))
            setTextVisibility(false)

            alarm?.also { al ->
                currentHour = al.hour % 24
                currentMinute = al.minutes % 60
                updateAmPm(al.hour % 24)
            }

            // The hour argument is ignored; hourOfDay is read instead so the fragment's own AM/PM
            // state is applied.
            setOnTimeChangedListener { _, _, minutes1 ->
                if (!hasSaved) {
                    this@AddAlarmMiniFragment.minute = minutes1
                    this@AddAlarmMiniFragment.hour = hourOfDay
                    refreshTimeInfo(this@AddAlarmMiniFragment.hour, this@AddAlarmMiniFragment.minute)
                }
            }

            val amPmPic = this.findViewById<View>(ViewIds.amPm)
            amPmPic?.run {
                visibility = View.GONE
            }

            hourPicker = this.findViewById(ViewIds.hour)
            with(binding) {
                if (DateFormat.is24HourFormat(this@AddAlarmMiniFragment.context)) {
                    addAlarmMiniAppmLayout.visibility = View.GONE
                }
                alarmMiniAm.setOnClickListener {
                    isAm = true
                    selectAm()
                    updatePickerTime()
                }

                alarmMiniPm.setOnClickListener {
                    isAm = false
                    selectPm()
                    updatePickerTime()
                }

            }
        }

    }

    /**
     * 根据小时更新 AM/PM 选择
     */
    private fun updateAmPm(hourOfDay: Int) {
        if (!DateFormat.is24HourFormat(context)) {
            if (hourOfDay >= 12) {
                isAm = false
                selectPm()
            } else {
                isAm = true
                selectAm()
            }
        }
    }

    /**
     * Called after an AM/PM toggle to recompute the time text from hourOfDay and the picker's
     * minute.
     */
    fun updatePickerTime() {
        with(binding) {
            val time = oplusTimePicker
            refreshTimeInfo(hourOfDay, time.currentMinute)
        }
    }

    /**
     * Builds a throwaway Alarm2 that copies the repeat, workday, holiday, loop and garb settings,
     * so the description can be computed without changing alarm.
     */
    private fun refreshTimeInfo(hour: Int, minute: Int) {
        val tempAlarm = Alarm2()
        tempAlarm.hour = hour
        tempAlarm.minutes = minute
        alarm?.also { al ->
            //如果是循环闹钟，子闹钟时间也跟着变化
            if (al.loopSwitch == 1) {
                tempAlarm.hour = hour
                // For looping alarms, the minutes stay at the alarm's stored value; only the hour
                // follows the picker.
                tempAlarm.minutes = al.minutes
            }
            tempAlarm.repeatSet = al.repeatSet
            tempAlarm.alarmId = al.alarmId
            tempAlarm.workdaySwitch = al.workdaySwitch
            tempAlarm.holidaySwitch = al.holidaySwitch
            tempAlarm.workdayUpdateTime = al.workdayUpdateTime
            tempAlarm.workDayType = al.workDayType
            tempAlarm.specialAlarmDays = al.specialAlarmDays
            tempAlarm.loopSwitch = al.loopSwitch
            tempAlarm.loopCycleDays = al.loopCycleDays
            tempAlarm.loopWorkDays = al.loopWorkDays
            tempAlarm.loopDay = al.loopDay
            tempAlarm.loopRestDays = al.loopRestDays
            tempAlarm.loopList = al.loopList
            tempAlarm.garbSwitch = al.garbSwitch
            if (al.garbSwitch == 1) {
                // For garb alarms, the sub-alarm list is rebuilt from the days so the description
                // covers each of them.
                parseLoopDays(tempAlarm)
                tempAlarm.loopList = loopAlarms
            }

        }
        loadAsync {
            AlarmUtils.getElapsedTimeUntilAlarmDescription(
                AlarmClockApplication.getInstance(),
                tempAlarm, true
            )
        }.thenOnMain { timeInfo ->
            if (alarm?.loopSwitch == 1) {
                adapter?.setTimeInfo(timeInfo ?: "")
            } else {
                binding.timeInfo.text = timeInfo
            }
        }

    }

    private fun selectAm() {
        binding.alarmMiniAm.run {
            // The selected button is made non-checkable so a second tap cannot uncheck it, which
            // keeps exactly one of AM and PM checked.
            isCheckable = false
            isChecked = true
        }
        binding.alarmMiniPm.run {
            isCheckable = true
            isChecked = false
        }
    }

    private fun selectPm() {
        binding.alarmMiniPm.run {
            isChecked = true
            isCheckable = false
        }
        binding.alarmMiniAm.run {
            isCheckable = true
            isChecked = false
        }
    }

    /**
     * The sheet is this fragment's grandparent; it is dismissed only while the activity is not
     * finishing.
     */
    private fun dismissParentSheet() {
        if (activity?.isFinishing == false) {
            (parentFragment?.parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
        }
    }

}

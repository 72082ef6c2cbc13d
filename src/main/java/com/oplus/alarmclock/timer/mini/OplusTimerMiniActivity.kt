/*
 * Shows a timer screen for the small display that swaps between panels: a preset grid, a custom
 * clock picker, an add page, a single-timer dial and a multi-timer list. The main panel is in the
 * activity layout; the others come from ViewStubs, inflated the first time they are needed.
 * TimerScheduleRepository pushes a DialStyle and the schedule list to refreshCallback, which moves
 * to the panel for that mode and then fills in its data. The flags isAddTable,
 * isDefaultCustomTable and isAddCustomTable record which panel is on top, so onBackPressed can
 * reverse each step. Starting a timer inserts a schedule into the repository, whose listener then
 * redraws the screen.
 */
package com.oplus.alarmclock.timer.mini

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Display
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.animation.AnimatorFactory
import app.resources.StringResources
import app.resources.LayoutIds
import app.resources.ColorIds
import app.resources.ArrayResIds
import app.resources.StringIds
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.ViewIds
import color.ColorUtil
import app.compat.IntentCompat
import app.alarmclock.timer.SpacingDecoration
import app.log.ClockLogger
import app.ringtone.TimerUtils
import app.timer.ActivityTransition
import app.timer.TimerWakeLock
import app.timer.list.ItemClickListener
import app.timer.schedule.TimerScheduleRepository
import app.timer2.DialStyle
import app.timer2.ListenerTag
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.ui.PrivacyPolicyAlert
import app.util.FoldingModeHelper
import app.util.FoldingModeObserver
import app.util.CommonUtil
import utils.DeviceUtils
import app.util3.ConsentChecker
import app.util3.AlarmSettings
import app.util3.PrefUtils
import app.util3.SnoozeDurations
import app.util3.TextWeightUtils
import alarm.floating.CurrentAlarmHolder
import alarm.stats.hideMainButtonShadow

import com.coloros.alarmclock.widget.OplusTimePickerCustomMiniClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.tintimageview.COUITintImageView
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.AlarmRepository
import com.oplus.alarmclock.BaseActivity
import com.oplus.alarmclock.timer.TimerFloatingViewService
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.view.LocalColorRecyclerView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timer.list.TimerMiniAdapter
import com.oplus.alarmclock.timer.mini.TimerMiniAdapter as TimerPresetAdapter

/**
 * As an ItemClickListener, only onItemUpdated and onItemRemoved change schedules; onItemAction and
 * onItemClick just log.
 */
class OplusTimerMiniActivity : BaseActivity(), ItemClickListener {

    // Start --- Views
    private var timerText: TimerTextView? = null
    /**
     * These single-dial views stay null until initSingleTable inflates singleStub, so every use
     * goes through a safe call.
     */
    private var alertTimeText: TextView? = null
    private var firstComponent: COUITintImageView? = null
    private var startButton: COUIFloatingButton? = null
    private var timerNameView: TextView? = null

    /**
     * A ViewStub can be inflated only once, so the jump methods check whether the matching layout
     * field is still null before they call the init method.
     */
    private var multipleStub: ViewStub? = null
    private var multipleLayout: View? = null
    private var multipleRecyclerView: COUIRecyclerView? = null
    private var multipleAdapter: TimerMiniAdapter? = null
    private var multipleFab: COUIFloatingButton? = null

    private var customStub: ViewStub? = null
    private var customLayout: View? = null
    private var customClock: OplusTimePickerCustomMiniClock? = null
    private var customFab: COUIFloatingButton? = null

    private var singleStub: ViewStub? = null
    private var singleLayout: View? = null
    private var addStub: ViewStub? = null
    private var addLayout: View? = null

    private var pagerStub: ViewStub? = null
    private var pager: ViewPager2? = null

    /**
     * The default panel from the activity layout; transitions in DEFAULT mode start from or return
     * to it.
     */
    private var mainTable: LinearLayout? = null
    private var addRecyclerView: COUIRecyclerView? = null
    private var miniRecyclerView: LocalColorRecyclerView? = null

    // end --- Views

    private var animatorFactory: AnimatorFactory? = null
    /**
     * Built once in startBlinkAnimation. The blinking flag decides whether onAnimationEnd starts
     * the set again, which makes it loop.
     */
    private var blinkAnimatorSet: AnimatorSet? = null
    private var blinking = false
    /**
     * Set to true in onResume and to false in onStop, or after startTimerAlarmScreen has launched
     * AlarmClock. onScreenChange relaunches AlarmClock only while this is true.
     */
    private var canLaunchAlarm = true
    /**
     * Set to true when startTimerAlarmScreen asks permissionHelper for notification permission;
     * each permissionHelper callback sets it back to false. onScreenChange uses it to choose the
     * intent action.
     */
    private var setTimerMode = false // 应用是否处于设置定时器模式
    /**
     * Holds the result of PrivacyPolicyAlert.shouldShow from onCreate; initTimerList runs
     * AlarmUtils.runFixAlarmAsync only when it is true.
     */
    private var isPrivacyChecked = false
    /**
     * Assigned in onCreate before checkPermit is called on it.
     */
    private lateinit var privacyPolicyAlert: PrivacyPolicyAlert
    private var foldState: FoldingModeObserver? = null
    /**
     * Created only in initTimerList, so it is null until the privacy check lets that method run.
     * Until then startTimerAlarmScreen skips the permission request, and shouldRequestNotify falls
     * through to the pref checks.
     */
    private var permissionHelper: AlarmRepository? = null // 监听用户对App权限的操作
    private var timerController: TimerScheduleRepository? = null
    /**
     * The mode last applied by refreshDynamicViews. It starts as null, so the first repository
     * callback always goes through refreshDynamicViews.
     */
    private var displayMode: DialStyle? = null
    /**
     * The pending job that raises a zero picker time to one second; it is cancelled on each time
     * change and in onDestroy.
     */
    private var clockJob: Job? = null

    // callbacks
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Registered under ListenerTag.SMALL in onCreate, then removed and set to null in onDestroy.
     * The panel switch is queued before the table refresh, because refreshTableData needs
     * singleLayout to be inflated already. Example: the first callback with SINGLE_DIAL and one
     * schedule inflates and shows the single dial, and then fills in its name and remaining time.
     */
    private var refreshCallback: ((DialStyle, List<TimerSchedule>) -> Unit)? = { mode: DialStyle, list: List<TimerSchedule> ->
        ClockLogger.debugTagged(TAG,
                "DisplayMode:" + mode + ", count:" + list.size + ", scheduleList:" + list)
        if (displayMode != mode) {
            ClockLogger.debugTagged(TAG,
                    "DisplayMode:" + mode + ", scheduleList:" + list)
            // 根据时钟不同布局，动态展示的图示
            runOnUiThread { refreshDynamicViews(mode, list) }
        }
        // 表格中需要实时变化的数据（包括时钟）
        runOnUiThread { this.refreshTableData(mode, list) }
    }

    /**
     * startTimer returns without doing anything when canProceed is false.
     */
    private val permissionGuard = ConsentChecker()

    private var defaultDescriptions: Array<String>? = null
    private var isAddTable = false
    private var isDefaultCustomTable = false
    private var isAddCustomTable = false
    /**
     * Starts as true; updateMultipleAddButton changes it only when the timer count crosses the
     * limit.
     */
    private var multipleAddEnabled = true

    @SuppressLint("NewApi")
    private fun initViews() {
        mainTable = findViewById(ViewIds.timer_mini_main)
        miniRecyclerView = findViewById(ViewIds.timer_mini_rv)
        findViewById<View>(ViewIds.timer_custom_time_tv).setOnClickListener {
            // The first tap sends the user into the notification permission flow under
            // TRIGGER_HAS_REQUEST_NOTIFY. That records the key, so later taps open the custom
            // panel.
            if (shouldRequestNotify(TRIGGER_HAS_REQUEST_NOTIFY)) {
                startTimerAlarmScreen(TRIGGER_HAS_REQUEST_NOTIFY)
            } else {
                jumpCustomTable()
            }
        }

        addStub = findViewById(ViewIds.timer_mini_add_vs)
        customStub = findViewById(ViewIds.timer_mini_custom_vs)
        singleStub = findViewById(ViewIds.timer_mini_timer_single_vs)
        multipleStub = findViewById(ViewIds.timer_mini_timer_multiple_vs)
        pagerStub = findViewById(ViewIds.timer_mini_pager_vs)
    }

    /**
     * Inflates the list panel: a one-column grid fed by TimerMiniAdapter, with this activity as
     * its listener, and a floating add button.
     */
    fun initMultipleTable() {
        multipleStub?.inflate()?.let { root ->
            multipleLayout = root.findViewById(ViewIds.timer_mini_multiple_layout)
            root.findViewById<TextView>(ViewIds.timer_mini_multiple_title)?.let { titleView ->
                TextWeightUtils.setTextWeight(titleView, 1000)
            }
            multipleRecyclerView = root.findViewById<COUIRecyclerView>(ViewIds.timer_mini_multiple_recyclerview)?.apply {
                multipleAdapter = TimerMiniAdapter(this@OplusTimerMiniActivity, this@OplusTimerMiniActivity)
                val spanCount = 1
                val layoutManager = GridLayoutManager(this@OplusTimerMiniActivity, spanCount)
                addItemDecoration(SpacingDecoration())
                adapter = multipleAdapter
                setLayoutManager(layoutManager)
            }
            multipleFab = root.findViewById<COUIFloatingButton>(ViewIds.timer_mini_multiple_floating_bt)?.apply {
                setMainFloatingButtonBackgroundColor(
                    ColorStateList.valueOf(ColorUtil.getAttrColor(this@OplusTimerMiniActivity, AttrIds.couiColorPrimary))
                )
                setOnChangeListener(object : COUIFloatingButton.n_2 {
                    // Opens the add page while adding is allowed. Otherwise it shows a toast with
                    // the maximum count, read from prefs with 5 as the fallback.
                    override fun f(): Boolean {
                        if (multipleAddEnabled) {
                            jumpTimerAddTable()
                        } else {
                            PrefUtils.getInt(this@OplusTimerMiniActivity, "shared_prefs_alarm_app",
                                    "timer_task_max_num", 5).let { total ->
                                Toast.makeText(
                                        this@OplusTimerMiniActivity,
                                        resources.getQuantityString(StringResources.max_timer_task, total, total),
                                        Toast.LENGTH_SHORT).show()
                            }
                        }
                        return false
                    }

                    override fun s(toggled: Boolean) {
                        TODO("Not yet implemented")
                    }
                })
                setMainFabDrawable(getDrawable(DrawableIds.ic_mini_floating_button_add))
                this.hideMainButtonShadow()
            }
        }
    }

    /**
     * Inflates the single-dial panel. The add button is shown only when multi-timer is supported;
     * otherwise it is INVISIBLE, so it still takes up its space. Click handlers for firstComponent
     * and startButton are set later in jumpTimerSingleTable, because they need the current
     * schedule.
     */
    fun initSingleTable() {
        singleStub?.inflate()?.let { root ->
            singleLayout = root.findViewById(ViewIds.timer_mini_single_layout)
            root.findViewById<TextView>(ViewIds.timer_mini_single_title)?.let { titleView ->
                TextWeightUtils.setTextWeight(titleView, 1000)
            }
            root.findViewById<View>(ViewIds.timer_mini_single_add)?.let {
                if (AlarmSettings.isMultiTimerSupportedSelf(it.context)) {
                    it.setOnClickListener {
                        jumpTimerAddTable()
                    }
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
            timerText = root.findViewById(ViewIds.timer_text)
            timerNameView = root.findViewById(ViewIds.timer_name)
            alertTimeText = root.findViewById(ViewIds.timer_alert_time)
            firstComponent = root.findViewById<COUITintImageView>(ViewIds.first_component)?.apply {
                DeviceUtils.setTouchForwarding(this, this)
                contentDescription = this.resources.getString(StringIds.RePostion)
            }
            startButton = root.findViewById<COUIFloatingButton>(ViewIds.start)?.apply {
                setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(ColorUtil.getAttrColor(this.context, AttrIds.couiColorPrimary)))
                this.hideMainButtonShadow()
            }
        }
    }

    @SuppressLint("NewApi")
    fun jumpCustomTable(isAddCustom: Boolean = false) {
        if (customLayout == null) {
            initCustomTable()
        }
        backPressedCallback?.isEnabled = true
        if (isAddCustom) {
            isAddCustomTable = true
        } else {
            isDefaultCustomTable = true
        }
        ClockLogger.debugTagged(TAG,
                ("jumpCustomTable mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        when (displayMode) {
            DialStyle.DEFAULT -> startTransition(mainTable, customLayout, true)
            DialStyle.SINGLE_DIAL, DialStyle.LIST -> {
                if (isAddTable) {
                    startTransition(addLayout, customLayout, true)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns from the single or list panel to the main or custom panel with an exit transition;
     * the custom panel is the target when isDefaultCustomTable is set. In every other mode,
     * including null, it does nothing.
     */
    fun jumpMainTable() {
        ClockLogger.debugTagged(TAG,
                ("jumpMainTable mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        when (displayMode) {
            DialStyle.SINGLE_DIAL -> {
                if (isDefaultCustomTable) {
                    startTransition(singleLayout, customLayout, false)
                } else {
                    startTransition(singleLayout, mainTable, false)
                }
                // Stops the dial's update loop once the single panel is no longer shown.
                timerText?.stopUpdateLoop()
            }
            DialStyle.LIST -> {
                if (isDefaultCustomTable) {
                    startTransition(multipleLayout, customLayout, false)
                } else {
                    startTransition(multipleLayout, mainTable, false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The flag is set before the transition, so onBackPressed and jumpCustomTable can tell that
     * the add page is on top. In DEFAULT or null mode the flag is set but no transition runs.
     */
    fun jumpTimerAddTable() {
        if (addLayout == null) {
            initAddTable()
        }
        isAddTable = true
        backPressedCallback?.isEnabled = true
        ClockLogger.debugTagged(TAG,
                ("jumpTimerAddTable mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        when (displayMode) {
            DialStyle.SINGLE_DIAL -> startTransition(singleLayout, addLayout, false)
            DialStyle.LIST -> startTransition(multipleLayout, addLayout, false)
            else -> {
            }
        }
    }

    /**
     * The source panel comes from the current displayMode and the flags. Example: in LIST with the
     * custom panel opened from the add page, the transition goes from customLayout to
     * multipleLayout. In SINGLE_DIAL or LIST with neither add flag set, no transition runs. Both
     * add flags are cleared afterwards, but isDefaultCustomTable is kept.
     */
    fun jumpTimerMultipleTable() {
        if (multipleLayout == null) {
            initMultipleTable()
        }
        ClockLogger.debugTagged(TAG,
                ("jumpTimerMultipleTable mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        when (displayMode) {
            DialStyle.DEFAULT -> {
                if (isDefaultCustomTable) {
                    startTransition(customLayout, multipleLayout, true)
                } else {
                    startTransition(mainTable, multipleLayout, true)
                }
            }
            DialStyle.SINGLE_DIAL -> {
                if (isAddCustomTable) {
                    startTransition(customLayout, multipleLayout, true)
                } else if (isAddTable) {
                    startTransition(addLayout, multipleLayout, true)
                }
                timerText?.stopUpdateLoop()
            }
            DialStyle.LIST -> {
                if (isAddCustomTable) {
                    startTransition(customLayout, multipleLayout, true)
                } else if (isAddTable) {
                    startTransition(addLayout, multipleLayout, true)
                }
            }
            else -> {
                startTransition(mainTable, multipleLayout, true)
            }
        }
        isAddTable = false
        isAddCustomTable = false
    }

    @SuppressLint("NewApi")
    fun jumpTimerSingleTable(schedule: TimerSchedule) {
        if (singleLayout == null) {
            initSingleTable()
        }
        // The listeners are set again on every call so they act on the schedule passed in, not on
        // an earlier one.
        firstComponent?.setOnClickListener { _ ->
            ClockLogger.debugTagged(TAG, "onMainActionSelected cancel id:" + schedule.scheduleId)
            schedule.scheduleId?.let {
                timerController?.let { controller ->
                    controller.deleteSchedules(arrayListOf(it))
                }
            }
        }

        startButton?.setOnChangeListener(object : COUIFloatingButton.n_2 {
            // An EXPIRED schedule is ignored. STARTED goes to cancelTimerAlarm and PAUSED to
            // resumeTimer, by scheduleId; without an id nothing happens.
            override fun f(): Boolean {
                if (schedule.state != TimerState.EXPIRED) {
                    schedule.scheduleId?.let {
                        timerController?.let { controller ->
                            if (schedule.state == TimerState.STARTED) {
                                controller.cancelTimerAlarm(it)
                            } else if (schedule.state == TimerState.PAUSED) {
                                controller.resumeTimer(it)
                            }
                        }
                    }
                }
                return false
            }

            override fun s(toggled: Boolean) {
                TODO("Not yet implemented")
            }
        })
        ClockLogger.debugTagged(TAG,
                ("jumpTimerSingleTable mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        when (displayMode) {
            DialStyle.DEFAULT -> {
                if (isDefaultCustomTable) {
                    startTransition(customLayout, singleLayout, true)
                } else {
                    startTransition(mainTable, singleLayout, true)
                }
            }
            DialStyle.LIST -> {
                // Empties the list adapter before leaving the list panel.
                multipleAdapter?.loadData(emptyList())
                startTransition(multipleLayout, singleLayout, false)
            }
            else -> {
                startTransition(mainTable, singleLayout, true)
            }
        }
        isAddTable = false
        isAddCustomTable = false
    }

    /**
     * Sends the large-screen back gesture through the same panel logic as onBackPressed.
     */
    override fun onLargeBackPressed() {
        super.onLargeBackPressed()
        onBackPressed()
    }

    /**
     * Runs only after the privacy check passes, either from onCreate or from the alert callbacks.
     * It builds the preset grid and creates permissionHelper, whose callbacks all clear
     * setTimerMode.
     */
    fun initTimerList() {
        if (isPrivacyChecked) {
            AlarmUtils.runFixAlarmAsync(this)
        }
        val presetListAdapter = TimerPresetAdapter(this, true,
                getTimerItems(this), object : TimerPresetAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, item: TimerData) {
                        if (shouldRequestNotify(TRIGGER_HAS_REQUEST_NOTIFY)) {
                            startTimerAlarmScreen(TRIGGER_HAS_REQUEST_NOTIFY)
                        } else {
                            if (item != null) {
                                startTimer(item.duration, item)
                            }
                        }
                    }
                })
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 2 take one of the two columns, so two fit in a row; every
                // other type fills the whole row.
                val spanCount = if (presetListAdapter.getItemViewType(position) == 2) 1 else layoutManager.spanCount
                return spanCount
            }
        }
        miniRecyclerView?.addItemDecoration(SpacingDecoration())
        miniRecyclerView?.adapter = presetListAdapter
        miniRecyclerView?.layoutManager = layoutManager
        permissionHelper = AlarmRepository(this@OplusTimerMiniActivity,
                object : AlarmRepository.PermissionCallback {
                    override fun onOutsideTouch() {
                        ClockLogger.debugTagged(TAG, "onClickOutside")
                        setTimerMode = false
                    }

                    override fun onPermissionsGranted(granted: Boolean) {
                        ClockLogger.debugTagged(TAG, "doAfterGranted")
                        setTimerMode = false
                    }

                    override fun onCancelled() {
                        ClockLogger.debugTagged(TAG, "onExitClick")
                        setTimerMode = false
                    }

                    override fun onPermissionsDenied() {
                        ClockLogger.debugTagged(TAG, "doAfterDenieD")
                        setTimerMode = false
                    }
                })
        // With a null key this checks both the general and the auto flags, so the automatic prompt
        // appears at most until one of them is recorded.
        if (shouldRequestNotify(null)) {
            startTimerAlarmScreen(TRIGGER_HAS_REQUEST_NOTIFY_AUTO)
        }
    }

    /**
     * Acts only when the display is no longer small. The activity always finishes, and AlarmClock
     * is relaunched only if launching is allowed, no timer is running and no alarm is held in
     * CurrentAlarmHolder.
     */
    fun onScreenChange(isMiniScreen: Boolean) {
        if (!isMiniScreen) {
            finishAndRemoveTask()
            val currentAlarm: AlarmSchedule? = CurrentAlarmHolder.getAlarm()
            val isTimerStopped: Boolean = TimerFloatingViewService.isTimerStopped()
            ClockLogger.debugTagged(TAG,
                    ("onScreenChange  timer:" + isTimerStopped) + "   alarm:" + (currentAlarm == null))
            if (canLaunchAlarm && !TimerFloatingViewService.isTimerStarted() && currentAlarm == null) {
                FoldingModeHelper.releaseObserver(this, foldState)
                finishAndRemoveTask()
                val intent = Intent(this, AlarmClock::class.java)
                if (setTimerMode) {
                    intent.action = "com.oplus.alarmclock.TIMER_MINI_SET_TIMER"
                } else {
                    intent.action = "com.oplus.alarmclock.AlarmClock"
                }
                intent.putExtra("clock_tab_index", 3)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val options = ActivityOptions.makeBasic()
                // Puts the relaunched AlarmClock on the default display instead of the one this
                // activity was on.
                options.launchDisplayId = Display.DEFAULT_DISPLAY
                startActivity(intent, options.toBundle())
            }
        }
    }

    /**
     * Returns the stored timers from TimerDataHelper followed by one preset for each snooze
     * duration, each titled timer_title. Example: 2 stored timers and 3 durations give 5 items,
     * with the presets last. Durations are in seconds, because startTimer multiplies them by
     * SECOND_IN_MILLIS.
     */
    fun getTimerItems(context: Context): List<TimerData> {
        var timers = TimerDataHelper.getTimersOrEmpty(context)
        for (duration in SnoozeDurations.getSnoozeDurations()) {
            val timer = TimerData()
            timer.duration = duration.toLong()
            timer.description = getString(StringIds.timer_title)
            timers.add(timer)
        }
        return timers
    }

    /**
     * SINGLE_DIAL shows only the first schedule and skips the update until the remaining time, the
     * duration and the inflated singleLayout are all present. LIST passes the whole list to the
     * adapter. Other modes change nothing here.
     */
    fun refreshTableData(displayMode: DialStyle?,
                         scheduleList: List<TimerSchedule>) {
        when (displayMode) {
            DialStyle.SINGLE_DIAL -> {
                if (scheduleList.isEmpty()) {
                    ClockLogger.debugTagged(TAG, "refreshTableDate return")
                    return
                }
                val timerSchedule = scheduleList[0]
                val remainingTimeMillis = timerSchedule.getRemainingTime()
                val durationMillis = timerSchedule.duration
                if (remainingTimeMillis != null && durationMillis != null && singleLayout != null) {
                    timerNameView?.text = TimerUtils.getDisplayName(this, timerSchedule)
                    timerText?.setTimerTextData(timerSchedule, DialStyle.SINGLE_DIAL)
                    alertTimeText?.text = CommonUtil.wrapTextForRtl(this,
                            TimerUtils.formatDuration(this, remainingTimeMillis))
                    // The start icon is shown for any state other than STARTED, so pausing shows
                    // it and resuming swaps it back to the pause icon.
                    startButton?.setMainFabDrawable(
                            getStartPauseDrawable(
                                    this,
                                    timerSchedule.state != TimerState.STARTED))
                    if (timerSchedule.state == TimerState.STARTED) {
                        stopBlinkAnimation()
                        timerNameView?.setTextColor(
                            resources.getColor(
                                ColorIds.coui_color_label_secondary_light))
                        alertTimeText?.setTextColor(
                            resources.getColor(
                                ColorIds.coui_color_label_secondary_light))
                    } else {
                        // A non-running timer blinks and gets the tertiary text color; a running
                        // one stops blinking and gets the secondary color.
                        startBlinkAnimation()
                        timerNameView?.setTextColor(
                            resources.getColor(
                                ColorIds.coui_color_label_tertiary_light))
                        alertTimeText?.setTextColor(
                            resources.getColor(
                                ColorIds.coui_color_label_tertiary_light))
                    }
                }
            }
            DialStyle.LIST -> {
                // Runs before the adapter load so the add button state matches the new count.
                updateMultipleAddButton(scheduleList.size)
                multipleAdapter?.let { adapter ->
                    val timerSchedules = ArrayList<TimerSchedule>(scheduleList.size)
                    for (timer in scheduleList) {
                        timerSchedules.add(timer.copy())
                    }
                    adapter.loadData(timerSchedules)
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("NewApi")
    fun startTimerAlarmScreen(logKey: String) {
        if (AlarmSettings.isHealthAppExcluded(this)) {
            val intent = Intent(this, AlarmClock::class.java)
            intent.action = "com.oplus.alarmclock.TIMER_MINI_SET_TIMER"
            intent.setPackage(this.packageName)
            intent.putExtra("clock_tab_index", 3)
            try {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("oplus.intent.extra.DESCRIPTION",
                    this.resources.getString(
                        StringIds.authorization_continue_description,
                        this.resources.getString(StringIds.hour_meter)))
                IntentCompat.setOplusFlags(intent, 0x30000000)
                this.startActivity(intent)
                // Stops onScreenChange from starting a second AlarmClock after this launch.
                canLaunchAlarm = false
            } catch (e: Throwable) {
                // A failed launch is only logged; canLaunchAlarm keeps its earlier value.
                ClockLogger.errorTagged(TAG, "startActivity e:$e")
            }
        } else {
            permissionHelper?.let {
                it.requestNotificationPermission()
                setTimerMode = true
            }
        }
        DeviceUtils.setNotifyPrefBoolean(logKey, true)
    }

    /**
     * Enabled below 5 timers. Example: 4 timers enable the button and 5 disable it with
     * main_floating_button_bg_color. The colors are changed only when the state actually changes.
     */
    fun updateMultipleAddButton(itemCount: Int) {
        multipleFab?.let { fab ->
            val shouldEnable = itemCount < 5
            if (multipleAddEnabled != shouldEnable) {
                multipleAddEnabled = shouldEnable
                ClockLogger.debugTagged(TAG, "setFBtEnableByCondition size:" + itemCount + ", shouldEnable:" + shouldEnable + ", mMultipleAddEnable:" + shouldEnable)
                if (shouldEnable) {
                    fab.setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(ColorUtil.getAttrColor(fab.context, AttrIds.couiColorPrimary)))
                    fab.mainFloatingButton?.setBackgroundColor(ColorUtil.getAttrColor(fab.context, AttrIds.couiColorPrimary))
                } else {
                    fab.setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(getColor(ColorIds.main_floating_button_bg_color)))
                    fab.mainFloatingButton?.setBackgroundColor(getColor(ColorIds.main_floating_button_bg_color))
                }
            }
        }
    }

    /**
     * The set is built once: a fade from alpha 1.0 to 0.1 after a 567 ms start delay, and a fade
     * from 0.1 back to 1.0, each lasting 305. If animatorFactory is null, no set is built and
     * start does nothing.
     */
    fun startBlinkAnimation() {
        if (blinkAnimatorSet == null) {
            val factory = animatorFactory
            var fadeOutAnimator: Animator? = null
            if (factory != null) {
                fadeOutAnimator = factory.createAlphaAnimator(timerText, 305, factory.createInterpolator(0.33f, 0.0f, 0.67f, 1.0f), 1.0f, 0.1f)
            }
            fadeOutAnimator?.startDelay = 567
            var fadeInAnimator: Animator? = null
            if (factory != null) {
                fadeInAnimator = factory.createAlphaAnimator(timerText, 305, factory.createInterpolator(0.6f, 0.0f, 0.5f, 1.0f), 0.1f, 1.0f)
            }
            val animatorList: MutableList<Animator> = ArrayList()
            if (fadeOutAnimator != null) {
                animatorList.add(fadeOutAnimator)
            }
            if (fadeInAnimator != null) {
                animatorList.add(fadeInAnimator)
            }
            if (blinkAnimatorSet == null) {
                blinkAnimatorSet = animatorFactory?.createAnimatorSet(
                        animatorList, object : AnimatorListenerAdapter() {
                    // Starts the set again after each run while blinking is true;
                    // stopBlinkAnimation clears the flag to break the loop.
                    override fun onAnimationEnd(animation: Animator) {
                        // Restart the set while blinking is still active
                        if (blinking && blinkAnimatorSet != null) {
                            blinkAnimatorSet?.start()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        blinking = true
        blinkAnimatorSet?.start()
    }

    /**
     * Takes the duration in seconds; for example 900 becomes 900000 ms. A partial wake lock is
     * taken before the schedule is created. The insert runs on lifecycleScope, and the repository
     * listener then redraws the screen. Custom-picker timers pass null timerData.
     */
    fun startTimer(durationSeconds: Long, timerData: TimerData?) {
        if (!permissionGuard.canProceed()) {
            return
        }
        TimerWakeLock.acquirePartialWakeLock(this)
        val timerSchedule = TimerUtils.createTimer(
                this, durationSeconds * DateUtils.SECOND_IN_MILLIS, timerData)
        timerSchedule?.let { schedule ->
            lifecycleScope.launch {
                timerController?.insertSchedule(schedule)
            }
        }
    }

    /**
     * A null panel, such as one whose stub was never inflated, is logged and no transition runs.
     */
    fun startTransition(source: View?, target: View?, enter: Boolean) {
        if (source == null || target == null) {
            ClockLogger.errorTagged(TAG, "startTransitionAnim source or target is null!")
        } else if (enter) {
            ActivityTransition.startEnterTransition(source, target)
        } else {
            ActivityTransition.startExitTransition(source, target)
        }
    }

    /**
     * The flag is cleared before cancel, because cancelling an Animator also calls onAnimationEnd,
     * which would otherwise start the blink again. Alpha is reset because cancel leaves the view
     * at its current value.
     */
    fun stopBlinkAnimation() {
        blinking = false
        blinkAnimatorSet?.cancel()
        timerText?.alpha = 1.0f
    }

    fun disableAutoLaunch() {
        canLaunchAlarm = false
        setTimerMode = false
    }

    /**
     * Item actions are handled the same way as long clicks, which only log.
     */
    override fun onItemAction(data: Any, position: Int) {
        onItemLongClick(data, position)
    }

    override fun onItemClick(data: Any, position: Int, selected: Boolean) {
        ClockLogger.debugTagged(TAG, "onItemClick: Not yet implemented")
    }

    fun onItemLongClick(data: Any, position: Int) {
        ClockLogger.debugTagged(TAG, "onItemLongClick: Not yet implemented")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        ClockLogger.debugTagged(TAG,
                ("backPressed mDisplayMode:" + displayMode) + ",mIsDefaultCustomTable:" + isDefaultCustomTable
                        + ",mIsAddTable:" + isAddTable + ",mIsAddCustomTable:"
                        + isAddCustomTable)
        backPressedCallback?.isEnabled = false
        when (displayMode) {
            DialStyle.DEFAULT -> if (isDefaultCustomTable) {
                startTransition(customLayout, mainTable, false)
                isDefaultCustomTable = false
            } else {
                super.onBackPressed()
            }
            DialStyle.SINGLE_DIAL -> if (isAddCustomTable) {
                startTransition(customLayout, addLayout, false)
                isAddCustomTable = false
                // The add page is still underneath, so the next back press has to reach this
                // method again.
                backPressedCallback?.isEnabled = true
            } else if (isAddTable) {
                startTransition(addLayout, singleLayout, true)
                isAddTable = false
            } else {
                super.onBackPressed()
            }
            DialStyle.LIST -> if (isAddCustomTable) {
                startTransition(customLayout, addLayout, false)
                isAddCustomTable = false
                backPressedCallback?.isEnabled = true
            } else if (isAddTable) {
                startTransition(addLayout, multipleLayout, true)
                isAddTable = false
            } else {
                super.onBackPressed()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout is set before initViews looks up views, and the listener is
        // registered before any timer is started. The repository's initialize runs on
        // lifecycleScope without blocking onCreate.
        super.onCreate(savedInstanceState)
        defaultDescriptions = resources.getStringArray(
                ArrayResIds.default_timer_description)
        animatorFactory = AnimatorFactory()
        setContentView(LayoutIds.activity_timer_mini)
        initViews()
        timerController = TimerScheduleRepository.getInstance(this)
        lifecycleScope.launch {
            timerController?.initialize()
        }
        refreshCallback?.let {
            timerController?.addListener(ListenerTag.SMALL, it)
        }
        foldState = FoldingModeHelper.obtainObserver(this, foldState,
                object : FoldingModeObserver.FoldingListener {
                    override fun onFoldingChanged(isMiniScreen: Boolean) {
                        onScreenChange(isMiniScreen)
                    }
                })
        privacyPolicyAlert = PrivacyPolicyAlert(this,
                object : PrivacyPolicyAlert.PolicyCallback() {
                    override fun onAgree() {
                        initTimerList()
                    }

                    override fun onDismiss() {
                        initTimerList()
                    }
                })
        isPrivacyChecked = PrivacyPolicyAlert.shouldShow(this)
        // In this case the privacy alert pref is set to false up front, so the alert is not shown.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance()) && isPrivacyChecked) {
            PrefUtils.putBoolean(AlarmClockApplication.getInstance(), "privacy_policy_alert",
                    "privacy_policy_alert_should_show",
                    false)
        }
        // If checkPermit returns true, the list is built now; otherwise the alert's onAgree or
        // onDismiss builds it later.
        if (privacyPolicyAlert.checkPermit(true)) {
            initTimerList()
        }
    }

    override fun onDestroy() {
        // Undoes what onCreate and the panels set up: the blink loop, the dial's update loop, the
        // fold observer, the repository listener, the clock job, the pager callback and adapter,
        // and any running transition.
        super.onDestroy()
        ClockLogger.debugTagged(TAG, "onDestroy: ")
        stopBlinkAnimation()
        timerText?.run {
            stopUpdateLoop()
            clearAnimation()
        }
        FoldingModeHelper.releaseObserver(this, foldState)
        timerController?.let { controller ->
            refreshCallback?.let {
                controller.removeListener(ListenerTag.SMALL, it)
            }
            // Set to null so the listener cannot be removed or used again after destroy.
            refreshCallback = null
        }
        clockJob?.cancel()
        pager?.let {
            pageChangeCallback?.let { callback -> it.unregisterOnPageChangeCallback(callback) }
            pageChangeCallback = null
            it.adapter = null
        }
        ActivityTransition.cancelTransition()
    }

    /**
     * An updated item makes this delete its schedule by id; items without an id are ignored.
     */
    override fun onItemUpdated(position: Int, item: TimerSchedule) {
        timerController?.let { controller ->
            item.scheduleId?.let { id ->
                controller.deleteSchedules(arrayListOf(id))
            }
        }
    }

    override fun onPause() {
        // Cancels any running panel transition when the activity leaves the foreground.
        super.onPause()
        ClockLogger.debugTagged(TAG, "onPause")
        ActivityTransition.cancelTransition()
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults, true)
        }
    }

    override fun onResume() {
        super.onResume()
        ClockLogger.debugTagged(TAG, "onResume")
        canLaunchAlarm = true
    }

    /**
     * Stops the fold handler from relaunching AlarmClock while the activity is stopped, and
     * finishes the task when foldState's isFolded returns false.
     */
    override fun onStop() {
        super.onStop()
        ClockLogger.debugTagged(TAG, "onStop")
        canLaunchAlarm = false
        if (foldState != null && !foldState!!.isFolded(this)) {
            ClockLogger.debugTagged(TAG, "this phone is folded, finish activity")
            finishAndRemoveTask()
        }
    }

    /**
     * Returns false once the permission is granted or DeviceUtils.isAboveAndroid12L is false.
     * Otherwise it returns true until the key's flag is recorded. Example: without permission and
     * with no flags, both null and TRIGGER_HAS_REQUEST_NOTIFY give true. After the auto prompt
     * records its key, null gives false while the tap key still gives true.
     */
    fun shouldRequestNotify(key: String?): Boolean {
        if (permissionHelper?.hasNotificationPermission() == true) {
            return false
        } else if (!DeviceUtils.isAboveAndroid12L()) {
            return false
        } else return !(if (TextUtils.isEmpty(key)) {
            DeviceUtils.getNotifyPrefBoolean("alarm_has_request_notify") ||
                    DeviceUtils.getNotifyPrefBoolean(TRIGGER_HAS_REQUEST_NOTIFY_AUTO)
        } else {
            DeviceUtils.getNotifyPrefBoolean(key)
        })
    }

    fun getStartPauseDrawable(context: Context, showStart: Boolean): Drawable? {
        return if (showStart) {
            context.getDrawable(DrawableIds.ic_mini_button_start)
        } else {
            context.getDrawable(DrawableIds.ic_mini_button_pause)
        }
    }

    /**
     * Inflates the custom panel: a 24-hour countdown picker with an initial time of 900L and a
     * start button. The back arrow goes through onBackPressed so the flags stay consistent.
     */
    fun initCustomTable() {
        customStub?.inflate()?.let { root ->
            customLayout = root.findViewById(ViewIds.timer_mini_custom_layout)
            root.findViewById<ImageView>(ViewIds.timer_mini_custom_back)?.setOnClickListener { onBackPressed() }
            root.findViewById<TextView>(ViewIds.timer_mini_custom_title)?.let { titleView ->
                TextWeightUtils.setTextWeight(titleView, 700)
            }
            customClock = root.findViewById<OplusTimePickerCustomMiniClock>(ViewIds.oplusTimerPicker)?.apply {
                setIs24HourView(true)
                setIsCountDown(true)
                TimerUtils.setClockTime(this, 900L)
                setOnTimeChangedListener { clock, _, _ ->
                    if (clock != null) {
                        // Cancelling first means only the last change within the 150 ms window can
                        // act on a zero reading.
                        clockJob?.cancel()
                        // A zero duration is bumped to one second after a short delay
                        if (clock.getCurrentMinute() == 0 && clock.getCurrentHour() == 0 && clock.getCurrentSecond() == 0) {
                            clockJob = lifecycleScope.launch {
                                delay(150L)
                                customClock?.run {
                                    TimerUtils.setClockTime(this, 1L)
                                }
                            }
                        }
                    }
                }
            }
            customFab = root.findViewById<COUIFloatingButton>(ViewIds.layout_floating_button)?.apply {
                setMainFabDrawable(getDrawable(DrawableIds.ic_mini_button_start))
                setMainFloatingButtonBackgroundColor(ColorStateList.valueOf(ColorUtil.getAttrColor(this@OplusTimerMiniActivity, AttrIds.couiColorPrimary)))
                this.hideMainButtonShadow()
                setOnChangeListener(object : COUIFloatingButton.n_2 {
                    override fun f(): Boolean {
                        customClock?.run {
                            // The picker fields are converted to seconds; 1 h 2 min 3 s gives 3600
                            // + 120 + 3 = 3723. Only LIST switches to the list here; other modes
                            // wait for the repository callback.
                            startTimer(getCurrentHour() * 3600L + getCurrentMinute() * 60L + getCurrentSecond(), null)
                            if (displayMode == DialStyle.LIST) {
                                jumpTimerMultipleTable()
                            }
                        }
                        return false
                    }

                    override fun s(toggled: Boolean) {
                        TODO("Not yet implemented")
                    }
                })
            }
        }
    }

    /**
     * Inflates the add page. It has a second preset grid built by the same adapter class with
     * false as its flag, and the same span rule as the main grid. The custom-time entry opens the
     * custom panel marked as opened from the add page.
     */
    fun initAddTable() {
        addStub?.inflate()?.let { root ->
            addLayout = root.findViewById(ViewIds.timer_mini_add_layout)
            root.findViewById<ImageView>(ViewIds.timer_mini_add_back)?.setOnClickListener { onBackPressed() }
            root.findViewById<TextView>(ViewIds.timer_mini_add_title)?.let { titleView ->
                TextWeightUtils.setTextWeight(titleView, 700)
            }
            root.findViewById<COUIRecyclerView>(ViewIds.timer_mini_add_rv)?.apply {
                val addListAdapter = TimerPresetAdapter(this@OplusTimerMiniActivity, false, getTimerItems(this@OplusTimerMiniActivity), object : TimerPresetAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, item: TimerData) {
                        if (shouldRequestNotify(TRIGGER_HAS_REQUEST_NOTIFY)) {
                            startTimerAlarmScreen(TRIGGER_HAS_REQUEST_NOTIFY)
                        } else {
                            item?.let { presetItem ->
                                startTimer(presetItem.duration, presetItem)
                                // In LIST the new timer appears in the list at once; the add and
                                // custom flags are cleared there.
                                if (displayMode == DialStyle.LIST) {
                                    jumpTimerMultipleTable()
                                }
                            }
                        }
                    }
                })
                val spanCount = 2
                val layoutManager = GridLayoutManager(this@OplusTimerMiniActivity, spanCount)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (addListAdapter.getItemViewType(position) == 2) 1 else layoutManager.spanCount
                    }
                }
                addItemDecoration(SpacingDecoration())
                adapter = addListAdapter
                setLayoutManager(layoutManager)
                addRecyclerView = this
            }
            root.findViewById<View>(ViewIds.timer_mini_add_time_tv)?.setOnClickListener { jumpCustomTable(true) }
        }
    }

    /**
     * A removed running item cancels its alarm, and a paused one goes through resumeTimer. Other
     * states do nothing.
     */
    override fun onItemRemoved(position: Int, item: TimerSchedule) {
        timerController?.let { controller ->
            item.scheduleId?.let { id ->
                if (item.state == TimerState.STARTED) {
                    controller.cancelTimerAlarm(id)
                } else if (item.state == TimerState.PAUSED) {
                    controller.resumeTimer(id)
                }
            }
        }
    }

    /**
     * The jump methods use the field displayMode, which still holds the old mode at this point, to
     * choose the source panel. Example: old DEFAULT, new SINGLE_DIAL gives a transition from
     * mainTable to singleLayout. When the field is null, their else branches run.
     */
    private fun refreshDynamicViews(displayMode: DialStyle?, list: List<TimerSchedule>) {
        when (displayMode) {
            DialStyle.DEFAULT -> jumpMainTable()
            DialStyle.SINGLE_DIAL -> {
                if (list.isNotEmpty()) {
                    jumpTimerSingleTable(list[0])
                } else {
                    ClockLogger.errorTagged(TAG,
                        "refreshDynamicViews: SINGLE_DIAL mode but schedules is empty")
                }
            }
            DialStyle.LIST -> jumpTimerMultipleTable()
            else -> {}
        }
        ClockLogger.debugTagged(TAG, "before refreshDynamicViews: " + this.displayMode + " + displayMode :" + displayMode)
        // Updated only after the jump, so the transition starts from the panel that was shown
        // before.
        this.displayMode = displayMode
    }

    /**
     * The two TRIGGER keys are pref flags that record whether the permission flow was started by a
     * tap or by the automatic prompt.
     */
    companion object {
        private const val TAG = "timer_OplusTimerMiniActivity"
        private const val TRIGGER_HAS_REQUEST_NOTIFY = "timer_mini_trigger_has_request_notify"
        private const val TRIGGER_HAS_REQUEST_NOTIFY_AUTO = "timer_mini_auto_has_request_notify"
    }
}

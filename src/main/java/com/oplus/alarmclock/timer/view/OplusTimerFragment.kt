/*
 * Base fragment for the timer screen, which shows one of three layouts: a time picker with a
 * horizontal timer list (DEFAULT), one large countdown dial (SINGLE_DIAL), or a grid of running
 * timers (LIST). TimerViewModel LiveData and two event-bus events feed loadTimers and
 * refreshDynamicViews, which switch views based on the last applied DialStyle kept in uiModel.
 * Subclasses supply every view through the abstract properties and can extend setup through the
 * open hooks that initView calls in a fixed order. Edit mode, the add/edit panel run by
 * TimerPanelController, and the floating start and add buttons all share the view model's edit and
 * checked state.
 */
package com.oplus.alarmclock.timer.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.OplusActivityTaskManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import accessibility.ViewAccessibilityHelper
import color.ColorUtil
import app.util.CommonUtil
import app.util.FoldingModeObserver
import app.alarmclock.timer.SpacingDecoration
import dial.clock.ShadowManager
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.alarm.panel.TimerPanelController
import app.ui.PrivacyPolicyAlert
import app.resources.ArrayResIds
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.MenuResources
import app.resources.StringResources
import app.resources.StringIds
import app.resources.ViewIds
import app.sound.SoundEffectManager
import app.statement.StatementDialogUtils
import app.timer.ActivityTransition
import app.timer.TimerWakeLock
import app.animation.AnimatorFactory
import app.animation.ButtonCheckBoxAnimator
import app.animation.SpringItemAnimator
import app.timer.list.ItemClickListener
import app.timer.list.TimerAdapter
import app.timer.list.TimerListAdapter
import app.timer2.TimerAction
import app.timer2.DialStyle
import app.timer2.TimerData
import app.timer2.TimerDataHelper
import app.timer2.TimerSchedule
import app.timer2.TimerState
import app.ringtone.TimerUtils
import app.util3.ClockStatisticsUtils
import app.util3.ConsentChecker

import utils.DeviceUtils
import utils.DeviceUtils.LayoutType
import app.util3.AlarmSettings
import app.util3.HapticsStyleController
import app.util3.LinearMotorHelper
import app.util3.TextWeightUtils

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.textview.COUITextView
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmRepository
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel
import com.oplus.alarmclock.utils.LinearColorRelativeLayout
import com.oplus.alarmclock.view.TimerRecyclerView
import com.oplus.alarmclock.view.water.WaterClockView
import com.oplus.statistics.OplusTrack

/**
 * Implements the visibility, haptics-change and list-click callbacks so that AlarmClock,
 * HapticsStyleController and both timer adapters can call back into the fragment directly.
 */
abstract class OplusTimerFragment<T : ViewDataBinding> : BaseVmFragment<T, TimerViewModel>(),
    AlarmClock.FragmentVisibilityListener,
    HapticsStyleController.OnTactileSteplessChangeListener,
    HapticsStyleController.OnTactileStyleChangeListener,
    ItemClickListener {

    /**
     * Used only in onResume, to skip the view-model refresh when the device is both folded and a
     * tablet.
     */
    private val mediaHelper: FoldingModeObserver = FoldingModeObserver()
    /**
     * Gates the start, edit, settings and select-all actions through canClick, so taps arriving in
     * quick succession are dropped.
     */
    private val viewHelper: ConsentChecker = ConsentChecker()

    /**
     * Slide distance for the fade animations; the value 15 applies only until initView replaces it
     * with the timer_animator_translation dimension.
     */
    private var animTranslation = 15
    /**
     * Timer that was selected when the latest list state arrived. It is saved along with the
     * picker time on start, and it is cleared after the first picker touch or when the edit panel
     * returns type 1.
     */
    private var pendingTimer: TimerData? =
        null

    /**
     * Last DialStyle applied by refreshDynamicViews. It stays null until the first load, and
     * onResume uses that null to trigger the initial loadTimers call.
     */
    private var uiModel: DialStyle? = null
    private var timerTaskHelper: ShadowManager? = null
    private var timerTaskPresenter: TimerPanelController? = null
    private var descriptionArray: Array<String?>? = null
    private var switchHelper: LinearMotorHelper? = null
    /**
     * Created in initView; it runs and cancels the cross-fade between the single dial, the button
     * bar and the grid.
     */
    private var loadingHelper: ButtonCheckBoxAnimator? = null
    private var isSettingsOpened: Boolean = false
    /**
     * True while the picker and list are faded out or replaced. The fade-out and fade-in methods
     * check it so that each runs only once per switch.
     */
    private var isButtonsHidden = false
    private var pendingTaskEdit = false
    /**
     * Set by cancelEdit in grid mode and cleared when the grid leaves edit mode. While set,
     * updateAddButtonVisibility leaves the add button untouched.
     */
    private var isEditModeChanging = false

    /**
     * True while the panel is being opened to add a new timer rather than edit one.
     * launchTimerSetup passes it to the panel, and item clicks use it to send the chosen timer to
     * the panel.
     */
    private var isAddingTimer = false
    private var isHoverVisible = true
    /**
     * Delayed check that moves a 0:00:00 picker to one second. It is kept so that a newer change
     * or onPause can remove the pending check.
     */
    private var timeChangeRunnable: Runnable? = null
    private var floatingHelper: AlarmRepository? = null
    private var isHover: Boolean = false

    /**
     * Set to true on every timer-list update; exposed only through isDialPending().
     */
    private var isDialPending: Boolean = false
    private var listAdapter: TimerAdapter? = null
    private var gridAdapter: TimerListAdapter? = null

    private var animHelper: AnimatorFactory? = null

    private var clockStyle: SpacingDecoration? = null
    private var clockStyleAlt: SpacingDecoration? = null
    /**
     * Offsets handed to the clock fade-in animation; subclasses can change them with
     * setTimerAnimOffset and setHoverOffset.
     */
    private var timerAnimOffset: Int = 120
    private var hoverOffset: Int = -110
    private var lastOrientation: Int? = null
    /**
     * Width and orientation recorded at initView and after each configuration change; -1 means no
     * width has been recorded yet.
     */
    private var lastSmallestWidthDp: Int = -1
    /**
     * Receiver registered in onCreate and unregistered in onDestroy, so it also gets system time
     * changes while the view is hidden.
     */
    private val mIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ClockLogger.debugTagged("timer_OplusTimerFragment", "Receive Action: $action")
            // The filter in registerTimeReceiver adds these same two actions, so in practice every
            // broadcast this receiver gets passes the check.
            if (Intent.ACTION_TIMEZONE_CHANGED == action || "android.intent.action.TIME_SET" == action) {
                // On devices with multiple timers, the whole grid gets the SYSTEM_TIME_CHANGED
                // payload so each item can redraw its times without being fully rebound.
                if (AlarmSettings.isMultiTimerSupportedSelf(context)) {
                    gridRecyclerView?.let { recycler ->
                        val payload = arrayListOf<String>()
                        payload.add("SYSTEM_TIME_CHANGED")
                        getGridAdapter()?.notifyItemRangeChanged(0, recycler.adapter?.itemCount ?: 0, payload)
                    }
                }
                // The name and remaining-time labels are refreshed only when exactly one schedule
                // exists, which is the case the single dial shows.
                val schedules = viewModel?.getAllTimerSchedules()
                if (schedules != null && schedules.size == 1) {
                    schedules.firstOrNull()?.let { t ->
                        showTimerInfo(t)
                    }
                }
            }
        }
    }

    /**
     * Colors looked up once and reused by updateTitleColor; 0 means not looked up yet.
     */
    private var textColorPrimaryCache: Int = 0
    private var textColorAccentCache: Int = 0

    /**
     * Views supplied by the subclass's layout. Each may be null, and every use goes through a safe
     * call, so a layout can leave out any of them.
     */
    abstract val addButton: COUIFloatingButton?

    abstract val addTimerLabel: COUITextView?

    abstract val mainButton: COUIFloatingButton?

    abstract val hoverButton: COUITintImageView?

    abstract val emptyView: View?
    abstract val toolbar: COUIToolbar?
    abstract val timerRecyclerView: TimerRecyclerView?
    abstract val gridRecyclerView: TimerRecyclerView?

    abstract val animRootLayout: RelativeLayout?

    abstract val buttonLayout: LinearColorRelativeLayout?

    abstract val singleDialView: View?

    abstract val timerTitleText: TextView?

    abstract val timerNameText: TextView?

    abstract val timeText: TextView?

    abstract val subtitleText: TextView?

    abstract val singleTimerView: TimerView?

    abstract val singleTimerText: TimerTextView?

    abstract val waterClockView: WaterClockView?

    abstract val clockView: OplusTimePickerCustomClock?

    open fun setButtonAddHeight(expanded: Boolean = false) {
    }

    /**
     * Uses the view model's list size and checked count when a view model exists. Otherwise it
     * falls back to the plain delete string, or an empty string if there is no context.
     */
    open fun getDeleteText(): String {
        return viewModel?.let { getDeleteTitle(it.getTimerListSize(), it.getCheckedCount()) }
            ?: context?.getString(StringIds.oplus_delete) ?: ""
    }

    /**
     * isPaused true gives the start icon and false gives the pause icon. Callers pass true when
     * the timer is not running.
     */
    open fun getFabDrawable(context: Context, isPaused: Boolean): Drawable? {
        return if (isPaused) {
            context.getDrawable(DrawableIds.button_start)
        } else {
            context.getDrawable(DrawableIds.button_pause)
        }
    }

    /**
     * Horizontal margin passed to every ActivityTransition move of the hover and main buttons;
     * subclasses may override it.
     */
    open fun getButtonMargin(): Int {
        return context.resources.getDimensionPixelSize(DimenRes.layout_dp_24)
    }

    fun getHoverOffset(): Int {
        return hoverOffset
    }

    fun getTimerAnimOffset(): Int {
        return timerAnimOffset
    }

    /**
     * Errors while formatting are logged and ignored, so a bad schedule cannot break a layout
     * switch or a time-change broadcast.
     */
    fun showTimerInfo(data: TimerSchedule) {
        runCatching {
            timerNameText?.let {
                val name = TimerUtils.getTimerName(
                    data,
                    descriptionArray,
                    context.resources.getString(StringIds.timer_title)
                )
                it.text = name
                singleTimerView?.contentDescription = name
            }
            // The time label is set only when the schedule has a remaining time; otherwise it
            // keeps its old text.
            data.remainTime?.let {
                context?.let { context ->
                    timeText?.let { textView ->
                        textView.text = CommonUtil.wrapTextForRtl(context, TimerUtils.formatDuration(context, it))
                    }
                }
            }
        }.onFailure {
            ClockLogger.debugTagged("timer_OplusTimerFragment", "showTimerInfo: onFailure ${it.message}")
        }
    }

    /**
     * Sets the picker to 24-hour countdown mode. Vibration level and intensity are copied only
     * when the device supports vibration alarms, and onStyleChanged and onSteplessChanged keep
     * them up to date afterwards.
     */
    fun initClock() {
        clockView?.let {
            with(it) {
                setIs24HourView(true)
                setIsCountDown(true)
                setPickerStyle(2, 2, isLargeScreen())
                if (AlarmSettings.isVibrationAlarmSupported(context)) {
                    it.setVibrateIntensity(HapticsStyleController.getSteplessIntensity(context))
                    it.setVibrateLevel(HapticsStyleController.getStyleIntensity(context))
                }
            }
        }
    }

    /**
     * Called on each initView and replaces any earlier list adapter. The item animator is removed,
     * so list changes appear without animation.
     */
    fun initListAdapter() {
        listAdapter = TimerAdapter(context, this, uiMode, false)
        timerRecyclerView?.let {
            it.adapter = listAdapter
            it.itemAnimator = null
        }
    }

    /**
     * Creates the grid adapter only once, the first time the LIST layout is needed. onDestroyView
     * nulls it so that a recreated view builds a new one.
     */
    fun ensureGridAdapter() {
        if (gridAdapter == null) {
            gridAdapter = TimerListAdapter(context, this, uiMode, isHover())
            gridRecyclerView?.let {
                it.adapter = gridAdapter
                it.itemAnimator = SpringItemAnimator()
            }
        }
    }

    /** Hooks for the layouts, in the order initView runs them. */
    open fun onPreInit() {
    }

    open fun onInitListeners() {
    }

    open fun onInitAdapter() {
    }

    override fun onPostInflate() {
    }

    open fun onInitViewsExtra() {
    }

    open fun onInitState() {
    }

    open fun onPostInit() {
    }

    /** Called by AlarmClock when the fold state changes: before the change, and when half open. */
    open fun onPrepare() {
    }

    open fun onExtraSetup() {
    }

    override fun logFlexibleScenario() {
    }

    open fun updateButtonAddMargin(isHover: Boolean) {
    }

    open fun applyButtonAddMargin(isLargeScreen: Boolean) {
    }

    open fun onContainerChanged(hasContainer: Boolean) {
    }

    open fun refreshLayout() {
    }

    open fun refreshViews() {
    }

    open fun updateLayout() {
    }

    open fun onTimerUpdated() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onRefreshRequested() {
    }

    /**
     * Order matters: the cached list state is replayed first, then the LiveData and event
     * observers are attached.
     */
    override fun initData() {
        super.initData()
        setupScrollPositionHelper()
        observeListDataInternal()
        observeEvents()
        observeViewModel()
    }

    /**
     * Runs the setup steps in a fixed order. Because listAdapter is created before onInitAdapter
     * and animHelper before onInitViewsExtra, the hooks can rely on both existing.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?) {
        super.initView(inflater, container)
        // Prefers the container's context, which carries the parent's configuration, and falls
        // back to the fragment's own context.
        context = container?.context ?: getContext()
        // This baseline lets the first onConfigurationChanged tell whether width or orientation
        // really changed; 0 is stored when no configuration is available.
        lastSmallestWidthDp = context?.resources?.configuration?.smallestScreenWidthDp ?: -1
        lastOrientation = context?.resources?.configuration?.orientation ?: 0
        loadingHelper = ButtonCheckBoxAnimator(context)
        descriptionArray = resources.getStringArray(ArrayResIds.default_timer_description)
        animTranslation = context.resources.getDimensionPixelSize(DimenRes.timer_animator_translation)
        switchHelper = LinearMotorHelper(context)
        onPreInit()
        initToolbarListener()
        initTextViews()
        initListAdapter()
        initFloatingButtons()
        onInitListeners()
        initAnimHelper()
        onInitAdapter()
        initClock()
        onInitViewsExtra()
        onInitState()
        onPostInit()
        // Registers for haptic style changes; onDestroy unregisters them with the same listener
        // pair.
        HapticsStyleController.registerObservers(context, this, this)
        // Created last, so the permission callback that starts the timer is ready before any
        // button press can be handled.
        initFloatingHelper()
    }

    override val viewModelClass: Class<TimerViewModel>
        get() = TimerViewModel::class.java

    /**
     * Connects the four click streams of the view model to panel opening, edit-mode changes and
     * checkbox redraws; all four stop with the view lifecycle.
     */
    fun observeViewModel() {
        viewModel?.let { model ->
            model.addClickLiveData.observe(viewLifecycleOwner) { id ->
                isAddingTimer = false
                // A click on timer_add opens the panel in whatever add state the panel had, since
                // isAddingTimer was just cleared.
                if (id == ViewIds.timer_add) {
                    showPanelAt(null)
                }
            }
            // button_add opens the panel in add mode, unlike timer_add above.
            model.specialClickLiveData.observe(viewLifecycleOwner) { id ->
                if (id == ViewIds.button_add) {
                    isAddingTimer = true
                    showPanelAt(null)
                }
            }
            // A checkbox change enters edit mode, with the first value of the pair selecting list
            // or grid handling, and starts the toolbar with one item checked.
            model.checkChangeLiveData.observe(viewLifecycleOwner) {
                changeToEditModeFlag(true, it.first == true)
                setEditModeState(1)
            }
            // The branch depends on which layout is active. In the timer (list) model, clicks
            // toggle checkboxes or simply dismiss input. Otherwise, a pending add sends the
            // clicked timer to the panel, and edit mode toggles grid checkboxes.
            model.itemClickLiveData.observe(viewLifecycleOwner) { (position, data) ->
                if (model.isTimerModel()) {
                    // Clicks whose data is not a TimerData are logged and ignored in the timer
                    // model.
                    if ((data as? TimerData) == null) {
                        ClockLogger.warnTagged("timer_OplusTimerFragment", "onItemClickEvent: data is not OplusTimer, position=$position")
                        return@observe
                    }
                    // In edit mode only the checkbox of the clicked row is redrawn, using a
                    // payload, and the toolbar is then updated with the new checked count.
                    if (isEditMode()) {
                        val payload = arrayListOf<String>()
                        listAdapter?.let { adapter ->
                            payload.add("CHECKBOX_CHANGED")
                            adapter.notifyItemChanged(position, payload)
                        }
                        setEditModeState(model.getCheckedCount())
                    } else {
                        // Outside edit mode a click closes the picker's soft keyboard and plays
                        // one short weak vibration where the motor supports it.
                        dismissSoftInput()
                        resetLinearMotor()
                    }
                } else if (isAddingTimer) {
                    // The duration is multiplied by 1000, so TimerData.duration is in seconds; for
                    // example, 90 becomes 90000 ms.
                    val selectedTimer = (data as? TimerData)
                    selectedTimer?.let { t -> model.saveTimerDetails(t.duration * 1000L, t) }
                    timerTaskPresenter?.setTimerData((data as? TimerData))
                    isAddingTimer = false
                } else if (isEditMode()) {
                    val payload = arrayListOf<String>()
                    payload.add("CHECKBOX_CHANGED")
                    gridAdapter?.notifyItemChanged(position, payload)
                    setEditModeState(model.getCheckedCount())
                }
            }
        }
    }

    /**
     * In multi-timer mode, an edit-mode event leaves edit mode. Every timer-list emission updates
     * the list adapter, the picker time, the edit menu and the title color, and every UI-state
     * emission runs loadTimers.
     */
    fun observeListDataInternal() {
        viewModel?.let { viewModel ->
            if (AlarmSettings.isMultiTimerSupportedSelf(context)) {
                // Reacts only while edit mode is on; the event's value is ignored.
                viewModel.editModeEvent.observe(viewLifecycleOwner) {
                    if (isEditMode()) {
                        viewModel.setEditModel(false)
                        changeToEditModeFlag(false, false)
                    }
                }
            }

            // A timer-list emission also changes which timer is preselected for the picker.
            viewModel.timerListLiveData.observe(viewLifecycleOwner) { payload ->
                listAdapter?.apply {
                    // The callback runs after the adapter has taken the new list, so scrolling to
                    // the new last row works on the updated item count.
                    submitTimers(payload.timers) {
                        // After an add, the list scrolls to the end: with 4 timers it scrolls to
                        // position 3.
                        if (payload.action == TimerAction.ADD) {
                            timerRecyclerView?.scrollToPosition(payload.timerCount - 1)
                            onTimerUpdated()
                        }
                        if (payload.action == TimerAction.DELETE) {
                            onTimerUpdated()
                        }
                    }
                }
                // Raised here and never cleared in this class; only isDialPending() reads it.
                isDialPending = true
                // The picker shows the selected timer's duration, or the default duration if
                // nothing is selected.
                setTimerPanelTime(payload.selectedTimer, payload.defaultDuration)
                updateEditMenu()
                updateTitleColor(payload.timerCount)
                pendingTimer = payload.selectedTimer
            }
            // The pair carries the target DialStyle and its schedules, which loadTimers applies as
            // a pair.
            viewModel.uiStateData.observe(viewLifecycleOwner) { (mode, list) ->
                loadTimers(false, mode, list)
            }
        }
    }

    /**
     * Both subscriptions use the fragment's hash code as the subscriber key and are bound to the
     * fragment's lifecycle; onDestroyView removes both event ids from the bus.
     */
    fun observeEvents() {
        // A cancel event triggers a reload from the view model's own state.
        LiteEventBus.getInstance().observe("pager_cancel_event", hashCode().toString()).observe(this) {
            loadTimers(false, null, null)
        }
        // Only android.util.Pair payloads are handled, and their second element is treated as a
        // context-menu click on it.
        LiteEventBus.getInstance().observe("item_click_event", hashCode().toString()).observe(this) { payload ->
            if (payload is android.util.Pair<*, *>) {
                payload.second?.let { onItemClick(it, 0, true) }
            }
        }
    }

    /**
     * Posted to the list's queue, so it runs once the view is attached and replays the last cached
     * list state if LiveData already has one.
     */
    fun setupScrollPositionHelper() {
        // Does nothing when timerRecyclerView is null, because the post is a safe call on it.
        timerRecyclerView?.post {
            viewModel?.timerListLiveData?.value?.let { state ->
                listAdapter?.submitTimers(state.timers)
                listAdapter?.notifyDataSetChanged()
                setTimerPanelTime(state.selectedTimer, state.defaultDuration)
                updateEditMenu()
                updateTitleColor(state.timerCount)
                pendingTimer = state.selectedTimer
            }
        }
    }

    open fun isEditMode(): Boolean {
        return viewModel?.isEditModel() == true
    }

    /**
     * Chooses the selected timer's duration first, then the given default. If both are null it
     * returns without touching the picker; for example (null, 300) sets the picker to 300.
     */
    fun setTimerPanelTime(b: TimerData?, l: Long?) {
        setClockTime(b?.duration ?: l ?: return)
    }

    /**
     * TimerUtils.setClockTime receives the same seconds-based value as TimerData.duration.
     */
    fun setClockTime(l: Long) {
        clockView?.let {
            TimerUtils.setClockTime(it, l)
        }
    }

    /**
     * Leaves edit mode through setEditModeState2, which also resets the toolbar and navigation.
     */
    fun exitEditModeIfNeeded() {
        if (viewModel?.isEditModel() == true) {
            setEditModeState2(false)
        }
    }

    /**
     * Every callback except a grant only logs. A grant runs the same start path as the main
     * button, so a timer starts once permission is given.
     */
    fun initFloatingHelper() {
        this.floatingHelper = AlarmRepository(
            activity,
            object : AlarmRepository.PermissionCallback {
                // The granted flag is not checked; any call to this callback starts the timer.
                override fun onPermissionsGranted(granted: Boolean) {
                    startTimerFromClock()
                }

                override fun onPermissionsDenied() {
                    ClockLogger.debugTagged(
                        "timer_OplusTimerFragment",
                        "doAfterDenieD"
                    )
                }

                override fun onCancelled() {
                    ClockLogger.debugTagged(
                        "timer_OplusTimerFragment",
                        "onExitClick"
                    )
                }

                override fun onOutsideTouch() {
                    ClockLogger.debugTagged(
                        "timer_OplusTimerFragment",
                        "onClickOutside"
                    )
                }
            })
    }

    /**
     * Used by the main button and by the permission callback. It converts the picker reading to
     * milliseconds in the timer model, and otherwise toggles the current timer on or off.
     */
    private fun startTimerFromClock() {
        // Returns early for rapid repeat taps and while an ActivityTransition animation is
        // running.
        if (!viewHelper.canClick() || ActivityTransition.isRunning()) {
            return
        }
        viewModel?.let {
            if (it.isTimerModel()) {
                // For example, 0 h 5 min 30 s gives (0 + 300 + 30) * 1000 = 330000 ms, saved with
                // pendingTimer, which may be null.
                clockView?.run {
                    it.saveTimerDetails(
                        (currentHour * 3600L + currentMinute * 60 + currentSecond) * 1000L,
                        pendingTimer
                    )
                }
            } else {
                it.toggleSwitchStatus()
            }
        }
    }

    /**
     * Counts the items of the adapter whose recycler is showing: the grid when it is visible,
     * otherwise the list. Returns -1 when that adapter does not exist.
     */
    fun getVisibleCount(): Int {
        return if (gridRecyclerView?.visibility == View.VISIBLE) {
            gridAdapter?.itemCount ?: -1
        } else {
            listAdapter?.itemCount ?: -1
        }
    }

    fun getListItemCount(): Int {
        return getVisibleCount()
    }

    /**
     * Picks the dial scale: 0.88 on large-screen layouts, 0.8 on foldable devices in the NORMAL
     * layout, and 1.0 otherwise.
     */
    fun updateButtonScale() {
        val isFolding = DeviceUtils.isFoldingModeSupported()
        val isLargeScreen = AlarmSettings.isLargeScreenLayout(uiMode)
        val baseScale = if (isFolding && uiMode == LayoutType.NORMAL) 0.8f else 1.0f
        val scaleValue = if (isLargeScreen) 0.88f else baseScale
        singleDialView?.apply {
            alpha = 1.0f
            scaleX = scaleValue
            scaleY = scaleValue
            // On large screens the pivot is set after layout, because width is only known then;
            // this scales the dial from its top center.
            if (isLargeScreen) {
                post {
                    pivotX = width / 2.0f
                    pivotY = 0f
                }
            }
        }
    }

    /**
     * Runs after layout so the pivot can use the real width; the dial then scales to 0.8 (or back
     * to 1.0) around its top center.
     */
    fun scaleSingleDial(scaled: Boolean) {
        singleDialView?.let { view ->
            view.post {
                view.pivotX = view.width / 2.0f
                view.pivotY = 0.0f
                val scale = if (scaled) 0.8f else 1.0f
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

    /**
     * Takes effect only in the LIST layout. It turns grid dragging on or off and redraws every
     * grid item with the ADJUST_SW payload.
     */
    fun updateAdjustSwitch(adjust: Boolean) {
        if (uiModel == DialStyle.LIST) {
            gridAdapter?.setDragEnabled(adjust)
            val payload = arrayListOf<String>()
            payload.add("ADJUST_SW")
            gridRecyclerView?.let {
                gridAdapter?.notifyItemRangeChanged(0, it.adapter?.itemCount ?: 0, payload)
            }
        }
    }

    /**
     * Binds the animator to the root layout and the list, which later fade calls move together
     * with the picker and dial.
     */
    fun initAnimHelper() {
        animHelper = AnimatorFactory().apply {
            setup(animRootLayout, timerRecyclerView)
        }
    }

    /**
     * Scales both labels for the current font scale with a limit argument of 3 and applies the 500
     * weight. Only the title also gets a button role and a custom accessibility delegate.
     */
    fun initTextViews() {
        val newSize = context.resources.configuration.fontScale
        timerTitleText?.let {
            DeviceUtils.scaleTextViewSize(it, newSize, 3)
            TextWeightUtils.setTextWeight(it, 500)
            ViewAccessibilityHelper.setButtonRole(it)
            it.accessibilityDelegate = TimerAccessibilityDelegate()
        }
        subtitleText?.let {
            DeviceUtils.scaleTextViewSize(it, newSize, 3)
            TextWeightUtils.setTextWeight(it, 500)
        }
    }

    /**
     * Lets AlarmClock decide whether to finish, but only while the activity is not destroyed.
     */
    fun refreshActivityState() {
        activity?.let { act ->
            if (!act.isDestroyed) {
                AlarmClock.finishIfNeeded(act)
            }
        }
    }

    /**
     * Sends toolbar item clicks to onOptionsItemSelected, so both menu paths share one handler;
     * the listener itself returns false.
     */
    fun initToolbarListener() {
        toolbar?.apply {
            setOnMenuItemClickListener {
                this@OplusTimerFragment.onOptionsItemSelected(it)
                false
            }
        }
    }

    /**
     * Attached in onResume and removed in onPause, so the picker is listened to only while the
     * fragment is resumed.
     */
    fun initClockListener() {
        clockView?.let { clock ->
            clock.setOnTimeChangedListener { _, hour, minute ->
                if (hour == 0 && minute == 0) {
                    // Removing the previous check first means only the latest change to 0 h 0 min
                    // is checked.
                    timeChangeRunnable?.let { clock.removeCallbacks(it) }
                    // 停在 0 时自动回到 1 秒
                    val runnable = Runnable {
                        // Rechecked when the runnable runs, since seconds may have moved away from
                        // zero within the 150 ms delay.
                        if (clock.currentHour == 0 && clock.currentMinute == 0 && clock.currentSecond == 0) {
                            TimerUtils.setClockTime(clock, 1L)
                        }
                    }
                    timeChangeRunnable = runnable
                    clock.postDelayed(runnable, 150L)
                }
                // Read into a local copy so the check and the clearing below act on the same
                // timer.
                val timer = pendingTimer
                // Touching the picker drops the highlight from the preselected timer; only a timer
                // with selected == 1 triggers this, and pendingTimer is cleared so it happens once.
                if (timer != null && timer.selected == 1) {
                    // Redraws only that timer's row, with the SELECT_CHANGED payload; nothing is
                    // redrawn if the timer is no longer in the list.
                    val index = viewModel?.getTimerList()?.indexOfFirst { it.id == timer.id } ?: -1
                    if (index != -1) {
                        listAdapter?.let { adapter ->
                            val payload = arrayListOf<String>()
                            payload.add("SELECT_CHANGED")
                            adapter.notifyItemChanged(index, payload)
                        }
                    }
                    pendingTimer = null
                }
            }
        }
    }

    /**
     * Called by HapticsStyleController when the user changes vibration settings; the new value
     * goes straight to the picker.
     */
    override fun onStyleChanged(level: Int) {
        clockView?.setVibrateLevel(level)
    }

    override fun onSteplessChanged(intensity: Float) {
        clockView?.setVibrateIntensity(intensity)
    }

    /**
     * Sends schedules to the active layout. The single dial shows only the first schedule and
     * ignores an empty list; the grid loads the whole list, with s passed on as the adapter's
     * flag.
     */
    fun updateSchedules(uiModel: DialStyle, payload: List<TimerSchedule>, s: Boolean = false) {
        when (uiModel) {
            DialStyle.SINGLE_DIAL -> {
                if (payload.isNotEmpty()) {
                    updateSingleDial(payload[0])
                }
            }
            DialStyle.LIST -> {
                gridAdapter?.loadData(payload, s)
            }
            DialStyle.DEFAULT -> {
            }
            DialStyle.VIEWPAGER_DIAL -> {
            }
        }
    }

    /**
     * Synchronized on the fragment, like refreshDynamicViews, so calls from observers and the
     * event bus do not interleave their layout switches.
     */
    @Synchronized
    fun loadTimers(forceRefresh: Boolean, newUiModel: DialStyle?, newPayload: List<TimerSchedule>?) {
        // With no arguments, the state and schedules come from the view model and are synced back
        // into it first. The layout is rebuilt when forced or when the mode has changed, and the
        // schedules are applied either way.
        if (newUiModel == null && newPayload == null) {
            viewModel?.let { viewModel ->
                val mode = viewModel.currentState

                // The schedules used below are those returned by the view model here, read before
                // syncSchedules is called.
                val schedules = viewModel.getTimerSchedules()
                viewModel.syncSchedules(mode, schedules)
                // Forced and unforced calls differ only here: a forced call rebuilds the views
                // even when the mode is unchanged.
                if (forceRefresh) {
                    refreshDynamicViews(mode, schedules)
                } else if (uiModel != mode) {
                    refreshDynamicViews(mode, schedules)
                }
                updateSchedules(mode, schedules, true)
            }
        } else if (newUiModel != null && newPayload != null) {
            if (uiModel != newUiModel) {
                refreshDynamicViews(newUiModel, newPayload)
            } else if (uiModel == newUiModel && newUiModel == DialStyle.LIST && !isEditMode()) {
                // With both arguments given and the grid already showing, only the add button is
                // restored, and only outside edit mode; a mixed null/non-null pair does nothing.
                addButton?.visibility = View.VISIBLE
            }
            updateSchedules(newUiModel, newPayload)
        }
    }

    /**
     * Rebuilds the views for a new DialStyle. The update methods compare against uiModel, which
     * still holds the previous style until the end of this method, so each one knows which layout
     * it is leaving.
     */
    @Synchronized
    fun refreshDynamicViews(targetUiModel: DialStyle, payload: List<TimerSchedule>) {
        ClockLogger.debugTagged("timer_OplusTimerFragment", "refreshDynamicViews: currentUiModel: $uiModel  targetUiModel: $targetUiModel")
        // Asks the system to drop the app's cached task snapshot. Failures are ignored, since the
        // API may not exist on every build.
        kotlin.runCatching { context?.let { ctx -> OplusActivityTaskManager.getInstance().invalidateSnapshotForSurfacePreview(ctx.packageName) } }
        // Nothing is switched, and uiModel keeps its old value, while there is no view model.
        viewModel ?: return
        when (targetUiModel) {
            DialStyle.SINGLE_DIAL -> {
                // SINGLE_DIAL with no schedules and DEFAULT with schedules skip the view update,
                // but uiModel is still set to the target below.
                if (payload.isNotEmpty()) {
                    updateSingleDialView()
                }
            }
            DialStyle.LIST -> {
                updateListView()
            }
            DialStyle.DEFAULT -> {
                if (payload.isEmpty()) {
                    updateDefaultView()
                }
            }
            DialStyle.VIEWPAGER_DIAL -> {
            }
        }
        // Must come after the view update, because the update methods read the previous style from
        // uiModel.
        uiModel = targetUiModel
        updateEditMenu()
    }

    /**
     * Shows 'unselect all' when every item of the visible adapter is checked, and 'select all'
     * otherwise. For example, 3 items with size 3 gives 'unselect all'.
     */
    fun updateSelectAllTitle(size: Int) {
        if (!isAdded || context == null) {
            return
        }
        val toolbarLocal = toolbar ?: return
        // The grid adapter is counted when the grid is visible, otherwise the list adapter; if
        // that adapter is missing, the state counts as not all selected.
        val isAllSelected = if (gridRecyclerView?.visibility == View.VISIBLE) {
            gridAdapter != null && size == gridAdapter?.itemCount
        } else {
            listAdapter != null && size == listAdapter?.itemCount
        }
        val item = toolbarLocal.menu.findItem(ViewIds.select_all_clock)
        if (item != null) {
            context?.let {
                item.title = if (isAllSelected) {
                    it.getString(StringIds.unselect_all_text)
                } else {
                    it.getString(StringIds.select_all)
                }
            }
        }
    }

    /**
     * Shows the single dial and hides the add button. What else happens depends on the layout
     * being left (uiModel): from none or the dial itself all other views are hidden, from the grid
     * edit mode is closed and its data cleared, and from the picker the picker is faded out.
     */
    fun updateSingleDialView() {
        // The empty view is shown only on devices that allow multiple timers.
        emptyView?.visibility = if (AlarmSettings.isMultiTimerSupportedSelf(context)) View.VISIBLE else View.INVISIBLE
        addButton?.visibility = View.INVISIBLE
        when (uiModel) {
            null, DialStyle.SINGLE_DIAL -> {
                singleDialView?.visibility = View.VISIBLE
                timerRecyclerView?.visibility = View.INVISIBLE
                animRootLayout?.visibility = View.INVISIBLE
                clockView?.visibility = View.INVISIBLE
                gridRecyclerView?.visibility = View.INVISIBLE
                isButtonsHidden = true
                showHoverButton(true)
                hoverButton?.visibility = View.VISIBLE
                updateDialVisibility()
                updateButtonScale()
            }
            DialStyle.LIST -> {
                loadingHelper?.cancelAllViewAnimations()
                if (isEditMode()) {
                    setEditModeState2(false)
                }
                // Loading an empty list clears the grid, so its items stop updating while hidden.
                gridAdapter?.loadData(emptyList(), true)
                buttonLayout?.alpha = 1.0f
                buttonLayout?.visibility = View.VISIBLE
                if (hoverButton?.visibility == View.INVISIBLE) {
                    hoverButton?.visibility = View.VISIBLE
                }
                updateButtonScale()
                singleDialView?.visibility = View.VISIBLE
                gridRecyclerView?.visibility = View.INVISIBLE
                updateDialVisibility()
            }
            // From the picker layout, edit mode is left first and then the picker and list fade
            // out over 140 ms.
            DialStyle.DEFAULT -> {
                val model = viewModel
                // Edit mode is left only in the timer (list) model, which is the model that used
                // the list's edit UI.
                if (model != null && model.isTimerModel() && isEditMode()) {
                    changeToEditModeFlag(false, true)
                }
                onAnimationAllFadeOut(140)
                animRootLayout?.visibility = View.INVISIBLE
                clockView?.visibility = View.INVISIBLE
                timerRecyclerView?.visibility = View.INVISIBLE
                // The main button gets the pause icon, since the single dial shows a running
                // timer.
                mainButton?.setMainFabDrawable(getFabDrawable(context, false))
                showHoverButton(false)
                hoverButton?.visibility = View.VISIBLE
                updateDialVisibility()
                updateButtonScale()
            }
            DialStyle.VIEWPAGER_DIAL -> {
            }
        }
    }

    /**
     * Shows the grid. From the single dial it cross-fades the views, or switches them directly
     * when animations are disabled, stops the dial's ticking and returns. From VIEWPAGER_DIAL it
     * changes nothing. From any other layout it switches directly.
     */
    fun updateListView() {
        emptyView?.visibility = View.INVISIBLE
        // The grid adapter must exist before the grid is shown, so it is created here the first
        // time.
        ensureGridAdapter()
        when (uiModel) {
            // Comparing with uiModel, which still holds the previous style, tells this branch it
            // is leaving the single dial.
            DialStyle.SINGLE_DIAL -> {
                if (DeviceUtils.isAnimationDisabled(context)) {
                    singleDialView?.visibility = View.INVISIBLE
                    gridRecyclerView?.visibility = View.VISIBLE
                    buttonLayout?.visibility = View.INVISIBLE
                    addButton?.visibility = View.VISIBLE
                } else {
                    // The two lambdas are the end and cancel paths: on completion the grid and add
                    // button are shown, and on cancel the views return to the single-dial layout.
                    loadingHelper?.animateThreeViews(singleDialView, buttonLayout, gridRecyclerView, true, {
                        singleDialView?.visibility = View.INVISIBLE
                        gridRecyclerView?.visibility = View.VISIBLE
                        buttonLayout?.visibility = View.INVISIBLE
                        addButton?.visibility = View.VISIBLE
                    }, {
                        ClockLogger.debugTagged("timer_OplusTimerFragment", "jumpToList: onSwitchCancel")
                        singleDialView?.visibility = View.VISIBLE
                        gridRecyclerView?.visibility = View.INVISIBLE
                        buttonLayout?.visibility = View.VISIBLE
                        addButton?.visibility = View.INVISIBLE
                    })
                }
                // Runs on both the animated and the direct path, so the hidden dial stops updating
                // as soon as the switch starts.
                singleTimerText?.stopUpdateLoop()
                singleTimerView?.stopTicker(true, false)
                return
            }
            DialStyle.VIEWPAGER_DIAL -> return
            else -> {
            }
        }
        animRootLayout?.visibility = View.INVISIBLE
        clockView?.visibility = View.INVISIBLE
        timerRecyclerView?.visibility = View.INVISIBLE
        singleDialView?.visibility = View.INVISIBLE
        gridRecyclerView?.visibility = View.VISIBLE
        isButtonsHidden = true
        showHoverButton(true)
        buttonLayout?.visibility = View.INVISIBLE
        // The add button stays hidden while the grid is in edit mode.
        addButton?.visibility = if (!isEditMode()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns to the picker and list layout. Each previous style has its own exit steps; after all
     * of them the empty view and add button are hidden and the main button shows the start icon.
     */
    fun updateDefaultView() {
        isAddingTimer = false
        when (uiModel) {
            // From the single dial, the buttons move out and the picker fades back in over 140 ms.
            // The dial's ticking then stops.
            DialStyle.SINGLE_DIAL -> {
                background()
                onAnimationAllFadeIn(140)
                singleTimerText?.stopUpdateLoop()
                singleTimerView?.stopTicker(true, false)
            }
            // From the grid, edit mode is closed, the grid data is cleared and the picker views
            // are shown directly rather than faded in.
            DialStyle.LIST -> {
                if (isEditMode()) {
                    setEditModeState2(false)
                }
                gridAdapter?.loadData(emptyList(), true)
                gridRecyclerView?.visibility = View.INVISIBLE
                clockView?.visibility = View.VISIBLE
                timerRecyclerView?.visibility = View.VISIBLE
                animRootLayout?.visibility = View.VISIBLE
                isButtonsHidden = false
                buttonLayout?.alpha = 1.0f
                buttonLayout?.visibility = View.VISIBLE
                hoverButton?.visibility = View.VISIBLE
                hideButtonFromBackground()
                singleTimerText?.stopUpdateLoop()
                singleTimerView?.stopTicker(true, false)
            }
            DialStyle.VIEWPAGER_DIAL -> {
            }
            // On the first load, or when the style is already DEFAULT, the button bar stays hidden
            // during edit mode so the edit navigation has the space.
            null, DialStyle.DEFAULT -> {
                if (isEditMode()) {
                    buttonLayout?.visibility = View.INVISIBLE
                } else {
                    buttonLayout?.visibility = View.VISIBLE
                    mainButton?.visibility = View.VISIBLE
                }
                singleDialView?.visibility = View.INVISIBLE
                gridRecyclerView?.visibility = View.INVISIBLE
                timerRecyclerView?.visibility = View.VISIBLE
                clockView?.visibility = View.VISIBLE
                animRootLayout?.visibility = View.VISIBLE
                fromBackground()
            }
        }
        emptyView?.visibility = View.INVISIBLE
        addButton?.visibility = View.INVISIBLE
        // The start icon is used because no timer is running on the picker screen.
        mainButton?.setMainFabDrawable(getFabDrawable(context, true))
        mainButton?.mainFloatingButton?.contentDescription = context.getString(StringIds.text_timer_btn_start)
    }

    /**
     * The edit item follows the view model's current state: hidden on the single dial, shown on
     * the grid, and on the picker shown only when the list has timers.
     */
    private fun updateEditMenu() {
        val toolbarLocal = toolbar ?: return
        val leftButton = toolbarLocal.menu.findItem(ViewIds.edit)
        val vm = viewModel ?: return
        when (vm.currentState) {
            DialStyle.SINGLE_DIAL -> leftButton?.isVisible = false
            DialStyle.LIST -> leftButton?.isVisible = true
            DialStyle.DEFAULT -> {
                val size = vm.getTimerListSize()
                // A negative list size leaves the edit item as it is.
                if (size < 0) return
                leftButton?.isVisible = size > 0
            }
            DialStyle.VIEWPAGER_DIAL, null -> {
            }
        }
    }

    /**
     * A running timer gets secondary label colors and a pause icon with pause description; any
     * other state gets tertiary colors and a start icon with start description.
     */
    fun updateSingleDial(info: TimerSchedule) {
        val isStart = info.state == TimerState.STARTED
        if (!isStart) {
            mainButton?.mainFloatingButton?.contentDescription = context.getString(StringIds.text_timer_btn_start)
            timeText?.setTextColor(context.getColor(ColorIds.coui_color_label_tertiary))
            timerNameText?.setTextColor(context.getColor(ColorIds.coui_color_label_tertiary))
        } else {
            mainButton?.mainFloatingButton?.contentDescription = context.getString(StringIds.text_timer_btn_pause)
            timeText?.setTextColor(context.getColor(ColorIds.coui_color_label_secondary))
            timerNameText?.setTextColor(context.getColor(ColorIds.coui_color_label_secondary))
        }

        singleTimerText?.setTimerTextData(info, DialStyle.SINGLE_DIAL)
        singleTimerView?.setTimerSchedule(info, DialStyle.SINGLE_DIAL)
        showTimerInfo(info)
        mainButton?.setMainFabDrawable(getFabDrawable(context, info.state != TimerState.STARTED))
    }

    /**
     * After checking all items, the toolbar is updated first. The list model then rebinds the
     * whole list, while the grid redraws only its checkboxes through a payload.
     */
    private fun selectAllTimers() {
        viewModel?.let { model ->
            model.onCheckAll()
            setEditModeState(model.getCheckedCount())
            if (model.isTimerModel()) {
                listAdapter?.notifyDataSetChanged()
            } else {
                gridRecyclerView?.let { view ->
                    val payload = arrayListOf<String>()
                    payload.add("CHECKBOX_CHANGED")
                    gridAdapter?.notifyItemRangeChanged(0, view.adapter?.itemCount ?: 0, payload)
                }
            }
        }
    }

    /**
     * Runs the hide transition only while the hover button is visible; otherwise the visibility is
     * left as it is.
     */
    fun hideButtonFromBackground() {
        ClockLogger.debugTagged(
            "timer_OplusTimerFragment",
            "hideButtonFromBackground: ${hoverButton?.visibility == View.VISIBLE}"
        )
        if (hoverButton?.visibility == View.VISIBLE) {
            hoverButton?.let { hover ->
                mainButton?.let {
                    ActivityTransition.hideFromBackground(hover, it, getButtonMargin())
                }
            }
        }
    }

    /**
     * When the hover button is visible, it moves to the background together with the main button;
     * otherwise it is just kept invisible.
     */
    fun background() {
        if (hoverButton?.visibility == View.VISIBLE) {
            hoverButton?.let { hover ->
                mainButton?.let {
                    ActivityTransition.moveToBackground(hover, it, getButtonMargin())
                }
            }
        } else {
            hoverButton?.visibility = View.INVISIBLE
        }
    }

    /**
     * Without a visible hover button, the main button is shown directly with no translation, and
     * the transition scale is reset to 0.
     */
    fun fromBackground() {
        if (hoverButton?.visibility == View.VISIBLE) {
            hoverButton?.let { hover ->
                mainButton?.let {
                    ActivityTransition.showFromBackground(hover, it, getButtonMargin())
                }
            }
        } else {
            mainButton?.let {
                it.visibility = View.VISIBLE
                ActivityTransition.setScale(0F)
                it.translationX = 0F
            }
            hoverButton?.visibility = View.INVISIBLE
        }
    }

    /**
     * Cancels any running button transitions first so they do not fight over the buttons.
     */
    fun showHoverButton(immediate: Boolean) {
        ActivityTransition.cancelAll()
        // Only an invisible hover button is animated in; immediate is passed to the transition.
        if (hoverButton?.visibility == View.INVISIBLE) {
            hoverButton?.let { hover ->
                mainButton?.let {
                    ActivityTransition.showHover(hover, it, getButtonMargin(), immediate)
                }
            }
        }
    }

    /**
     * Tablets keep their visibility unchanged. Elsewhere, hover state hides the water clock and
     * the dial ring, while the countdown text always stays visible.
     */
    fun updateDialVisibility() {
        if (AlarmSettings.isTablet(context)) {
            return
        }
        val visibility = if (isHover) View.INVISIBLE else View.VISIBLE
        waterClockView?.visibility = visibility
        singleTimerView?.visibility = visibility
        singleTimerText?.visibility = View.VISIBLE
    }

    /** The edit navigation was shown (View.VISIBLE): its edit item follows the checked count. */
    fun updateEditModeState(visibility: Int) {
        // Only the visible case refreshes state, using the current checked count, or 0 when there
        // is no view model.
        if (visibility == View.VISIBLE) {
            setEditModeState(viewModel?.getCheckedCount() ?: 0)
        }
    }

    /**
     * editMode is a checked count, not a flag. The bottom edit item is enabled only when exactly
     * one item is checked, and delete is enabled whenever at least one is. For example, 2 checked
     * enables delete but not edit.
     */
    fun setEditModeState(editMode: Int) {
        viewModel ?: return
        updateToolbarTitle(editMode)
        val label = activity
        // The edit item can open only one timer, so any count other than 1 disables it.
        if (editMode == 1) {
            if (label != null && !label.isFinishing &&
                label is AlarmClock
            ) {
                label.setMenuItemEnabled(
                    true, ViewIds.navigation_oplus_edit
                )
            }
        } else if (label != null && !label.isFinishing &&
            label is AlarmClock
        ) {
            label.setMenuItemEnabled(
                false, ViewIds.navigation_oplus_edit
            )
        }
        // The same count decides whether the toolbar offers select all or unselect all.
        updateSelectAllTitle(editMode)
    }

    /**
     * Sets the toolbar title for the count and enables delete only when the count is above 0.
     * Nothing happens if the activity is finishing or is not AlarmClock.
     */
    @SuppressLint("StringFormatMatches")
    fun updateToolbarTitle(checkedSize: Int) {
        activity?.let {
            if (!it.isFinishing && it is AlarmClock) {
                toolbar?.title = getSelectedTitle(checkedSize)
                // A count of 0, as sent by changeToEditModeFlag, disables delete.
                it.setMenuItemEnabled(checkedSize > 0, ViewIds.navigation_delete)
            }
        }
    }

    /**
     * Only the two LARGE layout types count as a large screen; the picker style uses this as its
     * large-screen argument.
     */
    private fun isLargeScreen(): Boolean {
        val layoutType = uiMode

        return LayoutType.LARGE_HORIZONTAL == layoutType || LayoutType.LARGE_VERTICAL == layoutType
    }

    /**
     * true means list edit mode: the picker is disabled so no time can be picked while editing,
     * and the list rows are redrawn. false means grid edit mode: only the grid rows are redrawn.
     */
    fun setAdapterEnabled(enable: Boolean) {
        if (enable) {
            clockView?.isEnabled = false
            timerRecyclerView?.let {
                listAdapter?.notifyItemRangeChanged(0, it.adapter?.itemCount ?: 0, getEditModePayload())
            }
        } else {
            gridRecyclerView?.let {
                gridAdapter?.notifyItemRangeChanged(0, it.adapter?.itemCount ?: 0, getEditModePayload())
            }
        }
    }

    /**
     * Enters or leaves edit mode for the list layout. Entering switches the adapter, picker,
     * navigation, title and menu to edit; leaving reverses each of these. The caller must already
     * have cleared the toolbar menu, because both paths inflate a menu into it.
     */
    fun changeToViewMode(isEditMode: Boolean, s: Boolean) {
        if (isEditMode) {
            //设置编辑模式
            if (s) {
                // The adapter's edit flag changes only when s matches the direction: s true on
                // entry, s false on exit.
                listAdapter?.setEditMode(true)
            }
            setAdapterEnabled(true)
            val activity = this.activity
            if (activity != null && !activity.isFinishing) {
                val alarmClock = activity as? AlarmClock
                if (alarmClock != null) {
                    alarmClock.showEditNavigation(true)
                    // In multi-window mode the edit navigation container's height is set to 56 dp;
                    // it is changed only when its parameters are RelativeLayout ones.
                    if (activity.isInMultiWindowMode) {
                        val lp = alarmClock.mHideNavigationContainer.layoutParams
                        if (lp is RelativeLayout.LayoutParams) {
                            lp.height = activity.resources.getDimensionPixelSize(DimenRes.layout_dp_56)
                            alarmClock.mHideNavigationContainer.layoutParams = lp
                        }
                    }
                }
            }
            timerTitleText?.visibility = View.INVISIBLE
            toolbar?.run {
                setIsTitleCenterStyle(true)
                // inflateMenu adds to the current menu, so the clear in changeToEditModeFlag is
                // what keeps the edit items from being added twice.
                inflateMenu(MenuResources.menu_edit_mode)
            }
        } else {
            // 退出编辑模式
            viewModel?.exitEditMode(false)
            // On exit the list leaves edit mode only when the view model's flag (s) is already
            // off.
            if (!s) {
                listAdapter?.setEditMode(false)
            }
            notifyEditModeChanged(true)

            val activity = this.activity
            if (activity != null && !activity.isFinishing) {
                val alarmClock = activity as? AlarmClock
                if (alarmClock != null) {
                    alarmClock.hideNavigation()
                } else {
                    ClockLogger.warnTagged("timer_OplusTimerFragment", "timerViewChangeMode: activity is not AlarmClock")
                }
            }
            timerTitleText?.visibility = View.VISIBLE
            toolbar?.run {
                title = ""
                setIsTitleCenterStyle(false)
                inflateMenu(MenuResources.action_menu_icon_all)
            }
        }
    }

    /**
     * Grid counterpart of changeToViewMode: select mode on the grid adapter, a different
     * navigation variant, and no picker or title-label changes.
     */
    fun changeToEditMode(isEditMode: Boolean, s: Boolean) {
        if (isEditMode) {
            //设置编辑模式
            if (s) {
                gridAdapter?.setSelectMode(true)
            }
            setAdapterEnabled(false)
            val activity = this.activity
            if (activity != null && !activity.isFinishing) {
                val alarmClock = activity as? AlarmClock
                if (alarmClock != null) {
                    alarmClock.showEditNavigation(false)
                } else {
                    ClockLogger.warnTagged("timer_OplusTimerFragment", "timerTaskViewChangeMode: activity is not AlarmClock")
                }
            }
            toolbar?.run {
                setIsTitleCenterStyle(true)
                inflateMenu(MenuResources.menu_edit_mode)
            }
        } else {
            // 退出编辑模式
            viewModel?.exitEditMode(false)
            // The grid leaves select mode only when the view model's flag (s) is already off.
            if (!s) {
                gridAdapter?.setSelectMode(false)
            }
            notifyEditModeChanged(false)
            // Clearing the flag here lets later calls show the add button again after a cancel.
            isEditModeChanging = false
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val alarmClock = activity as? AlarmClock
                if (alarmClock != null) {
                    alarmClock.hideNavigation()
                } else {
                    ClockLogger.warnTagged("timer_OplusTimerFragment", "timerTaskViewChangeMode: activity is not AlarmClock")
                }
            }
            toolbar?.run {
                title = ""
                setIsTitleCenterStyle(false)
                inflateMenu(MenuResources.action_menu_icon_all)
            }
        }
    }

    /**
     * s true redraws the list rows and enables the picker again; s false redraws the grid rows.
     * Both send the UPDATE_EDIT_MODE payload.
     */
    fun notifyEditModeChanged(s: Boolean) {
        if (s) {
            if (timerRecyclerView != null) {
                listAdapter?.notifyItemRangeChanged(0, timerRecyclerView?.adapter?.itemCount ?: 0, getEditModePayload())
            }
            clockView?.isEnabled = true
        } else {
            gridRecyclerView?.let {
                gridAdapter?.notifyItemRangeChanged(0, it.adapter?.itemCount ?: 0, getEditModePayload())
            }
        }
    }

    fun getGridAdapter(): TimerListAdapter? {
        return gridAdapter
    }

    fun getListAdapter(): TimerAdapter? {
        return listAdapter
    }

    fun getAnimHelper(): AnimatorFactory? {
        return animHelper
    }

    fun setIsHover(isHover: Boolean) {
        this.isHover = isHover
    }

    fun setHover(hover: Boolean) {
        isHover = hover
    }

    fun isHover(): Boolean {
        return isHover
    }

    fun isDialPending(): Boolean {
        return isDialPending
    }

    fun updateHoverState() {
        if (timerTaskHelper != null) {
            if (pendingTaskEdit) {
                toggleHoverVisible()
            }
        } else {
            pendingTaskEdit = true
        }
    }

    fun toggleHoverVisible() {
        if (DeviceUtils.isFoldingModeSupported() && timerTaskHelper != null && !isHover) {
            isHoverVisible = !isHoverVisible
        }
    }

    /**
     * Runs at most once until a matching fade-in, because of the isButtonsHidden guard. The picker
     * and dial are faded only when both views exist.
     */
    fun onAnimationAllFadeOut(duration: Int) {
        ClockLogger.debugTagged("timer_OplusTimerFragment",
            "onAnimationAllFadeOut: onAnimationAllFadeOut +$isButtonsHidden  + mIsHover $isHover"
        )
        // A second call while the buttons are already hidden returns without starting another
        // animation.
        if (isButtonsHidden) {
            return
        }
        isButtonsHidden = true
        clockView?.let {
            singleDialView?.let { view ->
                animHelper?.fadeOutAll(duration, animTranslation, isHover, it, view)
            }
        }
    }

    /**
     * Fades the dial in first and, when that ends, fades the picker in, using the hover offset and
     * current hover state read at that moment.
     */
    fun onAnimationAllFadeIn(duration: Int) {
        ClockLogger.debugTagged("timer_OplusTimerFragment",
            "onAnimationAllFadeIn: onAnimationAllFadeOut +$isButtonsHidden  + mIsHover $isHover"
        )
        if (!isButtonsHidden) {
            return
        }
        isButtonsHidden = false
        // isButtonsHidden is cleared before the animation starts, even if a view is missing and
        // nothing is animated.
        clockView?.let { clock ->
            singleDialView?.let { view ->
                animHelper?.fadeInDial(duration, view, object : AnimatorFactory.AnimationEndListener() {
                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        // Read through getters when the animation ends, so changes made during the
                        // dial fade still apply.
                        getAnimHelper()?.fadeInClock(
                            duration,
                            getHoverOffset(),
                            isHover(),
                            animTranslation,
                            clock,
                            activity
                        )
                    }
                })
            }
        }
    }

    fun onStatusBarClicked() {
        ClockLogger.debugTagged("timer_OplusTimerFragment", "onStatusBarClicked: ")
    }

    fun setTimerAnimOffset(value: Int) {
        this.timerAnimOffset = value
    }

    fun setHoverOffset(value: Int) {
        this.hoverOffset = value
    }

    /**
     * Returns true when it left edit mode, so a back handler can stop there; otherwise it returns
     * false and changes nothing.
     */
    fun exitEditIfSelected(): Boolean {
        val vm = viewModel
        if (vm != null && vm.isEditModel()) {
            setEditModeState2(false)
            return true
        }
        return false
    }

    /**
     * Asks the view model to update its timers' active state; onPause calls this before releasing
     * the wake lock.
     */
    fun saveTimerState() {
        viewModel?.apply {
            updateTimerActiveState()
        }
    }

    open fun onBackPressed() {
        cancelEdit()
    }

    /**
     * Leaves edit mode in the view model, clears the grid selection in grid mode, resets the
     * toolbar count to 0 and plays the click sound.
     */
    fun cancelEdit() {
        viewModel?.let { vm ->
            if (vm.isTimerModel()) {
                vm.exitEditMode(false)
            } else {
                gridAdapter?.clearSelection()
                vm.exitEditMode(false)
                // Set after exitEditMode so the add-button logic ignores the resulting mode change
                // until the grid's exit path clears the flag.
                isEditModeChanging = true
            }
        }
        setEditModeState(0)
        SoundEffectManager.getInstance().loadAndPlay()
    }

    fun dismissSoftInput() {
        if (DeviceUtils.isSoftInputShowing()) {
            clockView?.hideSoftInput()
        }
    }

    fun resetLinearMotor() {
        val helper = switchHelper
        if (helper != null && helper.isSupported()) {
            helper.vibrateWeakShortOnce(false)
        }
    }

    /**
     * A new single-item payload on each call, so the adapters can redraw only their edit-mode
     * parts.
     */
    fun getEditModePayload(): List<String> {
        val payload = arrayListOf<String>()
        payload.add("UPDATE_EDIT_MODE")
        return payload
    }

    /**
     * Sets the view model's flag first, because changeToEditModeFlag reads it back through
     * isEditMode to pick adapter behavior.
     */
    fun setEditModeState2(isEditMode: Boolean) {
        viewModel?.let {
            it.setEditModel(isEditMode)
            changeToEditModeFlag(isEditMode, it.isTimerModel())
        }
    }

    /**
     * Central switch into or out of edit mode. It resets the toolbar, then switches the list
     * (listEmpty true) or the grid (false), and finally lets the activity finish if needed.
     */
    fun changeToEditModeFlag(isEditing: Boolean, listEmpty: Boolean) {
        toolbar?.let {
            // Closing and clearing the menu first is required, since both change methods inflate a
            // new menu into the toolbar.
            it.menu.close()
            it.menu.clear()
        }
        // Resets the title and disables delete before the new mode is set up.
        updateToolbarTitle(0)
        (activity as? AlarmClock)?.backPressedCallback?.isEnabled = isEditing
        // The view model's flag, already updated by the caller, decides whether the adapters
        // change edit mode.
        val editMode = isEditMode()
        if (listEmpty) {
            updateAddButtonVisibility(true, isEditing)
            changeToViewMode(isEditing, editMode)
        } else {
            updateAddButtonVisibility(false, isEditing)
            changeToEditMode(isEditing, editMode)
        }
        refreshActivityState()
    }

    /**
     * List mode: the whole button bar hides during editing. Grid mode: the add button hides during
     * editing. After editing it shows only when more than one timer is active, unless a cancel is
     * still being handled.
     */
    fun updateAddButtonVisibility(listEmpty: Boolean, isEditing: Boolean) {
        if (listEmpty) {
            buttonLayout?.visibility = if (isEditing) View.INVISIBLE else View.VISIBLE
        } else if (isEditing) {
            addButton?.visibility = View.INVISIBLE
        } else if (!isEditModeChanging) {
            viewModel?.let {
                // For example, two active timers show the add button and one active timer hides
                // it.
                if (it.activeCount > 1) {
                    addButton?.visibility = View.VISIBLE
                } else {
                    addButton?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The parameter is compared with 12; callers pass the timer count, so 12 or more timers gives
     * the accent color and fewer gives the primary text color.
     */
    fun updateTitleColor(hour: Int) {
        timerTitleText?.let {
            if (hour >= 12) {
                // A cached color is used only when it is positive; otherwise the color is read
                // from resources and stored.
                val color = textColorAccentCache.takeIf { it > 0 }
                    ?: context.getColor(ColorIds.timer_add_timer).also { textColorAccentCache = it }
                it.setTextColor(color)
            } else {
                val color = textColorPrimaryCache.takeIf { it > 0 }
                    ?: ColorUtil.getAttrColor(context, AttrIds.couiColorPrimaryText).also { textColorPrimaryCache = it }
                it.setTextColor(color)
            }
        }
    }

    /**
     * Sets the colors and icons of the main and add buttons, the hover button's click action and
     * description, and the add label.
     */
    private fun initFloatingButtons() {
        mainButton?.let { button ->
            button.setMainFloatingButtonBackgroundColor(
                ColorStateList.valueOf(ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary))
            )
            button.setMainFabDrawable(getFabDrawable(context, true))
            // isForceDarkAllowed exists from API 29, so it is set only from that level.
            if (Build.VERSION.SDK_INT >= 29) {
                button.isForceDarkAllowed = false
            }
            // f() either asks for notification permission once or starts the timer, and returns
            // false either way; s() does nothing.
            button.setOnChangeListener(object : COUIFloatingButton.n_2 {
                override fun f(): Boolean {
                    // On Android 12L and later, the first press without notification permission
                    // stores the asked flag and requests permission instead of starting; the grant
                    // callback then starts the timer.
                    if (floatingHelper != null && DeviceUtils.isAboveAndroid12L()) {
                        val helper = floatingHelper
                        if ((helper == null || !helper.hasNotificationPermission()) &&
                            !DeviceUtils.getNotifyPrefBoolean("timer_has_request_notify")
                        ) {
                            // The flag is stored before the request, so later presses start the
                            // timer directly even if permission is still missing.
                            DeviceUtils.setNotifyPrefBoolean("timer_has_request_notify", true)
                            floatingHelper?.requestNotificationPermission()
                            return false
                        }
                    }
                    startTimerFromClock()
                    return false
                }

                override fun s(expanded: Boolean) {
                }
            })
        }
        // The hover button forwards touches to itself, resets the dial position when clicked, and
        // starts invisible until showHoverButton brings it in.
        hoverButton?.let { view ->
            DeviceUtils.setTouchForwarding(view, view)
            view.contentDescription = context?.resources?.getString(StringIds.RePostion)
            view.setOnClickListener {
                viewModel?.resetPosition()
            }
            view.visibility = View.INVISIBLE
        }
        addButton?.let { button ->
            button.setMainFloatingButtonBackgroundColor(
                ColorStateList.valueOf(ColorUtil.getAttrColor(context, AttrIds.couiColorPrimary))
            )
            button.setMainFabDrawable(button.context.getDrawable(DrawableIds.color_floating_button_icon_add))
            if (Build.VERSION.SDK_INT >= 29) {
                button.isForceDarkAllowed = false
            }
            // The add button's f() adds a timer only on devices that allow multiple timers.
            button.setOnChangeListener(object : COUIFloatingButton.n_2 {
                override fun f(): Boolean {
                    if (AlarmSettings.isMultiTimerSupportedSelf(context)) {
                        addTimerIfAllowed()
                    }
                    return false
                }

                override fun s(expanded: Boolean) {
                }
            })
        }
        addTimerLabel?.let {
            TextWeightUtils.setTextWeight(it, 700)
            it.contentDescription = context.getString(StringIds.add_timer)
        }
    }

    /**
     * Opens the panel in add mode while the count is under the limit, which is 5 when the view
     * model gives none. At the limit a long toast shows the limit; for example, 5 timers with no
     * limit set shows the toast for 5.
     */
    fun addTimerIfAllowed() {
        viewModel?.let { model ->
            if (model.timerCount < (model.getMaxTimerCount() ?: 5)) {
                isAddingTimer = true
                showPanelAt(null)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getQuantityString(
                        StringResources.max_timer_task,
                        model.getMaxTimerCount() ?: 5,
                        model.getMaxTimerCount() ?: 5
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    fun getClockStyle(): SpacingDecoration? {
        return clockStyle
    }

    fun setClockStyleValue(value: SpacingDecoration?) {
        clockStyle = value
    }

    fun getClockStyleAlt(): SpacingDecoration? {
        return clockStyleAlt
    }

    fun setClockStyleAlt(value: SpacingDecoration?) {
        clockStyleAlt = value
    }

    /**
     * Opens the panel for the single checked timer. Nothing happens when no timer is checked or
     * the tap is too quick.
     */
    fun carriedEdit() {
        if (viewHelper.canClick()) {
            viewModel?.let { model ->
                ClockLogger.debugTagged("timer_OplusTimerFragment", "carriedEdit: ${model.getCheckedTimer() == null}")
                model.getCheckedTimer()?.let {
                    showPanelAt(it)
                }
            }
        }
    }

    fun refreshToolbar() {
        toolbar?.let {
            updateRedDot(it)
        }
    }

    fun isPresenterCreated(): Boolean {
        return timerTaskPresenter != null
    }

    fun dismissPanel() {
        timerTaskPresenter?.dismiss()
    }

    /**
     * Handles the panel result. Type 0 saves the returned schedule, or prepares a new timer when
     * none came back. Type 1 reloads the timers for editing and, in the timer model, leaves edit
     * mode. Any other type does nothing.
     */
    fun handleAlarmResult(data: Intent?) {
        data?.let {
            val type = it.getIntExtra("timer_set_activity_type", 0)
            ClockLogger.debugTagged("timer_OplusTimerFragment", "onAlarmClockResult: $type")
            val shouldAddDefaultTimer = it.getBooleanExtra("is_add_default_timer", false)
            // From Android 13 (TIRAMISU) the typed getParcelableExtra overload is used; older
            // versions use the untyped one.
            val task =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "timer_task",
                        TimerSchedule::class.java
                    )
                } else {
                    it.getParcelableExtra<TimerSchedule>("timer_task")
                }

            viewModel?.apply {
                when (type) {
                    // A saved schedule is followed by a fresh default timer only when the result
                    // asks for one.
                    0 -> {
                        if (task != null) {
                            saveTimerSchedule(task)
                            if (shouldAddDefaultTimer) {
                                prepareAddTimer()
                            }
                        } else {
                            prepareAddTimer()
                        }
                        isAddingTimer = false
                    }
                    // The preselected timer is dropped, since the edited list replaces the
                    // selection.
                    1 -> {
                        pendingTimer = null
                        loadAllTimersForEditing()
                    }
                }
                // In the timer model the fragment also leaves list edit mode, taking the list path
                // of changeToEditModeFlag.
                if (isTimerModel() && type == 1) {
                    setEditModel(false)
                    changeToEditModeFlag(false, true)
                }
            }
        }
    }

    /**
     * Creates the panel controller once and routes every Intent it sends back to
     * handleAlarmResult; other result types are ignored.
     */
    fun ensureTimerTaskPresenter() {
        if (timerTaskPresenter == null) {
            timerTaskPresenter = TimerPanelController(context).apply {
                setListener { obj ->
                    if (obj != null && obj is Intent) {
                        handleAlarmResult(obj)
                    }
                }
            }
        }
    }

    /**
     * The panel opens only after the media statement dialog is accepted; dismissing it just logs.
     */
    fun showPanelAt(position: TimerData?) {
        activity ?: return
        val activity = activity
        if (activity != null) {
            StatementDialogUtils.showMediaStatement(activity, object : PrivacyPolicyAlert.PolicyCallback() {
                override fun onAgree() {
                    launchTimerSetup(position, null)
                }

                override fun onDismiss() {
                    ClockLogger.infoTagged("timer_OplusTimerFragment", "mediaStatement exit")
                }
            }, false)
        }
    }

    fun restoreTimerPanel(args: Bundle?) {
        launchTimerSetup(null, args)
    }

    /**
     * args is non-null only when restoring a saved panel. In that case add mode is derived again
     * from the model: any model other than the timer model reopens in add mode.
     */
    fun launchTimerSetup(position: TimerData?, args: Bundle?) {
        ensureTimerTaskPresenter()
        if (args != null) {
            isAddingTimer = viewModel?.isTimerModel() != true
        }

        // Passes the list adapter's timers, or timers loaded by TimerDataHelper when no adapter
        // exists yet.
        timerTaskPresenter?.showTimerPanel(
            context,
            position,
            args,
            isAddingTimer,
            uiMode,
            listAdapter?.getTimers() ?: TimerDataHelper.getTimersOrEmpty(context)
        )
    }

    /**
     * Panel state to save, or null when the panel was never created; restoreTimerPanel reopens it
     * from this bundle.
     */
    open fun getFragmentState(): Bundle? {
        return timerTaskPresenter?.saveState()
    }

    override fun onItemAction(item: Any, actionId: Int) {
        viewModel?.onItemOnLongClick(item, actionId)
    }

    override fun onItemClick(position: Any, selectedMode: Int, isContextMenu: Boolean) {
        viewModel?.onItemClick(position, selectedMode, isContextMenu)
    }

    override fun onItemUpdated(position: Int, data: TimerSchedule) {
        viewModel?.deleteSchedule(data)
    }

    override fun onItemRemoved(position: Int, data: TimerSchedule) {
        viewModel?.toggleTimer(data)
    }

    /**
     * Redraws the grid's adjust state when the smallest width changes. If the width is unchanged
     * or was never recorded, it redraws when the orientation changed or was never recorded. Both
     * values are stored at the end. For example, -1 then 600 falls through to the orientation
     * check.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val smallestWidth = newConfig.smallestScreenWidthDp
        val lastWidth = lastSmallestWidthDp
        if (lastWidth != -1 && smallestWidth != lastWidth) {
            updateAdjustSwitch(isHover())
        } else {
            val lastOrientation = this.lastOrientation
            val currentOrientation = newConfig.orientation
            if (lastOrientation == null || lastOrientation != currentOrientation) {
                updateAdjustSwitch(isHover())
            }
        }
        // Stored after the comparison, so the next change is compared with this configuration.
        lastSmallestWidthDp = smallestWidth
        this.lastOrientation = newConfig.orientation
    }

    /**
     * The time receiver is registered before super.onCreate, so it uses whatever activity is
     * attached at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Unregistered in onDestroy, so the receiver stays registered for the whole life of the
        // fragment.
        registerTimeReceiver()
        super.onCreate(savedInstanceState)
    }

    /**
     * Registered with a sender permission, so only senders holding that permission can deliver
     * these actions.
     */
    private fun registerTimeReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.intent.action.TIME_SET")
        filter.addAction("android.intent.action.TIMEZONE_CHANGED")
        // 2: RECEIVER_EXPORTED
        activity?.registerReceiver(mIntentReceiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null, 2)
    }

    fun unregisterTimeReceiver() {
        activity?.unregisterReceiver(mIntentReceiver)
    }

    /**
     * Undoes the onCreate and initView registrations and releases any partial wake lock still
     * held.
     */
    override fun onDestroy() {
        super.onDestroy()
        HapticsStyleController.unregisterObservers(context, this, this)
        unregisterTimeReceiver()
        TimerWakeLock.releasePartialWakeLock()
    }

    /**
     * Detaches both recyclers and drops their pending callbacks before the view goes away. The
     * adapters are set to null so that the next view builds new ones.
     */
    override fun onDestroyView() {
        loadingHelper?.cancelAllViewAnimations()
        singleTimerText?.clearAnimation()
        singleTimerView?.clearAnimation()
        // Removes the two event ids that observeEvents subscribed to.
        LiteEventBus.getInstance().removeByEventId("pager_cancel_event")
        LiteEventBus.getInstance().removeByEventId("item_click_event")
        timerRecyclerView?.let {
            it.adapter = null
            it.removeAllViews()
            it.layoutManager = null
            it.itemAnimator = null
            it.handler?.removeCallbacksAndMessages(null)
        }
        gridRecyclerView?.let {
            it.adapter = null
            it.removeAllViews()
            it.layoutManager = null
            it.itemAnimator = null
            it.handler?.removeCallbacksAndMessages(null)
        }
        listAdapter = null
        gridAdapter = null
        super.onDestroyView()
    }

    /**
     * Edit enters edit mode. Home and cancel_select leave edit mode. Settings opens settings and
     * records an event. Select all checks every item. Always returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == ViewIds.edit) {
            if (viewHelper.canClick() && AlarmSettings.isMultiTimerSupportedSelf(context)) {
                setEditModeState2(true)
            }
        } else if (itemId != android.R.id.home && itemId != ViewIds.cancel_select) {
            // Settings and select all are reached only for ids other than home and cancel_select;
            // both are gated by canClick.
            if (itemId == ViewIds.settings) {
                if (viewHelper.canClick()) {
                    if (toolbar != null && toolbar?.menuView != null) {
                        toolbar?.menuView?.setDismissMenuWithWindowAnimation(true)
                    }
                    isSettingsOpened = true
                    startFlexibleSettings()
                    ClockStatisticsUtils.statisticsEvent(activity, "setting_from_timer")
                }
            } else if (itemId == ViewIds.select_all_clock && viewHelper.canClick()) {
                selectAllTimers()
            }
        } else {
            // Reached only for home and cancel_select, which always leave edit mode.
            setEditModeState2(false)
        }
        return true
    }

    /**
     * Stops the picker listener and its pending zero check, saves the timers' active state, and
     * releases the partial wake lock.
     */
    override fun onPause() {
        super.onPause()
        // The listener is removed here and attached again in onResume, so picker changes are not
        // handled while paused.
        clockView?.let { clock ->
            timeChangeRunnable?.let { clock.removeCallbacks(it) }
            clock.setOnTimeChangedListener(null)
        }
        saveTimerState()
        TimerWakeLock.releasePartialWakeLock()
        OplusTrack.onPause(activity)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        timerTaskPresenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The initial load happens on the first resume only, while uiModel is still null; the picker
     * listener is attached again on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (uiModel == null) {
            loadTimers(false, null, null)
        }
        OplusTrack.onResume(activity)
        initClockListener()
        // The refresh is skipped only when the device is both folded and a tablet.
        if (!mediaHelper.isFolded(context) || !AlarmSettings.isTablet(context)) {
            viewModel?.refresh()
        }
    }

    /**
     * Paired with the view model's own listener registration; stopped fragments get no updates
     * from it.
     */
    override fun onStop() {
        super.onStop()
        viewModel?.unregisterListener()
    }
}

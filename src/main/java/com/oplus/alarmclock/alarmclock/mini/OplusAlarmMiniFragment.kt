/*
 * Shows the alarm list of the mini-screen activity and keeps it current. The view model's
 * queryAlarms hands each result to applyAlarmList, which sets the title summary, the RecyclerView,
 * the floating button and the empty state. A content observer, a broadcast receiver and four
 * LiteEventBus subscriptions trigger reloads or row updates. Item clicks and switch changes pass
 * through a consent check or statement dialog, then go to the view model or open
 * AddAlarmMiniActivity. currentClickItem links the row being handled to the close-once dialog, and
 * is reset to -1 once that dialog is answered, cancelled or dismissed.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.progressbar.COUILoadingView
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.ClockEventDispatcher
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter
import com.oplus.alarmclock.databinding.FragmentMiniAlarmBinding
import com.oplus.anim.EffectiveAnimationView
import com.oplus.statistics.OplusTrack
import app.alarm.state.AlarmItemDecoration
import app.analytics.LiteEventBus
import app.statement.StatementDialogUtils
import app.ui.PrivacyPolicyAlert
import app.ui.base.BaseVMFragment
import app.util3.AiTripHelper
import utils.DeviceUtils
import app.util3.ClockStatisticsUtils
import app.util3.ConsentChecker
import app.util3.FloatingButtonTool
import app.util3.TextWeightUtils
import app.util3.TimeFormatter
import app.util3.TimerDiffCallback
import app.util3.ToastUtils
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.log.ClockLogger
import dialog.AlarmDialogBuilder
import alarm.floating.CurrentAlarmHolder
import alarm.stats.hideMainButtonShadow
import alarmclock.data.AlarmContract
import alarm.ui.Alarm2
import alarmmodel.AlarmSchedule
import alarm.ui.ScheduleUtils

/**
 * Fragment that acts as the adapter's switch and click listener and as the floating button's
 * change listener; onBindingCreated registers the observers before the first load, and
 * onDestroyView undoes every registration.
 */
class OplusAlarmMiniFragment : BaseVMFragment<FragmentMiniAlarmBinding, AlarmFragmentMiniVM>(), AlarmListAdapter.AlarmSwitchListener, AlarmListAdapter.ItemClickListener, COUIFloatingButton.OnChangeListener {

    companion object {
        private const val TAG = "OplusAlarmMiniFragment"
        /**
         * Set as a pixel size, not sp, on all three close-once dialog buttons once the dialog is
         * shown.
         */
        private const val CLOSE_ONCE_DIALOG_TEXT_SIZE = 32f
    }

    /**
     * Assigned only when the empty-view stub inflates; code checks emptyText for null rather than
     * reading this before inflation.
     */
    private lateinit var emptyView: View
    private var loadingView: COUILoadingView? = null
    private var emptyAnimation: EffectiveAnimationView? = null
    private var emptyText: TextView? = null
    private var floatingButton: COUIFloatingButton? = null
    private var isEventPending = false
    /**
     * Set by the "alarm_mini_update_alarm_boolean" event so the next qualifying content change is
     * swallowed instead of reloading the list.
     */
    private var isRefreshPending = false
    var lastPosition = -2
    /**
     * Starts true and is switched by onPause and onResume, so minute ticks refresh rows only while
     * the fragment is in the foreground.
     */
    private var isResumed = true

    val statementChecker by lazy { ConsentChecker() }
    val floatingHelper by lazy { FloatingButtonTool() }
    val itemDecoration by lazy { AlarmItemDecoration() }
    /**
     * The fragment's copy of the last query result; openEditActivity and updateEmptyState index
     * into it, while receiver-driven updates change adapter.alarms instead.
     */
    private var alarms = arrayListOf<Alarm2>()
    val adapter by lazy { AlarmMiniListAdapter() }
    private var closeDialog: AlertDialog? = null
    private var dialogBuilder: AlarmDialogBuilder? = null
    /**
     * Adapter position of the row whose switch or close-once dialog is in progress, or -1 when
     * none; dismissDialogForAlarm uses it to match an alarm id to the open dialog.
     */
    private var currentClickItem = -1
    override fun getLayoutId() = LayoutIds.fragment_mini_alarm
    override fun getViewModelClass(): Class<AlarmFragmentMiniVM> = AlarmFragmentMiniVM::class.java
    private val binding get() = mViewBinding

    /**
     * The handler is bound to the main looper, so reloads started from onChange run on the UI
     * thread.
     */
    private val alarmObserver: ContentObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
                // Only changes whose flags include bit 0x8000 are acted on; all other
                // notifications on the alarm URI are ignored.
                if (flags and 0x8000 != 0) {
                    if (isRefreshPending) {
                        // Flips true to false, so each pending flag swallows exactly one change:
                        // after the event, the first matching change only clears the flag, and the
                        // second one reloads.
                        isRefreshPending = !isRefreshPending
                    } else {
                        reloadAlarms()
                    }
                }
            }
        }

    /**
     * Listeners are registered before loadAlarms runs; onDestroyView unregisters the content
     * observer and receiver only when the activity is still reachable.
     */
    override fun onBindingCreated() {
        setupTitle()
        registerContentObserver()
        registerAlarmReceiver()
        observeViewModelData()
        loadAlarms()
    }

    fun registerContentObserver() {
        // notifyForDescendants is true, so changes to any URI below alarmUri also reach
        // alarmObserver.
        context?.contentResolver?.registerContentObserver(AlarmContract.alarmUri, true, alarmObserver)
    }

    fun setupTitle() {
        val fragmentBinding = binding
        if (context != null) {
            // Weight 900 is applied to the title only while the fragment has a context.
            TextWeightUtils.setTextWeight(fragmentBinding.miniAlarmTitle, 900)
        }
    }

    private fun observeViewModelData() {
        // Every subscription uses this fragment's hashCode string as observer id, which is the id
        // onDestroyView passes to removeByObserverId; the fragment is the lifecycle owner of each
        // observation.
        LiteEventBus.getInstance().observe("alarm_mini_close_once", hashCode().toString()).observe(this) { data ->
            if (data is Bundle) {
                handleCloseOnceBundle(data)
            }
        }
        LiteEventBus.getInstance().observe("alarm_mini_update_alarm_info", hashCode().toString()).observe(this) {
            // Recomputes the summary from getLoopAlarms instead of the list held by this fragment
            // or its adapter.
            updateSummaryText(alarmmodel.AlarmUtils.getLoopAlarms(context))
        }
        LiteEventBus.getInstance().observe("alarm_mini_update_alarm_boolean", hashCode().toString()).observe(this) {
            isRefreshPending = true
        }
        LiteEventBus.getInstance().observe("alarm_mini_update_alarm_list", hashCode().toString()).observe(this) {
            loadAlarms()
        }
    }

    fun loadAlarms() {
        // Skips queries while the fragment is detached, because the callback touches the binding
        // and the adapter.
        if (!isAdded) {
            return
        }
        val hostActivity = activity ?: return
        viewModel?.queryAlarms(hostActivity) { alarmList ->
            dismissCloseDialog()
            applyAlarmList(alarmList)
        }
    }

    fun reloadAlarms() {
        loadAlarms()
    }

    /**
     * 应用查询到的闹钟列表到界面
     * @param alarmList 查询到的闹钟列表
     */
    fun applyAlarmList(alarmList: ArrayList<Alarm2>?) {
        // A null result is treated as an empty list, so the empty view appears instead of a stale
        // list.
        val list = alarmList ?: arrayListOf()
        // The empty view is inflated lazily on the first result; emptyText is non-null afterwards,
        // which stops a second inflation.
        if (emptyText == null) {
            inflateEmptyView()
        }
        alarms = list
        updateSummaryText(alarms)
        setupRecyclerView()
        setupFloatingButton(alarms)
        updateEmptyState()

        // DiffUtil runs with move detection between the adapter's current list and the new list
        // before the adapter is given the new list.
        val diffResult = DiffUtil.calculateDiff(
            TimerDiffCallback(adapter.alarms, alarms, 0),
            true
        )
        diffResult.dispatchUpdatesTo(adapter)
        // 同步更新 adapter 数据和 alarms 的关联
        adapter.alarms = alarms
        adapter.notifyDataSetChanged()
    }

    fun updateSummaryText(alarms: List<Alarm2>?) {
        binding.miniAlarmTitleSummary.text = buildSummaryText(alarms)
    }

    /**
     * 构建标题汇总文本
     * @param alarms 闹钟列表
     * @return 汇总文本
     */
    fun buildSummaryText(alarms: List<Alarm2>?): String {
        // With no alarms the summary is an empty string, so the title line shows nothing.
        if (alarms.isNullOrEmpty()) {
            return ""
        }

        val appContext = AlarmClockApplication.getInstance()
        // A non-empty list with no upcoming schedule shows the "all alarms closed" text instead of
        // a countdown.
        val nextAlarmTime = ScheduleUtils.getNextSchedule(appContext)
            ?: return appContext.getString(StringIds.all_alarm_closed)

        ClockLogger.debugTagged(TAG,
            "---顶部倒计时，下次响铃时间：${TimeFormatter.formatDateTime(nextAlarmTime.triggerTime)}")
        // Otherwise the summary describes the time left until the next schedule's trigger time.
        return alarmmodel.AlarmUtils.getElapsedTimeUntilNextAlarmDescription(
            appContext,
            nextAlarmTime.triggerTime,
            true
        )
    }

    private fun inflateEmptyView() {
        // The data-binding stub proxy returns null once inflated, so this block runs at most once.
        binding.layoutEmpty.viewStub?.inflate()?.also { stubRoot ->
            emptyView = stubRoot
            loadingView = emptyView.findViewById(ViewIds.loadingView)
            emptyText = emptyView.findViewById(android.R.id.empty)
            emptyAnimation = emptyView.findViewById(ViewIds.view_empty)
            emptyText?.text = getString(StringIds.no_alarms_clock)
            // Both views stay hidden until updateEmptyState decides visibility from the list size.
            emptyText?.visibility = View.GONE
            emptyAnimation?.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        // runCatching swallows any exception, including the cast failure when the host is not
        // OplusAlarmMiniActivity, leaving the list unconfigured.
        runCatching {
            val hostActivity = activity ?: return@runCatching
            binding.miniAlarmList.also { alarmListView ->
                (hostActivity as OplusAlarmMiniActivity).lifecycle.removeObserver(adapter)
                // The adapter is detached first so that reattaching it at the end rebinds every
                // row with the new settings.
                alarmListView.adapter = null
                hostActivity.lifecycle.addObserver(adapter)
                adapter.alarms = alarms
                adapter.switchListener = this
                // With no item animator, row changes redraw without animation.
                alarmListView.itemAnimator = null
                alarmListView.layoutManager = LinearLayoutManager(alarmListView.context)
                alarmListView.isNestedScrollingEnabled = false
                // This runs on every list load, so the same decoration instance is removed and
                // added again each time.
                alarmListView.removeItemDecoration(itemDecoration)
                alarmListView.addItemDecoration(itemDecoration)
                adapter.setOnItemClickListener(this)
                alarmListView.adapter = adapter
            }
        }
    }

    private fun setupFloatingButton(alarms: List<Alarm2>) {
        runCatching {
            // The runCatching lambda is inline, so this return leaves setupFloatingButton entirely
            // when there is no context.
            val context = this.context ?: return
            if (floatingButton == null) {
                // The stub is inflated only while floatingButton is null; if the root is not a
                // COUIFloatingButton the field stays null and the later calls get null.
                binding.layoutFloatingButton.viewStub
                    ?.inflate()
                    .also {
                        floatingButton = it as? COUIFloatingButton
                    }
                floatingHelper.setFloatingButton(0, context, floatingButton, getString(StringIds.new_alarm))
            }
            // The last argument is whether the list holds fewer than 450 alarms, recomputed on
            // every load.
            floatingHelper.updateFloatingButton(context, floatingButton, true, alarms.size < 450)
            floatingButton?.also {
                // Change events from the button arrive at s and f of this fragment.
                it.setOnChangeListener(this)
                it.hideMainButtonShadow()
            }
        }
    }

    fun updateEmptyState() {
        // Empty list: empty views are shown and faded in and the list is hidden; non-empty: the
        // list is shown and the empty views hidden if visible.
        if (alarms.isEmpty()) {
            emptyText?.visibility = View.VISIBLE
            emptyAnimation?.visibility = View.VISIBLE
            viewModel?.fadeInView(emptyAnimation, emptyText, 0)
            binding.miniAlarmList.visibility = View.GONE
            return
        }
        if (binding.miniAlarmList.visibility != View.VISIBLE) {
            binding.miniAlarmList.visibility = View.VISIBLE
        }
        if (emptyText != null && emptyText?.visibility != View.GONE) {
            emptyText?.visibility = View.GONE
            emptyAnimation?.visibility = View.GONE
        }
    }

    fun openEditActivity(position: Int) {
        runCatching {
            // An out-of-range position throws inside runCatching and is swallowed, so no edit
            // screen opens.
            val selectedAlarm = alarms[position]
            val alarmId = selectedAlarm.alarmId
            val hostActivity = activity ?: return@runCatching
            val editIntent = Intent(hostActivity, AddAlarmMiniActivity::class.java).apply {
                putExtra("alarm_id", alarmId)
                putExtra("mini_alarm_click_postion", position)
                putExtra("alarm_count", alarms.size)
                putExtras(AiTripHelper.getAiTipIntent(hostActivity))
                action = ClockEventDispatcher.getIntentAction(hostActivity)
                // If clone returns null, the original alarm object is put into the intent.
                putExtra("alarm_modify", selectedAlarm.clone() ?: selectedAlarm)
                putExtra("start_activity_from_screen", AlarmClock.sFromScreen)
            }
            // Nothing is started and no statistic is recorded when the host is not
            // OplusAlarmMiniActivity or is finishing.
            val alarmActivity = (activity as? OplusAlarmMiniActivity)
                ?.takeIf { (it as? FragmentActivity)?.isFinishing == false } ?: return@runCatching
            startActivity(editIntent, ActivityOptions.makeBasic().apply {
                // Opens the edit screen on display id 1, the same display f uses for a new alarm.
                launchDisplayId = 1
            }.toBundle())
            ClockStatisticsUtils.statisticsEvent(alarmActivity, "event_mini_app_edit_alarm")
        }
    }

    /**
     * Only logs; the button state itself is not used.
     */
    override fun s(isOn: Boolean) {
        ClockLogger.info("onToggleChanged")
    }

    /**
     * Shows the media statement; on agreement starts AddAlarmMiniActivity on display id 1 without
     * any alarm extras, unlike openEditActivity, and records a statistic. It always returns false.
     */
    override fun f(): Boolean {
        val mediaActivity = activity ?: return false
        if (!StatementDialogUtils.isStatementAgreed()) {
            // Only marks -1 here when the statement has not been agreed yet.
            lastPosition = -1
        }
        StatementDialogUtils.showMediaStatement(mediaActivity, object : PrivacyPolicyAlert.PolicyCallback() {
            override fun onAgree() {
                val options = ActivityOptions.makeBasic()
                val intent = Intent(activity, AddAlarmMiniActivity::class.java)
                options.launchDisplayId = 1
                startActivity(intent, options.toBundle())
                ClockStatisticsUtils.statisticsEvent(mediaActivity, "event_mini_app_new_alarm")
            }

            override fun onDismiss() {
                ClockLogger.infoTagged(TAG, "mediaStatement exit")
            }
        }, true)
        return false
    }

    /**
     * Stores the position so onPermissionBackSwitchChange can find the row view and read its
     * switch state.
     */
    override fun onToggle(switchCompat: CompoundButton?, position: Int, isShowDialog: Boolean) {
        currentClickItem = position
        ClockLogger.debug("onSwitchChangeSwitchToOpen:$position")
        onPermissionBackSwitchChange()
    }

    /**
     * Records the position only when the statement is not yet agreed; the edit screen opens after
     * the statement dialog's agree callback, and only when the position is in range, the host is
     * alive, consent is given and the host is OplusAlarmMiniActivity.
     */
    override fun onItemClick(position: Int) {
        if (!StatementDialogUtils.isStatementAgreed()) {
            lastPosition = position
        }
        val itemClickActivity = activity
        if (adapter.alarms.size > position && itemClickActivity != null && !itemClickActivity.isDestroyed
            && statementChecker.isConsented()
            && itemClickActivity is OplusAlarmMiniActivity
        ) {
            StatementDialogUtils.showMediaStatement(itemClickActivity, object : PrivacyPolicyAlert.PolicyCallback() {
                override fun onAgree() {
                    currentClickItem = position
                    openEditActivity(currentClickItem)
                }

                override fun onDismiss() {
                    ClockLogger.infoTagged(TAG, "mediaStatement exit")
                }
            }, true)
        }
    }

    /**
     * Ignored without a switch view or consent.
     */
    override fun onToggleRepeating(switchCompat: CompoundButton?, position: Int, isChecked: Boolean) {
        ClockLogger.debug("onSwitchChangeSwitchToCloseShowDialog:$position")
        if (switchCompat == null || !statementChecker.isConsented()) {
            return
        }
        currentClickItem = position
        closeDialog = createCloseOnceDialog(switchCompat, position, isChecked)
        // No dialog could be built (host finishing, bad position, no schedule), so the switch
        // change goes straight to the view model with false.
        if (closeDialog == null) {
            viewModel?.onItemSwitchChange(activity, switchCompat, false, position, adapter)
            return
        }
        closeDialog?.show()
        // button3, button2 and button1 are the neutral, negative and positive buttons; they exist
        // only after show, so resizing follows show.
        val neutralButton = closeDialog?.findViewById<Button>(android.R.id.button3)
        val negativeButton = closeDialog?.findViewById<Button>(android.R.id.button2)
        val positiveButton = closeDialog?.findViewById<Button>(android.R.id.button1)
        neutralButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, CLOSE_ONCE_DIALOG_TEXT_SIZE)
        positiveButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, CLOSE_ONCE_DIALOG_TEXT_SIZE)
        negativeButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, CLOSE_ONCE_DIALOG_TEXT_SIZE)
        dialogBuilder?.updateAfterShow()
    }

    /**
     * Undoes onBindingCreated's registrations and clears the adapter's switch listener, but only
     * when an activity is still attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        val destroyViewActivity = activity
        if (destroyViewActivity != null) {
            destroyViewActivity.contentResolver.unregisterContentObserver(alarmObserver)
            dismissCloseDialog()
            destroyViewActivity.unregisterReceiver(alarmReceiver)
            adapter.switchListener = null
        }
    }

    /**
     * Missing long and int keys default to 0, so a bundle without a position updates row 0.
     */
    fun handleCloseOnceBundle(bundle: Bundle?) {
        if (bundle == null) return
        val alarmSchedule = bundle.getParcelable<AlarmSchedule>("close_once_key_alarm_schedule")
        val currentSchedule = bundle.getParcelable<AlarmSchedule>("close_once_key_alarm_current_ring_schedule")
        val nextTime = bundle.getLong("close_once_key_next_alarm_time")
        val previousTime = bundle.getLong("close_once_key_previous_alarm_time")
        val position = bundle.getInt("close_once_key_position")
        alarmSchedule?.let {
            // A schedule with state of 0 or less that is not the one currently ringing uses its
            // own trigger time; otherwise a fresh schedule is built from its alarm.
            val closeTime = if (it.alarmState <= 0 && (currentSchedule == null || currentSchedule.id != it.id)) {
                ClockLogger.errorTagged(TAG, "AlarmClockFragment mAlarmClockHandler normal")
                it.triggerTime
            } else {
                ClockLogger.errorTagged(TAG, "AlarmClockFragment mAlarmClockHandler current alarm is snooze or is ring")
                alarmmodel.AlarmUtils.createScheduleForAlarm(it.alarm).triggerTime
            }
            // closeTime only feeds the toast; the row stores the next and previous times taken
            // from the bundle.
            updateCloseOnceItem(closeTime, position, nextTime, previousTime)
        }
    }

    override fun onPause() {
        super.onPause()
        ClockLogger.debugTagged(TAG, "onPause")
        OplusTrack.onPause(activity)
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        ClockLogger.debugTagged(TAG, "onResume")
        if (activity != null) {
            OplusTrack.onResume(activity)
        }
        // Passing false only refreshes the summary, without rebinding rows.
        refreshList(false)
        isResumed = true
    }

    /**
     * Sends the switch change to the view model directly, with no dialog.
     */
    override fun onToggleOneShot(buttonView: CompoundButton?, position: Int, isChecked: Boolean) {
        ClockLogger.infoTagged(TAG, "onSwitchChangeSwitchToCloseNotDialog")
        if (buttonView != null) {
            viewModel?.onItemSwitchChange(activity, buttonView, false, position, adapter)
        }
    }

    /**
     * Returns null when the host is missing or finishing, the position is out of range, the alarm
     * has no schedules, or the first schedule is null.
     */
    private fun createCloseOnceDialog(compoundButton: CompoundButton?, position: Int, isChecked: Boolean): AlertDialog? {
        val hostActivity = activity
        if (hostActivity == null || (hostActivity as FragmentActivity).isFinishing) {
            return null
        }
        // items[0] becomes the neutral label with the day-difference text, items[1] the positive
        // label.
        val items = arrayOfNulls<String>(2)
        val alarmList = adapter.alarms
        if (alarmList.size > position) {
            val alarmScheduleList = ScheduleUtils.getSchedulesOfAlarm(AlarmClockApplication.getInstance(), alarmList[position].alarmId)
            if (alarmScheduleList == null || alarmScheduleList.isEmpty()) {
                ClockLogger.errorTagged(TAG, "getCloseClockDialog alarmScheduleList is empty")
                return null
            }
            val alarmSchedule = alarmScheduleList[0]
            if (alarmSchedule == null) {
                ClockLogger.errorTagged(TAG, "getCloseClockDialog alarmSchedule is null")
                return null
            }
            val currentAlarmSchedule = CurrentAlarmHolder.getCurrentSchedule()
            ClockLogger.info("getCloseClockDialog: ${alarmSchedule.alarmState}   currentSchedule:${currentAlarmSchedule == null}")
            // Same rule as handleCloseOnceBundle: a snoozed, ringing or currently held schedule is
            // labelled from a schedule rebuilt from its alarm.
            items[0] = if (alarmSchedule.alarmState > 0 || (currentAlarmSchedule != null && currentAlarmSchedule.id == alarmSchedule.id)) {
                DeviceUtils.getDialogDayDiffString(alarmmodel.AlarmUtils.createScheduleForAlarm(alarmSchedule.alarm).triggerTime)
            } else {
                DeviceUtils.getDialogDayDiffString(alarmSchedule.triggerTime)
            }
            items[1] = hostActivity.getString(StringIds.close_this_repeat_alarm)
            dialogBuilder = AlarmDialogBuilder(hostActivity, StyleIds.Theme_COUI_Main_Light, StyleIds.COUIAlertDialog_Center_Tiny).apply {
                // Neutral closes this occurrence through closeClock; positive turns the switch off
                // through onItemSwitchChange.
                setNeutralButton(items[0]) { _, _ -> viewModel?.closeClock(activity, alarmSchedule, position) }
                setPositiveButton(items[1]) { _, _ -> viewModel?.onItemSwitchChange(activity, compoundButton, false, position, adapter) }
                // Cancel button and back/outside cancel both clear currentClickItem and, if
                // isChecked, rebind the row so it is redrawn from adapter data.
                setNegativeButton(StringIds.cancel) { _, _ ->
                    currentClickItem = -1
                    if (isChecked) {
                        adapter.notifyItemChanged(position)
                    }
                }
                setOnCancelListener {
                    currentClickItem = -1
                    if (isChecked) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            return dialogBuilder?.create()
        }
        ClockLogger.errorTagged(TAG, "getCloseClockDialog listAlarm.size() > position ")
        return null
    }

    /**
     * currentClickItem is reset only when a dialog was actually showing.
     */
    private fun dismissCloseDialog() {
        if (closeDialog?.isShowing == true) {
            closeDialog?.dismiss()
            currentClickItem = -1
        }
    }

    private val alarmReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Minute ticks rebind all rows and the summary, but only while resumed.
                Intent.ACTION_TIME_TICK -> if (isResumed) {
                    refreshList(true)
                }
                "com.oplus.alarmclock.action.repeat_alarm_close_once_dialog" -> {
                    // The alarm id defaults to -1 when the extra is absent.
                    val alarmId = intent.getLongExtra("extra_repeat_alarm_close_once_dialog", -1L)
                    dismissDialogForAlarm(alarmId)
                }
                "com.oplus.alarmclock.action.refresh_alarm_next_time;" ->
                    updateSummaryText(adapter.alarms)
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED ->
                    refreshList(true)
                "com.oplus.alarmclock.action.repeat_alarm_close_once",
                "android.intent.action.SNOOZE_ALARM",
                "com.oplus.alarmclock.action.repeat_alarm_dismiss" -> {
                    val alarm = intent.getParcelableExtra<Alarm2>("current_repeat_alarm")
                    handleRepeatAlarmAction(alarm, intent.action)
                }
            }
        }
    }

    /**
     * Rebinds the first row whose alarm id matches, copying both close-once times for the
     * close-once action; an empty adapter list or a null alarm rebinds all rows. The summary is
     * then refreshed in every case.
     */
    fun handleRepeatAlarmAction(alarm: Alarm2?, action: String?) {
        if (alarm != null) {
            val currentAlarms = adapter.alarms
            if (!currentAlarms.isNullOrEmpty()) {
                for (i in currentAlarms.indices) {
                    if (alarm.alarmId == currentAlarms[i].alarmId) {
                        ClockLogger.debugTagged(TAG, "notifyItemChanged notifyDataSetChanged  position = $i  alarm = $alarm")
                        if ("com.oplus.alarmclock.action.repeat_alarm_close_once" == action) {
                            currentAlarms[i].closeOncePriTime = alarm.closeOncePriTime
                            currentAlarms[i].closeOnceTime = alarm.closeOnceTime
                        }
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            } else {
                ClockLogger.debugTagged(TAG, "notifyDataSetChanged notifyDataSetChanged alarm : $alarm")
                adapter.notifyDataSetChanged()
            }
            dismissDialogForAlarm(alarm.alarmId)
        } else {
            ClockLogger.debugTagged(TAG, "notifyDataSetChanged notifyDataSetChanged")
            adapter.notifyDataSetChanged()
        }
        updateSummaryText(adapter.alarms)
    }

    private fun dismissDialogForAlarm(alarmId: Long) {
        // The dialog is closed only if currentClickItem is in range and its row holds the given
        // alarm id.
        if (closeDialog != null && currentClickItem >= 0 && adapter.alarms.size > currentClickItem
            && closeDialog?.isShowing == true && adapter.alarms[currentClickItem].alarmId == alarmId) {
            // cancel rather than dismiss fires the dialog's cancel listener, which also rebinds
            // the row when it was checked.
            closeDialog?.cancel()
            currentClickItem = -1
        }
    }

    /**
     * Works only while the row is on screen; the flag sent is whether touch exploration matches
     * the switch state, so with exploration off and the switch checked it sends false.
     * currentClickItem is cleared either way.
     */
    private fun onPermissionBackSwitchChange() {
        ClockLogger.debugTagged(TAG, "onPermissionBackSwitchChange mPosition = $currentClickItem")
        val viewHolder = (binding.miniAlarmList.layoutManager as LinearLayoutManager).findViewByPosition(currentClickItem)
        if (viewHolder != null) {
            val switchCompat = viewHolder.findViewById<CompoundButton>(ViewIds.alarm_switch)
            if (switchCompat != null) {
                val isChecked = switchCompat.isChecked
                ClockLogger.debugTagged(TAG, "checked = $isChecked mCurrentClickItem = $currentClickItem")
                val isTouchExplorationEnabled = DeviceUtils.isTouchExplorationEnabled()
                viewModel?.onItemSwitchChange(activity, switchCompat, isTouchExplorationEnabled == isChecked, currentClickItem, adapter)
            }
        }
        currentClickItem = -1
        isEventPending = false
    }

    private fun updateCloseOnceItem(closeOnceTime: Long, position: Int, nextAlarmTime: Long, previousAlarmTime: Long) {
        // An out-of-range position is ignored: no row update and no toast.
        if (adapter.alarms.size > position) {
            adapter.alarms[position].closeOnceTime = nextAlarmTime
            adapter.alarms[position].closeOncePriTime = previousAlarmTime
            ClockLogger.infoTagged(TAG, "getCloseClockDialog  notifyDataSetChanged:$position")
            adapter.notifyItemChanged(position)
            val nextAlarmStartTime = DeviceUtils.getNextAlarmTime(activity, adapter.alarms[position])
            // The toast appears only when a next start time other than 0 exists.
            if (nextAlarmStartTime != 0L) {
                ToastUtils.showToast(DeviceUtils.getNextAlarmTipsString(closeOnceTime, nextAlarmStartTime))
            }
        }
    }

    private fun registerAlarmReceiver() {
        val registerActivity = activity ?: return
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction("com.oplus.alarmclock.action.repeat_alarm_close_once")
            addAction("com.oplus.alarmclock.action.repeat_alarm_dismiss")
            addAction("android.intent.action.SNOOZE_ALARM")
            addAction("com.oplus.alarmclock.action.repeat_alarm_close_once_dialog")
            addAction("com.oplus.alarmclock.action.refresh_alarm_next_time;")
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // Registered as not exported; system broadcasts such as TIME_TICK are still delivered.
        registerActivity.registerReceiver(alarmReceiver, intentFilter, null, null, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * true rebinds every row before the summary is recomputed from the adapter's list; false only
     * recomputes the summary.
     */
    private fun refreshList(z: Boolean) {
        if (z) {
            ClockLogger.infoTagged(TAG, "refreshList notifyDataSetChanged")
            adapter.notifyDataSetChanged()
        }
        updateSummaryText(adapter.alarms)
    }
}

/*
 * Drives the workday and loop-cycle section of the add-alarm screen, acting on the view holder and
 * alarm held by AddAlarmManager. selectedMode picks either a workday type (0 to 3) or the loop
 * cycle (4, the last index of options). initState must run first: it picks the mode, builds the
 * grid and sets the title. showLoopPanel and onModeSelected then switch layouts and the alarm's
 * workday and loop flags. handleLoopSelection fills the loop list either from a query or from
 * defaults. refreshLoopList pushes that list into the grid adapter, resizes the grid and scrolls
 * to today's cycle day. Tapping a cell opens a time dialog, and updateLoopAlarm writes the result
 * back and recounts the work and rest days.
 */
package alarm.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.COUIRecyclerView
import app.log.loadAsync
import app.log.thenOnMain
import app.resources.DimenRes
import app.resources.StringIds
import app.resources.StringResources
import app.util3.AlarmSettings
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.adapter.LoopAlarmGridAdapter
import com.oplus.alarmclock.globalclock.view.ScrollGridLayoutManager
import alarm.stats.AlarmDialogs
import alarm.stats.GarbAlarmDialogUtils
import alarm.stats.LoopGridItemDecoration
import app.analytics.LiteEventBus
import app.preference.PreferenceHelper
import java.util.ArrayList
import java.util.Calendar

class LoopAlarmRepeatController(
    private val alarmManager: AddAlarmManager,
    private val mContext: Context,
) {
    private var checkedStates = booleanArrayOf(false, false, false, false)
    /**
     * Subtitles indexed by selectedMode. For the last index (4, loop mode) updateTitle shows a
     * cycle count instead of this text.
     */
    var options =
        arrayOf(
            mContext.resources.getString(StringIds.oplus_workday_switch),
            mContext.resources.getString(StringIds.single_dayoff_on_sunday),
            mContext.resources.getString(StringIds.work_six_days_this_week),
            mContext.resources.getString(StringIds.work_five_days_this_week),
            mContext.resources.getString(StringIds.work_five_days_this_week),
        )
    /**
     * Values 0 to 3 are workday types and 4 (options.size - 1) is loop mode; initState may also
     * take it from viewHolder.selectedTab.
     */
    var selectedMode: Int = 0
    private var dialog: AlertDialog? = null
    private var layoutManager: ScrollGridLayoutManager? = null
    /**
     * Created on first use. The same instance is reattached by setupRecyclerView and refilled by
     * refreshLoopList.
     */
    val adapter by
        lazy {
            LoopAlarmGridAdapter()
        }
    /**
     * Kept as a field so setupRecyclerView can remove it before adding it again; otherwise
     * repeated calls would stack the decoration.
     */
    private var itemDecoration = LoopGridItemDecoration()
    /**
     * twoRowHeight and threeRowHeight size the outer loop layout or the grid in updateListLayout;
     * manyRowHeight is the grid height for seven or more days.
     */
    private val twoRowHeight = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_174)
    private val oneRowHeight = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_88)
    private val threeRowHeight = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_206)
    private val manyRowHeight = mContext.resources.getDimensionPixelSize(DimenRes.layout_dp_320)
    /**
     * Null when built on a thread without a Looper. Here it is only used to clear all of its
     * pending messages.
     */
    private val handler = Looper.myLooper()?.let { Handler(it) }

    /**
     * Shows the loop grid in place of the time picker, reapplies the alarm's stored workDayType,
     * reloads the loop list into the manager, and posts true on the title event.
     */
    fun showWorkdayPicker() {
        val viewHolder = alarmManager.viewHolder
        viewHolder.loopAlarmLayout.visibility = View.VISIBLE
        viewHolder.timePickLayout.visibility = View.GONE
        onModeSelected(viewHolder.alarmInfoPrimary.workDayType)
        alarmManager.loadAlarmFromIntent(viewHolder.alarmInfoPrimary.loopList, viewHolder.alarmInfoPrimary)
        LiteEventBus.getInstance().post("event_add_loop_alarm_work_change_title", true)
    }

    /**
     * A position at or beyond the list size is ignored. Otherwise a time dialog opens for that
     * day, numbered from 1. It is stored as loopTimeDialog so the manager holds it, and its result
     * goes to updateLoopAlarm.
     */
    private fun onLoopItemClick(
        viewHolder: AddAlarmViewHolder,
        alarmManager: AddAlarmManager,
        recyclerView: COUIRecyclerView,
        loopAlarmRepeatController: LoopAlarmRepeatController,
        position: Int,
    ) {
        val list = viewHolder.alarmInfoPrimary.loopList
        if (list.size <= position) {
            return
        }
        val item = list[position]
        val alarms = viewHolder.alarmInfoPrimary.loopList
        val dialog =
            AlarmDialogs.showAlarmSwitchDialog(
                alarms,
                recyclerView.context,
                item!!,
                position + 1,
            ) { hour, minutes, isWork ->
                loopAlarmRepeatController.updateLoopAlarm(hour, minutes, isWork, item, position)
            }
        alarmManager.loopTimeDialog = dialog
    }

    /**
     * Applies only when isWork is 0; any other value leaves the alarm and grid untouched. It
     * writes the time into the entry and redraws just that cell. It then recounts the whole list
     * with collectDisabledAlarms, whose first value becomes loopWorkDays and whose second becomes
     * the rest days, and refreshes the data and the title.
     */
    fun updateLoopAlarm(
        hourOfWork: Int,
        minutes: Int,
        isWork: Int,
        item: Alarm2,
        position: Int,
    ) {
        val viewHolder = alarmManager.viewHolder
        if (isWork == 0) {
            item.hour = hourOfWork
            item.minutes = minutes
            viewHolder.alarmInfoPrimary.loopList[position] = item
            adapter.notifyItemChanged(position)
            val loopLists = LoopAlarmUtils.collectDisabledAlarms(viewHolder.alarmInfoPrimary.loopList)
            viewHolder.alarmInfoPrimary.loopWorkDays = loopLists.first
            viewHolder.alarmInfoPrimary.setLoopRestDays(loopLists.second)
            alarmManager.refreshAlarmData()
            updateTitle(selectedMode)
            viewHolder.scrollPanel.setNestedScrollingEnabled(true)
        }
    }

    /**
     * The reference is only cleared when the dialog was showing; onModeSelected also clears it
     * without dismissing.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Returns early with no cycleRecyclerView. The adapter is detached before the layout manager
     * and decoration are swapped, and then reattached. Item animation is off, so notifyItemChanged
     * redraws a cell without animating.
     */
    fun setupRecyclerView() {
        val viewHolder = alarmManager.viewHolder
        val cycleRecyclerView = viewHolder.cycleRecyclerView ?: return
        cycleRecyclerView.adapter = null
        cycleRecyclerView.itemAnimator = null
        cycleRecyclerView.setHasFixedSize(true)
        layoutManager =
            ScrollGridLayoutManager(
                alarmManager.context3,
                3,
            )
        cycleRecyclerView.layoutManager =
            layoutManager
        cycleRecyclerView.removeItemDecoration(itemDecoration)
        cycleRecyclerView.addItemDecoration(itemDecoration)
        cycleRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { position ->
            onLoopItemClick(viewHolder, alarmManager, cycleRecyclerView, this, position)
        }
    }

    /**
     * Sets defaults for a new loop alarm: a 4-day cycle with loopWorkDays 3, cycle day 1, the
     * current hour and minute, workday off and loop on. holidaySwitch takes the given tab index,
     * and there are 4 loop entries.
     */
    fun initDefaultAlarm(
        mAlarm: Alarm2,
        mCurrentTab: Int,
    ) {
        // workdayUpdateTime is the reference day that scrollToAlarmTime counts cycle days from.
        mAlarm.workdayUpdateTime = Calendar.getInstance().timeInMillis
        mAlarm.loopCycleDays = 4
        mAlarm.loopWorkDays = 3
        mAlarm.setLoopSwitch(1)
        mAlarm.setLoopRestDays("4#")
        mAlarm.loopDay = 1
        mAlarm.hour = LoopAlarmUtils.currentHour
        mAlarm.minutes = LoopAlarmUtils.currentMinute
        mAlarm.workdaySwitch = 0
        mAlarm.holidaySwitch = mCurrentTab
        mAlarm.loopList = LoopAlarmUtils.createLoopAlarms(4)
    }

    /**
     * Later steps override earlier ones. A saved alarm (id > 0) in workday mode takes the
     * currently applicable type, also stored as originalPanelType, and loop mode then forces 4. A
     * new alarm reads the saved preference, defaulting to 0. The health-app exclusion forces 4,
     * and any selectedTab other than -1 wins over everything. Example: a saved loop alarm with
     * selectedTab 2 ends with mode 2.
     */
    fun initState() {
        val viewHolder = alarmManager.viewHolder
        if (viewHolder.alarmInfoPrimary.alarmId > 0L) {
            if (viewHolder.alarmInfoPrimary.workdaySwitch == 1) {
                selectedMode =
                    WorkDayTypeUtils.getNeedShowWorkDayTypeNow(
                        alarmManager.context3,
                        viewHolder.alarmInfoPrimary,
                    )
                alarmManager.originalPanelType = selectedMode
            }
            if (viewHolder.alarmInfoPrimary.loopSwitch == 1) {
                selectedMode = 4
            }
        } else {
            selectedMode =
                PrefUtils.getInt(
                    alarmManager.context3,
                    "add_alarm_workday_switch",
                    "workday_switch",
                    0,
                )
            // Only new alarms copy the mode into workDayType here.
            viewHolder.alarmInfoPrimary.workDayType = selectedMode
        }
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            selectedMode = 4
        }
        if (viewHolder.selectedTab != -1) {
            selectedMode = viewHolder.selectedTab
        }
        LoopAlarmUtils.refreshCurrentTime()
        setupRecyclerView()
        updateTitle(selectedMode)
    }

    /**
     * The adapter gets its own mutable copy of the list, redraws fully and is resized. The scroll
     * runs last because updateListLayout replaces layoutManager, and the scroll must use the new
     * one.
     */
    fun refreshLoopList(
        list: List<Alarm2>,
        alarm: Alarm2,
    ) {
        adapter.setAlarms(list.toMutableList(), alarm)
        adapter.notifyDataSetChanged()
        updateListLayout()
        scrollToAlarmTime(alarm)
    }

    fun cancelPendingCallbacks() {
        // Passing null removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Sets the screen up for the workday tab. It hides the garb rows, shows the snooze and workday
     * rows, turns garb off and collapses any open type selector. It then enters loop mode when
     * selectedMode is 4. Otherwise it switches workday on with the current mode, stamps the time,
     * and turns holiday and repeat off.
     */
    fun showLoopPanel(
        isTabChange: Boolean,
        fragment: AddAlarmFragment,
    ) {
        val viewHolder = alarmManager.viewHolder

        viewHolder.ringLine?.visibility = View.VISIBLE
        val alarmLabelItemType =
            PreferenceHelper.getPositionType(
                3,
                1,
            )
        PreferenceHelper.applyPositionInGroup(
            viewHolder.labelLayout,
            alarmLabelItemType,
        )

        GarbAlarmDialogUtils.scrollToPosition(
            viewHolder.alarmTypeTabList,
            1,
        )
        viewHolder.applyLayoutStyles()
        viewHolder.garbDateItem?.visibility = View.GONE
        viewHolder.garbRingItem?.visibility = View.GONE
        viewHolder.garbDescriptionItem?.visibility = View.GONE
        viewHolder.snoozeSwitchLayout.visibility = View.VISIBLE
        alarmManager.setTopMargin(0)
        viewHolder.alarmInfoPrimary.setGarbSwitch(0)
        viewHolder.workDayLayout.visibility = View.VISIBLE
        // On a tab change the week picker swaps the vibrate and workday rows and is told whether
        // loop mode is selected; otherwise the vibrate row is simply hidden.
        if (isTabChange) {
            viewHolder.weekPickerController.switchToWorkdayTab(
                viewHolder.vibrateLayout,
                viewHolder.workDayLayout,
                selectedMode == 4,
            )
        } else {
            viewHolder.vibrateLayout.visibility = View.GONE
        }
        if (viewHolder.selectedSlot != 0) {
            alarmManager.typeHelper.collapseSelector(0)
        }
        alarmManager.hideKeyboard()
        if (selectedMode == 4) {
            handleLoopSelection(isTabChange, fragment)
        } else {
            viewHolder.alarmInfoPrimary.setWorkdaySwitch(1)
            alarmManager.viewHolder.alarmInfoPrimary.workdayUpdateTime = System.currentTimeMillis()
            viewHolder.alarmInfoPrimary.workDayType = selectedMode
            viewHolder.alarmInfoPrimary.setHolidaySwitch(0)
            viewHolder.alarmInfoPrimary.setRepeatSet(0)
        }
        // The title and data refresh run after either branch, so they reflect the final flags.
        updateTitle(selectedMode)
        alarmManager.refreshAlarmData()
    }

    /**
     * Both scrolls use a 350-pixel offset. When daysBetween from workdayUpdateTime to now is
     * negative, the first cell is shown. Otherwise getLoopDay gives the 1-based cycle day and the
     * grid scrolls to that index minus one. A result of 0 or less leaves the scroll unchanged.
     */
    fun scrollToAlarmTime(mTempAlarm: Alarm2) {
        val viewHolder = alarmManager.viewHolder
        val mCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mTempAlarm.workdayUpdateTime
        if (LoopAlarmUtils.daysBetween(calendar, mCalendar) < 0) {
            layoutManager?.scrollToPositionWithOffset(0, 350)
            return
        }
        val scrollIndex =
            LoopAlarmUtils.getLoopDay(
                mTempAlarm.loopCycleDays,
                mTempAlarm.loopDay,
                calendar,
                mCalendar,
            )
        if (scrollIndex > 0) {
            layoutManager?.scrollToPositionWithOffset(scrollIndex - 1, 350)
        }
    }

    /**
     * Builds a new layout manager on every call; the column count and heights depend on the number
     * of days. 2 days: 2 columns, outer layout at twoRowHeight, no scrolling. 3 days: 3 columns,
     * 16dp top margin, outer layout at threeRowHeight, no scrolling. Fewer than 7 days otherwise
     * (including 0 and 1): grid at threeRowHeight. 7 or more: grid at manyRowHeight with a fading
     * edge.
     */
    fun updateListLayout() {
        val viewHolder = alarmManager.viewHolder
        val size = viewHolder.alarmInfoPrimary.loopList.size
        val layoutParams = viewHolder.cycleRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val loopLayoutParams = viewHolder.loopAlarmLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutManager?.setCanScrollVertically(true)
        layoutManager =
            ScrollGridLayoutManager(
                alarmManager.context3,
                3,
            )
        loopLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.topMargin = 0
        when {
            size == 2 -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                loopLayoutParams.height = twoRowHeight
                layoutManager =
                    ScrollGridLayoutManager(
                        alarmManager.context3,
                        2,
                    ).apply {
                        setCanScrollVertically(false)
                    }
                viewHolder.cycleRecyclerView.isVerticalFadingEdgeEnabled = false
            }

            size == 3 -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.topMargin =
                    alarmManager.context3.resources.getDimensionPixelOffset(
                        DimenRes.layout_dp_16,
                    )
                loopLayoutParams.height = threeRowHeight
                layoutManager?.setCanScrollVertically(false)
                viewHolder.cycleRecyclerView.isVerticalFadingEdgeEnabled = false
            }

            size < 7 -> {
                layoutParams.height = threeRowHeight
                viewHolder.cycleRecyclerView.isVerticalFadingEdgeEnabled = false
            }

            else -> {
                viewHolder.cycleRecyclerView.isVerticalFadingEdgeEnabled = true
                layoutParams.height = manyRowHeight
            }
        }
        // The params are set again because changes to a view's layout params only take effect on
        // the next layout pass, which this request triggers.
        viewHolder.cycleRecyclerView.layoutManager = layoutManager
        viewHolder.cycleRecyclerView.layoutParams = layoutParams
        viewHolder.loopAlarmLayout.layoutParams = loopLayoutParams
    }

    /**
     * Loop mode shows a plural string whose quantity is loopCycleDays, formatted with
     * (loopCycleDays, loopWorkDays, loopWorkDays). For example, a 4-day cycle with 3 work days
     * gives quantity 4 and args (4, 3, 3). Any other mode shows its option text.
     */
    fun updateTitle(selectedMode: Int) {
        val viewHolder = alarmManager.viewHolder
        if (selectedMode == options.size - 1) {
            viewHolder.workDaySubText.text =
                alarmManager.context3.resources.getQuantityString(
                    StringResources.loop_count_number,
                    viewHolder.alarmInfoPrimary.loopCycleDays,
                    viewHolder.alarmInfoPrimary.loopCycleDays,
                    viewHolder.alarmInfoPrimary.loopWorkDays,
                    viewHolder.alarmInfoPrimary.loopWorkDays,
                )
        } else {
            viewHolder.workDaySubText.text = options[selectedMode]
        }
    }

    /**
     * A saved alarm reached without a tab change loads its loop days through fragment.loadAsync.
     * thenOnMain then hands them to onLoopDaysLoaded, with null becoming an empty list. Otherwise
     * loop is switched on. An empty list gets defaults for the current page. A non-empty list sets
     * the alarm's hour and minute from the entry for loopDay, and reloads the intent unless this
     * is a tab change with no preset tab.
     */
    fun handleLoopSelection(
        isTabChange: Boolean,
        fragment: AddAlarmFragment,
    ) {
        val viewHolder = alarmManager.viewHolder
        viewHolder.loopAlarmLayout.visibility = View.VISIBLE
        viewHolder.timePickLayout.visibility = View.GONE

        if (!isTabChange && viewHolder.alarmInfoPrimary.alarmId > 0L) {
            fragment.loadAsync { loadLoopDays(alarmManager, viewHolder) }
                .thenOnMain { onLoopDaysLoaded(viewHolder, alarmManager, this, it ?: ArrayList()) }
        } else {
            viewHolder.alarmInfoPrimary.loopSwitch = 1
            if (viewHolder.alarmInfoPrimary.loopList.size == 0) {
                initDefaultAlarm(viewHolder.alarmInfoPrimary, viewHolder.pageIndex)
                alarmManager.loadAlarmFromIntent(
                    viewHolder.alarmInfoPrimary.loopList,
                    viewHolder.alarmInfoPrimary,
                )
            } else {
                val invokeState =
                    LoopAlarmUtils.getAlarmHourMinute(
                        viewHolder.alarmInfoPrimary.loopList,
                        viewHolder.alarmInfoPrimary.loopDay,
                    )
                viewHolder.alarmInfoPrimary.hour = invokeState.first
                viewHolder.alarmInfoPrimary.minutes = invokeState.second
                alarmManager.refreshAlarmData()
                if (!isTabChange || viewHolder.selectedTab != -1) {
                    alarmManager.loadAlarmFromIntent(
                        viewHolder.alarmInfoPrimary.loopList,
                        viewHolder.alarmInfoPrimary,
                    )
                }
            }
        }
        LiteEventBus.getInstance().post("event_add_loop_alarm_work_change_title", true)
    }

    /**
     * The last index shows the loop grid with loop on and workday off; any other index does the
     * reverse. The posted event carries whether loop is now on, and the dialog reference is
     * dropped without being dismissed.
     */
    fun onModeSelected(position: Int) {
        val viewHolder = alarmManager.viewHolder
        if (position == options.size - 1) {
            viewHolder.loopAlarmLayout.visibility = View.VISIBLE
            viewHolder.timePickLayout.visibility = View.GONE
            viewHolder.alarmInfoPrimary.setWorkdaySwitch(0)
            viewHolder.alarmInfoPrimary.setLoopSwitch(1)
        } else {
            viewHolder.alarmInfoPrimary.setLoopSwitch(0)
            viewHolder.alarmInfoPrimary.setWorkdaySwitch(1)
            viewHolder.loopAlarmLayout.visibility = View.GONE
            viewHolder.timePickLayout.visibility = View.VISIBLE
        }
        selectedMode = position
        viewHolder.alarmInfoPrimary.workDayType = position
        updateTitle(position)
        alarmManager.refreshAlarmData()
        LiteEventBus.getInstance().post(
            "event_add_loop_alarm_work_change_title",
            viewHolder.alarmInfoPrimary.loopSwitch == 1,
        )
        dialog = null
    }

    companion object {
        /**
         * Queries the stored loop entries for the alarm's id, converted to Int.
         */
        fun loadLoopDays(
            alarmManager: AddAlarmManager,
            viewHolder: AddAlarmViewHolder,
        ): ArrayList<Alarm2> {
            return LoopAlarmUtils.queryLoopAlarms(
                alarmManager.context3,
                viewHolder.alarmInfoPrimary.alarmId.toInt(),
            )
        }

        /**
         * mNotFirst is true when the alarm already holds loop entries in memory. On a first load
         * the query result becomes the loop list and is loaded. Otherwise the in-memory list is
         * kept, the work and rest days are recounted and the loop title is set. Either way,
         * tempAlarm gets a deepCopy of the alarm. When entries already existed, the copy's loop
         * list is replaced by the queried list.
         */
        fun onLoopDaysLoaded(
            viewHolder: AddAlarmViewHolder,
            alarmManager: AddAlarmManager,
            loopAlarmRepeatController: LoopAlarmRepeatController,
            alarmsForCycle: ArrayList<Alarm2>,
        ) {
            val mNotFirst = viewHolder.alarmInfoPrimary.loopList.size != 0
            if (!mNotFirst) {
                viewHolder.alarmInfoPrimary.loopList = alarmsForCycle
            }
            if (mNotFirst) {
                alarmManager.loadAlarmFromIntent(
                    viewHolder.alarmInfoPrimary.loopList,
                    viewHolder.alarmInfoPrimary,
                )
                val loopLists =
                    LoopAlarmUtils.collectDisabledAlarms(
                        viewHolder.alarmInfoPrimary.loopList,
                    )
                viewHolder.alarmInfoPrimary.loopWorkDays = loopLists.first
                viewHolder.alarmInfoPrimary.setLoopRestDays(loopLists.second)
                alarmManager.refreshAlarmData()
                loopAlarmRepeatController.updateTitle(loopAlarmRepeatController.options.size-1)
            } else {
                alarmManager.loadAlarmFromIntent(alarmsForCycle, viewHolder.alarmInfoPrimary)
            }
            alarmManager.tempAlarm = viewHolder.alarmInfoPrimary.deepCopy()
            if (mNotFirst) {
                alarmManager.tempAlarm?.loopList = alarmsForCycle
            }
        }
    }
}

/*
 * Shows a panel that edits the loop cycle of an alarm passed in through newInstance. onCreateView
 * inflates the layout, unpacks the alarm and the optional reload alarm, then runs observeEvents,
 * loadAlarms and setupCycleList in that order, so the list is filled before the adapter is built.
 * Save and cancel arrive as bus events. Save writes the adapter's entries and day counts back into
 * the alarm and posts the change, while cancel posts the display copy. onDestroyView detaches the
 * adapter, and onDestroy unregisters and clears everything once.
 */
package alarm.ui

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.adapter.LoopAlarmAdapter

import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.AlarmSettings
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import app.util3.ToastUtils

class LoopPreferenceFragment : COUIPanelFragment() {

    var cycleList: COUIRecyclerView? = null
    var isNewAlarm = false
    var alarm: Alarm2? = null
    var reloadAlarm: Alarm2? = null
    /**
     * Preference value given to an alarm that receives the default cycle.
     */
    var holidaySwitch = 0
    private lateinit var mRootView: View
    /**
     * Set by release so that a second call returns at once.
     */
    var destroyed = false
    val alarmList: ArrayList<Alarm2> = ArrayList()
    var cycleAdapter: LoopAlarmAdapter? = null
    /**
     * Deep copy of the alarm, or of reloadAlarm when one was passed; it is sent with the cancel
     * event.
     */
    var displayAlarm: Alarm2? = null

    private fun setup() {
        observeEvents()
        loadAlarms()
        setupCycleList()
    }

    private fun observeEvents() {
        // The observer id is the hash code string, so release can remove both registrations with
        // removeByObserverId.
        LiteEventBus.getInstance()
            .observe("loop_alarm_save_click", hashCode().toString())
            .observe(this) { onLoopSaveClick(it) }
        
        LiteEventBus.getInstance()
            .observe("loop_alarm_cancel_click", hashCode().toString())
            .observe(this) { onLoopCancelClick(it) }
    }

    private fun onLoopSaveClick(it: Any?) {
        ClockLogger.debugTagged("LoopPreferenceFragment", "loop detail save")
        saveAlarm()
    }

    private fun onLoopCancelClick(it: Any?) {
        LiteEventBus.getInstance().post("loop_alarm_add_reset", displayAlarm)
    }

    /**
     * Compares the list's on-screen top with 850 pixels. With no list the rect stays empty with
     * top 0, so the result is true.
     */
    fun isListTopVisible(): Boolean {
        val visibleRect = Rect()
        cycleList?.getGlobalVisibleRect(visibleRect)
        return visibleRect.top <= 850
    }

    /**
     * Shows the cycle tip and returns false when LoopAlarmUtils.hasEnabledCount holds for the
     * adapter's list with 0; with no adapter it returns true.
     */
    fun validateCycleSelected(): Boolean {
        cycleAdapter?.let { adapter ->
            if (LoopAlarmUtils.hasEnabledCount(adapter.getAlarmList(), 0)) {
                ToastUtils.showToastSafe(
                    cycleList?.context,
                    AlarmClockApplication.instance.getString(StringIds.loop_alarm_cycle_tips)
                )
                return false
            }
        }
        return true
    }

    /**
     * Without a context only the list is cleared. A new alarm (id 0), or one with cycle length 0,
     * gets a four-day default cycle when its list is empty or its cycle length is 0. That default
     * has three work days and four generated entries. Otherwise the alarm's list is copied and
     * loopCycleDays is reset to its size.
     */
    fun loadAlarms() {
        alarmList.clear()
        context?.let { ctx ->
            isNewAlarm = alarm != null && alarm!!.alarmId == 0L
            holidaySwitch = PrefUtils.getInt(
                ctx, "add_alarm_holiday_switch", "holiday_switch", 0
            )
            
            alarm?.let { data ->
                if (isNewAlarm || data.loopCycleDays == 0) {
                    if (data.loopList.size == 0 || data.loopCycleDays == 0) {
                        data.loopSwitch = 1
                        data.loopCycleDays = 4
                        data.loopWorkDays = 3
                        data.loopDay = 1
                        data.holidaySwitch = holidaySwitch
                        alarmList.addAll(LoopAlarmUtils.createLoopAlarms(4))
                    } else {
                        alarmList.addAll(data.loopList)
                        data.loopCycleDays = data.loopList.size
                    }
                } else {
                    alarmList.addAll(data.loopList)
                    data.loopCycleDays = data.loopList.size
                }
            }
            
            displayAlarm = alarm?.deepCopy()
            reloadAlarm?.let {
                displayAlarm = it.deepCopy()
            }
        }
    }

    /**
     * Needs mRootView from onCreateView and a non-null alarm. The old adapter is detached first
     * and item animations are turned off.
     */
    fun setupCycleList() {
        cycleList = mRootView.findViewById(ViewIds.loop_alarm_cycle_list)
        cycleList?.let { list ->
            alarm?.let { data ->
                list.adapter = null
                cycleAdapter = LoopAlarmAdapter(list.context, data).apply {
                    setAlarms(alarmList)
                }
                list.itemAnimator = null
                list.layoutManager = LinearLayoutManager(list.context)
                list.adapter = cycleAdapter
            }
        }
    }

    fun release() {
        if (destroyed) return
        destroyed = true
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        releaseAdapter()
        cycleAdapter = null
        alarmList.clear()
        alarm = null
        displayAlarm = null
        reloadAlarm = null
    }

    /**
     * Runs from onDestroyView and again from release; the null-safe calls make the second run do
     * nothing.
     */
    fun releaseAdapter() {
        cycleAdapter?.dismissDialogs()
        cycleList?.adapter = null
        cycleList = null
    }

    /**
     * Does nothing unless both the alarm and the adapter exist. The pair from
     * collectDisabledAlarms goes to loopWorkDays (first) and loopRestDays (second).
     */
    fun saveAlarm() {
        alarm?.let { data ->
            cycleAdapter?.let { adapter ->
                data.loopList = adapter.getAlarmList()
                data.loopCycleDays = adapter.getAlarmList().size
                val counts = LoopAlarmUtils.collectDisabledAlarms(adapter.getAlarmList())
                data.loopWorkDays = counts.first
                data.loopRestDays = counts.second
                data.workDayType = 4
                LiteEventBus.getInstance().post("loop_alarm_work_click", "")
                // The second event is posted only when AlarmSettings.isHealthAppExcluded holds.
                if (AlarmSettings.isHealthAppExcluded(context)) {
                    LiteEventBus.getInstance().post("loop_alarm_work_click_ex", "")
                }
            }
        }
    }

    companion object {
        /**
         * Both alarms travel as Parcelable arguments; reloadAlarm may be null.
         */
        fun newInstance(
            alarm: Alarm2,
            reloadAlarm: Alarm2?
        ): LoopPreferenceFragment {
            val args = Bundle().apply {
                putParcelable("alarm", alarm)
                putParcelable("alarm_reload", reloadAlarm)
            }
            return LoopPreferenceFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(
            LayoutIds.add_alarm_loop_preference,
            container,
            false
        )
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // untyped one.
        alarm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("alarm", Alarm2::class.java)
        } else {
            arguments?.getParcelable("alarm")
        }
        reloadAlarm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("alarm_reload", Alarm2::class.java)
        } else {
            arguments?.getParcelable("alarm_reload")
        }
        // Runs only after the arguments are read, because loadAlarms and setupCycleList need alarm
        // and mRootView.
        setup()
        return mRootView
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        ClockLogger.debugTagged("LoopPreferenceFragment", "onDestroyView")
        releaseAdapter()
        super.onDestroyView()
    }
}

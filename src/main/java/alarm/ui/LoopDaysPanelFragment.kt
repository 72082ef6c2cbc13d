/*
 * Runs the bottom-sheet panel where the user picks an alarm's workday type from five radio rows,
 * coded 0 to 4, with 4 as the loop option. A row click stores the code in workDayType and on the
 * alarm, then onSelectionConfirmed either posts the code on LiteEventBus or, for code 4, seeds
 * loop defaults and swaps the sheet's panel for a LoopDayPanelFragment. Results come back through
 * two LiteEventBus events observed from onResume until onStop or onDestroyView, keyed by the view
 * lifecycle owner's hash. The alarm, workDayType and the replacing flag are the state these paths
 * share.
 */
package alarm.ui

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.analytics.LiteEventBus
import app.preference.PreferenceHelper
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.util3.ClockStatisticsUtils
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication

class LoopDaysPanelFragment : COUIPanelFragment(), View.OnClickListener {

    private lateinit var rootView: View

    /**
     * Selected row code: 0 work day, 1 single, 2 six, 3 five, 4 loop days; read from the alarm in
     * bindViews and rewritten by onClick.
     */
    private var workDayType = 0

    private var workDayRadio: RadioButton? = null
    private var singleDaysRadio: RadioButton? = null
    private var sixDaysRadio: RadioButton? = null
    private var fiveDaysRadio: RadioButton? = null
    private var loopDaysRadio: RadioButton? = null
    private var rootLayout: LinearLayout? = null
    private var loopCountText: TextView? = null

    private var alarm: Alarm2? = null
    /**
     * Only handed on to the loop panel; may be null.
     */
    private var alarmReload: Alarm2? = null

    /**
     * True when the alarm id is 0; updateLoopCountText then ignores workdaySwitch.
     */
    private var isNoRepeat = false

    /**
     * Read from the arguments; when true, initPanel opens the loop panel once after a delay.
     */
    private var showLoopPanel = false

    /**
     * Loop panel last created by showReplacementPanel; resultAlarm reads from it.
     */
    private var LoopPanel: LoopDayPanelFragment? = null

    companion object {
        /**
         * The three bundle keys here are the ones onCreateView reads back.
         */
        fun newInstance(
            alarm: Alarm2,
            alarmNew: Alarm2?,
            isShowLoopPreferencePanel: Boolean
        ): LoopDaysPanelFragment {
            val bundle = Bundle()
            bundle.putParcelable("alarm", alarm)
            bundle.putParcelable("alarm_reload", alarmNew)
            bundle.putBoolean("is_show_loop_preference_panel", isShowLoopPreferencePanel)
            val fragment = LoopDaysPanelFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private fun initPanel() {
        // Binding must come first, because it finds the radios and reads workDayType that
        // checkSelectedRadio uses.
        bindViews()
        checkSelectedRadio()

        if (showLoopPanel) {
            // Waits 200 ms; onDestroy clears callbacks still pending on the root view's handler.
            rootView.postDelayed({
                showReplacementPanel()
                showLoopPanel = false
            }, 200)
        }
    }


    private fun observeResults() {
        // Both observers share an id built from the view lifecycle owner's hash, so onStop and
        // onDestroyView can drop them together and onResume can register them again.
        LiteEventBus.getInstance().observe(
            "loop_alarm_work_click", viewLifecycleOwner.hashCode().toString()
        ).observe(getViewLifecycleOwner()) { onClickWorkEvent(it) }

        LiteEventBus.getInstance().observe(
            "loop_alarm_add_reset", viewLifecycleOwner.hashCode().toString()
        ).observe(viewLifecycleOwner) {
            onAddReset(
                it
            )
        }

    }

    private fun bindViews() {
        // Without an alarm no row is bound and no listener is set, so the panel stays inert.
        val alarm = alarm ?: return
        workDayRadio = rootView.findViewById(ViewIds.work_day_radio)
        singleDaysRadio = rootView.findViewById(ViewIds.single_days_radio)
        sixDaysRadio = rootView.findViewById(ViewIds.six_days_radio)
        fiveDaysRadio = rootView.findViewById(ViewIds.five_days_radio)
        loopDaysRadio = rootView.findViewById(ViewIds.loop_days_radio)
        loopCountText = rootView.findViewById(ViewIds.loop_alarm_work_cycle_text)
        rootLayout = rootView.findViewById(ViewIds.root_layout)

        val workDayLayout =
            rootView.findViewById<LinearLayout?>(ViewIds.work_day_layout)
        val singleDaysLayout =
            rootView.findViewById<LinearLayout?>(ViewIds.single_days_layout)
        val sixDaysLayout =
            rootView.findViewById<LinearLayout?>(ViewIds.six_days_layout)
        val fiveDaysLayout =
            rootView.findViewById<LinearLayout?>(ViewIds.five_days_layout)
        val loopDaysLayout =
            rootView.findViewById<LinearLayout?>(ViewIds.loop_days_layout)

        // All five rows route to onClick, which maps the row id to a code.
        workDayLayout?.setOnClickListener(this)
        singleDaysLayout?.setOnClickListener(this)
        sixDaysLayout?.setOnClickListener(this)
        fiveDaysLayout?.setOnClickListener(this)
        loopDaysLayout?.setOnClickListener(this)

        // The first argument stays the same; index 0 goes to the top row, 1 to the three middle
        // rows and 2 to the bottom row.
        PreferenceHelper.applyPositionInGroup(
            workDayLayout,
            PreferenceHelper.getPositionType(3, 0)
        )
        PreferenceHelper.applyPositionInGroup(
            singleDaysLayout,
            PreferenceHelper.getPositionType(3, 1)
        )
        PreferenceHelper.applyPositionInGroup(
            sixDaysLayout,
            PreferenceHelper.getPositionType(3, 1)
        )
        PreferenceHelper.applyPositionInGroup(
            fiveDaysLayout,
            PreferenceHelper.getPositionType(3, 1)
        )
        PreferenceHelper.applyPositionInGroup(
            loopDaysLayout,
            PreferenceHelper.getPositionType(3, 2)
        )

        workDayType = alarm.getWorkDayType()
        isNoRepeat = alarm.getAlarmId() == 0L
        updateLoopCountText()
    }

    val isVisibleOnScreen: Boolean
        get() {
            val rect = Rect()
            // A fresh Rect is all zeros, so if rootLayout is null the top is 0 and the check
            // returns true; 850 is compared in window coordinates.
            rootLayout?.getGlobalVisibleRect(rect)
            // 判断rect是否在屏幕内
            return rect.top <= 850
        }

    fun clearChecks() {
        // Clearing all five first leaves at most one checked after checkSelectedRadio.
        workDayRadio?.isChecked = false
        singleDaysRadio?.isChecked = false
        sixDaysRadio?.isChecked = false
        fiveDaysRadio?.isChecked = false
        loopDaysRadio?.isChecked = false
    }

    val isReplacing: Boolean
        /**
         * 面板替换是否正在进行
         */
        get() {
            // Set when a loop panel replacement starts and cleared by the callback given to that
            // panel.
            return replacing
        }

    val resultAlarm: Alarm2?
        // 获取panel的数据
        get() = LoopPanel?.getResultAlarm()

    fun updateLoopCountText() {
        val alarm = alarm ?: return
        // A saved alarm with workdaySwitch 1 shows its own values even with an empty loop list; a
        // new alarm (id 0) shows them only once loopList has entries. The plural form follows
        // loopCycleDays.
        if ((!isNoRepeat && alarm.workdaySwitch == 1) || alarm.loopList.size > 0) {
            // 已设置循环时，显示闹钟的循环天数与工作天数
            loopCountText?.text = loopCountText?.resources?.getQuantityString(
                StringResources.loop_count_number,
                alarm.loopCycleDays,
                alarm.loopCycleDays,
                alarm.loopWorkDays,
                alarm.loopWorkDays
            )
        } else {
            //未设置循环时，默认显示循环4天工作3天
            loopCountText?.text = loopCountText?.resources?.getQuantityString(
                StringResources.loop_count_number,
                4,
                4,
                3,
                3
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before initPanel because bindViews returns early without an alarm.
        rootView = inflater.inflate(LayoutIds.add_alarm_work_preference, container, false)
        if (arguments != null) {
            // API 33 and above use the typed getParcelable; older versions use the untyped one.
            alarm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("alarm", Alarm2::class.java)
            } else {
                requireArguments().getParcelable("alarm")
            }
            alarmReload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("alarm_reload", Alarm2::class.java)
            } else {
                requireArguments().getParcelable("alarm_reload")
            }
            // A missing key yields false.
            showLoopPanel = requireArguments().getBoolean("is_show_loop_preference_panel")
        }

        initPanel()

        return rootView
    }

    fun checkSelectedRadio() {
        clearChecks()
        // Codes outside 0 to 4 leave every radio unchecked.
        when (workDayType) {
            0 -> workDayRadio?.isChecked = true

            1 -> singleDaysRadio?.isChecked = true

            2 -> sixDaysRadio?.isChecked = true

            3 -> fiveDaysRadio?.isChecked = true

            4 -> loopDaysRadio?.isChecked = true

            else -> {}
        }
    }

    private var replacing = false
    fun showReplacementPanel() {
        // 切换到循环设置面板
        val rootPanel = parentFragment?.parentFragment
        // Does nothing unless the grandparent fragment is the bottom sheet dialog that can swap
        // panels.
        if (rootPanel is COUIBottomSheetDialogFragment) {
            // The replacing flag blocks a second replacement until the loop panel closes and
            // calls back.
            if (!replacing) {
                replacing = true

                LoopPanel = alarm?.let {
                    LoopDayPanelFragment.newInstance(
                        it,
                        alarmReload
                    ) { replacing = false }
                }

                LoopPanel?.let {
                    rootPanel.replacePanelFragment(it)
                }
            }
        }
    }

    fun onSelectionConfirmed() {
        // Codes 0 to 3 only notify the parent page; code 4 stays in this panel and opens the loop
        // panel.
        if (workDayType != 4) {
            LiteEventBus.getInstance().post("event_add_alarm_finish_page", workDayType)
        } else {
            val alarm = alarm
            // Defaults are applied only while the loop list is empty, so an existing loop setup is
            // kept: the cycle is 4 days, 3 of them working, loopDay is 1 and the holiday switch
            // comes from preferences, defaulting to 0.
            if (alarm != null && alarm.loopList.size == 0) {
                alarm.loopSwitch = 1
                alarm.workdaySwitch = 0
                alarm.loopCycleDays = 4//默认循环4天
                alarm.loopWorkDays = 3 //默认工作3天
                alarm.loopDay = 1
                alarm.holidaySwitch = PrefUtils.getInt(
                    context,
                    "add_alarm_holiday_switch",
                    "holiday_switch",
                    0
                )

                // Uses the same 4 as the cycle length set above.
                alarm.loopList.addAll(LoopAlarmUtils.createLoopAlarms(4))
            }
            LiteEventBus.getInstance().post("event_set_work_day_type", workDayType)
            // The type is posted and the radios refreshed before the panel is swapped.
            checkSelectedRadio()
            showReplacementPanel()
            ClockStatisticsUtils.statisticsEvent(
                AlarmClockApplication.getInstance(), "event_loop_alarm_click"
            )
        }
    }

    override fun onClick(v: View?) {
        // An unknown id keeps the previous code, which is still written back and confirmed.
        when (v?.id) {
            ViewIds.work_day_layout -> workDayType = 0
            ViewIds.single_days_layout -> workDayType = 1
            ViewIds.six_days_layout -> workDayType = 2
            ViewIds.five_days_layout -> workDayType = 3
            ViewIds.loop_days_layout -> workDayType = 4

            else -> {}
        }
        // With no alarm the code is not stored, but confirmation still runs.
        alarm?.setWorkDayType(workDayType)
        onSelectionConfirmed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending delayed panel opening and any posted close still waiting on this
        // handler.
        rootView.handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops both bus observers registered by observeResults.
        LiteEventBus.getInstance().removeByObserverId(viewLifecycleOwner.hashCode().toString())
    }

    override fun onResume() {
        super.onResume()
        // Registering here means events are received only while resumed.
        observeResults()
    }

    override fun onStop() {
        super.onStop()
        LiteEventBus.getInstance().removeByObserverId(viewLifecycleOwner.hashCode().toString())
    }

    /**
     * 循环列表确认后，更新闹钟的循环设置并关闭页面
     */
    private fun onClickWorkEvent(value: Any?) {
        // The event value is ignored. The pair's first part becomes the work days and its second
        // the rest days; the finish event is posted even when loopList is null.
        alarm?.apply {
            loopList?.let {
                val result = LoopAlarmUtils.collectDisabledAlarms(it)
                loopSwitch = 1
                loopWorkDays = result.first
                loopRestDays = result.second
                updateLoopCountText()
            }

            LiteEventBus.getInstance().post(
                "event_add_loop_alarm_work_finish_page",
                this@LoopDaysPanelFragment.alarm
            )
            // Closing is posted so the event above is delivered before the parent page finishes
            // with the loop type. The parent is taken now: the loop panel's save has gone back to
            // the first page, which removes this page before the post runs.
            val parentFragment = parentFragment
            rootView.post {
                if (parentFragment is WorkDayPanelFragment) {
                    parentFragment.finishPage(workDayType)
                }
            }
        }
    }

    /**
     * 用于接收添加闹钟的重置事件，获取重新弹出循环设置时的闹钟。
     */
    private fun onAddReset(alarmReceive: Any?) {
        // Any payload that is not an Alarm2 is ignored; otherwise the copy replaces the panel's
        // alarm, the text is refreshed and the finish event is posted without a payload.
        if (alarmReceive is Alarm2) {
            this@LoopDaysPanelFragment.alarm = alarmReceive.deepCopy()
            updateLoopCountText()
            LiteEventBus.getInstance().post("event_add_loop_alarm_work_finish_page")
        }
    }
}

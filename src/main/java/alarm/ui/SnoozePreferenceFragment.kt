/*
 * Shows and edits an alarm's snooze settings: an on/off switch, a snooze-length list and a
 * ring-count list, each list opened from its own row. onCreateView reads the Alarm2 from the
 * arguments. initLists then derives the selected indices and builds both item lists, and
 * setupViews binds the rows, popups and switch. Choosing an item or toggling the switch writes the
 * choice into mAlarm (snoozeItem, snoozeTime, ringNum) and recolors the texts. Each selected index
 * is shared between an item list and the matching AlarmRepeat array, so their orders and lengths
 * must agree.
 */
package alarm.ui

import alarm.AlarmRepeat
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.log.ClockLogger
import app.preference.PreferenceHelper
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.WindowSizes
import com.coui.appcompat.couiswitch.COUISwitch
import com.coui.appcompat.panel.COUIPanelFragment
import window.spacing.ListItem
import window.spacing.ListPopup
import java.text.NumberFormat

class SnoozePreferenceFragment : COUIPanelFragment() {

    /**
     * Read from the arguments in onCreateView. The select and toggle methods write changes into it
     * directly.
     */
    private lateinit var mAlarm: Alarm2
    /**
     * Indexes both sAlarmSnoozeStr/snoozeItems and AlarmRepeat.snoozeMinutes. selectedNumIndex
     * likewise pairs numItems with AlarmRepeat.numValues.
     */
    private var selectedSnoozeIndex = 0
    private var selectedNumIndex = 0

    private var rootView: View? = null

    private var snoozeTimeText: TextView? = null
    private var alarmNumText: TextView? = null
    private var snoozeTitleText: TextView? = null
    private var numTitleText: TextView? = null

    private var rootLayout: LinearLayout? = null
    private var snoozePopupLayout: LinearLayout? = null
    private var numPopupLayout: LinearLayout? = null

    private var snoozeSwitch: COUISwitch? = null

    private var snoozePopup: ListPopup? = null
    private var numPopup: ListPopup? = null

    private lateinit var sAlarmSnoozeStr: Array<String>
    private val snoozeItems = ArrayList<ListItem>()
    private val numItems = ArrayList<ListItem>()

    private val floatSlots = arrayOfNulls<Float>(2)
    /**
     * Formats ring counts for the current locale before they go into the alert_time_num string.
     */
    private val numberFormat = NumberFormat.getIntegerInstance()

    private fun setupViews() {
        rootView?.apply {
            rootLayout = findViewById(ViewIds.root_layout)

            // Gives the root layout the window's height when an activity is attached. Otherwise
            // the inflated height stays.
            val screenSize = activity?.let { WindowSizes.instance.getWindowSize(it) }
            rootLayout?.apply {
                screenSize?.let { layoutParams.height = it.height }
            }

            // Card backgrounds for the two grouped popup rows
            snoozePopupLayout = findViewById<LinearLayout>(ViewIds.snooze_popup_layout)?.also {
                PreferenceHelper.applyPositionInGroup(it, PreferenceHelper.getPositionType(2, 0))
            }
            numPopupLayout = findViewById<LinearLayout>(ViewIds.num_popup_layout)?.also {
                PreferenceHelper.applyPositionInGroup(it, PreferenceHelper.getPositionType(2, 1))
            }

            // With snooze off, this shows the first label rather than the stored selection.
            // onSnoozeToggled(false) later shows the selected one.
            snoozeTimeText = findViewById<TextView>(ViewIds.snooze_time)?.also { textView ->
                val index = if (mAlarm.snoozeItem == 0) 0 else selectedSnoozeIndex
                textView.text = sAlarmSnoozeStr[index]
            }

            alarmNumText = findViewById<TextView>(ViewIds.alarm_num_text)?.also { textView ->
                textView.text = getString(
                    StringIds.alert_time_num,
                    numberFormat.format(AlarmRepeat.numValues[selectedNumIndex])
                )
            }

            snoozeTitleText = findViewById(ViewIds.snooze_time_title)
            numTitleText = findViewById(ViewIds.num_time_title)

            snoozeSwitch = findViewById<COUISwitch>(ViewIds.snooze_switch)?.apply {
                setTactileFeedbackEnabled(true)
                setOnCheckedChangeListener { _, isChecked -> onSnoozeToggled(isChecked) }

                // Set after the listener is attached. The popups do not exist yet at this point,
                // so they get their enabled state from their own setEnabledState calls below.
                isChecked = mAlarm.snoozeItem == 1
            }

            // Each popup is given its row layout and its item list. A click passes the list
            // position, which is also the AlarmRepeat index, to selectSnoozeItem or selectNumItem.
            snoozePopup = ListPopup(requireContext()).apply {
                dialog.setCancelableOutside(true)
                dialog.setDimEnabled(true)

                snoozePopupLayout?.apply {
                    setItems(this, snoozeItems)
                }

                setOnItemClickListener { _, _, position, _ -> selectSnoozeItem(position) }
                setEnabledState(mAlarm.snoozeItem == 1)
            }

            numPopup = ListPopup(requireContext()).apply {
                dialog.setCancelableOutside(true)
                dialog.setDimEnabled(true)

                numPopupLayout?.apply {
                    setItems(this, numItems)
                }

                setOnItemClickListener { _, _, position, _ -> selectNumItem(position) }
                setEnabledState(mAlarm.snoozeItem == 1)
            }

            // Tapping anywhere on the switch row flips the switch, and the change reaches
            // onSnoozeToggled through the listener set above.
            findViewById<LinearLayout>(ViewIds.ll_snooze_switch)?.setOnClickListener {
                snoozeSwitch?.apply {
                    setTactileFeedbackEnabled(true)
                    isChecked = !isChecked
                }
            }

            findViewById<LinearLayout>(ViewIds.ll_snooze_switch)?.also {
                PreferenceHelper.applyPositionInGroup(it, PreferenceHelper.getPositionType(1, 0))
            }
        }

    }

    fun isRootNearTop(): Boolean {
        val screenLocation = Rect()
        rootLayout?.getGlobalVisibleRect(screenLocation)
        // If rootLayout is null, the rect stays at zero, so the result is true.
        return screenLocation.top <= 850
    }

    /**
     * Returns 0 when num is not in AlarmRepeat.numValues, so an unknown count selects the first
     * entry.
     */
    fun indexOfNumValue(num: Int): Int {
        for (i in AlarmRepeat.numValues.indices) {
            if (num == AlarmRepeat.numValues[i]) return i
        }
        return 0
    }

    fun getNumTimeText(): String {
        return getString(
            StringIds.alert_time_num,
            numberFormat.format(AlarmRepeat.numValues[selectedNumIndex])
        )
    }

    /**
     * Same fallback as indexOfNumValue: a minute value not in AlarmRepeat.snoozeMinutes maps to
     * index 0.
     */
    fun indexOfSnoozeMinutes(snoozeMinutes: Int): Int {
        for (i in AlarmRepeat.snoozeMinutes.indices) {
            if (snoozeMinutes == AlarmRepeat.snoozeMinutes[i]) return i
        }
        return 0
    }

    /**
     * Must run before setupViews, which reads sAlarmSnoozeStr and both selected indices. Both item
     * lists are rebuilt from scratch on every call.
     */
    fun initLists() {
        snoozeItems.clear()
        numItems.clear()
        // Example: a snoozeTime that is absent from AlarmRepeat.snoozeMinutes gives index 0, so
        // the first label is shown and marked selected.
        selectedSnoozeIndex = indexOfSnoozeMinutes(mAlarm.snoozeTime)
        selectedNumIndex = indexOfNumValue(mAlarm.ringNum)

        // Initialize snooze items
        sAlarmSnoozeStr = arrayOf(
            getString(StringIds.five_minutes),
            getString(StringIds.ten_minutes),
            getString(StringIds.fifteen_minutes),
            getString(StringIds.twenty_minutes),
            getString(StringIds.twenty_five_minutes),
            getString(StringIds.thrity_minutes)
        )

        // The six labels must match AlarmRepeat.snoozeMinutes in count and order, because
        // selectSnoozeItem uses one index for both.
        sAlarmSnoozeStr.forEachIndexed { index, label ->
            val item = ListItem.Builder()
                .setTitle(label)
                .setEnabled(true)
                .apply {
                    // Only the item at the derived index starts out selected. The select methods
                    // then move that single flag around.
                    if (index == selectedSnoozeIndex) {
                        setSelected(true)
                    }
                }
                .build()
            snoozeItems.add(item)
        }

        // Initialize num items
        AlarmRepeat.numValues.forEachIndexed { index, value ->
            val text = getString(StringIds.alert_time_num, numberFormat.format(value))
            val item = ListItem.Builder()
                .setTitle(text)
                .setEnabled(true)
                .apply {
                    if (index == selectedNumIndex) {
                        setSelected(true)
                    }
                }
                .build()
            numItems.add(item)
        }
    }

    fun selectNumItem(index: Int) {
        // Throws if index is outside numItems. In the usual case, where only the old index is
        // flagged, the new item becomes selected and the old one is cleared. Reselecting the
        // current, already flagged index changes nothing.
        val newItem = numItems[index]
        if (selectedNumIndex != index || newItem.isSelected != true) {
            newItem.apply {
                isSelected = !isSelected
                numItems[selectedNumIndex].isSelected = false
                selectedNumIndex = index
            }
        }
        selectedNumIndex = index
        snoozeSwitch?.apply {
            if (isChecked) {
                setTactileFeedbackEnabled(true)
                isChecked = true
            }
        }
        // The popup is dismissed only when its dialog is showing.
        numPopup?.apply {
            if(dialog.isShowing)
                dismiss()
        }

        refreshNumText()
        // The stored ring count is the AlarmRepeat.numValues entry at the chosen position, e.g.
        // position 2 stores numValues[2].
        mAlarm.ringNum = AlarmRepeat.numValues[index]
    }

    fun selectSnoozeItem(index: Int) {
        // Follows the same selection rules as selectNumItem, applied to snoozeItems and
        // selectedSnoozeIndex.
        val newItem = snoozeItems[index]
        if (selectedSnoozeIndex != index || newItem.isSelected != true) {
            newItem.apply {
                isSelected = !isSelected
                snoozeItems[selectedSnoozeIndex].isSelected = false
                selectedSnoozeIndex = index
            }
        }
        selectedSnoozeIndex = index
        snoozeSwitch?.apply {
            if (isChecked) {
                setTactileFeedbackEnabled(true)
                isChecked = true
            }
        }
        snoozePopup?.apply {
            if(dialog.isShowing)
                dismiss()
        }
        refreshSnoozeText(index)
        // The stored snooze length is the AlarmRepeat.snoozeMinutes entry at the chosen position.
        mAlarm.snoozeTime = AlarmRepeat.snoozeMinutes[index]
    }

    fun onSnoozeToggled(checked: Boolean) {
        ClockLogger.infoTagged("SnoozePreferenceFragment", "onPreferenceChange ringSnooze checked = $checked")
        // Turning snooze on writes all three fields from the current selections, so the alarm
        // matches what the rows show. It also restores the normal title colors and enables both
        // rows and both popups.
        if (checked) {
            mAlarm.snoozeItem = 1
            mAlarm.snoozeTime = AlarmRepeat.snoozeMinutes[selectedSnoozeIndex]
            mAlarm.ringNum = AlarmRepeat.numValues[selectedNumIndex]

            snoozeTitleText?.let { view ->
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.coui_preference_title_color
                ))
            }
            numTitleText?.let { view ->
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.coui_preference_title_color
                ))
            }
            snoozePopupLayout?.isClickable = true
            numPopupLayout?.isClickable = true
            snoozePopup?.setEnabledState(true)
            numPopup?.setEnabledState(true)

            refreshSnoozeText(selectedSnoozeIndex)
            refreshNumText()

        } else {
            // Turning snooze off sets only snoozeItem to 0; snoozeTime and ringNum keep their
            // values. The texts keep showing the selection in a dimmed color, and both rows and
            // popups are disabled.
            mAlarm.snoozeItem = 0
            snoozeTimeText?.let { view ->
                view.text = sAlarmSnoozeStr[selectedSnoozeIndex]
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.alarm_list_bg_division
                ))
            }
            alarmNumText?.let { view ->
                view.text = getNumTimeText()
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.alarm_list_bg_division
                ))
            }
            snoozeTitleText?.let { view ->
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.alarm_list_bg_division
                ))
            }
            numTitleText?.let { view ->
                view.setTextColor(ContextCompat.getColor(
                    view.context,
                    ColorIds.alarm_list_bg_division
                ))
            }

            snoozePopupLayout?.isClickable = false
            numPopupLayout?.isClickable = false
            snoozePopup?.setEnabledState(false)
            numPopup?.setEnabledState(false)

        }
    }


    /**
     * Reads selectedNumIndex, so it must run after that index is updated, as selectNumItem and
     * onSnoozeToggled both do.
     */
    fun refreshNumText() {
        alarmNumText?.let { view ->
            view.text = getString(
                StringIds.alert_time_num,
                numberFormat.format(AlarmRepeat.numValues[selectedNumIndex])
            )
            view.setTextColor(ContextCompat.getColor(
                view.context,
                ColorIds.timer_fluid_cloud_des_color
            ))
        }
    }

    /**
     * The index is passed in by the caller: either the position just chosen or the current
     * selectedSnoozeIndex.
     */
    fun refreshSnoozeText(index: Int) {
        snoozeTimeText?.let { view ->
            view.text = sAlarmSnoozeStr[index]
            view.setTextColor(ContextCompat.getColor(
                view.context,
                ColorIds.timer_fluid_cloud_des_color
            ))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutIds.add_alarm_snooze_preference, container, false)

        // Throws if the fragment was not created through newInstance, since the alarm argument is
        // required.
        mAlarm = arguments?.getParcelable<Alarm2>("alarm")!!

        initLists()
        setupViews()

        return rootView
    }

    override fun onDestroyView() {
        // Listeners are cleared and popups dismissed before the view is torn down, so no later
        // click can reach the select methods.
        snoozePopup?.setOnItemClickListener(null)
        snoozePopup?.dialog?.dismiss()
        snoozePopup = null
        numPopup?.setOnItemClickListener(null)
        numPopup?.dismiss()
        numPopup = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores the alarm under the "alarm" key that onCreateView reads back.
         */
        fun newInstance(alarm: Alarm2): SnoozePreferenceFragment {
            val args = Bundle().apply {
                putParcelable("alarm", alarm)
            }
            return SnoozePreferenceFragment().apply {
                arguments = args
            }
        }
    }
}

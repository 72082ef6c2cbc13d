/*
 * Shows a bottom-sheet panel that hosts AddAlarmMiniFragment for creating or editing an alarm.
 * initView first builds a custom toolbar whose title depends on the launching intent, then
 * attaches the child fragment synchronously, and then hooks the parent COUIBottomSheetDialog so
 * that dismissing the sheet finishes the activity. The back arrow dismisses the parent dialog
 * fragment, and onDestroy removes the child and clears the panel listeners. hasAddAlarmFragment
 * guards every use of the lateinit child field, because that field is unset until initView has
 * run.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.LiteEventBus
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.StyleIds
import app.resources.ViewIds
import alarm.ui.Alarm2
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication

class OplusAlarmMiniPanelFragment : COUIPanelFragment() {

    private var bottomSheetDialog: COUIBottomSheetDialog? = null
    private lateinit var mAddAlarmMiniFragment: AddAlarmMiniFragment
    val application: AlarmClockApplication = AlarmClockApplication.getInstance()

    companion object {
        // The bundle becomes this fragment's arguments and is passed unchanged to the child in
        // attachAddAlarmFragment.
        fun newInstance(bundle: Bundle): OplusAlarmMiniPanelFragment {
            val fragment = OplusAlarmMiniPanelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupDialogListener() {
        val parent = parentFragment
        // Stays null unless the parent is a COUIBottomSheetDialogFragment whose dialog is a
        // COUIBottomSheetDialog; in that case no dismiss listener or panel styling is applied.
        bottomSheetDialog = (parent as? COUIBottomSheetDialogFragment)?.dialog as? COUIBottomSheetDialog
        bottomSheetDialog?.apply {
            // Closing the sheet in any way finishes the hosting activity.
            setOnDismissListener {
                activity?.finish()
            }
            setIsShowInMaxHeight(true)
            setPanelBackgroundTintColor(ContextCompat.getColor(application, ColorIds.add_alarm_panel_mini_bg))
        }
    }

    override fun initView(panelView: View) {
        setupToolbar()
        attachAddAlarmFragment()
        setupDialogListener()
    }

    private fun attachAddAlarmFragment() {
        val fragment = AddAlarmMiniFragment.newInstance(arguments)
        mAddAlarmMiniFragment = fragment
        // Committing now puts the child into contentResId before setupDialogListener runs, and
        // also works after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(contentResId, fragment)
            .commitNowAllowingStateLoss()
    }

    private fun setupToolbar() {
        hideDragView()
        titleView?.visibility = View.GONE
        toolbar?.visibility = View.GONE
        view?.let {
            val titleContainer = it.findViewById<ViewGroup>(ViewIds.title_view_container)
            titleContainer?.visibility = View.GONE
        }
        var titleText = application.getString(StringIds.create_alarm)
        activity?.let { act ->
            act.intent?.let { intent ->
                val alarmId = intent.getLongExtra("alarm_id", -1L)
                // Example: alarm_id -1 gives create_alarm; alarm_id 5 gives set_alarm, or
                // loop_alarm_title if alarm_modify is an Alarm2 whose loop switch is 1.
                val isEdit = alarmId >= 0L
                titleText = if (isEdit) application.getString(StringIds.set_alarm) else application.getString(StringIds.create_alarm)
                if (isEdit) {
                    val alarm = act.intent.getParcelableExtra<Parcelable>("alarm_modify")
                    if (alarm is Alarm2 && alarm.getLoopSwitch() == 1) {
                        titleText = application.getString(StringIds.loop_alarm_title)
                    }
                }
            }
        }
        (toolbar.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
        // The toolbar hidden above is shown again with its margins zeroed and the computed title.
        toolbar.apply {
            this.visibility = View.VISIBLE
            title = titleText
            setTitleTextSize(18f)
            setIsTitleCenterStyle(false)
            setTitleTextAppearance(requireContext(), StyleIds.TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel_Second)
            setNavigationIcon(DrawableIds.coui_back_arrow)
            setNavigationOnClickListener {
                // The back arrow does nothing until the child fragment has been assigned.
                if (hasAddAlarmFragment()) {
                    dismissPanel()
                }
            }
            setToolbar(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The removal is guarded because the lateinit field is unset if initView never ran.
        if (hasAddAlarmFragment()) {
            childFragmentManager.beginTransaction()
                .remove(mAddAlarmMiniFragment)
                .commitAllowingStateLoss()
        }
        // Clearing these listeners and the toolbar means nothing from this fragment stays attached
        // to the panel or dialog.
        setOutSideViewOnTouchListener(null)
        setPanelDragListener(null)
        setDialogOnKeyListener(null)
        bottomSheetDialog?.setOnDismissListener(null)
        setToolbar(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any event-bus observers registered under this fragment's hashCode string.
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
    }

    fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
    }

    /**
     * Returns null before initView has attached the child, so callers need not check
     * hasAddAlarmFragment themselves.
     */
    fun getAddAlarmFragment(): AddAlarmMiniFragment? =
        if (hasAddAlarmFragment()) mAddAlarmMiniFragment else null

    fun hasAddAlarmFragment(): Boolean = ::mAddAlarmMiniFragment.isInitialized
}

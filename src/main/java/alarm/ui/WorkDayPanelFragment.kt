/*
 * Shows a child panel for choosing an alarm's work-day type inside a bottom sheet, under a toolbar
 * with a back arrow. selectedDayType starts from the alarm's workDayType and is updated by bus
 * events that the child side posts. The back key, the navigation arrow, the finish-page event and
 * the back-invoked event all end in finishPage with the current type. That returns the sheet to
 * its first panel and hands the type to OnFinishListener. On API 33 and above, system back only
 * posts the back-invoked event, so it finishes through the same bus observer.
 */
package alarm.ui

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.DrawableIds
import app.resources.StringIds

public class WorkDayPanelFragment : COUIPanelFragment() {
    public companion object {
        /**
         * Like the bundle values, the listener is passed in here, but it is set only on this
         * instance, so a fragment rebuilt from its arguments has none.
         */
        public fun newInstance(alarm: Alarm2, alarmReload: Alarm2?, showLoopPreference: Boolean,  call: OnFinishListener): WorkDayPanelFragment {
            val args = Bundle()
            args.putParcelable("alarm", alarm)
            args.putParcelable("alarm_reload", alarmReload)
            args.putBoolean("is_show_loop_preference_panel", showLoopPreference)
            val fragment = WorkDayPanelFragment()
            fragment.arguments = args
            fragment.finishListener = call
            return fragment
        }
    }

    /**
     * finish call back
     */
    public interface OnFinishListener {
         /**
          * The argument is selectedDayType at finish time. It is -1 if no alarm was supplied and
          * no event set a type.
          */
         fun onFinished(type: Int)
    }

    private var showLoopPreference: Boolean = false
    private var workDayFragment: LoopDaysPanelFragment? = null
    private var alarm: Alarm2? = null
    private var alarmReload: Alarm2? = null
    private var finishListener: OnFinishListener? = null
    /**
     * The value stays -1 when the arguments hold no alarm.
     */
    private var selectedDayType: Int = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            alarm =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("alarm", Alarm2::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("alarm")
            }
            alarmReload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("alarm_reload", Alarm2::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("alarm_reload")
            }
            // A missing key reads as false.
            showLoopPreference = it.getBoolean("is_show_loop_preference_panel")
            alarm?.let { curAlarm ->
                selectedDayType = curAlarm.workDayType
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(view: View?) {
        super.initView(view)
        setupToolbar()
        loadWorkDayFragment()
        bindListeners()
    }

    private fun bindListeners() {
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                finishPage(selectedDayType)
            }
            false
        }
        setPanelDragListener {
            // Dragging is allowed only while the child reports isVisibleOnScreen as true. It is
            // false when there is no child.
            workDayFragment?.isVisibleOnScreen == true
        }

        val finishPageObserver = LiteEventBus.getInstance()
            .observe("event_add_alarm_finish_page", hashCode().toString())
        finishPageObserver.observe(this) {
            // Non-Int payloads are ignored. This event both records the type and finishes, while
            // the set-day-type event below only records it.
            if (it is Int) {
                selectedDayType = it
                finishPage(selectedDayType)
            }
        }

        val setDayTypeObserver = LiteEventBus.getInstance()
            .observe("event_set_work_day_type", hashCode().toString())
        setDayTypeObserver.observe(this) {
            if (it is Int) {
                selectedDayType = it
            }
        }

        val observer = LiteEventBus.getInstance()
            .observe("event_add_alarm_back_invoked", hashCode().toString())
        observer.observe(this) {
           finishPage(selectedDayType)
        }
    }

    private fun loadWorkDayFragment() {
        val alarm = alarm ?: return
        // The show-loop-preference flag goes to the child and is then cleared, so any later load
        // on this instance creates the child with false.
        workDayFragment = LoopDaysPanelFragment.Companion.newInstance(alarm, alarmReload, showLoopPreference)
        workDayFragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(getContentResId(), it)
                .commit()
        }
        showLoopPreference = false
    }


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val backCallback = BackInvokedCallbacks.toBackInvokedCallback(OnBackInvokedCallback {
        // This goes through the bus instead of calling finishPage directly. LoopDayPanelFragment
        // observes the same key, so a live instance of it also reacts to this post.
        LiteEventBus.getInstance().post("event_add_alarm_back_invoked")
    })

    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        val panelFragment = parentFragment as? COUIBottomSheetDialogFragment
        val bottomSheetDialog = panelFragment?.dialog as? COUIBottomSheetDialog
        bottomSheetDialog?.setPanelBackgroundTintColor(androidx.core.content.ContextCompat.getColor(requireContext(),
            app.resources.ColorIds.coui_color_background_elevatedWithCard))
        // Unlike the loop-day panel, this registers the callback on every API 33+ device, with no
        // settings check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bottomSheetDialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                backCallback
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        val panelFragment = parentFragment as? COUIBottomSheetDialogFragment
        val bottomSheetDialog = panelFragment?.dialog as? COUIBottomSheetDialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bottomSheetDialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(
                backCallback
            )
        }
    }

    private fun setupToolbar() {
        hideDragView()
        // With no toolbar, the title and navigation setup are skipped.
        val tb = toolbar ?: return
        tb.visibility = View.VISIBLE
        tb.title = tb.context.getString(StringIds.weekdays_type)
        tb.setIsTitleCenterStyle(false)
        tb.setTitleTextAppearance(requireContext(), app.resources.StyleIds.TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel_Second)
        tb.navigationIcon = ContextCompat.getDrawable(tb.context, DrawableIds.coui_back_arrow)
        tb.setNavigationOnClickListener {
            finishPage(selectedDayType)
        }
    }

    fun finishPage(dayType: Int) {
        // The finish is logged at error level.
        ClockLogger.errorTagged("WorkDayPanelFragment", "finishPage work day panel")
        (parentFragment as? COUIBottomSheetDialogFragment)?.backToFirstPanel()
        finishListener?.onFinished(dayType)
    }

    /**
     * This reports the child's isReplacing flag, and false when no child was attached.
     */
    fun hasChanges(): Boolean {
        return workDayFragment?.isReplacing ?: false
    }

    /**
     * This reads the child's resultAlarm without asking it to save first, and returns null when no
     * child exists.
     */
    fun getResultAlarm(): Alarm2? {
        return workDayFragment?.resultAlarm
    }
}

/*
 * Shows a child preference fragment for picking an alarm's loop days inside a bottom-sheet panel,
 * under a toolbar with cancel and save items. onCreateView reads the alarm and its reload copy
 * from the arguments, and initView then sets up the toolbar, attaches the child and wires the back
 * handling. Cancel, the back key, the back-invoked bus event and, when registered, the system back
 * callback all post a cancel event and call finishPage. Save asks the child to validate and save
 * before finishing. Bus observers and the back callback are removed in onDestroyView.
 */
package alarm.ui

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.ColorIds
import app.resources.MenuResources
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.AlarmSettings

public class LoopDayPanelFragment : COUIPanelFragment() {
    public companion object {
        /**
         * The dismiss callback is set only on this instance and not put in the Bundle, so a
         * fragment rebuilt from its arguments alone has a null finishCallback and finishPage then
         * notifies no one.
         */
        public fun newInstance(alarm: Alarm2, alarmReload: Alarm2?, call: AddAlarmFragment.DismissCallback): LoopDayPanelFragment {
            val args = Bundle()
            args.putParcelable("alarm", alarm)
            args.putParcelable("alarm_reload", alarmReload)
            val fragment = LoopDayPanelFragment()
            fragment.arguments = args
            fragment.finishCallback = call
            return fragment
        }
    }

    private var loopFragment: LoopPreferenceFragment? = null
    private var alarm: Alarm2? = null
    private var alarmReload: Alarm2? = null
    private var finishCallback: AddAlarmFragment.DismissCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // On API 33 and above the typed getParcelable overload is used, and the untyped one
            // below that. A missing key leaves alarm null, so loadLoopFragment returns early and
            // no child is attached.
            alarm =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("alarm", Alarm2::class.java)
            } else {
                it.getParcelable("alarm")
            }
            alarmReload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("alarm_reload", Alarm2::class.java)
            } else {
                it.getParcelable("alarm_reload")
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(panelView: View?) {
        super.initView(panelView)
        setupToolbar()
        loadLoopFragment()
        bindListeners()
    }

    private fun bindListeners() {
        // The listener acts only on ACTION_UP, so one back press finishes the page once and not on
        // both down and up. It returns false, so the key event is not consumed.
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                LiteEventBus.getInstance().post("loop_alarm_cancel_click")
                finishPage()
            }
            false
        }
        // This is true only when the child reports its list top as visible, and false when no
        // child was attached.
        setPanelDragListener {
            loopFragment?.isListTopVisible() == true
        }
        // The hashCode string is the observer id that onDestroyView passes to removeByObserverId.
        // The observer is also bound to this fragment as lifecycle owner.
        val observer = LiteEventBus.getInstance()
            .observe("event_add_alarm_back_invoked", hashCode().toString())
        observer.observe(this) {
            LiteEventBus.getInstance().post("loop_alarm_cancel_click")
            finishPage()
        }
    }

    private fun loadLoopFragment() {
        val alarm = alarm ?: return
        // The child gets both the alarm and the reload copy and replaces whatever is in the
        // panel's content container. commit() is asynchronous, so the child may not be attached
        // yet when initView returns.
        loopFragment = LoopPreferenceFragment.Companion.newInstance(alarm, alarmReload)
        loopFragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(getContentResId(), it)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResources.activity_add_alarm_menu, menu)
    }

    /**
     * This does the same as the cancel menu item: it posts the cancel event, then finishes.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val backCallback = BackInvokedCallbacks.toBackInvokedCallback(OnBackInvokedCallback {
        LiteEventBus.getInstance().post("loop_alarm_cancel_click")
        finishPage()
    })


    /**
     * Each show tints the sheet background. On API 33 and above the back callback is registered at
     * overlay priority only when AlarmSettings.isHealthAppExcluded is true; onDestroyView checks
     * the same conditions, so registration and removal stay paired.
     */
    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        val panelFragment = parentFragment as? COUIBottomSheetDialogFragment
        val bottomSheetDialog = panelFragment?.dialog as? COUIBottomSheetDialog
        bottomSheetDialog?.setPanelBackgroundTintColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.coui_color_background_elevatedWithCard
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AlarmSettings.isHealthAppExcluded(context)) {
                bottomSheetDialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                    backCallback
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops every bus observer registered in bindListeners under this instance's id.
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
        val panelFragment = parentFragment as? COUIBottomSheetDialogFragment
        val bottomSheetDialog = panelFragment?.dialog as? COUIBottomSheetDialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AlarmSettings.isHealthAppExcluded(context)) {
                bottomSheetDialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(
                    backCallback
                )
            }
        }
    }

    /**
     * The title view, its container and the drag view are hidden. The toolbar's margins are zeroed
     * and it is shown again with a centred title and the add-alarm menu, whose cancel and save
     * items carry the handlers.
     */
    private fun setupToolbar() {
        hideDragView()
        titleView?.visibility = View.GONE
        toolbar?.visibility = View.GONE
        view?.findViewById<ViewGroup>(ViewIds.title_view_container)?.visibility = View.GONE
        val lp = toolbar.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(0, 0, 0, 0)
        toolbar.visibility = View.VISIBLE
        val tb = toolbar
        tb.title = tb.context.getString(StringIds.loop_type_alarm)
        tb.setIsTitleCenterStyle(true)
        tb.inflateMenu(MenuResources.activity_add_alarm_menu)
        // Returning true consumes the click.
        tb.menu.findItem(ViewIds.cancel).setOnMenuItemClickListener {
            LiteEventBus.getInstance().post("loop_alarm_cancel_click")
            finishPage()
            true
        }
        tb.menu.findItem(ViewIds.save).setOnMenuItemClickListener {
            ClockLogger.debugTagged("LoopDayPanelFragment", "loop save")
            // If validateCycleSelected fails, nothing is saved and the panel stays open.
            loopFragment?.let { panel ->
                if (panel.validateCycleSelected()) {
                    // Saved at once: backToFirstPanel removes the page before a posted event
                    // would reach it.
                    panel.saveAlarm()
                    finishPage()
                }
            }
            true
        }
        setToolbar(tb)
    }
    /**
     * The parent sheet goes back to its first panel before the dismiss callback runs. If the
     * parent is not a bottom-sheet dialog fragment, only the callback runs.
     */
    fun finishPage() {
        ClockLogger.debugTagged("LoopDayPanelFragment", "finishPage loop day panel")
        (parentFragment as? COUIBottomSheetDialogFragment)?.backToFirstPanel()
        finishCallback?.onDismissed()
    }

    /**
     * This has a side effect: it makes the child save before reading displayAlarm. It returns null
     * when no child was attached, for example when the alarm argument was missing.
     */
    fun getResultAlarm(): Alarm2? {
        val loopFragment = loopFragment ?:let {
            return null
        }
        loopFragment.saveAlarm()
        return loopFragment.displayAlarm
    }
}

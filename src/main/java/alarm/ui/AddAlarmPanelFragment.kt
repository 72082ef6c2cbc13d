/*
 * Hosts the alarm editing form as a child fragment inside a bottom-sheet panel and connects the
 * panel's toolbar, back key and drag gesture to that form. initView runs three steps in order: it
 * builds the child form, configures the parent dialog and its listeners, then builds the toolbar.
 * The toolbar, back-key and drag handlers reach the form only through presenter, so they do
 * nothing while it is null. The toolbar title comes from the intent extras and saved arguments,
 * and a loop-alarm event can switch it later; the form reports back through accept, and only then
 * does the fragment start listening for that event. onDestroy removes the child form and clears
 * the panel listeners.
 */
package alarm.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.ColorIds
import app.resources.MenuResources
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.ResultCallback
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication

/**
 * mIntent defaults to an empty Intent, so with no extras setupToolbar reads alarm_id as -1 and
 * is_loop_alarm as false, and shows the create-alarm title.
 */
class AddAlarmPanelFragment(
    private val mIntent: Intent = Intent()
) : COUIPanelFragment(),
    ResultCallback<AddAlarmFragment?> {

    private val app: AlarmClockApplication = AlarmClockApplication.getInstance()

    private val loopTitle: String = app.getString(StringIds.loop_alarm_title)

    private var dialog: COUIBottomSheetDialog? = null

    /**
     * Only initPage sets this. If AddAlarmFragment.newInstance throws, it stays null, and save,
     * cancel, back refresh and dragging all become no-ops.
     */
    var presenter: AddAlarmFragment? = null
        private set

    /** The form whose state AlarmClock saves; [AlarmStateHolder.delegate] is null until it is built. */
    val alarmStateHolder: AlarmStateHolder
        get() = AlarmStateHolder(presenter)

    /**
     * Each read of alarmStateHolder wraps whatever presenter holds at that moment in a new holder.
     * A holder taken before initPage therefore keeps a null delegate.
     */
    class AlarmStateHolder(@JvmField val delegate: AddAlarmFragment?)

    /**
     * setupToolbar fills this with the set-alarm or create-alarm text, and it is empty before
     * then. updateTitle falls back to it when a false loop event arrives.
     */
    private var title: String = ""

    companion object {
        fun newInstance(
            bundle: Bundle,
            mIntent: Intent
        ) = AddAlarmPanelFragment(mIntent = mIntent).apply {
            this.arguments = bundle
        }

        /**
         * Only Boolean payloads change the title: true selects loopTitle and false restores title.
         * Any other payload, or a null toolbar, leaves the title as it is.
         */
        private fun updateTitle(panel: AddAlarmPanelFragment, result: Any?) {
            if (result is Boolean) {
                val isLoopAlarm = result as Boolean
                panel.toolbar?.title = if (isLoopAlarm) {
                    panel.loopTitle
                } else {
                    panel.title
                }
            }
        }

        private fun onDialogKey(
            panel: AddAlarmPanelFragment,
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // The form is refreshed on ACTION_UP only, so a back press triggers one refresh rather
            // than one each for down and up. Returning false leaves the key unconsumed, so the
            // dialog still handles it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                panel.presenter?.controller?.refreshView()
            }
            return false
        }

        /**
         * The panel can be dragged only while the form reports that it is scrolled near the top.
         * With no presenter this returns false, so dragging is blocked.
         */
        private fun canDrag(panel: AddAlarmPanelFragment): Boolean =
            panel.presenter?.isScrolledNearTop() ?: false

        /**
         * This returns true, marking the click as handled, even when presenter or its controller
         * is null and nothing is saved.
         */
        private fun onSaveClick(panel: AddAlarmPanelFragment, @Suppress("UNUSED_PARAMETER") it: MenuItem): Boolean {
            panel.presenter?.let { presenter ->
                presenter.controller?.confirmSave()
            }
            return true
        }

        private fun onCancelClick(panel: AddAlarmPanelFragment, @Suppress("UNUSED_PARAMETER") it: MenuItem): Boolean {
            panel.presenter?.let { presenter ->
                presenter.controller?.cancel()
            }
            return true
        }
    }

    override fun accept(result: AddAlarmFragment?) {
        observeTitleChanges()
    }

    private fun observeTitleChanges() {
        // The observer key is this instance's hashCode, and this fragment is passed as the owner
        // of the subscription.
        LiteEventBus.getInstance().observe("event_add_loop_alarm_work_change_title", this.hashCode().toString())
            .observe(this) { result -> updateTitle(this, result) }
    }

    override fun initView(panelView: View) {
        // The child form is created first. The dialog and toolbar handlers look up presenter only
        // when they fire, not when they are registered.
        initPage()
        setupDialog()
        setupToolbar()
    }

    private fun initPage() {
        try {
            // presenter is assigned before the commit. If the transaction throws, presenter may be
            // set while the child is not attached. The synchronous commit attaches the child
            // before initView continues.
            presenter = AddAlarmFragment.newInstance(arguments, mIntent, this)
            presenter?.let { presenter ->
                childFragmentManager.beginTransaction()
                    .replace(contentResId, presenter)
                    .commitNowAllowingStateLoss()
            }
        } catch (e: Throwable) {
            // Any Throwable is logged and swallowed, so initView always goes on to set up the
            // dialog and toolbar.
            ClockLogger.errorTagged("AddAlarmPanelFragment", "initPage:e${e.message}")
        }
    }

    private fun setupDialog() {
        // dialog is found only when the parent is a COUIBottomSheetDialogFragment whose dialog is
        // a COUIBottomSheetDialog. Otherwise it stays null, and the key and drag listeners are
        // still registered on the panel.
        val parentBottomSheetDialog = (parentFragment as? COUIBottomSheetDialogFragment)?.dialog as? COUIBottomSheetDialog
        dialog = parentBottomSheetDialog?.apply {
            setFrameRate(false)
            setPanelBackgroundTintColor(ContextCompat.getColor(app, ColorIds.coui_color_background_elevatedWithCard))
        }
        setDialogOnKeyListener { dialog, keyCode, event ->
            onDialogKey(this, dialog, keyCode, event)
        }
        setPanelDragListener { canDrag(this) }
    }

    private fun setupToolbar() {
        hideDragView()

        // The default title view, toolbar and title container are all hidden, and then the toolbar
        // alone is shown again with zeroed margins.
        titleView?.visibility = View.GONE
        toolbar?.visibility = View.GONE
        view?.findViewById<ViewGroup>(ViewIds.title_view_container)?.visibility = View.GONE
        // Only a positive alarm_id counts as editing an existing alarm. A value of 0 or a missing
        // extra (-1) gives the create title.
        title = if (mIntent.getLongExtra("alarm_id", -1L) > 0) {
            app.getString(StringIds.set_alarm)
        } else {
            app.getString(StringIds.create_alarm)
        }

        val params = toolbar?.let { it.layoutParams as LinearLayout.LayoutParams }
        params?.setMargins(0, 0, 0, 0)
        toolbar = toolbar?.apply {
            visibility = View.VISIBLE
            // Title precedence: a saved_alarm argument with loopSwitch 1 wins, then the
            // is_loop_alarm extra, then the set or create title. For example, is_loop_alarm false
            // with a saved loopSwitch of 1 shows the loop title.
            setTitle(
                if (mIntent.getBooleanExtra("is_loop_alarm", false)) {
                    app.getString(StringIds.loop_alarm_title)
                } else {
                    this@AddAlarmPanelFragment.title
                }
            )
            arguments?.getParcelable<Alarm2>("saved_alarm")?.let { alarm ->
                if (alarm.loopSwitch == 1) {
                    setTitle(app.getString(StringIds.loop_alarm_title))
                }
            }
            setIsTitleCenterStyle(true)
            inflateMenu(MenuResources.activity_add_alarm_menu)
            menu.findItem(ViewIds.cancel).apply {
                // The accessibility text is the item label and the voice-button suffix, joined by
                // two spaces.
                contentDescription = getString(StringIds.cancel) + "  " + getString(StringIds.talk_back_voice_btn)
                setOnMenuItemClickListener { onCancelClick(this@AddAlarmPanelFragment, it) }
            }
            menu.findItem(ViewIds.save).apply {
                contentDescription = getString(StringIds.mini_app_btn_finish) + "  " + getString(StringIds.talk_back_voice_btn)
                setOnMenuItemClickListener { onSaveClick(this@AddAlarmPanelFragment, it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The child removal is committed asynchronously and allows state loss, so it does not fail
        // after the state has been saved.
        presenter?.let { presenter ->
            childFragmentManager.beginTransaction().remove(presenter).commitAllowingStateLoss()
        }
        setOutSideViewOnTouchListener(null)
        setPanelDragListener(null)
        setDialogOnKeyListener(null)
        // Only the dismiss listener is cleared; the dialog reference itself is kept.
        dialog?.setOnDismissListener(null)
        toolbar = null
    }

    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        (parentFragment as? COUIBottomSheetDialogFragment)?.dialog?.apply {
            (this as? COUIBottomSheetDialog)?.setPanelBackgroundTintColor(ContextCompat.getColor(app, ColorIds.coui_color_background_elevatedWithCard))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This inflates the same menu resource that setupToolbar puts on the toolbar, but attaches
        // no click handlers to it.
        inflater.inflate(MenuResources.activity_add_alarm_menu, menu)
    }
}

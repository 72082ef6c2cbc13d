/*
 * A second-level bottom-sheet panel that shows a SnoozePreferenceFragment for the alarm passed in
 * its arguments. newInstance puts the alarm in arguments and the dismiss callback in a field, and
 * onCreateView reads the alarm back. initView then builds the toolbar, adds the child fragment and
 * attaches the key and drag listeners. The back key, the toolbar arrow and, from TIRAMISU on, the
 * back callback registered in onShow all return the parent sheet to its first panel and notify the
 * callback if it is set.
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
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.StyleIds
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment

/**
 * 稍后提醒设置面板
 */
class SnoozeAlarmPanel : COUIPanelFragment() {

    /**
     * Set in onCreateView before super.onCreateView runs. The !! there throws if the panel was
     * created without an "alarm" argument.
     */
    private lateinit var mAlarm: Alarm2
    private lateinit var mCall: AddAlarmFragment.DismissCallback
    /**
     * Cleared in onDestroyView. The drag listener checks it for null before using it.
     */
    private var snoozeFragment: SnoozePreferenceFragment? = null

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // Reacts only to the release of the back key, not the press. The listener returns false,
        // so it does not consume the key.
        setDialogOnKeyListener { dialogX, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val parent = parentFragment
                if (parent is COUIBottomSheetDialogFragment) {
                    parent.backToFirstPanel()
                }
                if (::mCall.isInitialized) mCall.onDismissed()
            }
            false
        }
        // The panel reports itself draggable only when a snooze fragment exists and its root is
        // near the top. With no fragment, the listener returns false.
        setPanelDragListener {
            (null != snoozeFragment && snoozeFragment!!.isRootNearTop())
        }
    }

    /**
     * 设置工具栏
     */
    private fun setupToolbar() {
        // Hides the drag handle and shows the toolbar with a left-aligned title and a back arrow.
        hideDragView()
        val toolbar = toolbar
        toolbar?.apply {
            visibility = View.VISIBLE
            title = toolbar.context.getString(StringIds.snooze_alarm)
            setIsTitleCenterStyle(false)
            setTitleTextAppearance(
                requireContext(),
                StyleIds.TextAppearance_COUI_AppCompatSupport_Toolbar_Title_Panel_Second
            )

            // Add navigation icon
            navigationIcon = ContextCompat.getDrawable(toolbar.context, DrawableIds.coui_back_arrow)
            // The same exit steps as the back key: return to the first panel, then notify mCall if
            // it was set.
            setNavigationOnClickListener({ v: View? ->
                val parent = parentFragment
                if (parent is COUIBottomSheetDialogFragment) {
                    parent.backToFirstPanel()
                }
                if (::mCall.isInitialized) mCall.onDismissed()
            })
        }
    }

    /**
     * 添加稍后提醒Fragment
     */
    fun addSnoozeFragment() {
        // If newInstance returns null, no transaction runs and snoozeFragment stays null. replace
        // keeps at most one child in the content container.
        snoozeFragment = SnoozePreferenceFragment.newInstance(
            mAlarm
        )?.also {
            childFragmentManager.beginTransaction()
                .replace(contentResId, it)
                .commit()
        }
    }

    override fun initView(panelView: View) {
        super.initView(panelView)
        // The toolbar is set up first, then the fragment is added, then the listeners are
        // attached. The drag listener reads the snoozeFragment set by the step before it.
        setupToolbar()
        addSnoozeFragment()
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mAlarm = arguments?.getParcelable<Alarm2>("alarm")!!
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same lazily built backCallback that onShow registered. The version check
        // matches the one in onShow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (parentFragment as? COUIBottomSheetDialogFragment)
                ?.dialog
                ?.let { it as? COUIBottomSheetDialog }
                ?.onBackInvokedDispatcher
                ?.unregisterOnBackInvokedCallback(backCallback)
        }

        snoozeFragment = null
    }

    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        val fragment = parentFragment
        (fragment as? COUIBottomSheetDialogFragment)
            ?.dialog
            ?.let { it as? COUIBottomSheetDialog }
            ?.apply {
                // The parent sheet's background is tinted with the elevated card colour each time
                // this panel is shown.
                setPanelBackgroundTintColor(
                    ContextCompat.getColor(
                        requireContext(), ColorIds.coui_color_background_elevatedWithCard
                    )
                )
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (parentFragment as? COUIBottomSheetDialogFragment)
                ?.dialog
                ?.let { it as? COUIBottomSheetDialog }
                ?.onBackInvokedDispatcher
                ?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                    backCallback
                )
        }
    }

    /**
     * Built on first use; used only when the SDK is at least TIRAMISU, at overlay
     * priority so it runs before default back handling.
     */
    @get:RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private val backCallback by lazy {
        // Runs the same steps as the toolbar arrow and the back-key listener.
        BackInvokedCallbacks.toBackInvokedCallback(OnBackInvokedCallback {
            (parentFragment as? COUIBottomSheetDialogFragment)?.backToFirstPanel()
            if (::mCall.isInitialized) mCall.onDismissed()
        })
    }

    companion object {
        fun newInstance(
            alarm: Alarm2,
            call: AddAlarmFragment.DismissCallback
        ): SnoozeAlarmPanel {
            val args = Bundle().apply {
                // The alarm is stored as a Parcelable under "alarm", the key onCreateView reads.
                putParcelable("alarm", alarm)
            }
            return SnoozeAlarmPanel().apply {
                arguments = args
                // mCall is not kept in arguments, so a panel recreated by the system has it
                // uninitialised and dismiss paths skip notifying it.
                mCall = call
            }
        }
    }
}

/*
 * Adapts the small timer layout to the shared base fragment: each overridden view property hands
 * the base class a view from the generated binding, or null where this layout has none. The
 * getters read binding on every call, so they return null until inflation sets it. After inflation
 * the toolbar is wired and both recycler lists get vertical linear layout managers. When listeners
 * are initialised, the picker clock gets fixed margins, the add-timer layout is pulled up by the
 * picker's top margin, and the dial layout is pushed below the status bar.
 */
package app.timer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.textview.COUITextView
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.databinding.TimerMainSmallViewBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.timer.view.OplusTimerFragment
import com.oplus.alarmclock.utils.LinearColorRelativeLayout
import com.oplus.alarmclock.view.TimerRecyclerView
import com.oplus.alarmclock.view.water.WaterClockView

import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ViewIds
import utils.DeviceUtils

/**
 * 使用 timer_main_small_view 布局的计时器 fragment
 */
class TimerSmallFragment : OplusTimerFragment<TimerMainSmallViewBinding>() {

    /**
     * The margin values are raw pixels passed straight to setMargins with no dp conversion; the
     * top value is also reused, negated, for the add-timer layout.
     */
    companion object {
        private const val TAG = "timer_OplusTimerFragment"
        private const val OPLUS_TIMER_PICKER_MARGIN_LEFT = 140
        private const val OPLUS_TIMER_PICKER_MARGIN_TOP = 180
        private const val OPLUS_TIMER_PICKER_MARGIN_RIGHT = 140
        private const val OPLUS_TIMER_PICKER_MARGIN_BOTTOM = 140
    }

    override fun getLayoutId(): Int = LayoutIds.timer_main_small_view

    override val clockView: OplusTimePickerCustomClock? get() {
        return binding?.oplusTimerPicker
    }

    override val subtitleText: TextView? get() {
        return binding?.timerAdd
    }

    override val timerTitleText: TextView? get() {
        return binding?.timerLabel
    }

    /**
     * This layout has no single timer view or water clock view, so the base class receives null
     * for both.
     */
    override val singleTimerView: TimerView? get() {
        return null
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Hands the view model to the layout's data-binding variable so binding expressions in the
        // layout can read it.
        binding?.viewmodel = viewModel
    }

    override fun onContainerChanged(hasContainer: Boolean) {
        Log.d(TAG, "Not yet implemented: ")
    }

    override val waterClockView: WaterClockView? get() {
        return null
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Returns before touching resources or context, because a fragment's resources can't be
        // read while it is not attached.
        if (!isAdded || context == null) {
            return
        }

        setPickerMargins(
            OPLUS_TIMER_PICKER_MARGIN_LEFT,
            OPLUS_TIMER_PICKER_MARGIN_TOP,
            OPLUS_TIMER_PICKER_MARGIN_RIGHT,
            OPLUS_TIMER_PICKER_MARGIN_BOTTOM
        )

        // All the layout changes below run only when a view model exists.
        viewModel?.let {
            clockView?.updateOrientation(
                false, resources.configuration.orientation)
            val addLayout = animRootLayout
            if (addLayout != null) {
                // Params that aren't MarginLayoutParams can't carry a top margin, so that case
                // only logs a warning and leaves the layout as it is.
                val param: ViewGroup.MarginLayoutParams? = addLayout.layoutParams.let { it as? ViewGroup.MarginLayoutParams }
                if (param != null) {
                    // Mirrors the picker's top margin: the picker is pushed down 180 px and this
                    // layout is pulled up 180 px.
                    param.topMargin = -OPLUS_TIMER_PICKER_MARGIN_TOP
                    // Reassigning layoutParams makes the view request a new layout; changing the
                    // object alone would not.
                    addLayout.layoutParams = param
                } else {
                    Log.w(TAG, "updateSplitParams: addTimerLayout layoutParams is not " +
                        "MarginLayoutParams")
                }
            }
            val progressViewLayout = singleDialView
            if (progressViewLayout != null) {
                // Top margin is the dimension resource in pixels plus the status bar height, e.g.
                // 40 px + 80 px = 120 px, so the dial keeps the same offset below the status bar
                // on any device.
                val margin = resources.getDimensionPixelSize(
                    DimenRes.app_dial_offset_to_page_top) + DeviceUtils.getStatusBarHeight(context)
                val param: ViewGroup.MarginLayoutParams? = progressViewLayout.layoutParams.
                    let { it as? ViewGroup.MarginLayoutParams }
                param?.topMargin = margin
                if (param != null) {
                    progressViewLayout.layoutParams = param
                }
            }
        }
    }

    /**
     * Sets all four picker margins in pixels; with no clock view nothing happens, and params
     * without margins only produce a warning.
     */
    fun setPickerMargins(left: Int, top: Int, right: Int, bottom: Int) {
        clockView?.let {
            val param: ViewGroup.MarginLayoutParams? = it.layoutParams.let { layoutParams ->
                layoutParams as? ViewGroup.MarginLayoutParams }
            if (param != null) {
                param.setMargins(left, top, right, bottom)
                it.layoutParams = param
            } else {
                Log.w(TAG, "setOplusTimerPickerMargin: oplusTimerPicker layoutParams is not " +
                    "MarginLayoutParams")
            }
        }
    }

    override val singleTimerText: TimerTextView? get() {
        return binding?.timerText
    }

    override val timerNameText: TextView? get() {
        return binding?.timerName
    }

    override val mainButton: COUIFloatingButton? get() {
        return binding?.buttonInclude?.start
    }

    override val addTimerLabel: COUITextView? get() {
        // Looked up by id on the root rather than through a binding field, so it returns null when
        // that id is not in the inflated tree.
        return binding?.root?.findViewById(ViewIds.add_timer_text)
    }

    override val buttonLayout: LinearColorRelativeLayout? get() {
        return binding?.buttonInclude?.componentLinearLayout
    }

    override val hoverButton: COUITintImageView? get() {
        return binding?.buttonInclude?.firstComponent
    }

    override val gridRecyclerView: TimerRecyclerView? get() {
        return binding?.multipleTimersViewList
    }

    override val timerRecyclerView: TimerRecyclerView? get() {
        return binding?.situationTimerViewList
    }

    override val singleDialView: View? get() {
        return binding?.timerProgressViewLayout
    }

    override val timeText: TextView? get() {
        return binding?.alertTime
    }

    override val animRootLayout: RelativeLayout? get() {
        return binding?.addTimerLayout
    }

    override val emptyView: View? get() {
        return binding?.buttonAdd
    }

    override val addButton: COUIFloatingButton? get() {
        return binding?.buttonAddList?.colorFloatingButtonActivityMainFab
    }

    override val toolbar: COUIToolbar? get() {
        return binding?.worldClockToolbarInclude?.toolbar
    }

    /**
     * Both lists, including the one exposed as gridRecyclerView, get a vertical
     * LinearLayoutManager, so each shows one item per row.
     */
    override fun onPostInit() {
        timerRecyclerView?.layoutManager = LinearLayoutManager(context)
        gridRecyclerView?.layoutManager = LinearLayoutManager(context)
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        // When inflation left no binding, toolbar setup is skipped; onPostInit still runs, and its
        // null-safe calls then do nothing.
        binding?.let {
            setupToolbar(
                it.coordinator,
                it.worldClockToolbarInclude.toolbar,
                it.worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_all
            )
        }

        // This runs after the toolbar setup, once binding is available from super.onInflated.
        onPostInit()
    }

}

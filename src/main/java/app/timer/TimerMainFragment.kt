/*
 * Binds the timer screen's generated layout binding to the views that OplusTimerFragment works
 * with, and sets where the dial, list, timer name and add button sit for hover and large-screen
 * layouts. onInitAdapter first stores a hover offset and a timer animation offset. onExtraSetup
 * moves the dial and list by these offsets, and onPrepare moves them back. logFlexibleScenario
 * compares the current screen size with wasLargeScreen so that the layout is adjusted again when
 * the device enters or leaves a large screen. Every view getter reads the binding, so each one
 * returns null until the view has been inflated.
 */
package app.timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ViewIds
import utils.DeviceUtils
import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.textview.COUITextView
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.TimerMainViewBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.timer.view.OplusTimerFragment
import com.oplus.alarmclock.utils.LinearColorRelativeLayout
import com.oplus.alarmclock.view.TimerRecyclerView
import com.oplus.alarmclock.view.water.WaterClockView

class TimerMainFragment: OplusTimerFragment<TimerMainViewBinding>() {
    @JvmField
    var wasLargeScreen: Boolean = false

    override fun onInitViewsExtra() {
        super.onInitViewsExtra()
        val clock = activity as? AlarmClock
        // Calls onExtraSetup directly only when the activity's mFoldState is 1; any other value,
        // or a different activity type, leaves the views at their plain positions.
        if (clock != null && clock.mFoldState == 1) {
            onExtraSetup()
        }
    }

    override fun onExtraSetup() {
        super.onExtraSetup()
        viewModel ?: return
        // Sets the hover flag before moving the views; configureTimerNamePosition and
        // logFlexibleScenario read isHover() to choose their branch.
        this.setHover(true)
        // Moves the dial and picker from offset 0 to the hover offset; onPrepare makes the reverse
        // move, from the hover offset back to 0.
        getAnimHelper()?.applyOffsets(singleDialView, clockView, 0, this.getHoverOffset())
        // A timer animation offset of 0 means the list has no extra movement, so no animation is
        // applied to it.
        if (getTimerAnimOffset() != 0) {
            getAnimHelper()?.applyOffsets(animRootLayout, timerRecyclerView, 0, getTimerAnimOffset())
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        viewModel ?: return
        getAnimHelper()?.applyOffsets(singleDialView, clockView, getHoverOffset(), 0)
        if (getTimerAnimOffset() != 0) {
            getAnimHelper()?.applyOffsets(animRootLayout, timerRecyclerView, getTimerAnimOffset(), 0)
        }
    }

    override fun onInitAdapter() {
        // The device reports no dial style class; the plain phone's (0) is used.
        val dialStyle = 0
        // Returns before storing any offsets if the view model is not ready, so the previous
        // offset values stay in place.
        viewModel ?: return
        when (dialStyle) {
            0 -> {
                this.setHoverOffset(-100)
                this.setTimerAnimOffset(0)
            }
            else -> {
                this.setHoverOffset(-100)
                this.setTimerAnimOffset(120)
            }
        }

        // Folding support overrides the values set above; with dialStyle 0 this gives a hover
        // offset of 5 and, through the else branch, a timer animation offset of 200.
        if (DeviceUtils.isFoldingModeSupported()) {
            this.setHoverOffset(5)
            when (dialStyle) {
                1 -> {
                    this.setHoverOffset(30)
                    this.setTimerAnimOffset(400)
                }
                2 -> this.setTimerAnimOffset(70)
                else -> this.setTimerAnimOffset(200)
            }
        }
    }

    override fun onInitState() { // 初始化控件
        super.onInitState()
        // Returns early when the binding is null, because configureTimerNamePosition and the
        // button-size update both need inflated views.
        binding ?: return
        configureTimerNamePosition(this.isHover())
        // Records the starting screen size here, so the first logFlexibleScenario call compares
        // against a real value rather than the default false.
        wasLargeScreen = DeviceUtils.isLargeScreen(context)
        // 修改平板态Button尺寸
        if (DeviceUtils.isLargeScreen(context)) {
            updateButtonScale()
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding?.apply {
            viewmodel = viewModel
        }
    }

    fun configureTimerNamePosition(isHover: Boolean) {
        // Returns early when the fragment is detached, because the dimension lookups need a live
        // context.
        if (!this.isAdded || getContext() == null) return
        val timerNameView = timerNameText ?: return
        val params = timerNameView.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            // Removes all three vertical rules first, so the name view is never left with two
            // competing vertical positions.
            params.removeRule(RelativeLayout.ABOVE)
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            if (isHover) {
                // In RelativeLayout, -1 is RelativeLayout.TRUE, which turns the rule on. In hover
                // mode the name is pinned to the top with a layout_dp_20 margin.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
                params.topMargin = timerNameView.resources.getDimensionPixelSize(
                    DimenRes.layout_dp_20
                )
                params.bottomMargin = 0
            } else {
                // Outside hover, the name sits just above the timer_guide view, with a
                // layout_dp_33 bottom margin.
                params.addRule(RelativeLayout.ABOVE, ViewIds.timer_guide)
                params.topMargin = 0
                params.bottomMargin = timerNameView.resources.getDimensionPixelSize(
                    DimenRes.layout_dp_33
                )
            }
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
            // Assigning the params again makes the view lay itself out with the changed rules.
            timerNameView.layoutParams = params
        } else {
            ClockLogger.warnTagged("timer_OplusTimerFragment", "configureTimerNamePosition: timerName layoutParams is not RelativeLayout.LayoutParams")
        }
    }

    override fun logFlexibleScenario() {
        super.logFlexibleScenario()
        viewModel ?: return
        val activityContext = context ?: return
        // On a large screen the button size and add-button margin are updated on every call. A
        // hovered view is first moved back to its rest position through onPrepare.
        if (DeviceUtils.isLargeScreen(activityContext)) {
            if (this.isHover()) {
                onPrepare()
            }
            // 修改平板态Button尺寸
            updateButtonScale()
            applyButtonAddMargin(true)
            wasLargeScreen = true
        } else {
            // On a small screen, work is done only on the change away from a large screen: hover
            // offsets are applied again and the button size and margin are restored.
            if (wasLargeScreen) {
                if (this.isHover()) {
                    onExtraSetup()
                }
                // 修改平板态Button尺寸
                updateButtonScale()
                applyButtonAddMargin(false)
            }
            wasLargeScreen = false
        }
    }

    override val singleDialView: View? get() {
        return this.binding?.timerProgressViewLayout
    }

    override val clockView: OplusTimePickerCustomClock? get() {
        return this.binding?.oplusTimerPicker
    }

    override val gridRecyclerView: TimerRecyclerView? get() {
        return this.binding?.multipleTimersViewList
    }

    override val timerRecyclerView: TimerRecyclerView? get() {
        return this.binding?.situationTimerViewList
    }

    override val animRootLayout: RelativeLayout? get() {
        return this.binding?.addTimerLayout
    }

    override val singleTimerView: TimerView? get() {
        return this.binding?.timerView
    }

    override val singleTimerText: TimerTextView? get() {
        return this.binding?.timerText
    }

    override val timerNameText: TextView? get() {
        return this.binding?.timerName
    }

    override val subtitleText: TextView? get() {
        return this.binding?.timerAdd
    }

    override val addTimerLabel: COUITextView? get() {
        // Looks the label up by id from the root view, so it is null if no view in the inflated
        // layout has that id.
        return binding?.root?.findViewById(ViewIds.add_timer_text)
    }

    override val emptyView: View? get() {
        return this.binding?.buttonAdd
    }

    override val addButton: COUIFloatingButton? get() {
        val binding = this.binding
        val addListFloatingButtonBinding = binding?.buttonAddList
        // Reaches the button through the included floating-button layout's binding; if that layout
        // is missing, the result is null.
        return addListFloatingButtonBinding?.colorFloatingButtonActivityMainFab
    }

    override val timerTitleText: TextView? get() {
        return this.binding?.timerLabel
    }

    override fun onPreInit() {
        super.onPreInit()
        if (!this.isAdded || getContext() == null) return
        val progressView = singleDialView
        if (progressView != null) {
            // Puts the dial below the status bar plus a fixed page offset. applyButtonAddMargin
            // starts from the same base value.
            val progressTopOffset = resources.getDimensionPixelSize(DimenRes.app_dial_offset_to_page_top) +
                    DeviceUtils.getStatusBarHeight(context)
            val progressLayoutParams = progressView.layoutParams as? ViewGroup.MarginLayoutParams
            if (progressLayoutParams != null) {
                progressLayoutParams.topMargin = progressTopOffset
            }
            progressLayoutParams?.let { progressView.layoutParams = it }
        }
        context?.let {
            applyButtonAddMargin(DeviceUtils.isLargeScreen(it))
        }
    }

    override val timeText: TextView? get() {
        return binding?.alertTime
    }

    override val hoverButton: COUITintImageView? get() {
        return this.binding?.buttonInclude?.firstComponent
    }

    override val mainButton: COUIFloatingButton? get() {
        return this.binding?.buttonInclude?.start
    }

    override val buttonLayout: LinearColorRelativeLayout? get() {
        return this.binding?.buttonInclude?.componentLinearLayout
    }

    override val toolbar: COUIToolbar? get() {
        return this.binding?.worldClockToolbarInclude?.toolbar
    }

    override fun onPostInit() {
        // Both lists use a LinearLayoutManager, which stacks items vertically by default, and both
        // need it before they can show items.
        timerRecyclerView?.setLayoutManager(LinearLayoutManager(
            context
        ))
        gridRecyclerView?.setLayoutManager(LinearLayoutManager(
            context
        ))
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        this.binding?.let {
            setupToolbar(it.coordinator, it.worldClockToolbarInclude.toolbar, it.worldClockToolbarInclude.appBarLayout, null, MenuResources.action_menu_icon_all)
        }
        // Runs after the toolbar setup, so the lists have layout managers as soon as inflation
        // ends.
        onPostInit()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.timer_main_view
    }

    override val waterClockView: WaterClockView? get() {
        return this.binding?.timerBg
    }

    /**
     * 平板态和手机态Button_add微调
     */
    override fun applyButtonAddMargin(isLargeScreen: Boolean) {
        val buttonAdd = emptyView ?: return
        // The offset adds the page-top offset, half the sum of the two dial widths, the button
        // offset and the status bar height. For example, with 100, (360+300)/2=330, 40 and 80, the
        // result is 550. The division is integer division.
        val largeBottomOffsetPY = (resources.getDimensionPixelSize(DimenRes.app_dial_offset_to_page_top) +
                (resources.getDimensionPixelSize(DimenRes.layout_dp_360) + resources.getDimensionPixelSize(DimenRes.app_dial_stand_width)) / 2) +
                resources.getDimensionPixelSize(DimenRes.timer_multiple_button_add_offset) + DeviceUtils.getStatusBarHeight(context)

        val params = buttonAdd.layoutParams as? ViewGroup.MarginLayoutParams

        if (isLargeScreen) {
            // On a large screen the top margin is 80% of the offset, truncated to an integer, so
            // 550 becomes 440.
            params?.topMargin = (largeBottomOffsetPY * 0.8f).toInt()
        } else {
            params?.topMargin = largeBottomOffsetPY
        }

        // The params are written back only when they are MarginLayoutParams; for any other params
        // type, the margin is not changed.
        params?.let { buttonAdd.layoutParams = it }
    }

}

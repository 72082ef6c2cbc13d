/*
 * Binds the mid-size timer screen's views to the accessors the base timer fragment expects, and
 * switches the root ConstraintLayout between a normal and a hover arrangement with a short
 * animated transition. During inflation, onInflated first sets up the two timer grids through
 * onPostInit, then runs the base inflation, then installs the toolbar and initialises the clock
 * picker. onExtraSetup moves the screen into hover mode and onPrepare moves it back. Each switch
 * sets the shared hover flag first, applies a cloned ConstraintSet, resizes the single-timer text
 * and ends in onInitState, which redoes the root padding and the label positions for the new mode.
 */
package app.timer

import android.content.Context
import android.graphics.drawable.Drawable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.textview.COUITextView
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.TimerMainMidViewBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.timer.view.OplusTimerFragment
import com.oplus.alarmclock.utils.LinearColorRelativeLayout
import com.oplus.alarmclock.view.TimerRecyclerView
import com.oplus.alarmclock.view.water.WaterClockView

import app.alarmclock.timer.SpacingDecoration
import utils.DeviceUtils
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ViewIds
import app.log.ClockLogger
import app.animation.EaseInterpolator

class TimerMainMidFragment : OplusTimerFragment<TimerMainMidViewBinding>() {

    // Centers the pivot horizontally once the view has a width.
    val layoutChangeListener = object : View.OnLayoutChangeListener {
        // Layout passes can report a width of 0 before measuring; the listener stays attached
        // until the first non-zero width, then detaches itself before calling onViewLaidOut so the
        // pivot is set at most once.
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (v != null && v.width != 0) {
                v.removeOnLayoutChangeListener(this)
                onViewLaidOut(v)
            }
        }
    }

    /**
     * A pivot at the top centre makes scaling grow downward and evenly to both sides; for example,
     * a width of 300 px gives pivotX 150 and pivotY 0.
     */
    fun onViewLaidOut(view: View) {
        view.pivotX = view.width / 2f
        view.pivotY = 0f
    }

    /**
     * Like the other binding-backed accessors below, this yields null whenever binding is null, so
     * callers must handle the view being absent.
     */
    override val buttonLayout: LinearColorRelativeLayout? get() = binding?.buttonInclude?.componentLinearLayout

    override val singleTimerView: TimerView? get() = binding?.timerView

    override val hoverButton: COUITintImageView? get() = binding?.buttonInclude?.firstComponent

    override val mainButton: COUIFloatingButton? get() = binding?.buttonInclude?.start

    override val timerTitleText: TextView? get() = binding?.timerLabel

    override val timerNameText: TextView? get() = binding?.timerName

    override fun getButtonMargin(): Int =
        context.resources.getDimensionPixelSize(DimenRes.layout_dp_28)

    override val singleTimerText: TimerTextView? get() {
        return binding?.timerText
    }

    override val gridRecyclerView: TimerRecyclerView? get() =
        binding?.multipleTimersViewList

    // Nothing to reset for this layout.
    fun resetLayout() {

    }

    fun getRootLayout(): ConstraintLayout? {
        return binding?.timerRootPort
    }

    override val timerRecyclerView: TimerRecyclerView? get() =
        binding?.situationTimerViewList

    override val animRootLayout: RelativeLayout? get() {
        return binding?.addTimerLayout
    }

    override val clockView: OplusTimePickerCustomClock? get() {
        return binding?.oplusTimerPicker
    }

    override val toolbar: COUIToolbar? get() = binding?.worldClockToolbarInclude?.toolbar

    override val addTimerLabel: COUITextView? get() {
        // Looked up by id under the binding root rather than through a binding field, so it is
        // null if no view with that id exists there.
        return binding?.root?.findViewById(ViewIds.add_timer_text)
    }

    override val subtitleText: TextView? get() = binding?.timerAdd

    override val emptyView: View? get() {
        return binding?.buttonAdd
    }

    override val addButton: COUIFloatingButton? get() {
        return binding?.buttonAddList?.colorFloatingButtonActivityMainFab
    }

    /**
     * After the base logging, the screen returns to the normal layout if the current configuration
     * allows a flexible window while hover mode is on; it does nothing without a view model or an
     * attached context.
     */
    override fun logFlexibleScenario() {
        super.logFlexibleScenario()
        if (viewModel != null) {
            context?.let {
                if (app.util3.FlexibleWindowUtils.canUseFlexible(it.resources.configuration) && isHover()) {
                    onPrepare()
                }
            }
        }
    }

    /**
     * The margin is the integer average of two dimensions plus the dial offset. For example, 620
     * px and 452 px average to 536, so the margin becomes 536 minus layout_dp_26 in hover mode, or
     * 536 plus the button offset otherwise, each with the dial offset added.
     */
    override fun updateButtonAddMargin(isHover: Boolean) {
        val mainFabAdd = emptyView
        if (mainFabAdd != null) {
            var top =
                (resources.getDimensionPixelSize(DimenRes.layout_dp_310)
                        + resources.getDimensionPixelSize(DimenRes.layout_dp_226)) / 2 +
                        resources.getDimensionPixelSize(DimenRes.app_dial_offset_to_page_top)
            // The branch reads isHover() and ignores the isHover parameter.
            top = if (isHover()) {
                top - resources.getDimensionPixelSize(DimenRes.layout_dp_26)
            } else {
                top + resources.getDimensionPixelSize(DimenRes.timer_multiple_button_add_offset)
            }
            val layoutParams = mainFabAdd.layoutParams
            // The margin is written only when the view's params support margins; otherwise the
            // view keeps its current position.
            val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            params?.topMargin = top
            if (params != null) {
                mainFabAdd.layoutParams = params
            }
        }
    }

    override fun getLayoutId() = LayoutIds.timer_main_mid_view

    /**
     * The isRunning flag alone chooses between the two button drawables.
     */
    override fun getFabDrawable(context: Context, isRunning: Boolean): Drawable? {
        return if (isRunning) {
            context.getDrawable(DrawableIds.button_start_mid)
        } else {
            context.getDrawable(DrawableIds.button_pause_mid)
        }
    }

    /**
     * The screen enters hover setup during initial view setup only when the host is an AlarmClock
     * activity whose mFoldState equals 1; any other host skips this.
     */
    override fun onInitViewsExtra() {
        super.onInitViewsExtra()
        (activity as? AlarmClock)?.let {
            if (it.mFoldState == 1) {
                onExtraSetup()
            }
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        clockView?.refresh()
    }

    /**
     * Both modes anchor the name above the timer text and the alert time below it, centred, at a
     * width of layout_dp_140. They differ only in the gap, which is layout_dp_0 in hover mode and
     * layout_dp_6 or layout_dp_8 otherwise. addRule replaces any earlier value for the same rule,
     * so calling this again with the other mode changes only the margins.
     */
    fun configureTimerNamePosition(isHover: Boolean) {
        val timerName = timerNameText
        if (timerName != null) {
            val layoutParams = timerName.layoutParams
            val params = if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width =
                    timerName.resources.getDimensionPixelSize(DimenRes.layout_dp_140)
                if (isHover) {
                    params.addRule(RelativeLayout.ABOVE, ViewIds.timer_text)
                    params.topMargin = 0
                    params.bottomMargin =
                        timerName.resources.getDimensionPixelSize(DimenRes.layout_dp_0)
                } else {
                    params.addRule(RelativeLayout.ABOVE, ViewIds.timer_text)
                    params.topMargin = 0
                    params.bottomMargin =
                        timerName.resources.getDimensionPixelSize(DimenRes.layout_dp_6)
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                timerName.layoutParams = params
            } else {
                ClockLogger.warnTagged(
                    "timer_OplusTimerFragment",
                    "configureTimerNamePosition: timerName layoutParams is not RelativeLayout.LayoutParams"
                )
            }
        }
        val alertTime = timeText
        if (alertTime != null) {
            val layoutParams = alertTime.layoutParams
            val params = if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width =
                    alertTime.resources.getDimensionPixelSize(DimenRes.layout_dp_140)
                if (isHover) {
                    params.addRule(RelativeLayout.BELOW, ViewIds.timer_text)
                    params.topMargin =
                        alertTime.resources.getDimensionPixelSize(DimenRes.layout_dp_0)
                    params.bottomMargin = 0
                } else {
                    params.addRule(RelativeLayout.BELOW, ViewIds.timer_text)
                    params.topMargin =
                        alertTime.resources.getDimensionPixelSize(DimenRes.layout_dp_8)
                    params.bottomMargin = 0
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                alertTime.layoutParams = params
            } else {
                ClockLogger.warnTagged(
                    "timer_OplusTimerFragment",
                    "configureTimerNamePosition: alertTime layoutParams is not RelativeLayout.LayoutParams"
                )
            }
        }
    }

    override val singleDialView: View? get() = binding?.timerProgressViewLayout

    override val timeText: TextView? get() = binding?.alertTime

    override val waterClockView: WaterClockView? get() = binding?.timerBg

    /**
     * Moves the screen from hover mode back to normal. It requires a view model, hover mode on, an
     * attached activity and a context.
     */
    override fun onPrepare() {
        super.onPrepare()
        viewModel ?: return
        if (!isHover() || activity == null) return
        context ?: return
        // Ending any transition still running keeps its animation from carrying on while the new
        // constraints are applied.
        TransitionManager.endTransitions(getRootLayout())
        // The flag is cleared before loadTimers and onInitState so both see normal mode.
        setHover(false)
        resetLayout()
        singleTimerText?.visibility = View.INVISIBLE
        val transitionSet = AutoTransition().apply {
            setDuration(180L)
            setInterpolator(EaseInterpolator())
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, LayoutIds.timer_main_mid_view_content)
        // beginDelayedTransition must come before applyTo; the constraint change is then animated
        // over 180 ms instead of jumping.
        TransitionManager.beginDelayedTransition(getRootLayout(), transitionSet)
        constraintSet.applyTo(getRootLayout())
        resetLayout()
        loadTimers(true, null, null)
        val tv = singleTimerText
        if (tv != null) {
            tv.textSize = context.resources.getDimension(DimenRes.layout_dp_36)
            val lp = tv.layoutParams as? RelativeLayout.LayoutParams
            if (lp != null) {
                lp.topMargin = 0
                lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                lp.removeRule(RelativeLayout.CENTER_VERTICAL)
                // Passing -1 is the same as RelativeLayout.TRUE; CENTER_IN_PARENT replaces the
                // separate horizontal and vertical centring that hover mode added.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                tv.layoutParams = lp
            } else {
                ClockLogger.warnTagged(
                    "timer_OplusTimerFragment",
                    "changeNormal: timerTextView layoutParams is not RelativeLayout.LayoutParams"
                )
            }
        }
        // onInitState recomputes the root padding and the label positions for normal mode, after
        // the new constraints are in place.
        onInitState()
        setButtonAddHeight()
    }

    /**
     * Both lists use two-column vertical grids, each with its own spacing decoration styled by a
     * different setter. Each call adds another decoration, so running this twice on the same views
     * would stack the spacing.
     */
    override fun onPostInit() {
        super.onPostInit()
        viewModel ?: return
        val situationTimers = timerRecyclerView
        if (situationTimers != null) {
            situationTimers.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            val spaceItemDecoration = SpacingDecoration()
            setClockStyleValue(spaceItemDecoration)
            situationTimers.addItemDecoration(spaceItemDecoration)
            // Without an item animator, item changes in the situation list appear at once, with no
            // animation.
            situationTimers.itemAnimator = null
        }
        val multipleTimers = gridRecyclerView
        if (multipleTimers != null) {
            multipleTimers.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            val multipleTimersDecoration = SpacingDecoration()
            setClockStyleAlt(multipleTimersDecoration)
            multipleTimers.addItemDecoration(multipleTimersDecoration)
        }
    }

    /**
     * In hover mode the root has no padding. Otherwise its top padding is the status-bar height
     * plus layout_dp_12; for example, 72 px plus 36 px gives 108 px.
     */
    override fun onInitState() {
        super.onInitState()
        if (binding != null) {
            getRootLayout()?.let { layout ->
                val statusBarHeight = DeviceUtils.getStatusBarHeight(layout.context)
                if (isHover()) {
                    layout.setPadding(0, 0, 0, 0)
                } else {
                    layout.setPadding(
                        0,
                        statusBarHeight + layout.resources.getDimensionPixelSize(DimenRes.layout_dp_12),
                        0,
                        0
                    )
                }
            }
            configureTimerNamePosition(isHover())
        }
        // This runs even when binding is null, unlike the padding and label steps above it.
        setButtonAddHeight()
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Passes the view model to the binding so the layout's bound expressions can read it.
        binding?.setViewmodel(viewModel)
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        // The grids get their layout managers and decorations before the base inflation step runs.
        onPostInit()
        super.onInflated(inflater, container)
        singleDialView?.viewTreeObserver?.apply {
            // The listener removes itself on its first callback, so resetLayout runs only after
            // the first global layout.
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val progressLayout = singleDialView
                    if (progressLayout != null) {
                        progressLayout.viewTreeObserver
                            ?.removeOnGlobalLayoutListener(this)
                    }
                    resetLayout()
                }
            })
        }
        binding?.let {
            // The toolbar is wired to the coordinator and app bar from the included toolbar
            // layout, with no fourth argument and the shared action menu.
            setupToolbar(
                it.coordinator,
                it.worldClockToolbarInclude.toolbar,
                it.worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_all
            )
        }
        clockView?.initView()
    }

    /**
     * The layout-change listener is detached before the base teardown, and afterwards any pending
     * messages on the timer text's handler are dropped so they do not run against a destroyed
     * screen.
     */
    override fun onDestroy() {
        singleDialView?.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroy()
        singleTimerText?.handler?.removeCallbacksAndMessages(null)
        singleDialView?.viewTreeObserver?.removeOnGlobalLayoutListener { }
    }

    /**
     * Moves the screen from normal mode into hover mode. It runs only with a view model, an
     * attached activity and hover mode currently off.
     */
    override fun onExtraSetup() {
        val vm = viewModel ?: return
        if (activity != null && !isHover()) {
            setHover(true)
            // Outside timer mode, the situation list is hidden for the hover layout.
            if (!vm.isTimerModel()) {
                timerRecyclerView?.visibility = View.INVISIBLE
            }
            val root = getRootLayout() ?: return
            TransitionManager.endTransitions(root)
            resetLayout()
            singleTimerText?.visibility = View.INVISIBLE
            val transitionSet = AutoTransition().apply {
                setDuration(180L)
                setInterpolator(EaseInterpolator())
            }
            val constraintSet = ConstraintSet()
            // The hover arrangement is cloned from its own layout resource and then animated onto
            // the root with the same 180 ms eased transition as onPrepare.
            constraintSet.clone(context, LayoutIds.timer_main_view_hover)
            TransitionManager.beginDelayedTransition(root, transitionSet)
            constraintSet.applyTo(root)
            resetLayout()
            loadTimers(true, null, null)
            val tv = singleTimerText
            if (tv != null) {
                // The timer text is enlarged to layout_dp_55 in hover mode, against layout_dp_36
                // in normal mode.
                tv.textSize = context.resources.getDimension(DimenRes.layout_dp_55)
                val lp = tv.layoutParams as? RelativeLayout.LayoutParams
                if (lp != null) {
                    // The -1 argument equals RelativeLayout.TRUE; centring on both axes here is
                    // later replaced by CENTER_IN_PARENT in onPrepare.
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
                    lp.addRule(RelativeLayout.CENTER_VERTICAL, -1)
                    tv.layoutParams = lp
                } else {
                    ClockLogger.warnTagged(
                        "timer_OplusTimerFragment",
                        "changeToHover: timerTextView layoutParams is not RelativeLayout.LayoutParams"
                    )
                }
            }
            // onInitState now sees hover mode set, so it removes the root padding and uses the
            // smaller label gaps.
            onInitState()
        }
    }
}

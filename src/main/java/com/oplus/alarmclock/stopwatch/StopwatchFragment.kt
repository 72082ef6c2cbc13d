/*
 * Lays out and animates the stopwatch screen: a dial block at the top and a lap list with a title
 * below it. After the first global layout, applyLayoutScale scales the dial (0.8 on large screens,
 * 1.0 otherwise) and sizes the list's top margin and padding. It then configures the list animator
 * and hooks the adapter footer to it. onFoldChanged switches between two states by shifting the
 * dial by smallShift and the list and its title by largeShift. The expanded path moves the list's
 * top padding into its top margin and then runs scrollListToTop, which leads to
 * onScrollTopRestored; animateToCollapsed undoes this. Both paths share listTopPadding,
 * listTargetMargin and listHeight, and delayed runnables are posted on the list and removed in
 * onDestroyView.
 */
package com.oplus.alarmclock.stopwatch

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.stopwatch.StopwatchListAnimator
import app.stopwatch.StopwatchAnimHelper
import utils.DeviceUtils
import app.util3.TextWeightUtils
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.ButtonLayoutStopwatchBinding
import com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding
import com.oplus.alarmclock.databinding.StopwatchMainIncludeBinding
import com.oplus.alarmclock.databinding.StopwatchMainViewBinding
import com.oplus.alarmclock.view.LocalColorRecyclerView
import java.lang.ref.WeakReference
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources

/**
 * Holds the fold and large-screen flags plus the measured sizes that the expand and collapse paths
 * hand to each other.
 */
class StopwatchFragment : StopWatchBaseFragment<StopwatchMainViewBinding?>() {
    /**
     * True after onFoldChanged(true) has taken effect; it stays true even while
     * logFlexibleScenario temporarily collapses the layout on a large screen.
     */
    private var folded = false
    /**
     * List height captured by recordListHeight; animateToCollapsed restores it and
     * onScrollTopRestored shrinks it.
     */
    private var listHeight: Int = 0
    /**
     * Top margin the list should end at after expanding: the margin it started from, plus its old
     * padding, plus largeShift.
     */
    private var listTargetMargin: Int = 0
    /**
     * Top padding set by applyLayoutScale; it stays 0 until that method gets past its positivity
     * check.
     */
    private var listTopPadding: Int = 0
    /**
     * Builds a fresh WeakReference from the current activity on every read, so get() is null
     * whenever the host is not an AlarmClock.
     */
    private val alarmClockRef: WeakReference<AlarmClock?>
        get() = WeakReference<AlarmClock?>(
            getActivity() as? AlarmClock
        )
    /**
     * Computed once by computeListBaseHeight, then reused for every later scale change.
     */
    private var baseHeight: Int = 0
    private var largeShift: Int = 0
    /**
     * Tracks whether the last check saw a large screen, so logFlexibleScenario only rescales when
     * leaving that state.
     */
    private var largeScreen: Boolean = false
    private var smallShift: Int = 0
    /**
     * Set by InitialLayoutListener after the first successful applyLayoutScale; it also stops
     * later scale passes from calling updateTopMargin again.
     */
    private var layoutDone: Boolean = false
    /**
     * Pending task posted by scrollListToTop; it is kept so a repeated call can cancel the earlier
     * one first.
     */
    private var scrollTopTask: Runnable? = null
    /**
     * Pending footer refresh posted by animateToCollapsed, kept for the same reason.
     */
    private var showListTask: Runnable? = null

    // Translation offsets depend on the device size class.
    private fun initOffsets() {
        // Size class 1 uses the largest shifts; every size other than 1 and 2 falls back to the
        // last pair.
        // The device reports no size class; the plain phone's (0, the last pair) is used.
        val sizeClass = 0
        when (sizeClass) {
            1 -> {
                smallShift = 30
                largeShift = 400
            }

            2 -> {
                smallShift = 5
                largeShift = 80
            }

            else -> {
                smallShift = 5
                largeShift = 200
            }
        }
    }

    /**
     * Measures from the window top to the divider's bottom edge, subtracts the container's top
     * padding, and adds a 20dp offset. For example, divider y 600, height 2, padding 100 and an
     * offset of 60 px give 562.
     */
    private fun computeListBaseHeight(): Int {
        val binding: StopwatchMainViewBinding? = binding
        // Before the view exists, 0 is returned and applyLayoutScale then bails out because its
        // top margin is not positive.
        if (binding == null) {
            return 0
        }
        val loc = IntArray(2)
        binding.stopWatchInclude.stopWatchDivider.getLocationInWindow(loc)
        val containerTop: Int = binding.stopWatchCl.getPaddingTop()
        val topOffset: Int = getResources().getDimensionPixelSize(DimenRes.layout_dp_20)
        return ((loc[1] + binding.stopWatchInclude.stopWatchDivider.getHeight()) - containerTop) + topOffset
    }

    /**
     * Runs when fold becomes true: the dial views and the list title get smallShift and largeShift
     * translations, and the list itself is offset by largeShift over 200 ms.
     */
    private fun animateToExpanded() {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }

        val helper: StopwatchAnimHelper? = animHelper
        if (null != helper) {
            helper.animateTranslation(0f, smallShift.toFloat(), binding.stopWatchInclude.stopWatchRl)
            helper.animateTranslation(0f, smallShift.toFloat(), binding.stopWatchInclude.stopWatch)
            helper.animateTranslation(0f, smallShift.toFloat(), binding.stopWatchInclude.stopWatchDotTv)
            helper.animateTranslation(0f, smallShift.toFloat(), binding.stopWatchInclude.stopWatchScale)
            helper.animateTranslation(0f, largeShift.toFloat(), binding.stopWatchListTitle)
        }

        // The animator's scroll progress is reset only if it has advanced; animation is turned off
        // so the reset does not animate.
        if (controller!!.progress > 0f) {
            controller!!.setAnimationEnabled(false)
            controller!!.resetScrollPosition()
        }

        // The padding is moved into the margin so the list content stays in place. With padding
        // 300 and margin 150, the margin becomes 450 and listTargetMargin becomes 650 when
        // largeShift is 200.
        binding.stopWatchList.setPadding(0, 0, 0, 0)
        val lp =
            binding.stopWatchList.getLayoutParams() as MarginLayoutParams
        val target: Int = listTopPadding + lp.topMargin
        listTargetMargin = target + largeShift
        setListTopMargin(target)

        val helper2: StopwatchAnimHelper = animHelper!!
        helper2.animateOffset(
            0,
            largeShift,
            binding.stopWatchList,
            object : Animator.AnimatorListener {
                public override fun onAnimationStart(animation: Animator) {
                }

                // Both the end and cancel callbacks run scrollListToTop, so the follow-up resizing
                // happens even if the offset animation is interrupted.
                public override fun onAnimationEnd(animation: Animator) {
                    scrollListToTop()
                }

                public override fun onAnimationCancel(animation: Animator) {
                    scrollListToTop()
                }

                public override fun onAnimationRepeat(animation: Animator) {
                }
            },
            200L
        )
    }

    /**
     * Reverses animateToExpanded: every view that was shifted gets the shift value and 0 passed
     * instead. The list first regains its recorded full height.
     */
    private fun animateToCollapsed() {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }

        setListHeight(listHeight)

        val helper: StopwatchAnimHelper? = animHelper
        if (null != helper) {
            helper.animateTranslation(smallShift.toFloat(), 0f, binding.stopWatchInclude.stopWatchRl)
            helper.animateTranslation(smallShift.toFloat(), 0f, binding.stopWatchInclude.stopWatch)
            helper.animateTranslation(smallShift.toFloat(), 0f, binding.stopWatchInclude.stopWatchDotTv)
            helper.animateTranslation(smallShift.toFloat(), 0f, binding.stopWatchInclude.stopWatchScale)
            helper.animateTranslation(largeShift.toFloat(), 0f, binding.stopWatchList)
            helper.animateTranslation(largeShift.toFloat(), 0f, binding.stopWatchListTitle)
        }

        binding.stopWatchList.setPadding(0, listTopPadding, 0, 0)
        // With the earlier numbers, 650 - 300 - 200 gives back the original 150 margin. This holds
        // only if listTopPadding and largeShift have not changed since the expand.
        setListTopMargin(listTargetMargin - listTopPadding - largeShift)

        scrollListToFirst()

        controller?.setAnimationEnabled(true)
        // Any earlier footer refresh is cancelled, so at most one is pending.
        if (showListTask != null) {
            binding.stopWatchList.removeCallbacks(showListTask!!)
        }
        // The footer refresh runs 800 ms later, after the translation animations have had time to
        // play.
        showListTask = Runnable { triggerScrollUpdate() }
        binding.stopWatchList.postDelayed(
            showListTask, 800L
        )
    }

    /**
     * Asks the adapter to refresh its footer; nothing happens when there is no adapter.
     */
    fun triggerScrollUpdate() {
        recordAdapter?.updateFooter(true, false)
    }

    /**
     * Called after layout, so getHeight returns the laid-out size rather than 0.
     */
    fun recordListHeight(recyclerView: LocalColorRecyclerView) {
        listHeight = recyclerView.getHeight()
    }

    /**
     * Posted from onPostInit when the host reports fold state 1; it goes through onFoldChanged so
     * the duplicate-state guard still applies.
     */
    fun expandOnLaunch() {
        onFoldChanged(true)
    }

    /**
     * Sets the status-bar padding and the timer text, then defers scaling until the container's
     * first global layout, when view positions can be measured.
     */
    private fun initLayout() {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        applyStatusBarPadding(false)
        binding.stopWatchInclude.stopWatch.updateTimeText()
        largeScreen = DeviceUtils.isLargeScreen(context)
        binding.stopWatchCl
            .getViewTreeObserver()
            .addOnGlobalLayoutListener(InitialLayoutListener(binding, this))
    }

    /**
     * Scales the dial block and the list title margin by 0.8 or 1.0, then derives the list
     * geometry. For example, base padding 100, container padding 728, base height 562 and an extra
     * top of 50 give padding 100 + 728 - 562 - 50 = 216 and a margin of 612.
     */
    private fun applyLayoutScale(isLarge: Boolean) {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }

        val scale: Float = if (isLarge) 0.8f else 1.0f
        val title: FrameLayout = binding.stopWatchListTitle
        val lp =
            title.getLayoutParams() as MarginLayoutParams
        lp.topMargin =
            (title.getResources().getDimensionPixelSize(DimenRes.stop_watch_list_title_top_margin) * scale).toInt()
        title.setLayoutParams(lp)

        animHelper!!.setScale(binding.stopWatchInclude.parent, scale)

        // Measured only once, so later calls with a different scale multiply the same base value.
        if (baseHeight == 0) {
            baseHeight = computeListBaseHeight()
        }
        val topMargin: Int = (baseHeight * scale).toInt()
        val containerPadding: Int =
            (getResources().getDimensionPixelSize(DimenRes.layout_dp_364) * scale).toInt()
        val topOffset: Int =
            (getResources().getDimensionPixelSize(DimenRes.layout_dp_52) * scale).toInt()
        val basePadding: Int = binding.stopWatchInclude.parent.getPaddingTop()
        val extraTop: Int =
            (getResources().getDimensionPixelSize(DimenRes.layout_dp_25) * scale).toInt()
        val topPadding = (basePadding + containerPadding) - topMargin - extraTop
        // A non-positive result leaves the list and the animator untouched, and listTopPadding
        // keeps its previous value.
        if (topMargin <= 0 || topPadding <= 0) {
            return
        }

        listTopPadding = topPadding
        val listLp =
            binding.stopWatchList.getLayoutParams() as MarginLayoutParams
        listLp.topMargin = topMargin + extraTop
        binding.stopWatchList.setLayoutParams(listLp)
        binding.stopWatchList.setPadding(0, topPadding, 0, 0)
        // Scrolling back by the new padding shows the first row below the padding instead of under
        // it.
        binding.stopWatchList.scrollBy(0, -topPadding)

        // The container padding, list top padding and scaled 52dp offset go into the animator's
        // paddingTop, paddingBottom and bottomMargin parameters, in that order.
        initListAnimator(containerPadding, topPadding, topOffset, isLarge)

        if (!layoutDone) {
            binding.stopWatchInclude.stopWatch.updateTopMargin()
        }

        // Center the scale vertically inside its container.
        val scaleLp =
            binding.stopWatchInclude.stopWatchScale.getLayoutParams() as MarginLayoutParams
        // Example: a container 500 px tall and a scale 400 px tall give a 50 px top margin.
        val maxHeight: Int = binding.stopWatchInclude.stopWatchRl.getHeight()
        val scaleHeight: Int = binding.stopWatchInclude.stopWatchScale.getHeight()
        scaleLp.topMargin = ((maxHeight - scaleHeight).toLong() / 2).toInt()
        binding.stopWatchInclude.stopWatchScale.setLayoutParams(scaleLp)

        // The adapter is linked to the animator only after the list relays out with its new
        // padding and margin.
        binding.stopWatchList
            .getViewTreeObserver()
            .addOnGlobalLayoutListener(ListLayoutListener(binding, this))
    }

    /**
     * Hands the dial background to the data manager as its only shadow view and binds the dial
     * views to the background helper; each step is skipped if its helper is missing.
     */
    public override fun initDataModels() {
        super.initDataModels()
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        val include: StopwatchMainIncludeBinding? = binding.stopWatchInclude
        if (null == include) {
            return
        }
        val dataManager = dataManager
        if (null != dataManager) {
            dataManager.setShadowViews(
                null,
                null,
                null,
                null,
                include.stopWatchBg,
                null
            )
        }
        val helper = dialBackgroundHelper
        if (null != helper) {
            helper.bind(
                include.stopWatchScale, include.stopWatch,
                include.stopWatchDotTv, include.stopWatchBg,
                include.stopWatchRl
            )
        }
    }

    /**
     * Offsets must be set here, before any fold change can use smallShift or largeShift.
     */
    public override fun onPostInit() {
        super.onPostInit()
        initOffsets()
        // On that device flag, the list height is recorded on the list's next message loop pass,
        // once it has been measured.
        if (app.log.ValmeBexUtils.isDragonfly) {
            val binding: StopwatchMainViewBinding? = binding
            if (binding != null) {
                val recyclerView: LocalColorRecyclerView? = binding.stopWatchList
                if (null != recyclerView) {
                    recyclerView.post(Runnable { recordListHeight(recyclerView) })
                }
            }
        }

        val alarmClock = alarmClockRef.get()
        // A fold state of 1 at start causes an expand on the list's next message pass instead of
        // waiting for a change event.
        if (null != alarmClock && 1 == alarmClock.mFoldState) {
            val binding: StopwatchMainViewBinding? = binding
            if (binding == null) {
                return
            }
            val recyclerView: LocalColorRecyclerView? = binding.stopWatchList
            if (null != recyclerView) {
                recyclerView.post(Runnable { expandOnLaunch() })
            }
        }
    }

    /**
     * Reacts to switching between large and small screens. Entering a large screen collapses a
     * folded layout and applies 0.8 scale; leaving it expands again if folded and restores 1.0
     * scale.
     */
    public override fun logFlexibleScenario() {
        super.logFlexibleScenario()
        val ctx = getContext()
        if (null == ctx) {
            return
        }
        if (DeviceUtils.isLargeScreen(ctx)) {
            largeScreen = true
            if (folded) {
                animateToCollapsed()
            }
            applyLayoutScale(true)
            // Entering a large screen rescales before resetting the scroll position; leaving it
            // resets first and then rescales.
            controller?.resetScrollPositionIfNeeded(false)
        } else {
            if (largeScreen) {
                if (folded) {
                    animateToExpanded()
                }
                controller?.resetScrollPositionIfNeeded(false)
                applyLayoutScale(false)
            }
            largeScreen = false
        }
    }

    /**
     * Click listeners are set on both the root and the dial bindings before initLayout registers
     * the first layout pass.
     */
    public override fun initListeners() {
        super.initListeners()
        val binding: StopwatchMainViewBinding? = binding
        if (binding != null) {
            binding.setClickListener(this)
        }
        val buttonBinding: StopwatchMainIncludeBinding? = binding?.stopWatchInclude
        if (buttonBinding != null) {
            buttonBinding.setClickListener(this)
        }
        initLayout()
    }

    /**
     * Sets the three column titles to 14sp adjusted for the current font scale and gives them
     * weight 500.
     */
    public override fun bindViews() {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        val fontScale: Float = getResources().getConfiguration().fontScale
        val textSize: Float = getResources().getDimension(DimenRes.text_size_sp_14)
        DeviceUtils.setScaledTextSize(binding.titleStartTv, textSize, fontScale, 2)
        DeviceUtils.setScaledTextSize(binding.titleMiddleTv, textSize, fontScale, 2)
        DeviceUtils.setScaledTextSize(binding.titleEndTv, textSize, fontScale, 2)
        TextWeightUtils.setTextWeight(
            binding.titleStartTv,
            500
        )
        TextWeightUtils.setTextWeight(
            binding.titleMiddleTv,
            500
        )
        TextWeightUtils.setTextWeight(binding.titleEndTv, 500)
    }

    /**
     * Turns animation off, scrolls to the first row, and calls onScrollTopRestored 100 ms later;
     * any earlier pending call is cancelled first.
     */
    fun scrollListToTop() {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        controller?.setAnimationEnabled(false)
        binding.stopWatchList.smoothScrollToPosition(0)
        if (scrollTopTask != null) {
            binding.stopWatchList.removeCallbacks(scrollTopTask!!)
        }
        scrollTopTask = Runnable { onScrollTopRestored() }
        binding.stopWatchList.postDelayed(scrollTopTask, 100L)
    }

    /**
     * Shrinks the list by the shift and the padding, for example 1200 - 200 - 300 = 700. If fold
     * was cleared while the scroll was pending, it collapses right away.
     */
    fun onScrollTopRestored() {
        recordAdapter!!.updateFooter(true, true)
        setListHeight(listHeight - largeShift - listTopPadding)
        if (!folded) {
            animateToCollapsed()
        }
    }

    fun isFolded(): Boolean {
        return folded
    }

    public override fun getBottomLayout(): FrameLayout? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        return binding.stopWatchListTitle
    }

    public override fun getRecyclerView(): LocalColorRecyclerView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        return binding.stopWatchList
    }

    /**
     * Both setters write straight into the list's MarginLayoutParams and then reassign them, which
     * requests a new layout.
     */
    fun setListHeight(height: Int) {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        val listView: View? = binding.stopWatchList
        if (null != listView) {
            val lp = listView.getLayoutParams() as MarginLayoutParams
            lp.height = height
            listView.setLayoutParams(lp)
        }
    }

    fun setListTopMargin(marginTop: Int) {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        val listView: View? = binding.stopWatchList
        if (null != listView) {
            val lp = listView.getLayoutParams() as MarginLayoutParams
            lp.topMargin = marginTop
            listView.setLayoutParams(lp)
        }
    }

    /**
     * Creates the animator on first use, and only when a context exists. Later calls reuse it and
     * only update its layout inputs.
     */
    fun initListAnimator(
        paddingTop: Int, paddingBottom: Int, bottomMargin: Int,
        largeScreen: Boolean
    ) {
        if (controller == null && null != getContext()) {
            controller = StopwatchListAnimator(getContext()!!)
        }
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        controller!!.updateLayout(
            binding.stopWatchInclude,
            null,
            Triple<Int, Int, Int>(paddingTop, paddingBottom, bottomMargin),
            uiMode,
            binding.stopWatchCl,
            binding.stopWatchList,
            binding.stopWatchListTitle,
            largeScreen
        )
    }

    /**
     * Wires the collapsing toolbar in the coordinator to the stopwatch action menu.
     */
    public override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        setupToolbar(
            binding.coordinator,
            binding.worldClockToolbarInclude.toolbar,
            binding.worldClockToolbarInclude.appBarLayout,
            null,
            MenuResources.action_menu_icon_stop_watch
        )
    }

    public override fun getLayoutId(): Int {
        return LayoutIds.stopwatch_main_view
    }

    /**
     * Does nothing without a view or animation helper, or when fold matches the current state, so
     * repeated events do not stack animations.
     */
    public override fun onFoldChanged(fold: Boolean) {
        super.onFoldChanged(fold)
        if (binding == null) {
            return
        }
        val helper: StopwatchAnimHelper? = animHelper
        if (null == helper || folded == fold) {
            return
        }
        folded = fold
        helper.setFolded(fold)
        if (fold) {
            animateToExpanded()
        } else {
            animateToCollapsed()
        }
    }

    /**
     * The first-button accessor returns nextComponent and the second returns firstComponent.
     */
    public override fun getFirstButton(): COUITintImageView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val button: ButtonLayoutStopwatchBinding? = binding.buttonInclude
        if (null == button) {
            return null
        }
        return button.nextComponent
    }

    public override fun getSecondButton(): COUITintImageView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val button: ButtonLayoutStopwatchBinding? = binding.buttonInclude
        if (null == button) {
            return null
        }
        return button.firstComponent
    }

    public override fun getFloatingButton(): COUIFloatingButton? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val button: ButtonLayoutStopwatchBinding? = binding.buttonInclude
        if (null == button) {
            return null
        }
        return button.start
    }

    /**
     * Pending scroll and footer tasks are removed from the list before super runs, and both
     * references are cleared.
     */
    public override fun onDestroyView() {
        val binding: StopwatchMainViewBinding? = binding
        if (null != binding) {
            val list: View? = binding.stopWatchList
            if (list != null) {
                if (scrollTopTask != null) {
                    list.removeCallbacks(scrollTopTask!!)
                }
                if (null != showListTask) {
                    list.removeCallbacks(showListTask!!)
                }
            }
        }
        scrollTopTask = null
        showListTask = null
        super.onDestroyView()
    }

    /**
     * A one-shot listener: it unregisters itself first and then scales at most once, using the
     * large-screen check made at that moment.
     */
    class InitialLayoutListener(
        private val binding: StopwatchMainViewBinding, private val fragment: StopwatchFragment
    ) : OnGlobalLayoutListener {
        public override fun onGlobalLayout() {
            binding.stopWatchCl
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this)
            if (!fragment.layoutDone) {
                // If there is no context, this pass does nothing and layoutDone stays false.
                val ctx: Context = fragment.context ?: return
                fragment.applyLayoutScale(DeviceUtils.isLargeScreen(ctx))
                fragment.layoutDone = true
            }
        }
    }

    /**
     * A one-shot listener that gives the adapter the current animator and refreshes its footer
     * once the list has relaid out.
     */
    class ListLayoutListener(
        private val binding: StopwatchMainViewBinding, private val fragment: StopwatchFragment
    ) : OnGlobalLayoutListener {
        public override fun onGlobalLayout() {
            binding.stopWatchList
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this)
            fragment.recordAdapter?.setStopwatchListAnimator(fragment.controller)
            fragment.recordAdapter?.updateFooter(false, false)
        }
    }

    public override fun getTimerTextView(): StopWatchTextView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val include: StopwatchMainIncludeBinding? = binding.stopWatchInclude
        if (null == include) {
            return null
        }
        return include.stopWatch
    }

    public override fun getToolbar(): COUIToolbar? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val include: CollapsingClockAppbarDividerLayoutBinding? = binding.worldClockToolbarInclude
        if (null == include) {
            return null
        }
        return include.toolbar
    }

    public override fun getContainerLayout(): ConstraintLayout? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        return binding.stopWatchCl
    }

    public override fun getSmallTimerText(): StopWatchTextSmallView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val include: StopwatchMainIncludeBinding? = binding.stopWatchInclude
        if (null == include) {
            return null
        }
        return include.stopWatchDotTv
    }

    public override fun getStopWatchView(): StopWatchView? {
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return null
        }
        val include: StopwatchMainIncludeBinding? = binding.stopWatchInclude
        if (null == include) {
            return null
        }
        return include.stopWatchScale
    }

    /**
     * The layout counts as applied only when both the list's top padding and top margin are
     * positive. Otherwise initLayout runs again, but only while not folded.
     */
    public override fun onResumeHook() {
        super.onResumeHook()
        val binding: StopwatchMainViewBinding? = binding
        if (binding == null) {
            return
        }
        var hasLayout: Boolean = false
        if (binding.stopWatchList.getPaddingTop() > 0) {
            val lp =
                binding.stopWatchList.getLayoutParams() as MarginLayoutParams
            if (lp.topMargin > 0) {
                hasLayout = true
            }
        }
        if (!hasLayout) {
            if (!folded) {
                initLayout()
            }
            return
        }
    }

    companion object
}

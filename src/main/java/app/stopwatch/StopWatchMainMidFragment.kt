/*
 * Builds a stopwatch screen with a dial, the time text, a lap list and a toolbar, and switches it
 * between a standard content layout and a hover layout when the fold flag changes. On first
 * layout, setupListLayout measures the divider's position, sizes and offsets the lap list, and
 * stores the margin and list height that exitStopWatchMode later restores. It also creates the
 * list controller through bindStopWatchViews. onFoldChanged records the flag in isRunning and
 * calls enterStopWatchMode or exitStopWatchMode. Those two methods share stopWatchTopMargin and
 * listEmpty, which enter saves and exit reads, so exit assumes an earlier enter and an earlier
 * successful measurement.
 */
package app.stopwatch

import android.content.Context
import android.graphics.drawable.Drawable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.StopwatchMainMidViewBinding
import com.oplus.alarmclock.stopwatch.StopWatchBaseFragment
import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView
import com.oplus.alarmclock.stopwatch.StopWatchTextView
import com.oplus.alarmclock.stopwatch.StopWatchView
import com.oplus.alarmclock.view.LocalColorRecyclerView
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuResources
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.TextWeightUtils
import app.animation.EaseInterpolator
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * StopWatch fragment
 */
class StopWatchMainMidFragment : StopWatchBaseFragment<StopwatchMainMidViewBinding>() {

    /**
     * Written only by onFoldChanged, with the fold flag it last applied. It also gates
     * isEmptyStateEnabled and stops onResumeHook from re-measuring the list.
     */
    private var isRunning: Boolean = false

    /**
     * Set only after setupListLayout finds a positive divider offset and a positive list height;
     * until then it stays 0.
     */
    private var listHeight = 0

    /**
     * The time text's top margin, saved by enterStopWatchMode before it is replaced with 142dp;
     * exitStopWatchMode restores it, possibly shifted by 94. If exit runs before any enter, it
     * reads 0.
     */
    private var stopWatchTopMargin = 0

    /**
     * Becomes true the first time the container's global layout callback runs.
     */
    private var layoutReady: Boolean = false

    /**
     * Whether the lap list was empty when the hover layout was entered. exitStopWatchMode compares
     * it with the current emptiness to decide the time-text margin shift and the scale state.
     */
    private var listEmpty: Boolean = false

    /**
     * List top margin re-applied on exit from hover mode; setupListLayout fills it through
     * setListTopMargin.
     */
    private var listTopMargin = 0

    /**
     * setupListLayout stores the computed list height here, not the 12dp padding.
     * exitStopWatchMode uses it as both the list's top padding and its upward scroll.
     */
    private var listPaddingTop = 0

    /**
     * Last multi-window flag; updateTitleMargins combines it with landscape rotation to pick 50dp
     * margins.
     */
    private var inMultiWindow = false

    /**
     * Each read builds a new WeakReference. It wraps the activity only if it is an AlarmClock;
     * otherwise get() returns null.
     */
    private val weakClock get() = WeakReference(activity as? AlarmClock)

    /**
     * reset true returns the start drawable and false returns the pause drawable; the result is
     * nullable because the context lookup can fail.
     */
    override fun getButtonDrawable(context: Context, reset: Boolean): Drawable? {
        return if (reset) {
            context.getDrawable(DrawableIds.button_start_mid)
        } else {
            context.getDrawable(DrawableIds.button_pause_mid)
        }
    }

    override fun initDataModels() {
        super.initDataModels()
        // Skipped entirely if the include binding is null. Only the fifth shadow slot receives a
        // view (the dial background); the other slots are passed null.
        binding?.stopWatchInclude?.let { includeBinding ->
            // Configure shadow views
            dataManager?.setShadowViews(
                null,
                null,
                null,
                null,
                includeBinding.stopWatchBg,
                null
            )

            dialBackgroundHelper?.bind(
                includeBinding.stopWatchScale,
                includeBinding.stopWatch,
                includeBinding.stopWatchDotTv,
                includeBinding.stopWatchBg,
                includeBinding.stopWatchRl
            )
        }
    }

    override fun onPostInit() {
        super.onPostInit()
        // Acts only when the activity is an AlarmClock with mFoldState equal to 1. Both calls are
        // posted so they run on a later main-thread pass; showStopWatchText ends by calling
        // onFoldChanged(true).
        weakClock.get()?.let { clock ->
            if (clock.mFoldState == 1) {
                binding?.stopWatchInclude?.stopWatchScale?.post {
                    showScaleView()
                }
                binding?.stopWatchList?.post {
                    showStopWatchText()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a large screen while the stored fold flag is set, switches the container back to the
        // standard content layout.
        context?.let {
            if (DeviceUtils.isLargeScreen(it) && isRunning) {
                exitStopWatchMode()
            }
        }
    }

    /**
     * Binds this fragment as click listener on both bindings, then registers the one-shot layout
     * measurement.
     */
    override fun initListeners() {
        super.initListeners()
        binding?.clickListener = this
        binding?.stopWatchInclude?.clickListener = this
        setupListLayout()
    }

    override fun bindViews() {
        // Each title text is sized from the 16sp base scaled by the current font scale, then given
        // weight 500.
        binding?.apply {
            val fontScale: Float = resources.configuration.fontScale
            val baseSize = resources.getDimension(DimenRes.text_size_sp_16)
            DeviceUtils.setScaledTextSize(titleStartTv, baseSize, fontScale, 2)
            DeviceUtils.setScaledTextSize(titleMiddleTv, baseSize, fontScale, 2)
            DeviceUtils.setScaledTextSize(titleEndTv, baseSize, fontScale, 2)
            TextWeightUtils.setTextWeight(titleStartTv, 500)
            TextWeightUtils.setTextWeight(titleMiddleTv, 500)
            TextWeightUtils.setTextWeight(titleEndTv, 500)
        }
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        binding?.stopWatchInclude?.let { includeBinding ->
            val stopWatchView = includeBinding.stopWatch
            // Uses 18sp when the default locale's language code is "my" and 25sp otherwise;
            // exitStopWatchMode always restores 25sp.
            if (Locale.getDefault().language == "my") {
                stopWatchView.setTextSize(stopWatchView.resources.getDimension(DimenRes.text_size_sp_18))
            } else {
                stopWatchView.setTextSize(stopWatchView.resources.getDimension(DimenRes.text_size_sp_25))
            }
            // The 033 start padding is applied only outside the expanded layout.
            if (!DeviceUtils.isExpandedLayout()) {
                stopWatchView.setPadding(
                    stopWatchView.resources.getDimensionPixelSize(DimenRes.layout_dp_033),
                    0,
                    0,
                    0
                )
            }
            // Runs inside the include's let, so the toolbar is not set up when the include binding
            // is null.
            setupToolbar(
                binding?.coordinator,
                binding?.worldClockToolbarInclude?.toolbar,
                binding?.worldClockToolbarInclude?.appBarLayout,
                null,
                MenuResources.action_menu_icon_stop_watch
            )
        }
    }

    override fun applyDialBackground(isNightMode: Boolean) {
        // Intentionally empty

    }

    /**
     * Entering hover mode clears all container padding. Otherwise the top padding is status bar
     * height plus 12dp, e.g. 80px + 36px gives 116px.
     */
    override fun applyStatusBarPadding(isEnterStopWatch: Boolean) {
        if (getContainerLayout() != null) {
            if (isEnterStopWatch) {
                getContainerLayout()?.setPadding(0, 0, 0, 0)
            } else {
                val statusBar = DeviceUtils.getStatusBarHeight(context)
                val paddingPx = resources.getDimensionPixelSize(DimenRes.layout_dp_12)
                getContainerLayout()?.setPadding(0, statusBar + paddingPx, 0, 0)
            }
        }
    }

    override fun applyTimerSettings(hasLaps: Boolean) {
        // Relies on refreshEmptyState, which needs the adapter, its records and the controller to
        // be non-null.
        refreshEmptyState(hasLaps)
    }

    /**
     * The empty state is enabled only while the stored fold flag is true.
     */
    override fun isEmptyStateEnabled(): Boolean = isRunning

    override fun onDestroy() {
        super.onDestroy()
        // Removes every callback and message queued on the list's handler, including a pending
        // resetListRunnable; nothing happens if the list has no handler.
        binding?.stopWatchList?.apply {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // Only stores the flag; margins change the next time updateTitleMargins runs.
        this.inMultiWindow = isInMultiWindowMode
    }

    override fun getLayoutId(): Int = LayoutIds.stopwatch_main_mid_view

    override fun getFloatingButton(): COUIFloatingButton? = binding?.buttonInclude?.start

    override fun getRecyclerView(): LocalColorRecyclerView? = binding?.stopWatchList

    override fun getTimerTextView(): StopWatchTextView? = binding?.stopWatchInclude?.stopWatch

    override fun onFoldChanged(isFold: Boolean) {
        super.onFoldChanged(isFold)
        binding ?: return
        // Requires a binding and a non-null animHelper, and does nothing when isFold equals the
        // stored flag, so repeated calls with the same value are no-ops.
        if (animHelper != null && isRunning != isFold) {
            isRunning = isFold
            animHelper.setRunning(isFold)
            if (isFold) {
                enterStopWatchMode()
            } else {
                exitStopWatchMode()
            }
        }
    }

    override fun onScreenOrientationChanged(orientation: Int) {
        super.onScreenOrientationChanged(orientation)
        // Title and list margins are recomputed on rotation only in the expanded layout.
        if (DeviceUtils.isExpandedLayout()) {
            updateTitleMargins()
        }
    }

    override fun getBottomLayout(): FrameLayout? = binding?.stopWatchListTitle

    override fun resetTimerView() {
        super.resetTimerView()
    }

    /**
     * The first button is the include's nextComponent and the second is its firstComponent.
     */
    override fun getFirstButton(): COUITintImageView? {
        return binding?.buttonInclude?.nextComponent
    }

    override fun getSecondButton(): COUITintImageView? {
        return binding?.buttonInclude?.firstComponent
    }

    override fun getContainerLayout(): ConstraintLayout? = binding?.stopWatchCl

    fun setListTopMargin(listTopMargin: Int) {
        this.listTopMargin = listTopMargin
    }

    /**
     * exitStopWatchMode pads the list's top by this value and scrolls up by it.
     */
    fun setListPaddingTop(listPaddingTop: Int) {
        this.listPaddingTop = listPaddingTop
    }
    /**
     * Switches to the hover layout. It hides the time text and list, animates the container to the
     * hover constraints over 180ms, hides the dial, enlarges the text to 58sp and moves it down to
     * 142dp, saving the old margin first.
     */
    private fun enterStopWatchMode() {
        binding?.let { root ->
            TransitionManager.endTransitions(root.stopWatchCl)
              // Both views are hidden before the transition so they do not animate through the
              // intermediate constraints.
              binding?.stopWatchInclude?.stopWatch?.visibility = View.INVISIBLE
            binding?.stopWatchList?.visibility = View.INVISIBLE

            val autoTransition = AutoTransition().apply {
                duration = 180L
                interpolator = EaseInterpolator()
            }
            val set = ConstraintSet().apply {
                clone(context, LayoutIds.stopwatch_main_view_hover)
            }
            // beginDelayedTransition must come before applyTo so the constraint change is captured
            // and animated.
            TransitionManager.beginDelayedTransition(root.stopWatchCl, autoTransition)
            set.applyTo(root.stopWatchCl)
            // controller is created in bindStopWatchViews, so this needs setupListLayout to have
            // completed successfully before it runs.
            controller!!.setState(0)
            controller!!.setListVisible(false)
            controller!!.setTitleVisible(false)
            // Apply in-stop mode tweaks
            root.stopWatchInclude.stopWatch.visibility = View.VISIBLE
            root.stopWatchInclude.stopWatchBg.visibility = View.INVISIBLE
            root.stopWatchInclude.stopWatchDialScale.visibility = View.INVISIBLE
            root.stopWatchInclude.stopWatchScale.visibility = View.INVISIBLE

            // The list becomes visible again with no top padding, and any pending footer reset
            // from an earlier exit is cancelled.
            binding?.stopWatchList?.visibility = View.VISIBLE
            binding?.stopWatchList?.apply {
                handler?.removeCallbacks(resetListRunnable)
                setPadding(0, 0, 0, 0)
            }
            // The list title shows only when there is at least one record; a null record list
            // counts as empty.
            if (!recordAdapter?.records.isNullOrEmpty()) {
                root.stopWatchListTitle.visibility =(View.VISIBLE)
            } else {
                root.stopWatchListTitle.visibility =(View.INVISIBLE)
            }
            // Saved so exitStopWatchMode can tell whether laps appeared or disappeared while
            // hovering.
            listEmpty = recordAdapter?.records.isNullOrEmpty()
            animHelper.animateView(root.stopWatchInclude.stopWatch, true, true)
            root.stopWatchCl.clipChildren = true
            root.stopWatchInclude.stopWatch.setIsHover(true)
            val sizeStopWatch = root.stopWatchInclude.stopWatch.resources.getDimension(DimenRes.text_size_sp_58)
            root.stopWatchInclude.stopWatch.setTextSize(sizeStopWatch)

            val params = root.stopWatchInclude.stopWatch.layoutParams as ViewGroup.MarginLayoutParams
            // The current margin must be read before being overwritten, otherwise exit would
            // restore 142dp instead of the original.
            stopWatchTopMargin = params.topMargin
            params.topMargin = root.stopWatchInclude.stopWatch.resources.getDimensionPixelSize(DimenRes.layout_dp_142)

            root.stopWatchInclude.stopWatch.layoutParams = params
            applyStatusBarPadding(true)
        }
    }

    /**
     * Returns to the standard content layout. It animates the constraints over 180ms, restores the
     * dial and list, resets the text to 25sp, and restores the saved top margin, adjusted if the
     * list's emptiness changed since enter.
     */
    private fun exitStopWatchMode() {
        binding?.let { root ->
            val stopWatchIncluded = root.stopWatchInclude
            TransitionManager.endTransitions(root.stopWatchCl)
            stopWatchIncluded.stopWatchRl.visibility = View.INVISIBLE
            stopWatchIncluded.stopWatch.visibility = View.INVISIBLE
            binding?.stopWatchList?.visibility = View.INVISIBLE

            val autoTransition = AutoTransition().apply {
                duration = 180L
                interpolator = EaseInterpolator()
            }
            val set = ConstraintSet().apply {
                clone(context, LayoutIds.stopwatch_main_mid_view_content)
            }
            TransitionManager.beginDelayedTransition(root.stopWatchCl, autoTransition)
            set.applyTo(root.stopWatchCl)
            // Emptiness at exit time; it is compared with listEmpty, which was saved at enter.
            val stopWatchListEmpty = recordAdapter?.records.isNullOrEmpty()

            // Restore dial visibility
            stopWatchIncluded.stopWatchBg.visibility = View.VISIBLE
            stopWatchIncluded.stopWatchDialScale.visibility = View.VISIBLE
            stopWatchIncluded.stopWatchScale.visibility = View.VISIBLE

            if (!stopWatchListEmpty) {
                root.stopWatchListTitle.visibility =(View.VISIBLE)
            } else {
                root.stopWatchListTitle.visibility =(View.INVISIBLE)
            }
            binding?.stopWatchList?.visibility = View.VISIBLE
            var pos = 0
            // Scrolls to the first item, re-applies the measured margin, pads the top by the
            // stored list height and scrolls up by the same amount. After 800ms the footer is
            // refreshed by resetListRunnable.
            binding?.stopWatchList?.apply {
                scrollToPosition(pos)
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = listTopMargin
                layoutParams = params
                setPadding(0, listPaddingTop, 0, 0)
                scrollBy(0, -listPaddingTop)
                postDelayed(resetListRunnable, 800)
            }
            // Children are clipped only when the list has records.
            root.stopWatchCl.clipChildren = !stopWatchListEmpty
            animHelper.animateView(stopWatchIncluded.stopWatch, false, true)
            animHelper.animateView(stopWatchIncluded.stopWatchScale, false, false)
            animHelper.animateView(stopWatchIncluded.stopWatchRl, false, false)
            stopWatchIncluded.stopWatch.setIsHover(false)
            // Reset text size
            val sizeStopWatch = stopWatchIncluded.stopWatch.resources.getDimension(DimenRes.text_size_sp_25)
            stopWatchIncluded.stopWatch.setTextSize(sizeStopWatch)

            // Restore top margin
            val params =
                stopWatchIncluded.stopWatch.layoutParams as ViewGroup.MarginLayoutParams
            // With a saved margin of 300px, going from empty to having laps gives 206, going from
            // laps to empty gives 394, and an unchanged emptiness gives 300.
            if (listEmpty != stopWatchListEmpty) {
                if (listEmpty) {
                    params.topMargin = stopWatchTopMargin - 94
                } else {
                    params.topMargin = stopWatchTopMargin + 94
                }
            } else {
                params.topMargin = stopWatchTopMargin
            }
            stopWatchIncluded.stopWatch.layoutParams = params
            stopWatchIncluded.stopWatch.visibility = View.VISIBLE
            stopWatchIncluded.stopWatchRl.visibility = View.VISIBLE
            // Same non-null controller requirement as enterStopWatchMode.
            controller!!.setListVisible(true)
            controller!!.setTitleVisible(true)
            applyStatusBarPadding(false)
            // The scale state is re-applied only when emptiness changed during hover, with the
            // current emptiness as the target.
            if (listEmpty != stopWatchListEmpty) {
                animHelper.applyScaleState(stopWatchIncluded.stopWatchScale, stopWatchListEmpty)
            }
        }
    }

    /**
     * Show scale view
     */
    fun showScaleView() {
        // The scale is shown only when records are null or empty; nothing is hidden otherwise.
        if (recordAdapter?.records.isNullOrEmpty()) {
            animHelper.setScaleVisible(
                binding?.stopWatchInclude?.stopWatchScale,
                true
            )
        }
    }

    /**
     * Show stop watch text
     */
    fun showStopWatchText() {
        binding?.let {
            // Clipping is turned off before the text is revealed, and the hover transition is then
            // requested through the normal fold path.
            it.stopWatchCl?.clipChildren = false
        }
        animHelper.setTextVisible(binding?.stopWatchInclude?.stopWatch, true)
        // Enters hover mode only if the stored flag was false and animHelper is non-null.
        onFoldChanged(true)
    }

    /**
     * Update title margins
     */
    fun updateTitleMargins() {
        binding?.let { root ->
            val params =
                root.stopWatchTitleLayout.layoutParams as ViewGroup.MarginLayoutParams
            val listParams = root.stopWatchList.layoutParams as ViewGroup.MarginLayoutParams
            // Landscape rotation with multi-window gives 50dp start and end margins to both the
            // title and the list; every other case gives 158dp.
            if (AlarmSettings.isScreenRotatedLandscape() && inMultiWindow) {
                listParams.marginStart = resources.getDimensionPixelSize(DimenRes.layout_dp_50)
                listParams.marginEnd = resources.getDimensionPixelSize(DimenRes.layout_dp_50)
                // Set horizontal margins for title
                params.marginStart = resources.getDimensionPixelSize(DimenRes.layout_dp_50)
                params.marginEnd = resources.getDimensionPixelSize(DimenRes.layout_dp_50)
            } else {
                listParams.marginStart = resources.getDimensionPixelSize(DimenRes.layout_dp_158)
                listParams.marginEnd = resources.getDimensionPixelSize(DimenRes.layout_dp_158)
                // Set horizontal margins for title
                params.marginStart = resources.getDimensionPixelSize(DimenRes.layout_dp_158)
                params.marginEnd = resources.getDimensionPixelSize(DimenRes.layout_dp_158)
            }
            root.stopWatchTitleLayout.layoutParams = params
            root.stopWatchList.layoutParams = listParams

            val scaleViewParams =
                root.stopWatchInclude.stopWatchScale.layoutParams as ViewGroup.MarginLayoutParams
            // Centres the scale vertically in stopWatchRl using integer division, e.g. 400px and
            // 300px heights give 50. Before layout both heights are 0, giving 0.
            val scaleTopMargin = (root.stopWatchInclude.stopWatchRl.height -
                    root.stopWatchInclude.stopWatchScale.height) / 2
            scaleViewParams.topMargin = scaleTopMargin.toInt()

            root.stopWatchInclude.stopWatchScale.layoutParams = scaleViewParams
        }
    }

    /**
     * Setup list layout with measurements
     */
    private fun setupListLayout() {
        // Sets the non-hover padding, refreshes the time text, then defers measuring until the
        // container has been laid out.
        binding?.let { root ->
            applyStatusBarPadding(false)
            // Initialize the include layout's time
          binding?.stopWatchInclude?.stopWatch?.updateTimeText()
            root.stopWatchCl.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutReady = true
                    // The listener unregisters on its first call, so each setupListLayout call
                    // measures only once; onResumeHook can register it again.
                    root.stopWatchCl.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val dividerOffset = computeDividerOffset()
                    val cl2Height = resources.getDimensionPixelSize(DimenRes.layout_dp_330)
                    val listTitleHeight = resources.getDimensionPixelSize(DimenRes.layout_dp_52)
                    val titleTopMargin = resources.getDimensionPixelSize(DimenRes.layout_dp_25)
                    val margin3 = resources.getDimensionPixelSize(DimenRes.layout_dp_40)
                    val listPaddingTop = resources.getDimensionPixelSize(DimenRes.layout_dp_12)
                    // At density 1 with a divider offset of 150: list height is 330-150-25-40=115,
                    // top margin is 150+25+40=215, top padding is 12+115=127, and the list scrolls
                    // up by 115.
                    val listHeight = cl2Height - dividerOffset - titleTopMargin - margin3
                    // Nothing below runs unless both values are positive, so a 0 offset from a
                    // missing binding leaves the list, the stored margins and the controller
                    // untouched.
                    if (dividerOffset > 0 && listHeight > 0) {
                        this@StopWatchMainMidFragment.listHeight = listHeight
                        val params = root.stopWatchList.layoutParams
                            as ViewGroup.MarginLayoutParams
                        val listTopMargin = dividerOffset + titleTopMargin + margin3
                        params.topMargin = listTopMargin
                        root.stopWatchList.layoutParams = params
                        root.stopWatchList.setPadding(0, listPaddingTop + listHeight, 0, 0)
                        root.stopWatchList.scrollBy(0, -listHeight)
                        // Stored for exitStopWatchMode. The second setter receives the list
                        // height, not the padding applied just above.
                        setListTopMargin(listTopMargin)
                        setListPaddingTop(listHeight)
                        // Creates the controller if needed; enterStopWatchMode and
                        // exitStopWatchMode depend on it afterwards.
                        bindStopWatchViews(cl2Height, listHeight, listTitleHeight)
                        root.stopWatchInclude.stopWatch.updateTopMargin()
                        val scaleViewParams = root.stopWatchInclude.stopWatchScale.layoutParams
                            as ViewGroup.MarginLayoutParams
                        val scaleTopMargin = (root.stopWatchInclude.stopWatchRl.height -
                                root.stopWatchInclude.stopWatchScale.height) / 2
                        scaleViewParams.topMargin = scaleTopMargin.toInt()
                        root.stopWatchInclude.stopWatchScale.layoutParams = scaleViewParams

                        // Margins are applied after the list and scale sizes are set, then the
                        // adapter is linked to the controller and its footer is refreshed.
                        updateTitleMargins()
                        recordAdapter?.setStopwatchListAnimator(controller)
                        recordAdapter?.updateFooter(false, false)
                    }
                }
            })
        }
    }

    /**
     * Compute the vertical offset of the stop watch divider in the window.
     */
    private fun computeDividerOffset(): Int {
        // The value is the divider's window y plus its height, minus the container's top padding,
        // plus 20dp. For example, 100+2-0+60 gives 162 at 3x density. With no binding it returns
        // 0, which fails the caller's positive-offset check.
        val root = binding ?: return 0
        val location = IntArray(2)
        root.stopWatchInclude.stopWatchDivider.getLocationInWindow(location)
        val dividerY = location[1]
        val dividerHeight = root.stopWatchInclude.stopWatchDivider.height
        val paddingTop = root.stopWatchCl.paddingTop
        val paddingBetween = resources.getDimensionPixelSize(DimenRes.layout_dp_20)
        return dividerY + dividerHeight - paddingTop + paddingBetween
    }

    /**
     * Bind stop watch views.
     */
    fun bindStopWatchViews(constraintLayout2Height: Int, listViewHeight: Int, titleHeight: Int) {
        // The controller is created once, from the context; if the context is null it stays null
        // and the call below fails.
        if (controller == null) {
            controller = context?.let {
                StopwatchListAnimator(it)
            }
        }
        binding?.let { root ->
            controller!!.updateLayout(
                null,
                root.stopWatchInclude,
                Triple(constraintLayout2Height, listViewHeight, titleHeight),
                uiMode,
                root.stopWatchCl,
                root.stopWatchList,
                root.stopWatchListTitle,
                false
            )
        }
    }

    /**
     * Posted 800ms after an exit and cancelled by a later enter and by onDestroy; it refreshes the
     * footer with both flags false.
     */
    private val resetListRunnable = Runnable {
        recordAdapter?.updateFooter(false, false)
    }

    fun refreshEmptyState(hasLaps: Boolean) {
        // Zero records shows the empty state; otherwise updateEmptyState receives hasLaps. The
        // adapter, its records and the controller must all be non-null.
        if (recordAdapter!!.records!!.size == 0) {
            controller!!.showEmptyState()
        } else {
            controller!!.updateEmptyState(hasLaps)
        }
    }

    override fun setButtonsEnabled(buttonCancel: COUITintImageView, buttonCount: COUITintImageView, hasLaps: Boolean?) {
        // Exactly one button is enabled: true enables only buttonCount, while false or null
        // enables only buttonCancel.
        if (hasLaps == true) {
            buttonCancel.isEnabled = false
            buttonCount.isEnabled = true
        } else {
            buttonCancel.isEnabled = true
            buttonCount.isEnabled = false
        }
    }

    fun updateButtonsEnabled(firstButton: COUITintImageView?, secondButton: COUITintImageView?, hasLaps: Boolean?) {
        // All three arguments must be non-null, so a null hasLaps fails here even though
        // setButtonsEnabled accepts null.
        setButtonsEnabled(firstButton!!, secondButton!!, hasLaps!!)
    }

    override fun getSmallTimerText(): StopWatchTextSmallView? {
        return binding?.stopWatchInclude?.stopWatchDotTv
    }

    override fun getStopWatchView(): StopWatchView?{
        return binding?.stopWatchInclude?.stopWatchScale
    }
    override fun getToolbar(): COUIToolbar? {
        return binding?.worldClockToolbarInclude?.toolbar
    }

    override fun onResumeHook() {
        super.onResumeHook()
        // Re-measures only when the list lacks either a positive top padding or a positive top
        // margin and hover mode is off; each such resume registers a new one-shot layout listener.
        binding?.let { root ->
            // Skip when the list is already laid out
            if (root.stopWatchList.paddingTop > 0 &&
                (root.stopWatchList.layoutParams as ViewGroup.MarginLayoutParams).topMargin > 0) {
                return
            }
            // Only reflow when stop watch not running
            if (isRunning) {
                return
            }
            setupListLayout()
        }
    }

    override fun onEmptyStateChanged(hasLaps: Boolean) {
        super.onEmptyStateChanged(hasLaps)
    }

}

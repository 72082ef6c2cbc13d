/*
 * Lays out and animates a world-clock screen where a dial area sits above a city list, and moves
 * both between a resting layout and a hovered layout when the fold state changes. resetViewData2
 * runs after the first layout pass, which registerLayoutListener waits for. It scales the dial by
 * 0.8 or 1, gives the list a top margin and padding so it starts under the dial, and passes these
 * sizes to cityListListener. expandHover moves that padding into the list's top margin and
 * collapseHover moves it back, each animating the margin and the dial's translationY over
 * ANIMATION_DURATION. While they run, snapping and scroll restore on cityListListener are off
 * until endAnimatorListener or an early return turns them back on. isHovered holds the current
 * state and is assigned only in onFoldChanged; edit mode swaps worldClockList for
 * worldClockListEdit.
 */
package app.worldclock

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.WorldClockViewLayoutBinding
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import utils.DeviceUtils
import app.util3.AlarmSettings
import darkmode.DarkModeUtils
import dial.clock.DialViewAnimator
import dial.clock.ShadowManager

class WorldClockNormalFragment : BaseWorldClockFragment<WorldClockViewLayoutBinding>() {

    /**
     * Both start at -100 and are replaced by setupOffsets, which onInitExtras calls.
     * listPaddingExtra is how far the list margin travels in a hover animation, and
     * translationStep is how far the dial moves down when hovering.
     */
    private var listPaddingExtra: Int = -100
    private var translationStep: Int = -100

    // Animation offsets depend on the screen type reported by DeviceUtils
    private fun setupOffsets() {
        // No screen size class stands in the tree: the plain phone's branch.
        val screenType = 0
        // This is set before the when, so branch 2 and the else branch keep 5 and only branch 1
        // raises it to 30; with screenType 0 the result is step 5 and extra 150.
        translationStep = 5
        when (screenType) {
            1 -> {
                translationStep = 30
                listPaddingExtra = 300
            }

            2 -> {
                listPaddingExtra = 70
            }

            else -> {
                listPaddingExtra = 150
            }
        }
    }

    /**
     * This is the list offset captured on entering mode 1. It is replayed with scrollBy on leaving
     * that mode and then zeroed, but only when not hovered.
     */
    private var savedScrollOffset = 0
    /**
     * expandHover computes this margin target and collapseHover reuses it, so a collapse lands on
     * the same numbers the expand started from.
     */
    private var expandedListMargin = 0
    private var isHovered = false
    /**
     * This is the cached divider bottom; 0 means not measured yet, so resetViewData2 measures it
     * again.
     */
    private var dividerBottom = 0
    /**
     * This is the last dark-mode state seen, so logFlexibleScenario can detect the switch from
     * night back to day.
     */
    private var isNightMode = false

    /**
     * Attached only to collapseHover's margin animation. Cancel and end do the same work, so an
     * interrupted collapse still turns snapping and scroll restore back on.
     */
    val endAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) {
            adapter?.resetFirstItem()
            adapter?.notifyDataSetChanged()
            cityListListener?.snapEnabled = true
            cityListListener?.scrollRestoreEnabled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            adapter?.resetFirstItem()
            adapter?.notifyDataSetChanged()
            cityListListener?.snapEnabled = true
            cityListListener?.scrollRestoreEnabled = true
        }
    }

    /**
     * Returns the divider's bottom edge in window coordinates minus worldClockCl's top padding;
     * for example, y 400, height 2 and padding 48 give 354. It returns 0 when the divider is
     * unavailable, which leaves dividerBottom unset.
     */
    private fun computeDividerBottom(): Int {
        binding?.worldClockInclude?.worldClockDivider?.let { divider ->
            val coords = IntArray(2).apply { divider.getLocationInWindow(this) }
            val answer = coords[1] + divider.height
            val foldPadding = binding!!.worldClockCl.paddingTop
            return answer - foldPadding
        }
        return 0
    }

    private fun expandHover() {
        binding?.let { binding ->

            ClockLogger.debugTagged(
                "WorldClockNormalFragment",
                "handleHover cyroTiaCl:${binding.worldClockInclude.cyroTiaCl.visibility} Y:${binding.worldClockInclude.cyroTiaCl.translationY}"
            )
            // onFoldChanged calls this before setting isHovered to true, so that path gets past
            // this guard, while a call made while already hovered does nothing.
            if (isHovered) return

            // Zero padding means no resting layout has been applied, or it was already moved into
            // the margin. In that case only snapping is paused and the first item refreshed, with
            // no animation.
            if (binding.worldClockList.paddingTop == 0) {
                cityListListener?.scrollRestoreEnabled = false
                cityListListener?.snapEnabled = false
                adapter?.resetFirstItem()
                adapter?.notifyDataSetChanged()
                return
            }

            // The padding moves into the margin. Example: topMargin 300, savedScrollY 200 and
            // extra 150 give expandedListMargin 650; the margin jumps to 500 and then animates
            // from 500 to 650.
            binding.worldClockList.setPadding(0, 0, 0, 0)
            val lpList = binding.worldClockList.layoutParams as ViewGroup.MarginLayoutParams
            expandedListMargin = savedScrollY + lpList.topMargin + listPaddingExtra
            lpList.topMargin += savedScrollY
            binding.worldClockList.layoutParams = lpList
            animateListMargin(binding.worldClockList, expandedListMargin - listPaddingExtra, expandedListMargin, null)
            // These stay off after expandHover; they come back through collapseHover's early
            // return or endAnimatorListener.
            cityListListener?.scrollRestoreEnabled = false
            cityListListener?.snapEnabled = false
            animateTranslationY(binding.worldClockInclude.cyroTiaCl, 0f, translationStep.toFloat())
            // A nonzero list offset is animated back to 0, and the first item is reset on the
            // frame that reaches 0.
            val offset = cityListListener?.getOffset() ?: 0
            if (offset != 0) {
                cityListListener?.refresh()
                ValueAnimator.ofInt(offset, 0).setDuration(ANIMATION_DURATION).apply {
                    addUpdateListener { animation ->
                        val value = animation?.animatedValue
                        if (value != null && value is Int) {
                            cityListListener?.setOffset(value)
                            if (value == 0) {
                                adapter?.resetFirstItem()
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }.start()
            }
            // When the offset is already 0, no animation was started, so the first item is reset
            // right away.
            cityListListener?.let {
                if (it.getOffset() == 0) {
                    adapter?.resetFirstItem()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun collapseHover() {
        binding?.let { binding ->
            if (binding.worldClockInclude.cyroTiaCl.translationY == 0f || !isHovered) {
                cityListListener?.snapEnabled = true
                cityListListener?.scrollRestoreEnabled = true
                return
            }
            // Scrolling to the top first gives the final scrollBy a known starting position.
            binding.worldClockList.scrollToPosition(0)

            animateTranslationY(
                binding.worldClockInclude.cyroTiaCl,
                binding.worldClockInclude.cyroTiaCl.translationY,
                0f
            )
            // This reverses expandHover. Continuing the example, the margin is set to 650-200=450
            // and animates to 450-150=300, the margin before the expand.
            binding.worldClockList.setPadding(0, savedScrollY, 0, 0)
            val lpList = binding.worldClockList.layoutParams as ViewGroup.MarginLayoutParams
            lpList.topMargin = expandedListMargin - savedScrollY
            binding.worldClockList.layoutParams = lpList

            animateListMargin(
                binding.worldClockList,
                expandedListMargin - savedScrollY,
                expandedListMargin - savedScrollY - listPaddingExtra,
                endAnimatorListener
            )
            // Scrolling back by the restored padding keeps the first item at the padded top
            // instead of under the dial.
            binding.worldClockList.scrollBy(0, -savedScrollY)
        }
    }

    /**
     * A CityListListener is created once from the context, then bound to the views. The triple
     * carries the clock height, padding and gap; resetViewData2 passes listTopPadding as
     * foldPadding, and the isNightMode argument becomes floatDividerVisible.
     */
    fun setupClockManager(
        clockAreaHeight: Int,
        foldPadding: Int,
        spaceBelow: Int,
        isNightMode: Boolean
    ) {
        if (cityListListener == null) {
            context?.let { cityListListener = CityListListener(it) }
        }
        binding?.apply {
            cityListListener.bind(
                binding = worldClockInclude,
                midBinding = null,
                manager = emptyStateHelper,
                triple = Triple(clockAreaHeight, foldPadding, spaceBelow),
                worldClockCl = worldClockCl,
                worldClockList = worldClockList,
                clickView = clickView,
                floatDivider = floatingDivider,
                floatDividerVisible = isNightMode
            )
        }
    }

    /**
     * Sets the dial text to 40sp and records dark mode. It then adds a one-shot layout listener
     * that removes itself and calls resetViewData2 once the dial has real sizes to measure.
     */
    private fun registerLayoutListener() {
        updateDialTextSize(isFold = true)
        isNightMode = DarkModeUtils.isNightMode(context)
        binding?.worldClockInclude?.cyroTiaCl?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    resetViewData2(DarkModeUtils.isNightMode(this@WorldClockNormalFragment.context))
                    // This reads the field set above, not the dark mode just passed to
                    // resetViewData2.
                    if (isNightMode) {
                        emptyStateHelper?.setEnlarged(true)
                    }
                }
            })
        }
    }

    private fun updateDialTextSize(isFold: Boolean) {
        binding?.worldClockInclude?.dialWordTimeTv?.let { tv ->
            val resId = if (isFold) DimenRes.text_size_sp_40 else DimenRes.text_size_sp_48
            tv.updateSize(tv.resources.getDimension(resId))
        }
    }

    /**
     * A null time is ignored; otherwise the same text becomes the click area's accessibility
     * description.
     */
    override fun onCurrentZoneChanged(displayTime: String?) {
        displayTime?.let {
            binding?.worldClockInclude?.setTimeInfo(it)
            binding?.clickView?.contentDescription = it
        }
    }

    /**
     * In night mode every call collapses any hover and re-applies the 0.8 scale. The day branch
     * runs only when the mode switches back from night.
     */
    override fun logFlexibleScenario() {
        super.logFlexibleScenario()
        context?.let {
            if (DarkModeUtils.isNightMode(it)) {
                isNightMode = true
                if (isHovered) collapseHover()
                resetViewData2(true)
                cityListListener?.refresh()
            } else if (isNightMode) {
                isNightMode = false
                if (isHovered) expandHover()
                resetViewData2(false)
                cityListListener?.refresh()
            }
            // The enlarged state follows isNightMode on every call, even when neither branch ran.
            emptyStateHelper.setEnlarged(isNightMode)
        }
    }

    /**
     * Mode 1 hides the dial and list, shows the edit list at the long-press position and saves the
     * list offset. Any other value restores the views and re-applies the fold state after
     * HOVER_DELAY.
     */
    override fun onModeChanged(mode: Int) {
        binding?.apply {
            if (mode == 1) {
                // Enter edit mode
                worldClockInclude.cyroTiaCl.visibility = View.GONE
                worldClockList.visibility = View.GONE
                worldClockListEdit.visibility = View.VISIBLE
                cityListListener?.snapEnabled = false
                cityListListener?.setEditing(true)

                val manager = worldClockListEdit.layoutManager as LinearLayoutManager
                adapter?.let { manager.scrollToPosition(it.getLongPressPosition()) }
                savedScrollOffset = cityListListener?.getOffset() ?: 0
            } else {
                // Exit edit mode
                worldClockInclude.cyroTiaCl.visibility = View.VISIBLE
                worldClockList.visibility = View.VISIBLE
                worldClockListEdit.visibility = View.GONE

                // While hovered, snapping and the editing flag are left as they are.
                if (!isHovered) {
                    cityListListener?.snapEnabled = true
                    cityListListener?.setEditing(false)
                }

                val alarmClock = (activity as? AlarmClock)
                if (alarmClock != null) {
                    // onFoldChanged acts only when this value differs from isHovered, so
                    // re-posting the current state changes nothing.
                    if (1 == alarmClock.mFoldState) {
                        worldClockList.postDelayed({
                            onFoldChanged(true)
                        }, HOVER_DELAY)
                    } else {
                        worldClockList.postDelayed({
                            onFoldChanged(false)
                        }, HOVER_DELAY)
                    }
                }

                // The saved offset is replayed once; while hovered it is kept for a later exit
                // from mode 1.
                if (savedScrollOffset > 0) {
                    if (!isHovered) {
                        worldClockList.scrollBy(0, savedScrollOffset)
                        savedScrollOffset = 0
                    }
                }
            }
        }
    }

    override fun onListRefreshed() {
        super.onListRefreshed()

        binding?.worldClockList?.apply {
            val currentPadding = paddingTop
            val currentMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin

            // Positive padding and margin mean resetViewData2 or collapseHover already positioned
            // the list, so nothing is redone. expandHover sets padding to 0, so a hovered list
            // passes this check.
            val isAlreadyInHoverState = currentPadding > 0 && currentMargin > 0
            if (isAlreadyInHoverState) return

            val alarmClock = (activity as? AlarmClock)
            // The layout pass is re-registered only when the activity is an AlarmClock whose
            // mFoldState is not 1.
            if (alarmClock != null && 1 != alarmClock.mFoldState) {
                registerLayoutListener()
            }
        }
    }

    override fun getSecondaryRecyclerView(): COUIRecyclerView? = binding?.worldClockListEdit
    override fun getRecyclerView(): COUIRecyclerView? = binding?.worldClockList
    override fun getToolbar(): COUIToolbar? = binding?.worldClockToolbarInclude?.toolbar
    override fun getContentLayout(): ConstraintLayout? = binding?.worldClockCl

    override fun onDeleteClicked() {
        super.onDeleteClicked()
        // onEditModeEntered hides the click area from accessibility, and this makes it visible
        // again.
        binding?.clickView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun getAddButton(): COUIFloatingButton? = binding?.button

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        // Registered here so the first layout after inflation triggers resetViewData2.
        registerLayoutListener()
        binding?.apply {
            ViewCompat.setAccessibilityDelegate(clickView, talkBackListener)
            setupToolbar(
                coordinator,
                worldClockToolbarInclude.toolbar,
                worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_all
            )
            // Closing the toolbar popup always resets edit mode.
            worldClockToolbarInclude.toolbar.setPopupWindowOnDismissListener { resetEditMode() }
        }
    }

    /**
     * Joins the two texts with no separator and returns null when there is no binding.
     */
    override fun getTalkBackDescription(): String? = binding?.worldClockInclude?.let {
        it.dialWordTimeTv.getTalkBackMsg() + it.dialWordMsgTv.text.toString()
    }

    override fun getLayoutId(): Int = LayoutIds.world_clock_view_layout

    /**
     * Acts only on tablets with a live activity and a real state change. The expand or collapse
     * call runs before isHovered is updated, because each method's guard depends on the old value.
     */
    override fun onFoldChanged(isFold: Boolean) {
        super.onFoldChanged(isFold)
        if (binding != null && emptyStateHelper != null && isHovered != isFold &&
            AlarmSettings.isTablet(context) && activity != null && !requireActivity().isFinishing
        ) {
            emptyStateHelper?.setKeepMargin(isFold)
            if (isFold) expandHover() else collapseHover()
            isHovered = isFold
        }
    }

    override fun initAnimationHelper() {
        super.initAnimationHelper()
        binding?.setClickListener(this)
        // Each call replaces both helpers. emptyStateHelper is created first because it is handed
        // to the shadow manager below.
        emptyStateHelper = DialViewAnimator()
        cityListManager = ShadowManager()
        binding?.worldClockInclude?.apply {
            dialWordTimeTv.setUiMode(uiMode)
            this.setClickListener(this@WorldClockNormalFragment)
            emptyStateHelper.bindViews(
                cyroTiaRl,
                dialMsgTv,
                dialWordTimeTv,
                dialWordMsgTv,
                binding!!.worldClockList
            )
            dialWordMsgTv.setTextSize(resources.getDimension(DimenRes.text_size_sp_14))
            dialMsgTv.setTextSize(resources.getDimension(DimenRes.text_size_sp_14))
            cityListManager.setShadowViews(
                cyroTiaBigTable,
                cyroTiaHour,
                cyroTiaMinute,
                cyroTiaSecond,
                cyroTiaBg,
                emptyStateHelper
            )
            animationHelper.bindViews(
                cyroTiaSecond,
                cyroTiaHour,
                cyroTiaMinute,
                dialWordTimeTv
            )
        }
    }

    /**
     * Offsets are set before any hover animation can read them. If the activity starts with
     * mFoldState 1, the hover is applied one animation duration later.
     */
    override fun onInitExtras() {
        setupOffsets()
        val alarmClock = (activity as? AlarmClock)
        if (1 == alarmClock?.mFoldState) {
            binding?.worldClockList?.postDelayed({
                onFoldChanged(true)
            }, ANIMATION_DURATION)
        }
    }

    /**
     * The same layout params object is changed on every frame and reassigned so the list lays out
     * again; endListener may be null.
     */
    fun animateListMargin(
        view: COUIRecyclerView,
        from: Int,
        to: Int,
        endListener: Animator.AnimatorListener?
    ) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        ValueAnimator.ofInt(from, to).setDuration(ANIMATION_DURATION).apply {
            addUpdateListener { animation ->
                lp.topMargin = animation.animatedValue as Int
                view.layoutParams = lp
            }
            endListener?.let { addListener(it) }
        }.start()
    }

    /**
     * Animates only translationY and attaches no listener, so nothing runs at the end.
     */
    fun animateTranslationY(
        view: ConstraintLayout,
        from: Float,
        to: Float
    ) {
        ValueAnimator.ofFloat(from, to).setDuration(ANIMATION_DURATION).apply {
            addUpdateListener { anim -> view.translationY = anim.animatedValue as Float }
        }.start()
    }

    override fun onFirstItemMoved() {
        super.onFirstItemMoved()
        animateScrollToTop()
    }

    override fun configureAdapter() {
        adapter?.apply {
            setMeasureEnabled(true)
            setSelectionMode(true)
            // Item animations are turned off when the device has animations disabled.
            setAnimationDisabled(DeviceUtils.isAnimationDisabled(context))
        }
    }

    override fun canEditInCurrentState(): Boolean {
        return true
    }

    override fun onCancelSelection() {
        super.onCancelSelection()
        binding?.clickView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun onEditModeEntered() {
        super.onEditModeEntered()
        binding?.clickView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Multi-select is allowed only while hovered.
     */
    override fun isMultiSelectAllowed(): Boolean = isHovered

    /**
     * Set after the first pass that applies a layout, so applyTopMargin runs once.
     */
    private var hasInitialized2 = false
    fun resetViewData2(isFold: Boolean) {
        // Resources and layout params need an attached fragment, so a detached call logs and
        // returns.
        if (!isAdded || context == null) {
            ClockLogger.errorTagged(
                "WorldClockNormalFragment",
                "resetViewData() isAdded is false or context is null"
            )
            return
        }
        val scale = if (isFold) {
            0.8f
        } else {
            1f
        }
        binding?.apply {

            // Posted so the scale is applied after the current layout.
            worldClockInclude.cyroTiaCl.post {
                cityListManager?.scaleFromTop(worldClockInclude.cyroTiaCl, scale)
            }
            if (dividerBottom == 0) {
                dividerBottom = computeDividerBottom()
            }
            // Example: dividerBottom 400 with scale 0.8 gives offset 320. A 360dp height of 1080px
            // gives 864, so with padding 0 the list padding is 864-320=544.
            val offset = (dividerBottom * scale).toInt()
            val clockAreaHeight =
                resources.getDimensionPixelSize(DimenRes.layout_dp_360).toFloat() * scale
            val spaceBelow = resources.getDimensionPixelSize(DimenRes.layout_dp_52)

            val foldPadding = worldClockInclude.cyroTiaCl.paddingTop
            clickView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // With the numbers above and 52dp as 156px, the click area becomes 0+864-156=708px
                // high.
                height = (foldPadding + clockAreaHeight - spaceBelow).toInt()
            }
            val listTopPadding =
                (foldPadding + clockAreaHeight - offset)
                    .toInt()

            // When the divider is unmeasured or the padding is not positive, nothing below runs,
            // including hasInitialized2.
            if (offset > 0 && listTopPadding > 0) {

                worldClockList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = offset
                }
                worldClockList.setPadding(0, listTopPadding, 0, 0)
                // Scrolling back by the padding keeps the first item at the padded top.
                // savedScrollY keeps that padding for the hover methods.
                worldClockList.scrollBy(0, -listTopPadding)
                scrollOffset = offset
                savedScrollY = listTopPadding

                setupClockManager(
                    clockAreaHeight = clockAreaHeight.toInt(),
                    foldPadding = listTopPadding,
                    spaceBelow = spaceBelow,
                    isNightMode = isFold
                )
                // This replaces the 40sp set by registerLayoutListener once the layout is in
                // place.
                updateDialTextSize(isFold = false)
                if (!hasInitialized2) {
                    binding?.worldClockInclude?.dialWordTimeTv?.applyTopMargin()
                }
                adapter?.notifyDataSetChanged()
                hasInitialized2 = true
            }
        }
    }

    companion object {
        /**
         * This 200 ms value is used for every animation here and for the delay in onInitExtras.
         */
        private const val ANIMATION_DURATION: Long = 200
    }
}

/*
 * Drives the world clock screen's grid lists and its dial clock, and switches the dial between a
 * normal layout and an enlarged hover layout. After inflation, a one-shot global-layout listener
 * measures where the dial's divider sits. It then positions the list under it and saves that
 * margin and padding in scrollOffset and savedScrollY. onFoldChanged flips isHover and calls
 * expandCyroTia or collapseCyroTia, which animate a ConstraintSet swap on the content layout and
 * resize the dial text. collapseCyroTia restores values saved earlier: savedTopMargin comes from
 * expandCyroTia, and the list offsets come from the layout listener. onModeChanged swaps the
 * normal grid for the edit grid and turns scrolling, clicks and scroll restoring on or off in
 * CityListListener.
 */
package app.worldclock

import android.content.Context
import android.content.res.Configuration
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.databinding.WorldClockViewMidLayoutBinding
import com.oplus.alarmclock.globalclock.view.ScrollGridLayoutManager
import app.worldclock.City
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import utils.DeviceUtils
import app.log.ClockLogger
import dial.clock.DialViewAnimator
import app.animation.EaseInterpolator
import app.util3.FlexibleWindowUtils
import darkmode.DarkModeUtils

/**
 * desc : 世界时间中屏Fragment
 */
class WorldClockMidFragment : BaseWorldClockFragment<WorldClockViewMidLayoutBinding?>() {

    /**
     * Holds only the log tag used by the ClockLogger calls in onFoldChanged and
     * onConfigurationChanged.
     */
    companion object {
        private const val TAG = "WorldClockMidFragment"
    }

    /**
     * 保存原始的 topMargin 值。
     */
    private var savedTopMargin = 0

    /**
     * 用来记录时钟的Hover状态
     */
    private var isHover = false

    /**
     * Primary list is the normal-mode grid; onModeChanged hides it while isEditing is 1.
     */
    override fun getRecyclerView(): COUIRecyclerView? {
        return binding?.worldClockList
    }

    /**
     * Secondary list is the edit-mode grid, made visible only by the edit branch of onModeChanged.
     */
    override fun getSecondaryRecyclerView(): COUIRecyclerView? {
        return binding?.worldClockListEdit
    }

    override fun getLayoutId(): Int {
        return LayoutIds.world_clock_view_mid_layout
    }

    override fun getToolbar(): COUIToolbar? {
        return binding?.worldClockToolbarInclude?.toolbar
    }

    override fun getContentLayout(): ConstraintLayout? {
        return binding?.worldClockCl
    }

    override fun getAddButton(): COUIFloatingButton? {
        return binding?.button
    }

    /**
     * Joins the dial time's spoken message and the message view's text with no separator; returns
     * null when binding is null.
     */
    override fun getTalkBackDescription(): String? {
        return binding?.run {
            worldClockInclude.dialWordTimeTv.getTalkBackMsg() + worldClockInclude.dialWordMsgTv.text
        }
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        // Registers the one-shot HoverLayoutListener so the list offsets are measured after the
        // first layout pass.
        setupLayoutListener()
        binding?.run {
            ViewCompat.setAccessibilityDelegate(clickView, talkBackListener)
            setupToolbar(
                coordinator,
                worldClockToolbarInclude.toolbar,
                worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_all
            )
            // Any dismissal of the toolbar popup also resets edit mode.
            worldClockToolbarInclude.toolbar.setPopupWindowOnDismissListener {
                resetEditMode()
            }
        }
        // 字体适老化
        binding?.worldClockInclude?.run {
            val fontScale = resources.configuration.fontScale
            // Both message views get the same 16sp base size scaled by the current font scale,
            // with 2 passed as the last argument; initAnimationHelper later scales the same views
            // again with 3.
            val dimension = resources.getDimension(DimenRes.text_size_sp_16)
            DeviceUtils.setScaledTextSize(dialMsgTv, dimension, fontScale, 2)
            DeviceUtils.setScaledTextSize(dialWordMsgTv, dimension, fontScale, 2)
        }
    }

    override fun initAnimationHelper() {
        super.initAnimationHelper()
        // Bind ClickListener
        binding?.clickListener = this@WorldClockMidFragment
        // onFoldChanged does nothing until this helper exists, so hover changes are ignored before
        // this method has run.
        emptyStateHelper = DialViewAnimator()
        binding?.worldClockInclude?.run {
            dialWordTimeTv.setUiMode(uiMode)
            clickListener = this@WorldClockMidFragment
            // binding cannot be null at this point because the block only runs through
            // binding?.worldClockInclude.
            emptyStateHelper.bindViews(
                cyroTiaRl,
                dialMsgTv,
                dialWordTimeTv,
                dialWordMsgTv,
                binding!!.worldClockList
            )

            // 字体适老化
            context?.run {
                var fontScale = resources.configuration.fontScale
                DeviceUtils.scaleTextViewSize(dialWordMsgTv, fontScale, 3)
                DeviceUtils.scaleTextViewSize(dialMsgTv, fontScale, 3)
            }
            // The second, hour and minute views plus the time text are handed to animationHelper
            // from the base class.
            animationHelper.bindViews(cyroTiaSecond, cyroTiaHour, cyroTiaMinute, dialWordTimeTv)
        }
    }

    override fun initSecondaryLayoutManager(context: Context) {
        // Edit grid uses two vertical columns, the same as the normal grid.
        val layoutManager2 = ScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding?.worldClockListEdit?.layoutManager = layoutManager2
    }

    override fun setupLayoutManager(
        recyclerView: COUIRecyclerView, isPad: Boolean, context: Context
    ) {
        // The recyclerView and isPad arguments are not used; worldClockList always gets a fresh
        // two-column vertical grid.
        val layoutManager1 = ScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding?.worldClockList?.layoutManager = layoutManager1
    }

    override fun configureAdapter() {
        adapter?.run {
            // The adapter measures items and runs in selection mode; animations are off when the
            // device reports animations disabled.
            setMeasureEnabled(true)
            setSelectionMode(true)
            setAnimationDisabled(DeviceUtils.isAnimationDisabled(context))
        }
    }

    override fun onInitExtras() {
        val clock = activity as? AlarmClock
        // When the activity reports mFoldState 1 at start, hover is entered 200 ms later through
        // the list's handler instead of directly.
        if (clock != null && 1 == clock.mFoldState) {
            binding?.worldClockList?.postDelayed({ onFoldChanged(true) }, 200L)
        }
    }

    override fun onFoldChanged(isFold: Boolean) {
        super.onFoldChanged(isFold)
        ClockLogger.debugTagged(TAG, "onHoverPostureChanged:$isHover; after:$isFold")
        // Acts only on a real change. For example, isHover false and isFold true sets isHover
        // true, keeps the margin and expands. The same value again, or a missing binding or
        // helper, only logs an error. A null or finishing activity skips silently.
        if (binding != null && emptyStateHelper != null && isHover != isFold) {
            if (activity != null && !requireActivity().isFinishing) {
                isHover = isFold
                emptyStateHelper?.setKeepMargin(isFold)
                if (isFold) {
                    expandCyroTia()
                } else {
                    collapseCyroTia()
                }
            }
        } else {
            ClockLogger.errorTagged(TAG, "onHoverPostureChanged failed or hover is same!")
        }
    }

    override fun logFlexibleScenario() {
        super.logFlexibleScenario()
        context?.run {
            // In a flexible window the hover dial is collapsed, but isHover stays true, so
            // multi-select and nav bar handling still treat the screen as hovered.
            if (FlexibleWindowUtils.canUseFlexible(resources.configuration) && isHover) {
                collapseCyroTia()
            }
        }
    }

    /**
     * 列表未设置上边距时重新测量时钟布局
     */
    override fun onListRefreshed() {
        super.onListRefreshed()
        binding?.worldClockList?.run {
            val paddingTop = paddingTop
            val topMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
            // Both offsets being positive means HoverLayoutListener already ran successfully, so
            // no re-measure is needed.
            if (paddingTop > 0 && topMargin > 0) {
                return
            }
            val clock = activity as? AlarmClock
            // Re-measuring is skipped in fold state 1, because hover expansion replaces these
            // offsets anyway.
            if (clock != null && 1 != clock.mFoldState) {
                setupLayoutListener()
            }
        }
    }

    override fun onScreenOrientationChanged(orientation: Int) {
        super.onScreenOrientationChanged(orientation)
        // Only in hover is the navigation bar colour reapplied, based on whether edit mode is on.
        if (isHover) {
            (activity as? AlarmClock)?.initNavigationBarColor(isEditMode)
        }
    }

    /**
     * 配置是否支持多选
     *
     * @return true:支持多选;false:不支持多选
     */
    override fun isMultiSelectAllowed(): Boolean {
        // Multi-select is offered only while the dial is in hover.
        return isHover
    }

    /**
     * 当城市列表发生变化
     */
    override fun onCitiesChanged(cities: ArrayList<City>) {
        // No handling beyond the base class.
        super.onCitiesChanged(cities)

    }

    /**
     * Hover时刷新城市列表测量
     */
    private fun updateClockLayout(viewMarginTop: Int, listPaddingTop: Int, clickViewHeight: Int) {
        // CityListListener is created lazily from the current context; it stays as it was when the
        // fragment has no context.
        if (cityListListener == null) {
            context?.let {
                cityListListener = CityListListener(it)
            }
        }

        binding?.run {
            val cyroTiaViewBinding = binding?.worldClockInclude
            // Passes the measured dial margin, list padding and click-view height as one Triple,
            // together with the content layout, list and click view; clickView is passed for two
            // parameters.
            cityListListener.bind(
                null,
                cyroTiaViewBinding,
                emptyStateHelper,
                Triple(viewMarginTop, listPaddingTop, clickViewHeight),
                worldClockCl,
                worldClockList,
                clickView,
                clickView,
                false
            )
        }
    }

    /**
     * 在布局绘制完成后，测量并更新时钟布局
     */
    private fun setupLayoutListener() {
        // Passing true selects the 40sp time size while measuring; the listener switches it back
        // to 58sp after the offsets are applied.
        setDialTextSize(true)
        binding?.worldClockInclude?.cyroTiaCl?.run {
            // Each call adds a new listener, and each one removes itself on its first callback.
            viewTreeObserver.addOnGlobalLayoutListener(HoverLayoutListener(this, this@WorldClockMidFragment))
        }
    }

    /**
     * Runs once after layout to derive the list's top margin and padding from the divider position
     * and the dial height.
     */
    class HoverLayoutListener(
        private val layout: ConstraintLayout,
        private val fragment: WorldClockMidFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so the layout-param changes below do not trigger another measurement.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // 1.测量分割线底部距离内容区域顶部的距离
            val distanceFromTopToBottom = fragment.computeDividerOffset()
            val dialLayoutHeight = fragment.resources.getDimensionPixelSize(DimenRes.layout_dp_330)
            val clickViewHeight = fragment.resources.getDimensionPixelSize(DimenRes.layout_dp_52)
            val topMargin = fragment.resources.getDimensionPixelSize(DimenRes.layout_dp_12)

            fragment.binding?.run {
                clickView?.run {
                    val clickViewLayoutParam: ViewGroup.MarginLayoutParams =
                        layoutParams as ViewGroup.MarginLayoutParams
                    // The click area covers the dial minus the 52dp strip, so 330dp - 52dp = 278dp
                    // tall.
                    clickViewLayoutParam.height =
                        dialLayoutHeight - clickViewHeight
                    layoutParams = clickViewLayoutParam
                }
            }

            // Example at density 1: viewMarginTop = 330 + 12 = 342. A divider offset of 200 gives
            // mTop 200 and mBottom 142. The list then gets a 200 top margin, 142 top padding and a
            // 142 scroll back toward the start. An offset of 0 or one at least 342 leaves the list
            // untouched.
            val viewMarginTop = dialLayoutHeight + topMargin
            val mTop = distanceFromTopToBottom
            val mBottom = viewMarginTop - distanceFromTopToBottom
            if (mTop > 0 && mBottom > 0) {
                fragment.binding?.worldClockList?.run {
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = mTop
                    this.layoutParams = layoutParams
                    setPadding(0, mBottom, 0, 0)
                    scrollBy(0, -mBottom)
                    // These values are saved so collapseCyroTia can restore the same margin and
                    // padding after leaving hover.
                    fragment.scrollOffset = mTop
                    // Saved so collapseCyroTia can put back the same margin and padding.
                    fragment.savedScrollY = mBottom
                    fragment.updateClockLayout(viewMarginTop, mBottom, clickViewHeight)
                    // false selects the 58sp time size again.
                    fragment.setDialTextSize(false)
                    fragment.binding?.worldClockInclude?.run {
                        dialWordTimeTv.applyTopMargin()
                    }
                    // Rebinds all rows so item measurement reflects the new padding.
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 计算分割线的偏移量
     */
    private fun computeDividerOffset(): Int {
        // Adds the divider's window y and height, then subtracts the content padding. For example,
        // y 400, height 2 and padding 80 give 322. Returns 0 when the binding or divider is null.
        return binding?.run {
            worldClockInclude.worldClockDivider?.run {
                val intArray = IntArray(2)
                this.getLocationInWindow(intArray)
                // 计算分割线距离顶部的距离
                (intArray[1] + height) - worldClockCl.paddingTop
            } ?: 0
        } ?: 0
    }

    /**
     * Updates the time info shown on the dial clock
     *
     * @param timeInfo the time info text
     */
    override fun onCurrentZoneChanged(timeInfo: String?) {
        // A null time string leaves the dial text unchanged.
        timeInfo?.run {
            binding?.worldClockInclude?.setTimeInfo(this)
        }
    }

    private fun setScrollEnabled(scrollEnabled: Boolean) {
        // Applies to whichever of the base class's linear and grid managers are set; either may be
        // null.
        if (linearLayoutManager != null) {
            linearLayoutManager?.setCanScrollVertically(scrollEnabled)
        }
        if (gridLayoutManager != null) {
            gridLayoutManager?.setCanScrollVertically(scrollEnabled)
        }
    }

    /**
     * Handles changes in the editing mode of the world clock fragment.
     *
     * In normal mode:
     * - Shows the main world clock list and dial clock
     * - Enables scrolling
     * - Expands the dial clock if in hover mode
     *
     * In edit mode:
     * - Hides the main world clock list and dial clock
     * - Shows the editing version of the list
     * - Disables scrolling
     *
     * @param isEditing 1 for edit mode, any other value for normal mode
     */
    override fun onModeChanged(isEditing: Int) {
        binding?.run {
            // Edit mode hides the dial and normal grid, freezes scrolling, and scrolls the edit
            // grid to the long-pressed item.
            if (isEditing == 1) {
                worldClockInclude.cyroTiaCl.visibility = View.GONE
                worldClockList.visibility = View.GONE
                worldClockListEdit.visibility = View.VISIBLE
                setScrollEnabled(false)
                cityListListener?.scrollRestoreEnabled = false
                cityListListener?.setEditing(true)
                val worldClockListLayoutManager =
                    worldClockListEdit.layoutManager as LinearLayoutManager
                adapter?.run {
                    worldClockListLayoutManager.scrollToPosition(this.longPressPosition)
                }
            } else {
                worldClockInclude.cyroTiaCl.visibility = View.VISIBLE
                worldClockList.visibility = View.VISIBLE
                worldClockListEdit.visibility = View.GONE
                cityListListener?.scrollRestoreEnabled = true
                setScrollEnabled(true)
                // 在编辑模式切换回来时，回调恢复结束一次内屏状态。
                val clock = activity as? AlarmClock
                if (clock != null) {
                    if (1 == clock.mFoldState) {
                        binding?.worldClockList?.postDelayed({
                            onFoldChanged(true)
                        }, HOVER_DELAY.toLong())
                    } else {
                        binding?.worldClockList?.postDelayed({
                            onFoldChanged(false)
                        }, HOVER_DELAY.toLong())
                    }
                }
                // The current hover state is also applied at once; setEditing(false) is called
                // only in the non-hover branch.
                if (isHover) {
                    expandCyroTia()
                } else {
                    // savedTopMargin is only non-zero once expandCyroTia has run, so collapse is
                    // skipped when hover was never entered.
                    if (savedTopMargin != 0) {
                        collapseCyroTia()
                    }
                    cityListListener?.setEditing(false)
                }
            }
        }
    }

    /**
     * 展示内屏Hover时钟样式
     */
    private fun expandCyroTia() {
        // The layout is left as is while editing.
        if (isEditMode) {
            return
        }
        binding?.run {
            // 1.执行动画
            TransitionManager.endTransitions(worldClockCl)
            val listSize = adapter?.cityList?.size
            // The time text is hidden during the constraint swap and shown again once the new
            // constraints are applied.
            worldClockInclude.dialWordTimeTv.visibility = View.INVISIBLE
            val transitionSet: TransitionSet = AutoTransition()
            transitionSet.duration = 180L
            val interpolator = EaseInterpolator()
            transitionSet.interpolator = interpolator
            val constraintSet = ConstraintSet()
            // Hover constraints come from world_clock_view_layout_hover and animate over 180 ms
            // with EaseInterpolator.
            constraintSet.clone(context, LayoutIds.world_clock_view_layout_hover)
            TransitionManager.beginDelayedTransition(worldClockCl, transitionSet)
            constraintSet.applyTo(worldClockCl)
            // In hover the list sits at a fixed offset with drag and click off, and
            // collapseCyroTia turns them back on.
            cityListListener.setOffset(0)
            cityListListener.scrollRestoreEnabled = false
            cityListListener.setClickEnabled(false)
            emptyStateHelper?.setEnlarged(true)
            worldClockInclude.dialWordTimeTv.visibility = View.VISIBLE

            // 2.更新列表
            worldClockList?.apply {
                // Clears the top padding HoverLayoutListener gave the list; collapse restores it
                // from savedScrollY.
                setPadding(0, 0, 0, 0)
                val adapter: RecyclerView.Adapter<*>? = adapter
                adapter?.notifyDataSetChanged()
            }

            // 3.更新单个View
            val dialWordSize = worldClockCl.resources.getDimension(DimenRes.text_size_sp_58)
            val dialMsgSize = worldClockCl.resources.getDimension(DimenRes.text_size_sp_30)
            val dialWordTimeTv = worldClockInclude.dialWordTimeTv
            dialWordTimeTv.setIsHover(true)
            dialWordTimeTv.apply {
                alpha = 1.0f
                visibility = View.VISIBLE
                updateSize(dialWordSize, dialMsgSize)
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // The margin is saved before it is replaced with 109dp so collapse can put the
                // original value back. If the hover margin is already set, the saved value is
                // kept as it is.
                val hoverTopMargin = resources.getDimensionPixelSize(DimenRes.layout_dp_109)
                // A repeat expand while already at 109dp keeps the earlier saved margin instead of
                // overwriting it with 109dp.
                if (layoutParams.topMargin != hoverTopMargin) {
                    savedTopMargin = layoutParams.topMargin
                }
                layoutParams.topMargin = hoverTopMargin
                this.layoutParams = layoutParams
            }
            // Hover removes the content layout's top padding entirely.
            updateTopPadding(true)
        }
    }

    /**
     * Reverses expandCyroTia; it relies on savedTopMargin, scrollOffset and savedScrollY saved
     * beforehand.
     */
    private fun collapseCyroTia() {
        if (isEditMode) {
            return
        }
        binding?.run {
            // 1.执行动画
            TransitionManager.endTransitions(worldClockCl)
            // Both texts stay hidden after the swap unless the helper reports text mode.
            worldClockInclude.dialWordTimeTv.visibility = View.INVISIBLE
            worldClockInclude.dialWordMsgTv.visibility = View.INVISIBLE
            val transitionSet: TransitionSet = AutoTransition()
            transitionSet.duration = 180L
            val interpolator = EaseInterpolator()
            transitionSet.interpolator = interpolator
            val constraintSet = ConstraintSet()
            // The normal constraints come from world_clock_view_mid_layout_content, with the same
            // 180 ms eased transition.
            constraintSet.clone(context, LayoutIds.world_clock_view_mid_layout_content)
            TransitionManager.beginDelayedTransition(worldClockCl, transitionSet)
            constraintSet.applyTo(worldClockCl)
            emptyStateHelper?.setEnlarged(false)

            // 2.更新单个View
            val dialWordSize = worldClockCl.resources.getDimension(DimenRes.text_size_sp_58)
            val dialMsgSize = worldClockCl.resources.getDimension(DimenRes.text_size_sp_20)
            val dialWordTimeTv = worldClockInclude.dialWordTimeTv
            dialWordTimeTv.setIsHover(false)
            dialWordTimeTv.apply {
                updateSize(dialWordSize, dialMsgSize)
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = savedTopMargin
                this.layoutParams = layoutParams
            }
            if (emptyStateHelper?.isTextModel() == true) {
                worldClockInclude.dialWordMsgTv.visibility = View.VISIBLE
                worldClockInclude.dialWordTimeTv.visibility = View.VISIBLE
            }

            // 3.更新列表
            worldClockList?.apply {
                // Scrolling to the first item first makes the following scrollBy start from the
                // top of the list.
                scrollToPosition(0)
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = scrollOffset
                layoutParams = params
                setPadding(0, savedScrollY, 0, 0)
                scrollBy(0, -savedScrollY)
                val adapter: RecyclerView.Adapter<*>? = adapter
                adapter?.notifyDataSetChanged()
            }

            // Resets the click area to the same 278dp height the layout listener set.
            clickView?.run {
                val dialLayoutHeight = resources.getDimensionPixelSize(DimenRes.layout_dp_330)
                val clickViewHeight = resources.getDimensionPixelSize(DimenRes.layout_dp_52)

                val clickViewLayoutParam: ViewGroup.MarginLayoutParams =
                    layoutParams as ViewGroup.MarginLayoutParams
                clickViewLayoutParam.height = dialLayoutHeight - clickViewHeight
                layoutParams = clickViewLayoutParam
            }
            // Turns back on the scroll restoring and item clicks that expandCyroTia turned off.
            cityListListener.scrollRestoreEnabled = true
            cityListListener.setClickEnabled(true)
            updateTopPadding(false)
        }
    }

    /**
     * Hover uses no top padding. Otherwise the padding is 12dp plus the status bar height, for
     * example 12 + 24 = 36dp. Nothing changes without a context or content layout.
     */
    override fun updateTopPadding(hovered: Boolean) {
        val contentLayout = getContentLayout()
        val context: Context? = context
        if (context != null && contentLayout != null) {
            if (hovered) {
                contentLayout.setPadding(0, 0, 0, 0)
            } else {
                val top = resources.getDimensionPixelSize(DimenRes.layout_dp_12) +
                        DeviceUtils.getStatusBarHeight(
                            context
                        )
                contentLayout.setPadding(0, top, 0, 0)
            }
        }
    }

    /**
     * 设置时间组件字体大小
     *
     * @param mIsHover 是否进入内屏
     */
    private fun setDialTextSize(mIsHover: Boolean) {
        // true selects 40sp and false selects 58sp; only the time size is set, since updateSize is
        // given a single argument here.
        binding?.run {
            worldClockInclude.run {
                dialWordTimeTv?.run {
                    val textSize: Int =
                        if (mIsHover) {
                            DimenRes.text_size_sp_40
                        } else {
                            DimenRes.text_size_sp_58
                        }
                    updateSize(resources.getDimension(textSize))
                }
            }
        }
    }

    override fun onFirstItemMoved() {
        super.onFirstItemMoved()
        // Moving the first item also scrolls the list back to the top.
        animateScrollToTop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ClockLogger.debugTagged(TAG, "onConfigurationChanged")
        // As with orientation changes, the navigation bar colour is reapplied only in hover.
        if (isHover) {
            (activity as? AlarmClock)?.initNavigationBarColor(isEditMode)
        }
    }
}

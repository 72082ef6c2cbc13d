/*
 * Runs the large-screen timer page: it maps views from the binding to the properties the base
 * fragment reads, and switches between the horizontal and vertical large layouts. Layout switches
 * start in onInflated, onResume or onScreenOrientationChanged and go through
 * applyConstraintByOrientation. That method clones a ConstraintSet onto the root content,
 * recomputes the empty view's top margin, and posts updateLayout so the list and grid are rebuilt
 * after the constraint pass. updateLayout resets the adapters' UI mode, item decorations, grid
 * column counts, margins (through updateListLayout) and text size, and can also reload timers.
 * uiMode and savedOrientation are the shared state: a refresh runs only when one of them differs
 * from the current value, and each caller updates them before applying constraints. Every view
 * accessor returns null once the binding is gone, so each step null-checks it.
 */
package app.timer

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.textview.COUITextView
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.BaseActivity
import com.oplus.alarmclock.databinding.TimerMainLargeViewBinding
import com.oplus.alarmclock.timer.TimerTextView
import com.oplus.alarmclock.timer.TimerView
import com.oplus.alarmclock.timer.view.OplusTimerFragment
import com.oplus.alarmclock.utils.LinearColorRelativeLayout
import com.oplus.alarmclock.view.TimerRecyclerView
import com.oplus.alarmclock.view.water.WaterClockView

import app.alarmclock.timer.SpacingDecoration
import app.timer2.TimerDataHelper
import app.log.ClockLogger
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ViewIds

class TimerMainLargeFragment : OplusTimerFragment<TimerMainLargeViewBinding>() {

    /**
     * Orientation of the last applied layout pass. Null means none has been recorded yet, so the
     * next orientation callback or resume refreshes.
     */
    @JvmField
    var savedOrientation: Int? = null

    /**
     * uiMode is inherited state set from the activity's layout type. A mode that is neither large
     * type makes both checks false, which takes the content constraint branch and the
     * three-per-row grid.
     */
    private fun isLargeHorizontal(): Boolean {
        return DeviceUtils.LayoutType.LARGE_HORIZONTAL == uiMode
    }

    private fun isLargeVertical(): Boolean {
        return DeviceUtils.LayoutType.LARGE_VERTICAL == uiMode
    }

    /**
     * 根据当前屏幕方向应用对应的约束布局并刷新列表
     *
     * 该方法会根据当前屏幕方向（横屏/竖屏）加载相应的约束布局，
     * 应用到时钟页面内容并刷新定时器列表。
     *
     * @param isTimerOn 是否重新加载并刷新列表数据
     */
    fun applyConstraintByOrientation(isTimerOn: Boolean = false) {
        // Bails out when detached, because cloning the layout and reading resources both need a
        // context.
        if (!isAdded || context == null) {
            return
        }

        val binding = binding ?: return

        // clone reads constraints from a layout resource without inflating it. applyTo then
        // rewrites the constraints of children in timerRootPortContent, matched by view id.
        val set = ConstraintSet()
        if (isLargeHorizontal()) {
            set.clone(context, LayoutIds.timer_main_large_land_view)
        } else {
            set.clone(context, LayoutIds.timer_main_large_land_content)
        }
        set.applyTo(binding.timerRootPortContent)

        ClockLogger.debugTagged(TAG, "applyConstraintByOrientation: " + isLargeHorizontal())
        // Passes the horizontal-layout flag as the flag that picks between the two second offsets
        // in setButtonAddHeight.
        setButtonAddHeight(isLargeHorizontal())

        // 重新设置RecyclerView，确保刷新布局
        binding.timerRootPortContent.post {
            // 强制更新布局
            updateLayout(isLargeVertical(), isTimerOn)
        }
    }

    /**
     * Rebuilds the list and grid for the current uiMode and returns early without a view model.
     * Old decorations are removed before any are added, so repeated calls never stack spacing. The
     * list gets its decoration back only in two-column mode, while the grid always gets one.
     * Example: vertical large gives a grid of 2 per row; every other mode gives 3 per row.
     */
    fun updateLayout(isTwoColumn: Boolean, isTimerOn: Boolean) {
        if (viewModel == null) {
            return
        }

        // 更新定时器列表布局和装饰器
        val timerRecyclerView = timerRecyclerView
        if (timerRecyclerView != null) {
            // 移除旧装饰器
            val oldDecor = getClockStyle()
            if (oldDecor != null) {
                timerRecyclerView.removeItemDecoration(oldDecor)
            }

            // 更新适配器UI模式
            val adapter = getListAdapter()
            if (adapter != null) {
                adapter.setUiMode(uiMode)
            }

            // 预初始化布局
            onPreInit()

            // 更新列表布局
            updateListLayout()

            // 双列时添加装饰器
            if (isTwoColumn) {
                // The decoration is cached through setClockStyleValue so that the next call can
                // find this same instance and remove it.
                var decor = getClockStyle()
                if (decor == null) {
                    decor = SpacingDecoration()
                    setClockStyleValue(decor)
                }
                timerRecyclerView.addItemDecoration(decor)
            }
        }

        // 更新多计时器视图装饰器
        val timerTaskRecyclerView = gridRecyclerView
        if (timerTaskRecyclerView != null) {
            // 更新适配器配置
            val adapter = getGridAdapter()
            if (adapter != null) {
                adapter.setUiMode(uiMode)
            }

            // 移除旧装饰器
            val oldDecor = getClockStyleAlt()
            if (oldDecor != null) {
                timerTaskRecyclerView.removeItemDecoration(oldDecor)
            }

            if (isTwoColumn) {
                // 每行2个计时器
                timerTaskRecyclerView.setLayoutManager(GridLayoutManager(context, 2))
            } else {
                // 每行3个计时器
                timerTaskRecyclerView.setLayoutManager(GridLayoutManager(context, 3))
            }
            // Same caching for the grid through setClockStyleAlt, so exactly one grid decoration
            // is attached after each call.
            var decor = getClockStyleAlt()
            if (decor == null) {
                decor = SpacingDecoration()
                setClockStyleAlt(decor)
            }
            timerTaskRecyclerView.addItemDecoration(decor)
        }

        // Runs on every call, whether or not either recycler view exists.
        updateTimerTextSize()

        // 根据参数选择性刷新数据
        if (isTimerOn) {
            // Timers are reloaded only when a refresh is requested. notifyDataSetChanged then
            // rebinds every list item after the adapter's mode change above.
            loadTimers(true, null, null)
            val adapter = getListAdapter()
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sizes the subtitle from three inputs: the dimension as the maximum, the view's current font
     * scale, and the argument 3 passed to DeviceUtils.setScaledTextSize.
     */
    fun updateTimerTextSize() {
        if (!isAdded || context == null) {
            return
        }

        val timerAdd = subtitleText
        if (timerAdd != null) {
            val scale = timerAdd.context.resources.configuration.fontScale
            val maxSize = resources.getDimensionPixelSize(DimenRes.text_size_sp_16).toFloat()
            DeviceUtils.setScaledTextSize(timerAdd, maxSize, scale, 3)
            DeviceUtils.setScaledTextSize(timerAdd, maxSize, scale, 3)
        }
    }

    /**
     * 设置列表和添加按钮的左右边距
     */
    fun setListMargins(margin: Int, isList: Boolean) {
        if (!isAdded || context == null) {
            return
        }

        // The params are changed and then assigned back so the view requests a new layout. A view
        // whose params lack margins is left untouched, and the case is only logged.
        val relativeLayout = animRootLayout
        if (relativeLayout != null) {
            val marginParams = relativeLayout.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginParams != null) {
                marginParams.marginStart = margin
                marginParams.marginEnd = margin
                relativeLayout.layoutParams = marginParams
            } else {
                ClockLogger.warnTagged("timer_OplusTimerFragment", "setListAndAddMargin: addTimerLayout layoutParams is not MarginLayoutParams")
            }
        }

        // Example from updateListLayout: with one timer, isList is true, so the list shares the
        // layout_dp_102 margin. With several timers, the add layout gets layout_dp_24 and the list
        // gets layout_dp_18.
        val listMargin = if (isList) margin else resources.getDimensionPixelSize(DimenRes.layout_dp_18)
        val timerRecyclerView = timerRecyclerView
        if (timerRecyclerView != null) {
            val marginParams = timerRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginParams != null) {
                marginParams.marginStart = listMargin
                marginParams.marginEnd = listMargin
                timerRecyclerView.layoutParams = marginParams
            } else {
                ClockLogger.warnTagged("timer_OplusTimerFragment", "setListAndAddMargin: timerRecyclerView layoutParams is not MarginLayoutParams")
            }
        }
    }

    /**
     * 更新列表布局样式
     */
    fun updateListLayout() {
        if (!isAdded || context == null) {
            return
        }

        // Only the large vertical mode changes margins by timer count, and large horizontal clears
        // the add layout's padding. Other modes change neither, but every mode ends in
        // updateTaskMargin.
        if (DeviceUtils.LayoutType.LARGE_VERTICAL == uiMode) {
            // While the dial is pending, the count comes from the adapter; otherwise it comes from
            // the stored timers. With a null adapter, itemCount == 1 is false, and the null check
            // below also forces the multi-timer margins.
            val hasSingleTimer = if (isDialPending()) {
                getListAdapter()?.itemCount == 1
            } else {
                TimerDataHelper.getTimersOrEmpty(context).size == 1
            }
            if (getListAdapter() != null && hasSingleTimer) {
                setListMargins(resources.getDimensionPixelSize(DimenRes.layout_dp_102), true)
            } else {
                setListMargins(resources.getDimensionPixelSize(DimenRes.layout_dp_24), false)
            }
        } else if (DeviceUtils.LayoutType.LARGE_HORIZONTAL == uiMode) {
            val addTimerLayout = animRootLayout
            if (addTimerLayout != null) {
                addTimerLayout.setPadding(0, 0, 0, 0)
            }
        }

        updateTaskMargin()
    }

    /**
     * The grid's start and end margin is layout_dp_18 in large vertical mode and layout_dp_34 in
     * every other mode.
     */
    fun updateTaskMargin() {
        if (!isAdded || context == null) {
            return
        }

        val margin = if (DeviceUtils.LayoutType.LARGE_VERTICAL == uiMode) {
            resources.getDimensionPixelSize(DimenRes.layout_dp_18)
        } else {
            resources.getDimensionPixelSize(DimenRes.layout_dp_34)
        }

        // 设置多计时器任务列表的边距
        val timerTaskRecyclerView = gridRecyclerView
        if (timerTaskRecyclerView != null) {
            val marginParams = timerTaskRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginParams != null) {
                marginParams.marginStart = margin
                marginParams.marginEnd = margin
                timerTaskRecyclerView.layoutParams = marginParams
            } else {
                ClockLogger.warnTagged("timer_OplusTimerFragment", "setTimerTaskMargin: timerTaskRecyclerView layoutParams is not MarginLayoutParams")
            }
        }
    }

    /**
     * Returns null when the binding is gone. onPreInit uses it for the status-bar padding.
     */
    fun getRootContent(): ConstraintLayout? {
        val binding = binding
        return binding?.timerRootPortContent
    }

    /**
     * Top margin = first offset + half of the scaled height f + second offset. Large screen layout
     * switches the first offset and applies the 0.88 scale; the flag picks the second offset.
     * Example: if the two height dimensions resolve to 468 and 333 px, then f = (801 ×
     * 0.88).toInt() = 704, and 352 is added to the offsets. Does nothing without an empty view.
     */
    override fun setButtonAddHeight(isListNotEmpty: Boolean) {
        val buttonAdd = emptyView
        if (buttonAdd != null) {
            val isLarge = AlarmSettings.isLargeScreenLayout(uiMode)

            val f = ((resources.getDimensionPixelSize(DimenRes.layout_dp_468) + resources.getDimensionPixelSize(DimenRes.layout_dp_333)) * (if (isLarge) 0.88f else 1.0f)).toInt()

            val marginTop = (if (isLarge) resources.getDimensionPixelSize(DimenRes.layout_dp_30)
                else resources.getDimensionPixelSize(DimenRes.timer_multiple_button_add_offset)) +
                f / 2 +
                (if (isListNotEmpty) resources.getDimensionPixelSize(DimenRes.app_dial_offset_to_page_top)
                else resources.getDimensionPixelSize(DimenRes.layout_dp_30))

            val marginParams = buttonAdd.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginParams != null) {
                marginParams.topMargin = marginTop
                buttonAdd.layoutParams = marginParams
            } else {
                ClockLogger.warnTagged("timer_OplusTimerFragment", "setButtonAddHeight: buttonAddView layoutParams is not MarginLayoutParams")
            }
        }
    }

    /**
     * These overrides hand binding views to the base fragment. Each yields null before the binding
     * exists or after it is cleared.
     */
    override val animRootLayout: RelativeLayout? get() {
        val binding = binding
        return binding?.addTimerLayout
    }

    override val timeText: TextView? get() {
        val binding = binding
        return binding?.alertTime
    }

    override val addButton: COUIFloatingButton? get() {
        val binding = binding
        return binding?.buttonAddList?.colorFloatingButtonActivityMainFab
    }

    /**
     * Found by id from the root instead of through a binding field. Returns null when the id is
     * absent or the binding is null.
     */
    override val addTimerLabel: COUITextView? get() {
        val binding = binding
        return binding?.root?.findViewById<COUITextView>(ViewIds.add_timer_text)
    }

    /**
     * Sets the top padding to the status bar height and zeroes the other sides. updateLayout calls
     * this on every pass, so the padding is reset each time.
     */
    override fun onPreInit() {
        super.onPreInit()
        val rootContent: View? = getRootContent()
        if (rootContent != null) {
            rootContent.setPadding(0, DeviceUtils.getStatusBarHeight(context), 0, 0)
        }
    }

    override val emptyView: View? get() {
        val binding = binding
        return binding?.buttonAdd
    }

    override val hoverButton: COUITintImageView? get() {
        val binding = binding
        return binding?.buttonInclude?.firstComponent
    }

    /**
     * Sets the starting managers: the list shows two per row without item animations, and the grid
     * shows three per row. updateLayout later swaps the grid's manager by mode but never the
     * list's.
     */
    override fun onPostInit() {
        super.onPostInit()
        val timerRecyclerView = timerRecyclerView
        if (timerRecyclerView != null) {
            timerRecyclerView.setLayoutManager(GridLayoutManager(context, 2))
            timerRecyclerView.setItemAnimator(null)
        }
        val timerTaskRecyclerView = gridRecyclerView
        if (timerTaskRecyclerView != null) {
            timerTaskRecyclerView.setLayoutManager(GridLayoutManager(context, 3))
        }
    }

    override val mainButton: COUIFloatingButton? get() {
        val binding = binding
        return binding?.buttonInclude?.start
    }

    override val buttonLayout: LinearColorRelativeLayout? get() {
        val binding = binding
        return binding?.buttonInclude?.componentLinearLayout
    }

    /**
     * onPostInit runs before the superclass hook, so both recycler views already have grid
     * managers when that hook runs. Then uiMode takes the activity's layout type if it differs.
     * Constraints are applied without a timer reload, the toolbar is set up with the action menu,
     * and the clock picker is initialized.
     */
    override fun onInflated(inflater: LayoutInflater, group: ViewGroup?) {
        onPostInit()
        super.onInflated(inflater, group)
        val activity = getActivity()
        if (activity is BaseActivity) {
            val layoutType = activity.getLayoutType()
            if (layoutType != null && uiMode != layoutType) {
                uiMode = layoutType
                savedOrientation = context?.resources?.configuration?.orientation
            }
        }

        // Text size is set here before the constraints, and the posted updateLayout sets it again
        // afterward.
        updateTimerTextSize()
        // 应用约束布局
        applyConstraintByOrientation()

        // 设置工具栏
        val binding = binding
        if (binding != null) {
            setupToolbar(
                binding.coordinator,
                binding.worldClockToolbarInclude.toolbar,
                binding.worldClockToolbarInclude.appBarLayout,
                null, MenuResources.action_menu_icon_all
            )
        }

        val clock = clockView
        if (clock != null) {
            clock.initView()
        }

        // This runs after the branch above, so savedOrientation always ends as the current
        // orientation here, or 0 when context is null.
        savedOrientation = context?.resources?.configuration?.orientation ?: 0
    }

    override val waterClockView: WaterClockView? get() {
        val binding = binding
        return binding?.timerBg
    }

    override fun getLayoutId(): Int {
        return LayoutIds.timer_main_large_view
    }

    /**
     * Refreshes with a timer reload only when the orientation differs from the last applied one,
     * or when none was recorded. Example: saved 1 with callback 2 stores 2 and refreshes; a second
     * callback of 2 only logs.
     */
    override fun onScreenOrientationChanged(orientation: Int) {
        super.onScreenOrientationChanged(orientation)

        if (savedOrientation == null || orientation != savedOrientation) {
            savedOrientation = orientation
            applyConstraintByOrientation(true)
        } else {
            ClockLogger.debugTagged(TAG, "onScreenOrientationChanged: orientation unchanged ($orientation), skipping applyConstraintByOrientation")
        }
    }

    override val subtitleText: TextView? get() {
        val binding = binding
        return binding?.timerAdd
    }

    override val toolbar: COUIToolbar? get() {
        val binding = binding
        return binding?.worldClockToolbarInclude?.toolbar
    }

    override val timerTitleText: TextView? get() {
        val binding = binding
        return binding?.timerLabel
    }

    /**
     * Binds the view model to the layout after the base class finishes its inflation work.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        val binding = binding
        if (binding != null) {
            binding.setViewmodel(viewModel)
        }
    }

    override val timerNameText: TextView? get() {
        val binding = binding
        return binding?.timerName
    }

    override val singleDialView: View? get() {
        val binding = binding
        return binding?.timerProgressViewLayout
    }

    override val timerRecyclerView: TimerRecyclerView? get() {
        val binding = binding
        return binding?.situationTimerViewList
    }

    override val gridRecyclerView: TimerRecyclerView? get() {
        val binding = binding
        return binding?.multipleTimersViewList
    }

    /**
     * Returns 0 when detached or without a context; otherwise returns the layout_dp_52 dimension
     * in pixels.
     */
    override fun getButtonMargin(): Int {
        if (isAdded) {
            val context = context
            if (context != null) {
                return context.resources.getDimensionPixelSize(DimenRes.layout_dp_52)
            }
        }
        return 0
    }

    override val singleTimerText: TimerTextView? get() {
        val binding = binding
        return binding?.timerText
    }

    override val singleTimerView: TimerView? get() {
        val binding = binding
        return binding?.timerView
    }

    /**
     * An isPause of true yields the start drawable, and false yields the pause drawable.
     */
    override fun getFabDrawable(context: Context, isPause: Boolean): Drawable? {
        return if (isPause) context.getDrawable(DrawableIds.button_start_mid) else context.getDrawable(DrawableIds.button_pause_mid)
    }

    /**
     * Catches changes made while paused. It refreshes with a reload when the layout type differs
     * from uiMode, or when the orientation differs from savedOrientation or none was saved.
     * Without a context the orientation reads as 0, the same value onInflated stores in that case.
     * A null layout type or a host that is not a BaseActivity skips the check.
     */
    override fun onResume() {
        super.onResume()
        // 获取当前配置中的屏幕方向
        val currentOrientation = context?.resources?.configuration?.orientation ?: 0

        val activity = getActivity()
        if (activity is BaseActivity) {
            val layoutType = activity.getLayoutType()
            if (layoutType != null) {
                // 仅在 UI 模式变化或保存的方向不同时才执行刷新
                val uiModeChanged = uiMode != layoutType
                val orientationChanged = savedOrientation == null || currentOrientation != savedOrientation

                if (uiModeChanged || orientationChanged) {
                    uiMode = layoutType
                    savedOrientation = currentOrientation
                    // 使用 true 以确保更新列表和视图尺寸
                    applyConstraintByOrientation(true)
                }
            }
        }
    }

    override val clockView: OplusTimePickerCustomClock? get() {
        val binding = binding
        return binding?.oplusTimerPicker
    }

    /**
     * Each timer update re-evaluates margins, because the single-timer margins depend on the
     * current timer count.
     */
    override fun onTimerUpdated() {
        super.onTimerUpdated()
        updateListLayout()
    }

    companion object {
        private const val TAG = "timer_OplusTimerFragment"
    }
}

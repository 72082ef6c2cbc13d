/*
 * Hosts the timer pager screen: a ViewPager2 of timer pages with a page indicator, plus a
 * start/pause floating button and a cancel button that act on the schedule at the current page.
 * onCreate resolves the layout type, binds the views, applies padding and button styling, starts
 * observing the view model's schedule list, then installs the adapter and jumps to a remembered
 * page. onResume refreshes the view model, repositions the indicator and re-selects the remembered
 * page. The list observer feeds the adapter and indicator and closes the screen once fewer than
 * two timers remain, while page-selection callbacks keep the button icon and the view model's
 * position in step. mUiMode is shared state read by the adapter factory, the button sizes and
 * icons and the indicator offset; configuration changes recompute it and push it to existing
 * fragments.
 */
package com.oplus.alarmclock.timer.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.indicator.COUIPageIndicator
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.alarmclock.BaseActivity
import com.oplus.alarmclock.databinding.ActivityTimerViewpagerBinding
import com.oplus.alarmclock.timer.viewmodel.TimerPagerVM
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.StringIds
import app.timer.list.TimerPagerAdapter
import app.timer.ui.TimerPagerFragment
import app.timer2.DialStyle
import app.timer2.TimerSchedule
import app.timer2.TimerState
import utils.DeviceUtils
import color.ColorUtil
import java.lang.ref.WeakReference

/**
 * 计时器分页界面：使用 ViewPager2 展示多个计时器
 */
class TimerPagerActivity : BaseActivity() {
    /**
     * Current layout class, resolved in onCreate before the adapter is created and recomputed in
     * onConfigurationChanged, so later reads follow the window size and multi-window state.
     */
    private var mUiMode: DeviceUtils.LayoutType = DeviceUtils.LayoutType.NORMAL


    /**
     * Deferred until first access, which happens in applyLayoutPadding during onCreate after
     * setContentView; the provider scopes the view model to this activity.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(TimerPagerVM::class.java) }

    private val timerViewModel: TimerPagerVM
        get() = viewModelLazy.value
    /**
     * True until the first submitData completion, so the first list delivery fills the pager
     * without posting the cancel event and every later delivery posts it.
     */
    private var firstLoad = true

    /**
     * Registered in onCreate for the time and timezone actions; any other action is only logged.
     */
    private val intentReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                ClockLogger.debugTagged("TimerPagerActivity", "Receive Action: $action")
                // 时区或系统时间变化时刷新所有页面
                if (Intent.ACTION_TIMEZONE_CHANGED == action || Intent.ACTION_TIME_CHANGED == action) {
                    val currentPager = pager
                    if (currentPager != null) {
                        // Rebinds every page with a payload instead of replacing items, so pages
                        // can react to the marker without being recreated; with three pages the
                        // range starts at 0 and covers 3 items.
                        adapter?.notifyItemRangeChanged(
                            0,
                            currentPager.adapter?.itemCount ?: 0,
                            mutableListOf<Any>().apply {
                                add("SYSTEM_TIME_CHANGED")
                            },
                        )
                    }
                }
            }
        }
    private var toolbar: COUIToolbar? = null
    private var pager: ViewPager2? = null
    private var appBarLayout: AppBarLayout? = null
    private var indicator: COUIPageIndicator? = null
    private var adapter: TimerPagerAdapter? = null

    private var floatingButton: COUIFloatingButton? = null
    private var cancelButton: COUITintImageView? = null
    private var binding: ActivityTimerViewpagerBinding? = null

    /**
     * Index of the shown page, or 0 before the pager is bound.
     */
    val currentPage: Int
        get() = pager?.currentItem ?: 0

    /**
     * 设置工具栏和动作栏
     * 初始化ActionBar，设置返回按钮等基本功能
     */
    private fun setupActionBar() {
        // Only has an effect after setSupportActionBar in initViews; with no action bar the null
        // check skips it.
        supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * 应用布局内边距
     * 根据布局类型和状态栏高度调整布局边距
     * 配置AppBar、ViewPager的边距以及浮动按钮
     */
    fun applyLayoutPadding() {
        DeviceUtils.setStatusBarVisible(this, false)
        appBarLayout?.apply {
            // Padding by the status-bar height keeps the app bar below the hidden status area.
            setPadding(0, DeviceUtils.getStatusBarHeight(this@TimerPagerActivity), 0, 0)
            background = null
        }
        pager?.apply {
            // The NORMAL layout adds an extra dial offset to the pager top; every other layout
            // pads by the status-bar height alone.
            when (getLayoutType()) {
                DeviceUtils.LayoutType.NORMAL -> {
                    val offset =
                        resources.getDimensionPixelSize(DimenRes.app_dial_offset_to_page_top)
                    setPadding(0, DeviceUtils.getStatusBarHeight(this@TimerPagerActivity) + offset, 0, 0)
                }
                else -> {
                    setPadding(0, DeviceUtils.getStatusBarHeight(this@TimerPagerActivity), 0, 0)
                }
            }
        }
        // Runs last because both steps use the buttons bound by initViews; reading timerViewModel
        // here also creates the view model.
        applyFabColor()
        bindFabListeners(timerViewModel)
    }

    /**
     * 刷新已有 Fragment 的 uiMode
     * 用于配置变化时同步更新已创建的 Fragment
     */
    private fun refreshFragmentsUiMode() {
        // Walks every fragment the manager holds and pushes the current mode only to timer pages.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is TimerPagerFragment) {
                fragment.updateUiMode(mUiMode)
            }
        }
    }

    /**
     * 恢复 Fragment 的 uiMode
     * Activity 重建后同步已恢复的 Fragment
     */
    private fun restoreFragmentsUiMode() {
        // 先同步 adapter 的 Fragment 映射
        adapter?.syncFragmentMap()
        // 然后更新所有 Fragment 的 uiMode
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is TimerPagerFragment) {
                // Same push as refreshFragmentsUiMode, but run after the adapter's syncFragmentMap
                // so both work from the fragments restored from saved state.
                fragment.updateUiMode(mUiMode)
            }
        }
    }

    /** 绑定 FAB 按钮的点击监听 */
    private fun bindFabListeners(b: TimerPagerVM) {
        // 开始 / 暂停
        floatingButton?.setOnChangeListener(
            object : COUIFloatingButton.OnChangeListener {
                override fun onToggleChanged(isExpanded: Boolean) { /* no-op */ }
                // Resolves the schedule at the current page and hands it to the view model's
                // toggleTimer; a page with no schedule does nothing.
                override fun onMainActionSelected(): Boolean {
                    pager?.currentItem?.let { pos ->
                        withFragmentAt(pos, b::toggleTimer)
                    }
                    return false
                }
            }
        )

        // 取消
        cancelButton?.setOnClickListener {
            // Cancel resolves the current page's schedule the same way and hands it to
            // deleteSchedule.
            pager?.currentItem?.let { pos ->
                withFragmentAt(pos, b::deleteSchedule)
            }
        }
    }

    /**
     * Inline so the bound view-model references run without an extra lambda object; when the
     * adapter is unset or has no schedule at p, block is never called.
     */
    private inline fun withFragmentAt(p: Int, block: (TimerSchedule) -> Unit) {
        adapter?.getTimerScheduleAt(p)?.let(block)
    }

    /** 根据状态选择主按钮图标 */
    private fun getFabDrawable(ctx: Context, isStart: Boolean, uiMode: DeviceUtils.LayoutType): Drawable? = when (isStart) {
        // isStart picks the start icon; MIDDLE and both LARGE layouts use the _mid drawables and
        // every other layout the standard ones, so a start icon on MIDDLE is button_start_mid.
        true -> when (uiMode) {
            DeviceUtils.LayoutType.LARGE_HORIZONTAL,
            DeviceUtils.LayoutType.LARGE_VERTICAL,
            DeviceUtils.LayoutType.MIDDLE -> ctx.getDrawable(DrawableIds.button_start_mid)
            else -> ctx.getDrawable(DrawableIds.button_start)
        }
        false -> when (uiMode) {
            DeviceUtils.LayoutType.LARGE_HORIZONTAL,
            DeviceUtils.LayoutType.LARGE_VERTICAL,
            DeviceUtils.LayoutType.MIDDLE -> ctx.getDrawable(DrawableIds.button_pause_mid)
            else -> ctx.getDrawable(DrawableIds.button_pause)
        }
    }

    /**
     * 配置变化回调
     * 处理屏幕旋转、分屏模式切换等配置变化，动态刷新布局和 uiMode
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keeping the old mode lets the check below refresh fragments only on a real change of
        // layout class, e.g. NORMAL to MIDDLE.
        val oldUiMode = mUiMode
        val newUiMode = DeviceUtils.resolveLayoutType(this, isInMultiWindowMode)
        mUiMode = newUiMode

        // uiMode 发生变化时，刷新所有 Fragment
        if (oldUiMode != newUiMode) {
            ClockLogger.debugTagged("TimerPagerActivity", "Configuration changed, updating uiMode: $oldUiMode -> $newUiMode")
            refreshFragmentsUiMode()
        }
        // Runs on every configuration change, even when the mode is unchanged, so the buttons get
        // the sizes for the current mode.
        updateFabLayoutParams()
    }

    /**
     * Activity创建时的初始化方法
     * 设置布局、初始化View、配置ViewPager和指示器
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化时立即计算 uiMode
        mUiMode = DeviceUtils.resolveLayoutType(this, isInMultiWindowMode)
        // Kept in a field because initViews reads every view from it, so it must be set before
        // initViews runs.
        binding = ActivityTimerViewpagerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initViews()
        applyLayoutPadding()
        // LiveData delivers only once the activity is started, so by the first delivery setupPager
        // below has already created the adapter this observer feeds.
        observeScheduleList() // 监听数据变化并更新ViewPager
        if (timerViewModel.currentState != DialStyle.VIEWPAGER_DIAL) {
            // Switches to the pager dial style whenever the view model reports a different style.
            timerViewModel.timerManager.switchModeByUser(true) // 设置计时器默认样式为 PAGER_DIAL
        }
        // The page selected last time; -1 (nothing remembered yet, as on the first open) opens
        // the first page.
        val initialPosition = maxOf(timerViewModel.getTimerCount(), 0)
        ClockLogger.debugTagged("TimerPagerActivity", "onCreate: $initialPosition")
        if (initialPosition != -1) {
            // Builds the adapter with the mode resolved above, so it must stay after the mUiMode
            // assignment.
            setupPager(initialPosition)
        }
        // Activity 重建后，保存的 Fragment 需要同步 uiMode
        if (savedInstanceState != null) {
            // Only after recreation: fragments restored by the fragment manager already exist and
            // need the freshly resolved mode.
            restoreFragmentsUiMode()
        }
        observeRepeatEvent() // 监听重复事件
        registerTimeReceiver() // 注册时间及时区变更广播接收器
    }

    /**
     * Forwards pager motion to the indicator dots and keeps the button icon and the view model's
     * position on the selected page.
     */
    private fun createPageChangeCallback() =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator?.onPageSelected(position)
                // 更新浮动按钮状态
                adapter?.getTimerScheduleAt(position)?.let { updateFabState(it) }
                // Records the selected index in the view model on every page change, including the
                // posted initial jump.
                timerViewModel.setCurrentPosition(position)
            }
        }

    /**
     * Activity销毁时的清理方法
     * 注销时间接收器并移除重复事件监听
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerTimeReceiver in onCreate; unregisterReceiver throws for a receiver
        // that is not registered.
        unregisterTimeReceiver()
        // Removes the repeat-event subscription made in observeRepeatEvent.
        LiteEventBus.getInstance().removeByEventId("pager_repeat_event")
        ClockLogger.debugTagged("TimerPagerActivity", "onDestroy: ")
    }

    /**
     * 观察计时器数据变化
     * 监听ViewModel中计时器列表的变化，更新适配器数据和指示器
     */
    private fun observeScheduleList() {
        // Each emission pairs the indices to remove with the new list. One or zero timers close
        // the screen; otherwise, if the shown page is among the removed indices, the button is set
        // from the new list at that index before the adapter receives the list.
        timerViewModel.changes.observe(this) { (toBeRemoved, list) ->
            if (list.size <= 1 && !isFinishing && !isDestroyed) {
                // 计时器不足两个，直接退出
                finish()
            } else {
                adapter?.let { p ->
                    val currentPos = pager?.currentItem

                    // 同步 FAB：若当前页在删除列表中，按其状态更新按钮
                    toBeRemoved.forEach { removedPos ->
                        if (currentPos != null && removedPos == currentPos) {
                            updateFabState(list[currentPos])
                        }
                    }

                    // 更新适配器数据
                    p.submitData(list) {
                        // 数据更新后，在适配器更新完成时更新指示器
                        indicator?.let { ind ->
                            if (ind.dotsCount != list.size) {
                                // Changed only when the count differs, e.g. going from 4 to 3
                                // timers drops one dot.
                                ind.dotsCount = list.size
                            }
                        }

                        // 首次加载之后才发布取消事件
                        if (!firstLoad) {
                            // Posted from the submit completion callback, so listeners see the
                            // adapter already holding the new list.
                            LiteEventBus.getInstance().post("pager_cancel_event", "delete")
                        } else {
                            firstLoad = false
                        }
                    }
                }
            }
        }
    }

    /**
     * 菜单项选择处理
     * 处理返回按钮点击事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home entry is the back arrow set up in setupActionBar; it closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Activity暂停时的处理方法
     */
    override fun onPause() {
        super.onPause()
        ClockLogger.debugTagged("TimerPagerActivity", "onPause: ")
    }

    /**
     * Activity恢复时的处理方法
     * 通知ViewModel，调整指示器位置并恢复页面位置
     */
    override fun onResume() {
        super.onResume()
        // Reloads view-model data on every resume; onStop calls unregisterListener on the same
        // view model.
        timerViewModel.refresh()
        indicator?.let { ind ->
            val topMarginPx: Number =
                when (mUiMode) {
                    DeviceUtils.LayoutType.LARGE_HORIZONTAL,
                    DeviceUtils.LayoutType.LARGE_VERTICAL -> {
                        // Places the indicator midway between the item height and the target
                        // centre, plus a gap: pixel sizes 333, 468 and 14 give (333 + 468) / 2 +
                        // 14 = 414, with integer division dropping the half.
                        val itemHeightPx = resources.getDimensionPixelSize(DimenRes.layout_dp_333)
                        val targetIndicatorCenterYPx = resources.getDimensionPixelSize(DimenRes.layout_dp_468)
                        val targetIndicatorTopPx = resources.getDimensionPixelSize(DimenRes.layout_dp_14)
                        val indicatorHeightPx = (itemHeightPx + targetIndicatorCenterYPx) / 2 + targetIndicatorTopPx
                        indicatorHeightPx
                    }
                    DeviceUtils.LayoutType.MIDDLE -> {
                        val scaleY =
                            resources.getDimensionPixelSize(DimenRes.layout_dp_226) * 1.22f
                        val separatorPx = resources.getDimensionPixelSize(DimenRes.layout_dp_40)
                        val indicatorHeightPx = scaleY + separatorPx
                        indicatorHeightPx
                    }
                    else -> {
                        // default uimode
                        val itemHeightPx = resources.getDimensionPixelSize(DimenRes.app_dial_stand_width)
                        // Default layouts put the indicator the given gap below the dial's
                        // standard width.
                        val targetIndicatorCenterYPx = resources.getDimensionPixelSize(DimenRes.layout_dp_36)
                        val indicatorHeightPx = itemHeightPx + targetIndicatorCenterYPx
                        indicatorHeightPx
                    }
                }
            val lp = ind.layoutParams as ViewGroup.MarginLayoutParams
            // topMarginPx is a Number because the MIDDLE branch yields a Float and the others an
            // Int; toInt truncates any fraction.
            lp.topMargin = topMarginPx.toInt()
            // Reassigning layoutParams requests a new layout, so the new margin takes effect.
            ind.layoutParams = lp
        }
        // 恢复上次选择的页面位置 (如果有记忆且与当前位置不同)
        val savedPosition = timerViewModel.getTimerCount()
        // 只有在有有效记忆位置且与当前位置不同时才恢复
        if (savedPosition != -1 && pager?.currentItem != savedPosition) {
            // 使用post延迟执行确保ViewPager初始化完成
            pager?.let { p -> p.post { setPagerItem(p, savedPosition) } }
        }
    }

    /**
     * Activity停止时的处理方法
     * 通知ViewModel
     */
    override fun onStop() {
        super.onStop()
        // Runs on every stop; the next onResume calls refresh again.
        timerViewModel.unregisterListener()
        ClockLogger.debugTagged("TimerPagerActivity", "onStop: ")
    }

    /**
     * 初始化视图组件
     * 绑定布局组件，设置取消按钮的无障碍描述
     */
    private fun initViews() {
        toolbar = binding?.worldClockToolbarInclude?.toolbar
        // setSupportActionBar must come before setupActionBar, which reads supportActionBar.
        setSupportActionBar(toolbar)
        setupActionBar()

        appBarLayout = binding?.worldClockToolbarInclude?.appBarLayout
        pager = binding?.pager
        indicator = binding?.indicator
        floatingButton = binding?.buttonStart
        cancelButton = binding?.buttonCancel
        // Gives the icon-only cancel button a spoken label.
        cancelButton?.contentDescription = resources.getString(StringIds.RePostion)
    }

    /**
     * 注册时间变更广播接收器
     * 监听系统时间和时区变化，用于更新界面显示
     */
    private fun registerTimeReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)

        // Only senders holding the given permission can deliver; RECEIVER_EXPORTED lets broadcasts
        // from outside the app, such as the system time changes, reach the receiver.
        registerReceiver(
            intentReceiver,
            filter,
            "oppo.permission.OPPO_COMPONENT_SAFE",
            null,
            RECEIVER_EXPORTED,
        )
    }

    /**
     * 注销时间变更广播接收器
     * 在Activity销毁时取消时间变化监听
     */
    private fun unregisterTimeReceiver() {
        unregisterReceiver(intentReceiver)
    }

    /**
     * In MIDDLE and both LARGE layouts both buttons take the 64 size; the start button's start
     * margin uses the 56 resource on MIDDLE and 116 otherwise, and the cancel button's bottom
     * margin uses 24 on LARGE_HORIZONTAL and 96 otherwise. NORMAL leaves the params unchanged, but
     * they are still reassigned.
     */
    private fun updateFabLayoutParams() {
        val fabLp = floatingButton?.layoutParams as? ConstraintLayout.LayoutParams
        val cancelLp = cancelButton?.layoutParams as? ConstraintLayout.LayoutParams
        if (mUiMode == DeviceUtils.LayoutType.MIDDLE ||
            mUiMode == DeviceUtils.LayoutType.LARGE_VERTICAL ||
            mUiMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL ) {
            fabLp?.apply {
                width = resources.getDimensionPixelSize(DimenRes.layout_dp_64)
                height = resources.getDimensionPixelSize(DimenRes.layout_dp_64)
                marginStart = if (mUiMode == DeviceUtils.LayoutType.MIDDLE) {
                    resources.getDimensionPixelSize(DimenRes.layout_dp_56)
                } else {
                    resources.getDimensionPixelSize(DimenRes.layout_dp_116)
                }
            }
            cancelLp?.apply {
                width = resources.getDimensionPixelSize(DimenRes.layout_dp_64)
                height = resources.getDimensionPixelSize(DimenRes.layout_dp_64)
                bottomMargin = if (mUiMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL) {
                    resources.getDimensionPixelSize(DimenRes.layout_dp_24)
                } else {
                    resources.getDimensionPixelSize(DimenRes.layout_dp_96)
                }
            }
        }
        floatingButton?.layoutParams = fabLp
        cancelButton?.layoutParams = cancelLp
    }

    /**
     * 更新浮动按钮状态
     * 根据计时器状态更新按钮图标
     */
    private fun updateFabState(schedule: TimerSchedule) {
        // The start icon shows for any state other than STARTED; only a running timer gets the
        // pause icon.
        floatingButton?.setMainFabDrawable(
            getFabDrawable(
                this,
                schedule.state != TimerState.STARTED,
                mUiMode,
            ),
        )
        // The view model sets the main button's description from the same state, so the spoken
        // label follows the icon.
        timerViewModel.updateButtonDescription(schedule.state, floatingButton?.getMainFloatingButton())
    }

    /**
     * 设置ViewPager适配器
     * 创建并配置适配器，设置页面切换监听器
     */
    private fun setupPager(initialPosition: Int) {
        // Built with the current mUiMode and a weak reference to this activity.
        adapter = TimerPagerAdapter.create(WeakReference(this), mUiMode)
        adapter?.let { a ->
            pager?.let { p ->
                p.setPageTransformer(null)
                // Keeps one page on each side of the shown page alive.
                p.offscreenPageLimit = 1
                p.adapter = a
                // Posted so the jump runs after the adapter is attached and the pager is laid out.
                p.post {
                    setPagerItem(p, initialPosition)
                }
                // Registered before the posted jump runs, so that jump also fires onPageSelected
                // and sets the button icon and the view model's position.
                p.registerOnPageChangeCallback(createPageChangeCallback())
            }
        }
    }

    /**
     * 监听重复事件
     * 收到事件时重新刷新列表
     */
    private fun observeRepeatEvent() {
        // Keyed by this instance's hash and bound to this lifecycle, so the subscription ends with
        // this activity.
        LiteEventBus.getInstance().observe("pager_repeat_event", this.hashCode().toString()).observe(this) {
            ClockLogger.debugTagged("TimerPagerActivity", "observeLiteEvent: ")
            refreshAdapterList()
        }
    }

    /**
     * 刷新适配器下数据
     */
    private fun refreshAdapterList() {
        // Resubmits the view model's schedules without a completion callback, so the indicator
        // dots and the cancel event are left alone.
        val schedules = timerViewModel.schedules
        adapter?.submitData(schedules)
    }

    private fun applyFabColor() {
        // Also applies the button sizes for the current mode before colouring the main button.
        updateFabLayoutParams()
        // 使用主题颜色作为主按钮背景
        floatingButton?.setMainFloatingButtonBackgroundColor(
            ColorStateList.valueOf(
                ColorUtil.getThemeColor(
                    this,
                    AttrIds.couiColorPrimary,
                ),
            ),
        )
    }

    companion object {
        /**
         * 无平滑滚动地设置ViewPager当前页
         * @param p ViewPager2实例
         * @param position 页面位置
         */
        private fun setPagerItem(
            p: ViewPager2,
            position: Int,
        ) {
            // Passing false jumps straight to the page, with no smooth scroll through the pages in
            // between.
            p.setCurrentItem(position, false)
        }
    }
}

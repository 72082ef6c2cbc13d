/*
 * Split-layout stopwatch screen built on StopWatchBaseFragment. Each getter hands a view from
 * StopwatchMainViewSplitBinding to the base class, and returns null whenever the binding is null.
 * onInflated sets up the toolbar after the base inflation, bindViews scales the column titles, and
 * initListeners registers the fragment as the binding's click listener.
 */
package com.oplus.alarmclock.stopwatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import utils.DeviceUtils
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.databinding.StopwatchMainViewSplitBinding
import com.oplus.alarmclock.view.LocalColorRecyclerView

class StopWatchMainFragment : StopWatchBaseFragment<StopwatchMainViewSplitBinding>() {
    companion object {
    }

    override fun initListeners() {
        super.initListeners()
        // Layout click bindings reach this fragment through the binding's click-listener variable.
        binding?.setClickListener(this@StopWatchMainFragment)
    }

    override fun bindViews() {
        binding?.run {
            // The base size comes from the text_size_sp_12 dimension and the scale from the
            // current configuration, so the titles follow the system font setting.
            val fontScale: Float = resources.configuration.fontScale
            val paddingMarginStartSize = resources.getDimension(DimenRes.text_size_sp_12)
            //以下设置保持标签文字大小一致。
            DeviceUtils.setScaledTextSize(titleStartTv, paddingMarginStartSize, fontScale, 2)
            DeviceUtils.setScaledTextSize(titleMiddleTv, paddingMarginStartSize, fontScale, 2)
            DeviceUtils.setScaledTextSize(titleEndTv, paddingMarginStartSize, fontScale, 2)

        }
    }

    /**
     * 控制按钮上面的列表伸缩标题。
     */
    override fun getBottomLayout(): FrameLayout? {
        return binding?.stopWatchListTitle
    }
    override fun getRecyclerView(): LocalColorRecyclerView? {
        return binding?.stopWatchList
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        binding?.run {
            // The fourth argument is null; the toolbar gets the stopwatch action menu.
            setupToolbar(
                coordinator,
                worldClockToolbarInclude.toolbar,
                worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_stop_watch
            )
        }

    }

    override fun getLayoutId(): Int = LayoutIds.stopwatch_main_view_split

    /**
     * The first button maps to nextComponent and the second to firstComponent, so the base class's
     * button roles follow these getters, not the view ids.
     */
    override fun getFirstButton(): COUITintImageView? {
        return binding?.buttonInclude?.nextComponent
    }

    override fun getSecondButton(): COUITintImageView? {
        return binding?.buttonInclude?.firstComponent
    }

    override fun getFloatingButton(): COUIFloatingButton? = binding?.buttonInclude?.start

    override fun getTimerTextView(): StopWatchTextView? = binding?.stopWatch

    override fun getSmallTimerText(): StopWatchTextSmallView? = binding?.stopWatchDotTv

    override fun getToolbar(): COUIToolbar? = binding?.worldClockToolbarInclude?.toolbar

    /**
     * No StopWatchView is supplied from this layout.
     */
    override fun getStopWatchView(): StopWatchView? = null

    override fun getContainerLayout(): ConstraintLayout? {
        return binding?.stopWatchCl
    }

}

/*
 * Shows the stopwatch on large screens: getter overrides hand StopWatchBaseFragment the views of a
 * StopwatchMainLargeViewBinding, and the base class's hooks adjust the layout. At data model setup
 * and on each orientation change, a ConstraintSet picked by uiMode is reapplied, and the dial
 * container is then shrunk once it has been laid out. Divider and list title visibility follow the
 * layout type and whether recordAdapter holds records. Code that reads binding stops, or returns
 * null, while binding is null.
 */
package app.stopwatch

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.tintimageview.COUITintImageView
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.databinding.StopwatchMainLargeViewBinding
import com.oplus.alarmclock.stopwatch.StopWatchBaseFragment
import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView
import com.oplus.alarmclock.stopwatch.StopWatchTextView
import com.oplus.alarmclock.stopwatch.StopWatchView
import com.oplus.alarmclock.view.LocalColorRecyclerView

import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.TextWeightUtils

import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuResources

import app.log.ClockLogger

class StopwatchLargeFragment : StopWatchBaseFragment<StopwatchMainLargeViewBinding>() {

    override fun initDataModels() {
        // Constraints for the current uiMode are applied to the content container before the base
        // class sets up its data models.
        applyLayoutForUiMode()
        super.initDataModels()
        val binding = binding ?: return
        // Only the dial background view is registered as a shadow view; the other five slots are
        // passed as null.
        dataManager?.setShadowViews(null, null, null, null, binding.stopWatchBg, null)
        dialBackgroundHelper?.bind(
            binding.stopWatchScale, binding.stopWatch, binding.stopWatchDotTv,
            binding.stopWatchBg, binding.stopWatchRl,
        )
        scaleWatch()
    }

    private fun isLargeHorizontal(): Boolean {
        return DeviceUtils.LayoutType.LARGE_HORIZONTAL == uiMode
    }

    /**
     * Clones constraints from a layout resource into a fresh ConstraintSet and applies them to
     * stopWatchContent: LARGE_HORIZONTAL takes stopwatch_main_large_land_view, and every other
     * uiMode takes stopwatch_main_large_land_content.
     */
    private fun applyLayoutForUiMode() {
        val binding = this.binding ?: return
        val set = ConstraintSet()
        val uiMode = uiMode
        val isLargeHorizontal = isLargeHorizontal()
        ClockLogger.debugTagged("BaseScreenFragment", "loadOsloView: uiMode:$uiMode $isLargeHorizontal")
        if (isLargeHorizontal()) {
            set.clone(context, LayoutIds.stopwatch_main_large_land_view)
        } else {
            set.clone(context, LayoutIds.stopwatch_main_large_land_content)
        }
        set.applyTo(binding.stopWatchContent)
        // Runs after applyTo, so the timer text recomputes its top margin against the newly
        // applied constraints.
        binding.stopWatch.updateTopMargin()
    }

    private fun scaleWatch() {
        // Any uiMode that AlarmSettings does not treat as a large-screen layout leaves the dial at
        // its normal size.
        if (!AlarmSettings.isLargeScreenLayout(uiMode)) {
            return
        }
        ClockLogger.debugTagged("BaseScreenFragment", "scaleWatch: ")
        val binding = this.binding ?: return
        val stopWatchRl = binding.stopWatchRl
        // Posting defers scaleLayout to the view's message queue, so the width it halves for the
        // pivot comes from a completed layout rather than from an unmeasured view.
        stopWatchRl?.post(Runnable {
            scaleLayout(stopWatchRl)
        })
    }

    fun updateButtonsEnabled(
        buttonCancel: COUITintImageView,
        buttonCount: COUITintImageView,
        isRunning: Boolean
    ) {
        // Exactly one of the two buttons is enabled: only buttonCount while running, and only
        // buttonCancel while stopped.
        if (isRunning) {
            buttonCancel.isEnabled = false
            buttonCount.isEnabled = true
        } else {
            buttonCancel.isEnabled = true
            buttonCount.isEnabled = false
        }
    }

    override fun bindViews() {
        val binding = binding ?: return
        // Each title view gets the 16sp dimension adjusted for the system font scale, with 2 as
        // the last argument, and a text weight of 500.
        val fontScale = resources.configuration.fontScale
        val fontSize16 = resources.getDimension(DimenRes.text_size_sp_16)
        DeviceUtils.setScaledTextSize(binding.titleStartTv, fontSize16, fontScale, 2)
        DeviceUtils.setScaledTextSize(binding.titleMiddleTv, fontSize16, fontScale, 2)
        DeviceUtils.setScaledTextSize(binding.titleEndTv, fontSize16, fontScale, 2)
        TextWeightUtils.setTextWeight(binding.titleStartTv, 500)
        TextWeightUtils.setTextWeight(binding.titleMiddleTv, 500)
        TextWeightUtils.setTextWeight(binding.titleEndTv, 500)
    }

    override fun getContainerLayout(): ConstraintLayout? {
        val binding = binding ?: return null
        return binding.stopWatchContent
    }

    override fun getFloatingButton(): COUIFloatingButton? {
        val binding = binding ?: return null
        return binding.buttonInclude?.start
    }

    override fun getFirstButton(): COUITintImageView? {
        val binding = binding ?: return null
        // The base class's first button is the include's nextComponent view, while getSecondButton
        // returns firstComponent.
        return binding.buttonInclude?.nextComponent
    }

    override fun getSecondButton(): COUITintImageView? {
        val binding = binding ?: return null
        return binding.buttonInclude?.firstComponent
    }

    override fun getStopWatchView(): StopWatchView? {
        val binding = binding ?: return null
        return binding.stopWatchScale
    }

    override fun getRecyclerView(): LocalColorRecyclerView? {
        val binding = binding ?: return null
        return binding.stopWatchList
    }

    override fun getBottomLayout(): FrameLayout? {
        val binding = binding ?: return null
        return binding.stopWatchListTitle
    }

    override fun initListeners() {
        super.initListeners()
        val binding = binding ?: return
        binding.clickListener = this
    }

    /**
     * Picks divider visibility from the layout type and record state: large horizontal with
     * records shows only dividerLineLand, any layout with no records hides both, and other layouts
     * with records show only dividerLine.
     */
    fun updateDividers() {
        val binding = binding ?: return
        // A null recordAdapter or a null record list counts as empty, the same as an empty list.
        val emptyState = recordAdapter?.getRecords().isNullOrEmpty()
        if (isLargeHorizontal() || emptyState) {
            binding.dividerLine.visibility = View.INVISIBLE
            binding.dividerLineLand.visibility = if (emptyState) View.INVISIBLE else View.VISIBLE
        } else {
            binding.dividerLine.visibility = View.VISIBLE
            binding.dividerLineLand.visibility = View.INVISIBLE
        }
    }

    override fun onInflated(inflater: LayoutInflater, group: ViewGroup?) {
        super.onInflated(inflater, group)
        updateDividers()
        val binding = binding ?: return
        with(binding) {
            setupToolbar(
                coordinator,
                worldClockToolbarInclude.toolbar,
                worldClockToolbarInclude.appBarLayout,
                null,
                MenuResources.action_menu_icon_stop_watch
            )
        }
    }

    override fun getTimerTextView(): StopWatchTextView? {
        val binding = binding ?: return null
        return binding.stopWatch
    }

    override fun getSmallTimerText(): StopWatchTextSmallView? {
        val binding = binding ?: return null
        return binding.stopWatchDotTv
    }

    override fun getToolbar(): COUIToolbar? {
        val binding = binding ?: return null
        return binding.worldClockToolbarInclude?.toolbar
    }

    override fun getLayoutId(): Int {
        return LayoutIds.stopwatch_main_large_view
    }

    override fun getButtonDrawable(context: Context, isStart: Boolean): Drawable? {
        if (isStart) {
            return context.getDrawable(DrawableIds.button_start_mid)
        }
        return context.getDrawable(DrawableIds.button_pause_mid)
    }

    override fun onScreenOrientationChanged(screenOrientation: Int) {
        // The adapter, constraints and list title are refreshed for the new uiMode before the
        // animation helper and scaling run.
        super.onScreenOrientationChanged(screenOrientation)
        val binding = binding
        if (binding != null) {
            recordAdapter?.setDisplayMode(uiMode)
            applyLayoutForUiMode()
            val emptyState = recordAdapter?.getRecords().isNullOrEmpty()
            // The list title is hidden when there are no records, using the same emptiness rule as
            // updateDividers.
            binding.stopWatchListTitle.visibility = if (emptyState) View.INVISIBLE else View.VISIBLE
            animHelper?.let { helper ->
                helper.updateUiMode(uiMode)
                // In the large horizontal layout with records, animation is switched off and
                // stopWatchRl is reset to its position through the helper.
                if (isLargeHorizontal() && !emptyState) {
                    helper.setAnimationEnabled(false)
                    helper.resetPosition(binding.stopWatchRl, false, null)
                }
            }
            scaleWatch()
        }
        updateDividers()
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        super.onEmptyStateChanged(isEmpty)
        // Only the large horizontal layout relays empty-state changes to the animation helper,
        // passing the timer, container, constraint layout and list views together with isEmpty.
        if (!isLargeHorizontal()) {
            return
        }
        val binding = binding ?: return
        animHelper?.updateLayout(
            binding.stopWatch,
            null,
            binding.stopWatchRl,
            binding.stopWatchCl,
            binding.stopWatchList,
            isEmpty,
            false,
            true
        )
    }

    override fun resetTimerView() {
        super.resetTimerView()
        val binding = binding ?: return
        binding.stopWatch?.updateTopMargin()
    }

    override fun setButtonsEnabled(
        buttonFirst: COUITintImageView,
        buttonSecond: COUITintImageView,
        isRunning: Boolean?
    ) {
        // The non-null assertion throws NullPointerException if the base class passes a null
        // running state.
        updateButtonsEnabled(buttonFirst, buttonSecond, isRunning!!)
    }

    companion object {
        /**
         * Shrinks the layout to 88% around its top centre: a width of 800 gives pivotX 400, so the
         * scaled 704-pixel view loses 48 on each side while its top edge stays in place.
         */
        fun scaleLayout(layout: RelativeLayout) {
            layout.pivotX = layout.width / 2f
            layout.pivotY = 0f
            layout.scaleX = 0.88f
            layout.scaleY = 0.88f
        }
    }
}

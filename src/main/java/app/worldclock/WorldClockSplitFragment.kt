/*
 * Split-screen world clock fragment. It maps the base class's view getters onto its split layout
 * binding and sets up the toolbar after inflation. It configures the adapter with measuring and
 * selection mode on and animations off. It has no secondary list, no empty-state helper and no
 * city list manager. Only the time text view is bound for animation, and a current zone change is
 * pushed into the binding as time info.
 */
package app.worldclock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.COUIRecyclerView
import app.resources.LayoutIds
import app.resources.MenuResources
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.databinding.WorldClockViewSplitLayoutBinding

class WorldClockSplitFragment :
  BaseWorldClockFragment<WorldClockViewSplitLayoutBinding>() {
    public final override fun getLayoutId(): Int {
        return LayoutIds.world_clock_view_split_layout
    }

    public final override fun getTalkBackDescription(): String? {
        val binding = binding
        // Joins the time talkback message and the message text with no separator; null before the
        // binding exists.
        return if (binding != null) binding.dialWordTimeTv.getTalkBackMsg() + binding.dialWordMsgTv.getText() else null
    }


    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        val binding = binding
        if (binding != null) {
            setupToolbar(binding.coordinator, binding.worldClockToolbarInclude.toolbar, binding.worldClockToolbarInclude.appBarLayout, null, MenuResources.action_menu_icon_all)
            // Closing the toolbar's popup window resets edit mode.
            binding.worldClockToolbarInclude.toolbar.setPopupWindowOnDismissListener { this.resetEditMode() }
        }
    }


    override fun getRecyclerView(): COUIRecyclerView? {
        val binding = binding
        return if (binding != null) binding.worldClockList else null
    }

    override fun getSecondaryRecyclerView(): COUIRecyclerView? {
        return null
    }


    override fun configureAdapter() {
        val adapter = this.adapter
        if (adapter != null) {
            adapter.setMeasureEnabled(true)
            adapter.setSelectionMode(true)
            adapter.setAnimationDisabled(true)
        }
    }

    public final override fun getToolbar(): COUIToolbar? {
        val binding = binding
        return if (binding != null) binding.worldClockToolbarInclude?.toolbar else null
    }

    override fun getContentLayout(): ConstraintLayout? {
        val binding = binding
        return if (binding != null) binding.worldClockCl else null
    }

    public final override fun getAddButton(): COUIFloatingButton? {
        val binding = binding
        return if (binding != null) binding.button else null
    }

    override fun initAnimationHelper() {
        super.initAnimationHelper()
        // Both helpers are cleared to null, so this layout runs without empty-state and list
        // managers.
        emptyStateHelper = null
        cityListManager = null
        val binding = binding
        if (binding != null) {
            binding.dialWordTimeTv.setUiMode(uiMode)
            val animationHelper = this.animationHelper
            if (animationHelper != null) {
                // No hand views are passed; only the time text view is bound. Nothing is bound if
                // the base class did not create animationHelper.
                animationHelper.bindViews(null, null, null, binding.dialWordTimeTv)
            }
        }
    }

    override fun onCurrentZoneChanged(timeZone: String?) {
        // A null zone id is ignored.
        if (timeZone != null) {
            val binding = binding
            if (binding != null) {
                binding.setTimeInfo(timeZone)
            }
        }
    }
}

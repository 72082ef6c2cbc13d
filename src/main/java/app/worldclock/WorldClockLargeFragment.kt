/*
 * Large-screen world clock fragment. It feeds the base class the views from its generated binding
 * and shows cities in a two-column vertical grid. It builds a DialViewAnimator and a ShadowManager
 * around the dial views, and scales the dial container to 0.88 anchored at its top centre.
 * Constraints come from one of two cloned ConstraintSets, chosen by whether uiMode is large
 * horizontal. Orientation changes and city list changes rerun these steps and set dial visibility
 * and scroll state.
 */
package app.worldclock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.MenuResources
import utils.DeviceUtils
import app.util3.AlarmSettings
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.alarmclock.databinding.WorldClockViewLargeLayoutBinding
import com.oplus.alarmclock.globalclock.view.ScrollGridLayoutManager
import dial.clock.DialViewAnimator
import dial.clock.ShadowManager
import java.util.ArrayList

class WorldClockLargeFragment :
  BaseWorldClockFragment<WorldClockViewLargeLayoutBinding?>() {
    public final override fun getLayoutId(): Int {
        return LayoutIds.world_clock_view_large_layout
    }


    override fun onCitiesListUpdated(list: ArrayList<City?>?) {
        super.onCitiesListUpdated(list)
        // Applies only in large vertical mode with exactly one city. After the base update, the
        // adapter is set on the big list again.
        if (this.isLargeVertical && list != null && list.size == 1) {
            val binding = binding
            if (binding != null && binding.worldClockBigList != null) {
                binding.worldClockBigList.setAdapter(adapter)
            }
        }
    }

    /**
     * Both this flag and isLargeHorizontal are false for any other uiMode.
     */
    val isLargeVertical: Boolean
        /**
         * 判断当前是否是大屏竖屏样式
         */
        get() = DeviceUtils.LayoutType.LARGE_VERTICAL == uiMode

    val isLargeHorizontal: Boolean
        /**
         * 判断当前是否是大屏横屏样式
         */
        get() = DeviceUtils.LayoutType.LARGE_HORIZONTAL == uiMode

    /**
     * Joins the time view's talkback message and the message text with no separator. Returns null
     * before the binding exists.
     */
    public final override fun getTalkBackDescription(): String? {
        val binding = binding
        return if (binding != null) (binding.dialWordTimeBigTv.getTalkBackMsg() + binding.dialWordMsgBigTv.getText()) else null
    }


    override fun getRecyclerView(): COUIRecyclerView? {
        val binding = binding
        return if (binding != null) binding.worldClockBigList else null
    }

    override fun getSecondaryRecyclerView(): COUIRecyclerView? {
        return null
    }


    override fun setupLayoutManager(rv: COUIRecyclerView?, isReverseInput: Boolean, context: Context?) {
        // WorldClockList 不支持左右滑动
        if (context != null) {
            // The grid has two columns, scrolls vertically and is not reversed. It is stored in
            // gridLayoutManager even when rv is null, and nothing happens without a context.
            val manager = ScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            gridLayoutManager = manager

            if (rv != null) {
                rv.setLayoutManager(manager)
            }
        }
    }


    override fun configureAdapter() {
        val adapter = this.adapter
        if (adapter != null) {
            // Measuring and selection mode are off, and animations stay on. This is the reverse of
            // the split fragment's settings.
            adapter.setMeasureEnabled(false)
            adapter.setSelectionMode(false)
            adapter.setAnimationDisabled(false)
        }
    }

    public final override fun getToolbar(): COUIToolbar? {
        val binding = binding
        return if (binding != null) binding.worldClockToolbarInclude?.toolbar else null
    }

    override fun getContentLayout(): ConstraintLayout? {
        val binding = binding
        return if (binding != null) binding.worldClockContent else null
    }

    public final override fun getAddButton(): COUIFloatingButton? {
        val binding = binding
        return if (binding != null) binding.button else null
    }


    override fun initAnimationHelper() {
        // super runs first. animationHelper!! below throws if the base class left it null.
        // Constraints are applied before any views are bound.
        super.initAnimationHelper()
        applyLayoutConstraints()
        emptyStateHelper = DialViewAnimator()
        cityListManager = ShadowManager()
        val binding = binding
        if (binding != null) {
            binding.dialWordTimeBigTv.setUiMode(uiMode)
            binding.setClickListener(this)
            // Uses a fresh binding for the list; both must refer to the same binding.
            emptyStateHelper!!.bindViews(
                binding.cyroTiaBigRl, binding.dialMsgBigTv, binding.dialWordTimeBigTv,
                binding.dialWordMsgBigTv, binding!!.worldClockBigList
            )
            cityListManager!!.setShadowViews(
                binding.cyroTiaBigTable, binding.cyroTiaBigHour, binding.cyroTiaBigMinute,
                binding.cyroTiaBigSecond, binding.cyroTiaBgBig, emptyStateHelper
            )

            animationHelper!!.bindViews(
                binding.cyroTiaBigSecond,
                binding.cyroTiaBigHour,
                binding.cyroTiaBigMinute,
                binding.dialWordTimeBigTv
            )
            scheduleScale()
        }
    }

    /**
     * Only runs for large-screen layouts. The work is posted so the container's final width is
     * known. For example, a width of 600 puts pivotX at 300, and scaling by 0.88 gives a 528-wide
     * dial that stays centred and pinned to its top edge.
     */
    fun scheduleScale() {
        if (!AlarmSettings.isLargeScreenLayout(uiMode)) return
        val binding = binding
        if (binding != null) {
            val cyroTia: ConstraintLayout? = binding.cyroTiaCl

            if (cyroTia != null) {
                // 等布局完成（拿到最终 width）后再设置
                cyroTia.post {
                    // 1) pivot 放到“宽度中心 X + 顶部 Y”
                    val pivotX = cyroTia.getWidth() / 2f

                    cyroTia.setPivotX(pivotX)
                    cyroTia.setPivotY(0f) // 顶部

                    // 2) 设置缩放比例
                    val s = 0.88f
                    cyroTia.setScaleX(s)
                    cyroTia.setScaleY(s)
                }
            }
        }
    }


    /**
     * Large horizontal clones world_clock_view_large_land_layout; every other mode clones
     * world_clock_view_large_land_content. The result is applied to worldClockContent.
     */
    fun applyLayoutConstraints() {
        val binding = binding
        if (binding != null) {
            val constraintSet = ConstraintSet()
            if (this.isLargeHorizontal) {
                constraintSet.clone(getContext(), LayoutIds.world_clock_view_large_land_layout)
            } else {
                constraintSet.clone(getContext(), LayoutIds.world_clock_view_large_land_content)
            }
            constraintSet.applyTo(binding.worldClockContent)
        }
    }

    /**
     * A null zone id is ignored and the binding keeps its previous time info.
     */
    override fun onCurrentZoneChanged(timeZone: String?) {
        if (timeZone != null) {
            val binding = binding
            if (binding != null) {
                binding.setTimeInfo(timeZone)
            }
        }
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        val binding = binding
        if (binding != null) {
            setupToolbar(
                binding.coordinator, binding.worldClockToolbarInclude.toolbar,
                binding.worldClockToolbarInclude.appBarLayout, null, MenuResources.action_menu_icon_all
            )
            // Dismissing the toolbar's popup menu leaves edit mode.
            binding.worldClockToolbarInclude.toolbar.setPopupWindowOnDismissListener {
                this.resetEditMode()
            }
            // 设置字体跟随系统大小
            val systemFontScale: Float = getResources().getConfiguration().fontScale
            // Both dial texts start from the 16sp dimension and follow the system font scale, with
            // 2 passed as the maximum scale.
            val baseTextSize: Float = getResources().getDimension(DimenRes.text_size_sp_16)
            val maxScale = 2
            DeviceUtils.setScaledTextSize(binding.dialMsgBigTv, baseTextSize, systemFontScale, maxScale)
            DeviceUtils.setScaledTextSize(binding.dialWordMsgBigTv, baseTextSize, systemFontScale, maxScale)
        }
    }

    /**
     * Resyncs everything that depends on uiMode: the adapter layout type, the dial text mode, the
     * constraints, dial visibility and scale.
     */
    override fun onScreenOrientationChanged(orientation: Int) {
        super.onScreenOrientationChanged(orientation)
        val binding = binding
        if (binding != null) {
            val adapter = this.adapter
            if (adapter != null) {
                adapter.setLayoutType(uiMode)
            }

            binding.dialWordTimeBigTv.setUiMode(uiMode)
            applyLayoutConstraints()
            binding.cyroTiaCl.setVisibility(View.VISIBLE)

            val emptyStateHelper = this.emptyStateHelper
            // In horizontal mode scrolling is enabled first. If any city is selected
            // (allSelectedCount > 0), scrolling is turned off again and the dial slides in. Every
            // other mode disables scrolling.
            if (this.isLargeHorizontal) {
                if (emptyStateHelper != null) {
                    emptyStateHelper.setScrollEnabled(true)
                    if (allSelectedCount > 0) {
                        emptyStateHelper.setScrollEnabled(false)
                        emptyStateHelper.slideIn(binding.cyroTiaCl, false)
                    }
                }
            } else {
                if (emptyStateHelper != null) {
                    emptyStateHelper.setScrollEnabled(false)
                }
            }
            if (adapter != null) {
                adapter.setMeasureEnabled(false)
            }
            if (adapter != null) {
                // Rebinds all rows so they pick up the new layout type.
                adapter.notifyDataSetChanged()
            }
            scheduleScale()
        }
    }

    override fun onCitiesChanged(list: ArrayList<City?>?) {
        super.onCitiesChanged(list)
        val binding = binding
        if (binding != null) {
            val isEmpty = list == null || list.isEmpty()

            // Visibility changes only while the dial is not visible. Horizontal mode with at least
            // one city makes it INVISIBLE, so it keeps its space. An empty list, or any other
            // mode, makes it VISIBLE. Once visible, it is left alone here.
            if (binding.cyroTiaCl.getVisibility() != View.VISIBLE) {
                val visibility =
                    if (this.isLargeHorizontal && !isEmpty) View.INVISIBLE else View.VISIBLE
                binding.cyroTiaCl.setVisibility(visibility)
            }

            if (this.isLargeHorizontal) {
                val emptyStateHelper = this.emptyStateHelper
                if (emptyStateHelper != null) {
                    // Horizontal mode only: the helper gets the dial, the list and whether the
                    // list is empty, with null counting as empty.
                    emptyStateHelper.updateScrollState(
                        binding.cyroTiaCl, binding.worldClockBigList, isEmpty
                    )
                }
            }
        }
    }
}

/*
 * Sets only the left and right offsets of alarm list items, based on the adapter's layout style
 * and span count, and leaves top and bottom untouched. Spacing values are read from application
 * dimension resources the first time each is needed, then reused for the life of this decoration.
 * getItemOffsets chooses among edge, wide and narrow spacing and writes them through
 * setHorizontalOffsets.
 */
package alarm.stats

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import app.resources.ViewIds
import utils.DeviceUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter

class AlarmListItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Resolved through AlarmClockApplication's resources on first read rather than at
     * construction.
     */
    private val edgeSpacing : Int by lazy {
        loadEdgeSpacing()
    }

    private val middleSpacing : Int by lazy {
        loadMiddleSpacing()
    }

    private val wideSpacing : Int by lazy {
        loadWideSpacing()
    }

    private val narrowSpacing : Int by lazy {
        loadNarrowSpacing()
    }

    companion object{
        private fun loadEdgeSpacing(): Int = AlarmClockApplication.getInstance().resources.getDimensionPixelSize(DimenRes.layout_dp_16)

        private fun loadMiddleSpacing(): Int = AlarmClockApplication.getInstance().resources.getDimensionPixelSize(DimenRes.layout_dp_24)

        private fun loadWideSpacing(): Int = AlarmClockApplication.getInstance().resources.getDimensionPixelSize(DimenRes.layout_dp_111)

        private fun loadNarrowSpacing(): Int = AlarmClockApplication.getInstance().resources.getDimensionPixelSize(DimenRes.layout_dp_6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The list's adapter must be an AlarmListAdapter, or this cast throws. Items without a
        // content_layout child get no offsets set here.
        val adapter = parent.adapter as AlarmListAdapter
        val contentLayout = view.findViewById<View>(ViewIds.content_layout) ?: return

        when (adapter.getLayoutStyle()) {
            DeviceUtils.LayoutType.LARGE_HORIZONTAL -> {
                // With a span count of 3 and with any other count, both branches currently give
                // narrow spacing on each side.
                if (adapter.getSpanCount() == 3  ) {
                    applyEdgeNarrowOffsets(parent.getChildLayoutPosition(contentLayout), outRect)
                } else {
                    applyNarrowOffsets(parent.getChildLayoutPosition(contentLayout), outRect)
                }
            }
            DeviceUtils.LayoutType.MIDDLE -> applyNarrowOffsets(parent.getChildLayoutPosition(contentLayout), outRect)
            DeviceUtils.LayoutType.LARGE_VERTICAL -> {
                (parent.adapter as? AlarmListAdapter)?.let {
                    // In the vertical large layout, exactly one alarm gets wide spacing on both
                    // sides. Zero or several alarms get narrow spacing.
                    if (it.alarms.size == 1) {
                        setHorizontalOffsets(outRect, getWideSpacing(), getWideSpacing())
                    } else {
                        applyNarrowOffsets(parent.getChildLayoutPosition(contentLayout), outRect)
                    }
                }
            }
            else -> setHorizontalOffsets(outRect, getEdgeSpacing(), getEdgeSpacing())
        }
    }

    @JvmName("readEdgeSpacing")
    private fun getEdgeSpacing(): Int {

        return edgeSpacing
    }

    @JvmName("readWideSpacing")
    private fun getWideSpacing(): Int {
        return wideSpacing
    }

    @JvmName("readNarrowSpacing")
    private fun getNarrowSpacing(): Int {
        return narrowSpacing
    }

    /**
     * Writes narrow spacing to both sides of outRect.
     */
    fun applyNarrowOffsets(position: Int, outRect: Rect) {
        setHorizontalOffsets(outRect, getNarrowSpacing(), getNarrowSpacing())

    }

    fun applyEdgeNarrowOffsets(position: Int, outRect: Rect) {
        setHorizontalOffsets(outRect, getNarrowSpacing(), getNarrowSpacing())
    }

    private fun setHorizontalOffsets(rect: Rect, left: Int, right: Int) {
        rect.left = left
        rect.right = right
    }


}

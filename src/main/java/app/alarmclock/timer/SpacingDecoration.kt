/*
 * Sets the horizontal item offsets for timer lists that use an adapter marked with AdapterMarker.
 * A TimerListAdapter gets the same spacing on both sides. A TimerAdapter in preview mode pads only
 * the inner side of each item, which gives a two-column look. The spacing is read once from the
 * application's resources and then reused.
 */
package app.alarmclock.timer

import app.timer2.AdapterMarker
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oplus.alarmclock.AlarmClockApplication
import app.resources.DimenRes
import app.timer.list.TimerAdapter
import app.timer.list.TimerListAdapter
import utils.DeviceUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded on the first offset request and then kept for the life of the decoration, so a later
     * change to the resources does not reach it.
     */
    private val spacing by lazy { readSpacingPx() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapters that do not implement AdapterMarker leave outRect as the caller passed it in.
        if (parent.adapter !is AdapterMarker) return
        when (val adapter = parent.adapter) {
            is TimerListAdapter -> outRect.setHorizontal(spacing, spacing)
            is TimerAdapter -> {
                // For a view with no layout position this is -1, and -1 % 2 in Kotlin is -1, so
                // applyOffsets matches no branch and leaves outRect unchanged.
                val position = parent.getChildLayoutPosition(view)
                outRect.applyOffsets(position, adapter.getPreviewMode())
            }
        }
    }

    private fun readSpacingPx(): Int {
        return AlarmClockApplication.getInstance().resources.getDimensionPixelSize(DimenRes.layout_dp_6)
    }

    private fun Rect.applyOffsets(position: Int, previewMode: Boolean?) {
        // A null preview mode leaves the offsets untouched.
        previewMode ?: return
        val spacingSnapShot = spacing
        when {
            !previewMode -> setHorizontal(spacingSnapShot, spacingSnapShot)
            else -> {
                val isRtl = DeviceUtils.isRtlLayout()
                // In LTR with spacing 6px, position 4 gives left 0 and right 6, and position 5
                // gives left 6 and right 0; RTL swaps the two.
                when (position % 2) {
                    //模块居左显
                    0 -> setHorizontal(if (isRtl) spacingSnapShot else 0, if (isRtl) 0 else spacingSnapShot)
                    //模块居右显
                    1 -> setHorizontal(if (isRtl) 0 else spacingSnapShot, if (isRtl) spacingSnapShot else 0)
                }
            }
        }
    }

    private fun Rect.setHorizontal(left: Int, right: Int) {
        this.left = left
        this.right = right
    }
}

package alarm.stats

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around each day cell of the loop alarm grid: half a gap on each side, 8 dp apart. */
class LoopGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: density 3 gives a 24 px gap, 12 px on each side, so neighbouring cells sit 24
        // px apart.
        val half = (GAP_DP * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(half, half, half, half)
    }

    private companion object {
        const val GAP_DP = 8f
    }
}

package app.alarm.state

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of the mini alarm list's cards: a gap of 8 dp above each card but the first. */
class AlarmItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and neither does a view whose position is NO_POSITION (-1). The
        // gap is converted from dp to px: 8 dp at density 2.75 is 22 px.
        val gap = if (parent.getChildAdapterPosition(view) > 0) (GAP_DP * view.resources.displayMetrics.density).toInt() else 0
        outRect.set(0, gap, 0, 0)
    }

    private companion object {
        const val GAP_DP = 8f
    }
}

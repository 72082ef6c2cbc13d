package screen

import android.annotation.SuppressLint
import android.view.View
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The settings list's adapter. A settings search opens the screen with the key of the setting
 * found ([highlightKey]); refresh scrolls the list to it, once unless [highlightAlways].
 */
@SuppressLint("RestrictedApi")
class ScreenAdapter(
    group: PreferenceGroup,
    private val highlightKey: String?,
    private val highlightAlways: Boolean
) : PreferenceGroupAdapter(group) {
    private var highlighted = false

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(root: View?, list: RecyclerView?) {
        // Runs on every refresh, before any highlight check.
        notifyDataSetChanged()
        // Once scrolled, later refreshes leave the position alone unless highlightAlways.
        if (highlightKey.isNullOrEmpty() || list == null || (highlighted && !highlightAlways)) return
        val position = getPreferenceAdapterPosition(highlightKey)
        // A key not yet in the list gives a negative position; highlighted stays false so the next
        // refresh tries again.
        if (position >= 0) {
            list.scrollToPosition(position)
            highlighted = true
        }
    }
}

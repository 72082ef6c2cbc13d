/*
 * Adapter with two row kinds. Items whose isCategory() is true get view type 0 and a
 * SpotifyTagViewHolder; all other items get type 1 and a SpotifyRingViewHolder. Binding and list
 * handling come from SpotifyDataAdapter.
 */
package app.spotify.ui

import android.view.ViewGroup
import app.spotify.ui2.SpotifyRingViewHolder
import app.spotify.ui2.SpotifyTagViewHolder
import app.ui.holder.SpotifyViewHolder
import com.oplus.spotify.viewmodel.SpotifyItemVM

class SpotifySimpleAdapter : SpotifyDataAdapter() {

    companion object {}

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With no data, the base RecyclerView type is returned.
        if (isDataEmpty()) {
            return super.getItemViewType(position)
        }

        // 实际数据
        return items?.get(position).let {
            if (it == null || !it.isCategory()) {
                0
            } else {
                1
            }
        } xor 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpotifyViewHolder<SpotifyItemVM> {
        if (viewType == 0) {
            val holder = SpotifyTagViewHolder(parent.context, parent)
            return SpotifyViewHolder(holder)
        }
        val holder = SpotifyRingViewHolder(parent.context, parent)
        return SpotifyViewHolder(holder)
    }
}

/*
 * Adapter that can put one header row in front of the data rows. When headerVisible is true,
 * position 0 has view type 0; it gets a SpotifyVipViewHolder and is bound to a single lazily
 * created placeholder SpotifyItemVM. All other rows are type 1, use a SpotifyRingViewHolder and
 * are bound to items shifted back by one. The count is the data size plus one while the header
 * shows.
 */
package app.spotify.ui

import android.view.ViewGroup
import app.spotify.ui2.SpotifyRingViewHolder
import app.spotify.ui2.SpotifyVipViewHolder
import app.ui.holder.SpotifyViewHolder
import com.oplus.spotify.viewmodel.SpotifyItemVM

class SpotifyLoadMoreAdapter : SpotifyDataAdapter() {

    companion object

    var headerVisible = false
    private val placeholderLazy = lazy {
        SpotifyItemVM()
    }

    fun getPlaceholder(): SpotifyItemVM {
        return placeholderLazy.value
    }

    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        if (headerVisible) {
            count++
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && headerVisible) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpotifyViewHolder<SpotifyItemVM> {
        if (viewType == 0) {
            val holder = SpotifyVipViewHolder(parent.context, parent)
            return SpotifyViewHolder(holder)
        }
        val holder = SpotifyRingViewHolder(parent.context, parent)
        return SpotifyViewHolder(holder)
    }

    override fun onBindViewHolder(
        holder: SpotifyViewHolder<SpotifyItemVM>,
        position: Int
    ) {
        // With the header visible, position 3 binds items[2]. Position 0 stays 0, so the base
        // class first binds items[0] to the header holder, and the placeholder bind below then
        // replaces it.
        val dataPosition = if (headerVisible && position > 0) position - 1 else position
        super.onBindViewHolder(holder, dataPosition)

        // 设置第0项数据
        if (getItemViewType(position) == 0) {
            holder.bind(getPlaceholder())
        }
    }
}

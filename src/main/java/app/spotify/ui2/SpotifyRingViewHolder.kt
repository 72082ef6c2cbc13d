/*
 * Item holder for the ring-style layout: getLayoutId names the layout behind
 * ItemSpotifyRingBinding, and bind sets the item's SpotifyItemVM on that binding so the layout's
 * expressions read from it.
 */
package app.spotify.ui2

import android.content.Context
import android.view.ViewGroup
import app.ui.adapter.BaseItemViewHolder
import com.oplus.spotify.databinding.ItemSpotifyRingBinding
import com.oplus.spotify.viewmodel.SpotifyItemVM

class SpotifyRingViewHolder(context: Context, viewGroup: ViewGroup) :
    BaseItemViewHolder<ItemSpotifyRingBinding, SpotifyItemVM>(context, viewGroup) {

    override fun getLayoutId(): Int {
        return app.res.LayoutIds.item_spotify_ring
    }

    override fun bind(data: SpotifyItemVM) {
        mBinding.viewModel = data
    }
}

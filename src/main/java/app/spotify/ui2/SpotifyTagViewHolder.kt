/*
 * Item holder for the tag-style layout: getLayoutId names the layout behind ItemSpotifyTagBinding,
 * and bind sets the item's SpotifyItemVM on that binding so the layout's expressions read from it.
 */
package app.spotify.ui2

import android.content.Context
import android.view.ViewGroup
import app.ui.adapter.BaseItemViewHolder
import com.oplus.spotify.databinding.ItemSpotifyTagBinding
import com.oplus.spotify.viewmodel.SpotifyItemVM

class SpotifyTagViewHolder(context: Context, viewGroup: ViewGroup) :
    BaseItemViewHolder<ItemSpotifyTagBinding, SpotifyItemVM>(context, viewGroup) {

    override fun getLayoutId(): Int {
        return app.res.LayoutIds.item_spotify_tag
    }

    override fun bind(data: SpotifyItemVM) {
        mBinding.viewModel = data
    }
}

package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseItemViewHolder

/** The list's view holder around a row holder: binding an item hands it to the row. */
class SpotifyViewHolder<T>(private val holder: BaseItemViewHolder<*, T>) : RecyclerView.ViewHolder(holder.itemView) {
    fun bind(data: T) {
        holder.bind(data)
        // The bindings are applied now rather than on the next frame, so a recycled row never
        // shows the old item's values.
        holder.mBinding.executePendingBindings()
    }
}

/*
 * Base RecyclerView adapter that holds a nullable list of SpotifyItemVM and sends the narrowest
 * notification it can for each change. Clearing sends a range removal, replacing the list sends a
 * full data-set change, and per-index changes go out only when an item reports that its selected
 * or playing state moved. Subclasses supply the item count, view types and holders. Binding here
 * indexes items by the adapter position, so a subclass with extra rows must translate positions
 * before calling it.
 */
package app.spotify.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.log.ClockLogger as logutil
import app.ui.holder.SpotifyViewHolder
import com.oplus.spotify.viewmodel.SpotifyItemVM

abstract class SpotifyDataAdapter : RecyclerView.Adapter<SpotifyViewHolder<SpotifyItemVM>>() {

    companion object {
        private const val TAG = "SpotifyDataAdapter"
    }

    /**
     * setData stores the caller's ArrayList by reference, so clearItems empties that same list
     * object.
     */
    var items: ArrayList<SpotifyItemVM>? = null
        private set

    // 清理列表
    fun clearItems() {
        logutil.debugTagged(TAG, "clearData")
        items?.let {
            if (it.isNotEmpty()) {
                val size = it.size
                // The size is read before clear() because clear() sets it to zero; with 5 items
                // this sends notifyItemRangeRemoved(0, 5).
                it.clear()
                notifyItemRangeRemoved(0, size)
            }
        }
    }

    // 列表是否为空
    fun isDataEmpty(): Boolean {
        return items.isNullOrEmpty()
    }

    /**
     * Ids equal positions, so an item that moves to another index gets a different id; ids follow
     * the row, not the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: SpotifyViewHolder<SpotifyItemVM>, position: Int) {
        items?.let {
            holder.bind(it[position])
        }
    }

    // reset 列表数据
    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: ArrayList<SpotifyItemVM>?) {
        logutil.debugTagged(TAG, "setData:${newData?.size}")
        // For null or empty input, the old rows are first removed with a range notification, and
        // the full refresh below still follows.
        if (newData.isNullOrEmpty()) {
            clearItems()
        }
        items = newData
        notifyDataSetChanged()
    }

    // 刷新匹配的项
    fun refreshMatching(matching: String?) {
        items?.let {
            // A null match clears selection on every item. Otherwise each item decides through
            // updateSelectedState, and only items whose call returned true are redrawn.
            if (matching == null) {
                // 重置状态（创建该动作并立即执行）
                val resetAction = {
                    it.forEachIndexed { index, item ->
                        if (item.clearSelectedState()) {
                            notifyItemChanged(index)
                        }
                    }
                }
                resetAction()
            } else {
                it.forEachIndexed { index, item ->
                    if (item.updateSelectedState(matching)) {
                        logutil.debugTagged(TAG, item.toString())
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    // 刷新状态有变化的项
    fun refreshState(key: String?) {
        val list = items
        // A null key does nothing here, whereas refreshMatching treats null as a reset.
        if (list != null && key != null) {
            list.forEachIndexed { index, item ->
                if (item.updatePlayingState(key)) {
                    notifyItemChanged(index)
                }
            }
        }
    }
}

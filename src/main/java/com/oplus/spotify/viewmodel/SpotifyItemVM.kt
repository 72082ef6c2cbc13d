/*
 * Wraps one SearchTypes entry for a list row: it supplies layout flags, playing and selected
 * LiveData, and click handlers that post on LiteEventBus or open Spotify. The update methods are
 * meant to be called on every row with the same mediaId. Each one reports whether it wrote a
 * value, so a caller can tell which rows changed.
 */
package com.oplus.spotify.viewmodel

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.oplus.clock.common.mvvm.vm.BaseVM
import app.analytics.LiteEventBus
import app.log.ClockLogger
import model.SearchTypes
import window.spacing.ListItem
import window.spacing.PopupDialog
import app.resources.StringIds as StringResources
import spotify.EventTracker
import spotify.SpotifyUtils

class SpotifyItemVM(val item: SearchTypes? = null) : BaseVM() {

    /**
     * Both states start false and are written through value, which LiveData allows only on the
     * main thread.
     */
    var playingState = MutableLiveData(false)

    var selectedState = MutableLiveData(false)

    fun hasDescription(): Boolean =
        item?.description?.isNotEmpty() == true

    fun isCategory(): Boolean = item?.type == SearchTypes.ItemType.TYPE_CATEGORY

    fun onApplyClick(view: View) {
        ClockLogger.debugTagged(TAG, "onApplyClick set ring $item $view")
        // Both a null and an empty mediaId skip this post, whereas onItemClick only checks for
        // null and still posts with an empty mediaId.
        if (item?.mediaId?.isNotEmpty() == true) {
            LiteEventBus.getInstance().post("set_spotify_ringtone", item)
        }
    }

    fun onItemClick(view: View) {
       ClockLogger.debugTagged(TAG, "onItemClick $item, $view")
       if (null != item?.mediaId) {
           LiteEventBus.getInstance().post("spotify_item_playing", item)
       }
    }

    @SuppressLint("ResourceType")
    fun onMenuClick(view: View) {
        ClockLogger.debugTagged(TAG, "onMenuClick:$item")
        // The popup holds a single entry; choosing it opens the item in Spotify, records a
        // tracking event, and closes the popup.
        val popMenu = PopupDialog(view.context)
        val menuList = mutableListOf<ListItem>()
        val listItem = ListItem.Builder()
            .setTitle(
                SpotifyUtils.getFormattedString(
                    view.context,
                    StringResources.spotify_open_app
                )
            )
            .setEnabled(true)
            .build()
        menuList.add(listItem)
        // 设置菜单项列表
        popMenu.setItems(menuList)
        // 设置菜单项点击监听器
        popMenu.setOnItemClickListener { parent, itemView, position, id ->
            item?.mediaId?.let {
                // Without a mediaId, nothing is opened and no event is tracked, but the popup is
                // still dismissed.
                SpotifyUtils.jumpToSpotify(itemView.context, it)
                //tracking open spotify event
                EventTracker.trackEvent(itemView.context, "event_play_in_spotify")
            }
            // 关闭弹出窗口
            if (popMenu.isShowing)
                popMenu.dismiss()
        }
        // 设置菜单窗口可以取消
        popMenu.isCancelable = true
        // 显示菜单窗口
        popMenu.showAt(view)
        popMenu.show()
    }

    fun openInSpotify(view: View) {
        //no mediaId, try to open spotify
        SpotifyUtils.jumpToSpotify(view.context)
    }

    /**
     * update selected item
     */
    fun updateSelectedState(mediaId: String): Boolean {
        // A matching row sets true and returns true even if it was already selected. A
        // non-matching row returns true only when it clears an earlier selection. With A selected
        // and the id of B, A returns true, B returns true and C returns false.
        if (item?.mediaId == mediaId) {
            selectedState.value = true
            return true
        } else if (selectedState.value == true) {
            selectedState.value = false
            return true
        }
        return false
    }

    /**
     * update playing item
     */
    fun updatePlayingState(mediaId: String): Boolean {
        // Same rule as updateSelectedState, applied to playingState.
        if (item?.mediaId == mediaId) {
            playingState.value = true
            return true
        } else if (playingState.value == true) {
            playingState.value = false
            return true
        }
        return false
    }

    /**
     * clear selected item
     */
    fun clearSelectedState(): Boolean {
        // Returns true only when the row was selected and has now been cleared.
        if (selectedState.value == true) {
            selectedState.value = false
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "SpotifyItemVM"
    }

}

/*
 * Fragment pager adapter for the search tabs. Titles are read lazily from a string-array resource.
 * updateTabs rebuilds the tab list from those titles by mapping array indexes to item types, then
 * notifies the pager. createFragment makes one SpotifySearchListFragment per tab and passes it the
 * tab type's ordinal. The page count is the tab list size, so it stays zero until updateTabs has
 * run.
 */
package app.spotify.ui

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import app.log.ClockLogger as logutil
import app.resources.ArrayResIds as StringRes
import model.SearchTypes.ItemType
import com.coui.appcompat.viewpager.adapter.COUIFragmentStateAdapter
import spotify.fragment.SpotifySearchListFragment

class SpotifySearchPagerAdapter(fragment: Fragment) : COUIFragmentStateAdapter(fragment) {

    companion object {
        const val TAG = "SpotifySearchPagerAdapter"

        fun loadTitles(fragment: Fragment) =
            fragment.resources.getStringArray(StringRes.spotify_search_tab_title)
    }

    /**
     * Loaded on first access from the resources of the fragment given to the constructor, then
     * kept.
     */
    val titles: Array<String> by lazy {
        loadTitles(fragment)
    }

    // 本地标签页数据
    val tabs = ArrayList<TabItem>()

    // 上次更新的Podcast状态
    var lastUpdateFlag: Boolean? = null

    override fun createFragment(position: Int): Fragment {
        logutil.debugTagged(TAG, "createFragment $position")
        // Position indexes the compacted tab list, not the title array.
        return SpotifySearchListFragment.newInstance(tabs[position].type.ordinal)
    }

    override fun getItemCount() = tabs.size

    // 更新标签数据
    @SuppressLint("NotifyDataSetChanged")
    fun updateTabs(podcastEnabled: Boolean) {
        // lastUpdateFlag starts as null, and no Boolean equals null, so in that state the tabs are
        // rebuilt.
        if (lastUpdateFlag == podcastEnabled) {
            logutil.debugTagged(TAG, "update items is same, return")
            return
        }
        tabs.clear()
        // Title index 0 maps to track, 1 to artist, 2 to album and 3 to playlist. Index 5 maps to
        // episode only when podcasts are enabled, and index 4 or any index above 5 adds no tab.
        // With six titles this gives five tabs, or four without podcasts, and the episode tab sits
        // at tab position 4.
        titles.forEachIndexed { index, title ->
            when (index) {
                0 -> {
                    tabs.add(TabItem(ItemType.TYPE_TRACK, title))
                }
                1 -> {
                    tabs.add(TabItem(ItemType.TYPE_ARTIST, title))
                }
                2 -> {
                    tabs.add(TabItem(ItemType.TYPE_ALBUM, title))
                }
                3 -> {
                    tabs.add(TabItem(ItemType.TYPE_PLAYLIST, title))
                }
                5 -> if (podcastEnabled) {
                    tabs.add(TabItem(ItemType.TYPE_EPISODE, title))
                }
            }
        }
        notifyDataSetChanged()
    }

    data class TabItem(val type: ItemType, val title: String)
}

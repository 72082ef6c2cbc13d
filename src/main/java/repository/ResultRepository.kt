package repository

import com.oplus.spotify.viewmodel.SpotifyItemVM

/**
 * Holds the results of the latest search, one list per category; a category is the ordinal of its
 * SearchTypes.ItemType.
 */
class ResultRepository {
    /**
     * Keyed by category ordinal; a category not saved by the last search has no entry.
     */
    private val lists = HashMap<Int, ArrayList<SpotifyItemVM>>()

    @Synchronized
    fun saveLists(results: Map<Int, ArrayList<SpotifyItemVM>>) {
        // Clearing first drops every category of the previous search, not only those in results.
        lists.clear()
        lists.putAll(results)
    }

    @Synchronized
    fun loadList(category: Int): ArrayList<SpotifyItemVM>? = lists[category]

    @Synchronized
    fun clear() = lists.clear()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResultRepository() }
    }
}

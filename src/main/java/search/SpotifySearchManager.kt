/*
 * Looks up a word in the media browser that SpotifyConnector holds, sorts the returned items into
 * one list per item type, and saves the lists in ResultRepository before calling onSearchEnd. If
 * the browser is missing or disconnected, or the search fails, onError is called instead. A failed
 * search and release() both clear the repository. The single instance is created lazily under a
 * lock, so concurrent first calls of getInstance share one object.
 */
package search

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import app.log.ClockLogger
import com.oplus.spotify.viewmodel.SpotifyItemVM
import model.SearchTypes
import repository.ResultRepository
import spotify.SpotifyConnector

/**
 * Searches the connected Spotify media browser and files the results by category (track, artist,
 * album, playlist, episode, read from the media id) in ResultRepository.
 */
class SpotifySearchManager {

    fun search(context: Context, word: String, onSearchEnd: (Boolean) -> Unit, onError: () -> Unit) {
        val browser = SpotifyConnector.obtain().browser
        // No search starts here: onError runs at once on the caller's thread, and onSearchEnd is
        // not called.
        if (browser == null || !browser.isConnected) {
            ClockLogger.errorTagged(TAG, "search without a connected browser")
            onError()
            return
        }
        browser.search(word, null, object : MediaBrowserCompat.SearchCallback() {
            override fun onSearchResult(query: String, extras: Bundle?, items: List<MediaBrowserCompat.MediaItem>) {
                // Every type gets an empty list first, keyed by its ordinal, so a type with no
                // hits is saved as an empty list rather than left out.
                val lists = HashMap<Int, ArrayList<SpotifyItemVM>>()
                SearchTypes.ItemType.values().forEach { lists[it.ordinal] = ArrayList() }
                // typeOf reads the second colon-separated part of the media id, so
                // "spotify:album:abc" files under TYPE_ALBUM. An id with any other kind, or with
                // no such part, returns null and the item is dropped.
                items.forEach { item ->
                    typeOf(item.mediaId)?.let { type ->
                        val description = item.description
                        // The media id stands in when the description has no media URI, and an
                        // empty subtitle is stored as null.
                        lists[type.ordinal]?.add(SpotifyItemVM(SearchTypes(
                            description.mediaUri?.toString() ?: item.mediaId,
                            description.iconUri?.toString(),
                            description.title?.toString(),
                            description.subtitle?.toString()?.ifEmpty { null },
                            type
                        )))
                    }
                }
                ResultRepository.instance.saveLists(lists)
                ClockLogger.debugTagged(TAG, "search $query: ${items.size}")
                // The flag is true whenever the browser returned any item, even if every item was
                // dropped as an unknown kind.
                onSearchEnd(items.isNotEmpty())
            }

            override fun onError(query: String, extras: Bundle?) {
                ClockLogger.errorTagged(TAG, "search failed: $query")
                // Clearing keeps the results of an earlier search from being read as the answer to
                // this one.
                ResultRepository.instance.clear()
                onError()
            }
        })
    }

    fun release() {
        ResultRepository.instance.clear()
    }

    companion object {
        private const val TAG = "SpotifySearchManager"
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpotifySearchManager() }

        fun getInstance() = sInstance

        /** A Spotify media id reads "spotify:<kind>:<id>". */
        private fun typeOf(mediaId: String?): SearchTypes.ItemType? = when (mediaId?.split(":")?.getOrNull(1)) {
            "track" -> SearchTypes.ItemType.TYPE_TRACK
            "artist" -> SearchTypes.ItemType.TYPE_ARTIST
            "album" -> SearchTypes.ItemType.TYPE_ALBUM
            "playlist" -> SearchTypes.ItemType.TYPE_PLAYLIST
            "episode" -> SearchTypes.ItemType.TYPE_EPISODE
            else -> null
        }
    }
}

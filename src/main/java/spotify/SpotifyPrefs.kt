/*
 * Keeps a search history and the chosen ringtone name in one private SharedPreferences file. The
 * history is stored as a single string joined by "_" and split on that character when read. With a
 * null context, every method writes nothing and returns an empty list or null.
 */
package spotify

import android.content.Context
import android.content.SharedPreferences

object SpotifyPrefs {
    private const val PREFERENCE_NAME_KEY = "spotify_pref_file_name"
    const val SPOTIFY_RINGTONE_NAME = "set_spotify_ringtone_name"
    private const val SPOTIFY_SEARCH_HISTORY = "search_history"
    private const val SPLIT_SYMBOL_PLAYLIST = "_"

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences? {
        return context?.getSharedPreferences(PREFERENCE_NAME_KEY, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSearchHistory(context: Context?): MutableList<String> {
        getPreferences(context)?.let {
            val searchHistoryList: String? = it.getString(SPOTIFY_SEARCH_HISTORY, null)
            if (searchHistoryList != null) {
                // Entries that contain "_" come back as several entries, and a stored empty string
                // comes back as one empty entry.
                val oldList = searchHistoryList.split(SPLIT_SYMBOL_PLAYLIST)
                return ArrayList(oldList)
            }
        }
        return ArrayList()
    }

    @JvmStatic
    fun saveSearchHistory(context: Context?, history: MutableList<String>?) {
        // A null or empty list leaves the stored history as it is; only clearSearchHistory removes
        // it.
        if (!history.isNullOrEmpty()) {
            val sharedPrefs = getPreferences(context)
            val builder = StringBuilder()
            // newListSize is the last index: for ["a","b","c"] the loop appends "a_b_", then "c"
            // is added to give "a_b_c" with no trailing separator.
            val newListSize = history.size - 1
            for (i in 0..newListSize - 1) {
                builder.append(history[i] + SPLIT_SYMBOL_PLAYLIST)
            }
            builder.append(history[newListSize])
            sharedPrefs?.let {
                with(sharedPrefs.edit()) {
                    this?.remove(SPOTIFY_SEARCH_HISTORY)
                    this?.putString(SPOTIFY_SEARCH_HISTORY, builder.toString())
                    this?.apply()
                }
            }
        }
    }

    @JvmStatic
    fun clearSearchHistory(context: Context?) {
        getPreferences(context)?.let {
            with(it.edit()) {
                this?.remove(SPOTIFY_SEARCH_HISTORY)
                this?.apply()
            }
        }
    }

    @JvmStatic
    fun getSpotifyRingtoneName(context: Context?): String? {
        getPreferences(context)?.let {
            return it.getString(SPOTIFY_RINGTONE_NAME, null)
        }
        return null
    }

    @JvmStatic
    fun saveSpotifyRingtoneName(context: Context?, ringtoneName: String?) {
        getPreferences(context)?.let {
            with(it.edit()) {
                // Passing a null ringtoneName to putString removes the key, as SharedPreferences
                // defines.
                this?.putString(SPOTIFY_RINGTONE_NAME, ringtoneName)
                this?.apply()
            }
        }
    }
}

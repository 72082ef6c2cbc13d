/*
 * Holds search screen state: whether history is shown, the history list loaded lazily from
 * SpotifyPrefs, and the current word. Saving a word moves it to the end and stores the list, and
 * clearHistory empties both memory and storage.
 */
package com.oplus.spotify.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.analytics.LiteEventBus
import app.log.ClockLogger
import spotify.SpotifyPrefs

class SpotifySearchMainVM(
    application: Application)
    : BaseAVM(application) {

    val showHistory: MutableLiveData<Boolean> = MutableLiveData(false)

    val history: MutableLiveData<MutableList<String>> by lazy {
        MutableLiveData(SpotifyPrefs.getSearchHistory(getApplication()))
    }

    fun clearHistory() {
        showHistory.value = false
        history.value?.clear()
        SpotifyPrefs.clearSearchHistory(getApplication())
    }

    fun saveSearchHistory(word: String) {
        ClockLogger.debugTagged(TAG, "saveSearchHistory:$word")
        history.value?.let {
            // Removing before adding avoids duplicates and keeps the newest word last: saving a
            // into [a, b, c] gives [b, c, a].
            it.remove(word)
            it.add(word)
            // The same mutated list instance is posted, so observers get it again after the
            // in-place change.
            history.postValue(it)
            SpotifyPrefs.saveSearchHistory(
                getApplication(),
                it
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        ClockLogger.errorTagged(TAG, "onCleared")
        showHistory.value = false
        currentWord = null
        // Only the in-memory list is emptied here; the saved history stays in SpotifyPrefs.
        history.value?.clear()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Unlike onItemClick, no item goes with this event.
        LiteEventBus.getInstance().post("spotify_item_playing")
    }

    var currentWord: String? = null

    companion object {
        private const val TAG = "SpotifySearchMainVM"
    }

}

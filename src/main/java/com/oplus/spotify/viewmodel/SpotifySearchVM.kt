/*
 * Runs a Spotify search for the search page, reports its progress through searchState and
 * announces the end of each launched search on the message bus. The search runs inside a task
 * launched on the given LifecycleOwner, and onCleared releases the shared search manager.
 */
package com.oplus.spotify.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.analytics.LiteEventBus as MessageBus
import app.log.ClockLogger
import app.util3.AlarmSettings
import search.SpotifySearchManager
import spotify.asyncLoad as launchTask

/**
 * Spotify搜索页ViewModel
 */
class SpotifySearchVM(application: Application) : BaseAVM(application) {


    enum class SearchState {

        //初始
        INITIAL,

        //搜索中
        SEARCHING,

        //搜索成功
        SUCCESS,

        //搜索无结果
        NODATA,

        //无网络
        NONETWORK,

        //搜索失败
        FAILED
    }


    /**
     * 搜索状态
     */
    val searchState = MutableLiveData(SearchState.INITIAL)

    /**
     * 执行搜索
     */
    fun search(owner: LifecycleOwner, word: String) {
        // Posted before any check, so it goes out even when the search ends early because there is
        // no network or the word is blank.
        MessageBus.getInstance().post("spotify_item_stop")
        if (AlarmSettings.isNetworkAvailable(getApplication()).not()) {
            ClockLogger.warnTagged(TAG, "no network")
            searchState.postValue(SearchState.NONETWORK)
            return
        }
        // A blank word gives NODATA without calling the manager; neither this path nor the
        // no-network path posts spotify_search_complete.
        if (word.isBlank()) {
            ClockLogger.debugTagged(TAG, "search word is blank")
            searchState.postValue(SearchState.NODATA)
        } else {
            searchState.postValue(SearchState.SEARCHING)
            owner.launchTask {
                SpotifySearchManager.getInstance().search(
                    getApplication(), word, onSearchEnd = {
                        if (it) {
                            searchState.postValue(SearchState.SUCCESS)
                        } else {
                            searchState.postValue(SearchState.NODATA)
                        }
                        MessageBus.getInstance().post("spotify_search_complete")
                    }
                ) {
                    searchState.postValue(SearchState.FAILED)
                    MessageBus.getInstance().post("spotify_search_complete")
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        ClockLogger.debugTagged(TAG, "onCleared")
        SpotifySearchManager.getInstance().release()
    }

    companion object {
        private const val TAG = "SpotifySearchVM"
    }
}

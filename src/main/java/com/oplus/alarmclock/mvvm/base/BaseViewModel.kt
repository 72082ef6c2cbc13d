package com.oplus.alarmclock.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the app's view models; errors go to [errorLiveData], which BaseVMActivity observes.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Created on first access.
     */
    val errorLiveData by lazy { MutableLiveData<Exception>() }

    /**
     * Runs [block] off the main thread while the view model lives and posts its result to [live];
     * an exception it throws is posted to [errorLiveData] instead.
     */
    fun <T> launchAndPost(live: MutableLiveData<T>, block: suspend () -> T) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // postValue because this runs on an IO thread. If several posts land before the
                // main thread runs, only the last is delivered.
                live.postValue(block())
            } catch (e: CancellationException) {
                // Rethrown so cancellation, as when the view model is cleared, ends the coroutine
                // instead of being reported as an error.
                throw e
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            }
        }
    }
}

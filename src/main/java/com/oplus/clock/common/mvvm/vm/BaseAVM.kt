/*
 * An AndroidViewModel base for subclasses to extend, which also exposes a shared Exception
 * LiveData for reporting errors and cancels viewModelScope once the ViewModel is cleared.
 */
package com.oplus.clock.common.mvvm.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

/**
 * @Description:
 * 基础AndroidViewModel，与上下文环境绑定，不直接与UI绑定，实现DefaultLifecycleObserver，可由UI层监听生命周期，
 * 另外内置异常监听LiveData：exceptionLiveData
 *
 */
open class BaseAVM(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    companion object {
        private fun createLiveData() = MutableLiveData<Exception>()
    }

    /**
     * Built on first access, so a subclass that never reports or observes exceptions never
     * allocates the LiveData.
     */
    val exceptionLiveData by lazy { createLiveData() }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}

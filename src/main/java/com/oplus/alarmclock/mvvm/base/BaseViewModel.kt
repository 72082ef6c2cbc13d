package com.oplus.alarmclock.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models; errors go to [errorLiveData], which BaseVMActivity observes.
 */
open class BaseViewModel : ViewModel() {
    val errorLiveData by lazy { MutableLiveData<Exception>() }
}

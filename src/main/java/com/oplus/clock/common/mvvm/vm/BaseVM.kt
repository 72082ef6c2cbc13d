package com.oplus.clock.common.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the view models that need no Application; errors go to [exceptionLiveData], which the
 * VM activities and fragments observe.
 */
open class BaseVM : ViewModel() {
    /**
     * Created on first access, so a VM that never reports an error makes none.
     */
    val exceptionLiveData by lazy { MutableLiveData<Exception>() }
}

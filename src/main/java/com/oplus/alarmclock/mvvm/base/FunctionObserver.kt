/*
 * Adapts a Kotlin lambda into a LiveData Observer, invoking it with every changed value.
 */
package com.oplus.alarmclock.mvvm.base

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}

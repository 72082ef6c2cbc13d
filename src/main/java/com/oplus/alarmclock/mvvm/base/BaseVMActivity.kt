/*
 * Adds a ViewModel, taken from the second generic type argument, to the binding base and routes
 * its errorLiveData to onVmError.
 */
package com.oplus.alarmclock.mvvm.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.log.ClockLogger

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVBActivity<VB>() {
    private var mViewModel: VM? = null
    val viewModel: VM
        get() = mViewModel ?: throw UninitializedPropertyAccessException("lateinit property mViewModel has not been initialized")

    fun setViewModel(viewModel: VM) {
        mViewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so that the view model already exists when initData and
        // initViews run.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    fun initViewModel() {
        val viewModel = ViewModelProvider(this)
            .get(typeArguments[1] as Class<VM>)
        setViewModel(viewModel)
        // Using this activity as the owner delivers errors only while it is active and removes the
        // observer when it is destroyed.
        this.viewModel.errorLiveData.observe(this, FunctionObserver { exception -> onVmError(exception!!) })
    }

    open fun onVmError(e: Exception) {
        ClockLogger.debugTagged("BaseVMActivity", this.javaClass.simpleName + " onVmError e:" + e)
    }
}

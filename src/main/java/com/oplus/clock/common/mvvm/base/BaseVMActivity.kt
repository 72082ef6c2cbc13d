/*
 * Base activity that fetches a ViewModel of the class given by getViewModelClass, forwards its
 * posted exceptions to onVmError, and makes this activity the binding's lifecycle owner. Any
 * failure while getting the ViewModel propagates out of onCreate instead of being logged.
 */
package com.oplus.clock.common.mvvm.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.oplus.clock.common.mvvm.vm.BaseVM
import app.log.ClockLogger

abstract class BaseVMActivity<VB : ViewDataBinding, VM : BaseVM> : BaseVBActivity<VB>() {

    companion object {
        private const val TAG = "BaseVMActivity"
    }

    lateinit var mViewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    open override fun setupBinding() {
        prepareBinding()
        mViewBinding.lifecycleOwner = this
    }

    open fun prepareBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this)[getViewModelClass()]

        // The observer is tied to this activity's lifecycle, so errors are delivered only while it
        // is started. A posted null makes e!! throw.
        mViewModel.exceptionLiveData.observe(this, Observer { e ->
            onVmError(e!!)
        })
    }

    open fun onVmError(e: Exception) {
        ClockLogger.debugTagged(
            TAG,
            "${javaClass.simpleName}" + " onVmError e:$e"
        )
    }
}

/*
 * Base activity that gets a ViewModel of the class named by getViewModelClass before the rest of
 * creation runs. BaseVBActivity then inflates the binding and calls setupBinding and initViews.
 * Errors posted to the ViewModel's exceptionLiveData go to onVmError, which subclasses may
 * override. On Android 14 and later, subclasses that return true from shouldApplyInsets get the
 * decor view padded by the bottom system-bar inset, and that listener is removed in onDestroy.
 */
package com.oplus.clock.common.mvvm.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.log.ClockLogger
import app.log.VersionUtils2

abstract class BaseAVMActivity<VB : ViewDataBinding, VM : BaseAVM> : BaseVBActivity<VB>(),
    View.OnApplyWindowInsetsListener {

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

    /**
     * initViewModel must run before super.onCreate, because the super chain ends in setupBinding
     * and initViews, and those may read mViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any failure during setup, including the super call, is rethrown
        runCatching {
            initViewModel()

            if (VersionUtils2.isAndroid14OrLater && window != null && shouldApplyInsets()) {
                window.decorView.setOnApplyWindowInsetsListener(this)
            }

            super.onCreate(savedInstanceState)
        }.getOrThrow()
    }

    open fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Example: a 48 px navigation bar gives a bottom padding of 48 and zero on the other
            // sides. The insets are returned unchanged, so child views still receive them.
            val bottomInset = windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
            if (window != null) {
                if (window.decorView != null) {
                    window.decorView.setPadding(0, 0, 0, bottomInset)
                }
            }
        }

        return windowInsets
    }

    override fun onDestroy() {
        super.onDestroy()

        if (window != null) {
            if (window.decorView != null) {
                window.decorView.setOnApplyWindowInsetsListener(null)
            }
        }
    }

    private fun initViewModel() {
        // Exceptions here are only logged, so creation goes on and mViewModel stays unassigned if
        // the provider or the observer setup fails.
        try {
            mViewModel = ViewModelProvider(this)[getViewModelClass()]

            mViewModel.exceptionLiveData.observe(
                this,
                Observer { e ->
                    onVmError(e!!)
                })
        } catch (e: Exception) {
            ClockLogger.debugTagged(
                TAG,
                "${javaClass.simpleName}" + " initVm e:$e"
            )
        }
    }

    open fun onVmError(e: Exception) {
        ClockLogger.debugTagged(
            TAG,
            "${javaClass.simpleName}" + " onVmError e:$e"
        )
    }
}

/*
 * Creates the view model when the view is created, then passes control through a fixed set of
 * hooks once the binding is inflated. For TimerViewModel it uses a factory that passes the
 * Application; any other class goes through the default provider. Errors from creating the view
 * model are logged and swallowed. Errors the view model publishes on its exception LiveData go to
 * onVmError. After inflation it sets the binding's lifecycle owner and then calls onViewInflated,
 * initView and initData, in that order.
 */
package com.oplus.alarmclock.timer.view

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.fragment.BaseScreenFragment
import app.log.ClockLogger

/**
 * 抽象类 BaseVmFragment，用于处理 UI 模式相关的片段
 * Abstract class BaseVmFragment, used to handle UI mode-related fragments
 *
 * @param T 必须实现 ViewDataBinding 的泛型 Param must implement ViewDataBinding generic
 * @param VM 必须实现 BaseAVM 的泛型 Param must implement BaseAVM generic
 */
abstract class BaseVmFragment<T : ViewDataBinding, VM : BaseAVM> : BaseScreenFragment<T>() {
    companion object {
        private const val TAG = "AbBaseUiModeFragment"
    }

    /**
     * Stays null if creation throws, because initViewModel catches and only logs the exception.
     */
    var viewModel: VM? = null

    abstract val viewModelClass: Class<VM>

    private fun initViewModel() {
        try {
            // Compares class names exactly, so a subclass of TimerViewModel falls through to the
            // default provider instead of this factory.
            if (viewModelClass.name == TimerViewModel::class.java.name) {
                val activity = requireNotNull(activity)
                val factory = TimerViewModelFactory(activity.application)
                viewModel = ViewModelProvider(this, factory)[viewModelClass]
            } else {
                viewModel = ViewModelProvider(this)[viewModelClass]
            }
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            viewModel?.exceptionLiveData?.observe(viewLifecycleOwner) { onVmError(it) }
        } catch (e: Exception) {
            ClockLogger.debugTagged(TAG, "${javaClass.simpleName} initVm e:$e")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {
        super.onInflated(inflater, container)
        onViewInflated()
        binding?.apply {
            // Needed for LiveData used in binding expressions to update the views; it is set
            // before initView and initData run.
            lifecycleOwner = this@BaseVmFragment
        }
        initView(inflater, container)
        initData()
    }

    /** Sets up the views once the binding is inflated. */
    open fun initView(inflater: LayoutInflater, container: ViewGroup?) {}

    /** Starts observing the view model, after initView. */
    open fun initData() {}

    open fun onVmError(e: Exception) {
        ClockLogger.debugTagged(TAG, "${javaClass.simpleName} onVmError e:$e")
    }

    open fun onViewInflated() {}

    /**
     * TimerViewModel 工厂类
     * TimerViewModel Factory class
     */
    class TimerViewModelFactory(private val application: Application) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also true when a supertype such as ViewModel is requested, since TimerViewModel is
            // assignable to it.
            if (modelClass.isAssignableFrom(TimerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                try {
                    return TimerViewModel(application) as T
                } catch (e: Throwable) {
                    ClockLogger.errorTagged(TAG, "Failed to create TimerViewModel: ${e.message}")
                    // Rethrown after logging, so the failure reaches the catch in initViewModel.
                    throw e
                }
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}

/*
 * Fragment base pairing a data binding with a BaseAVM view model. onCreateView first obtains the
 * view model from a ViewModelProvider scoped to this fragment and observes its exceptionLiveData,
 * then lets the parent inflate the binding and call setupBinding. setupBinding runs the onPrepare
 * hook before making this fragment the binding's lifecycle owner, and errors the view model posts
 * reach onVmError.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.log.ClockLogger

abstract class BaseAVMFragment<VB : ViewDataBinding, VM : BaseAVM>(): BaseBindingFragment<VB>() {

    companion object {
        private const val TAG = "BaseVMFragment"
    }

    var viewModel: VM? = null
        private set

    abstract fun getViewModelClass(): Class<VM>

    override fun setupBinding() {
        onPrepare()
        mViewBinding.setLifecycleOwner(this)
    }

    open fun onPrepare() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before super.onCreateView so viewModel is already set when setupBinding calls
        // onPrepare.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initViewModel() {
        try {
            viewModel = ViewModelProvider(this)[getViewModelClass()]
            viewModel?.exceptionLiveData?.observe(viewLifecycleOwner) { exception ->
                onVmError(exception!!)
            }
        } catch (e: Exception) {
            // The exception is only logged, so viewModel can remain null and subclasses must read
            // it through safe calls.
            ClockLogger.debugTagged(TAG, "${javaClass.simpleName} initVm e:$e")
        }
    }

    open fun onVmError(e: java.lang.Exception) {
        ClockLogger.debugTagged(TAG, "${javaClass.simpleName} onVmError e:$e")
    }
}

/*
 * Fragment base that inflates a data binding from the subclass's layout id. onCreateView inflates
 * it without attaching to the container, calls setupBinding and returns the binding's root;
 * onViewCreated then calls onBindingCreated only if the binding was set.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Assigned only by inflateBinding; reading it before then throws, which isBindingInitialized
     * lets callers check.
     */
    lateinit var mViewBinding: T

    /**
     * 绑定的视图是否要attachToRoot
     */
    fun isAttachToRoot() = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, isAttachToRoot())
    }

    abstract fun setupBinding()

    fun isBindingInitialized(): Boolean {
        return this::mViewBinding.isInitialized
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflateBinding(inflater, container)
        // Subclasses configure the binding here, before its root is handed back to the fragment.
        setupBinding()
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isBindingInitialized()) {
            onBindingCreated()
        }
    }

    abstract fun onBindingCreated()
}

/*
 * After the base window and configuration setup, inflates the layout through data binding, then
 * calls setupBinding and initViews in that order.
 */
package com.oplus.clock.common.mvvm.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVBActivity<T : ViewDataBinding> : BaseScreenActivity() {
    
    lateinit var mViewBinding: T

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupBinding()

    abstract fun initViews()

    private fun initBinding() {
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mViewBinding is assigned only here, so nothing called earlier in the super chain may
        // read it.
        initBinding()

        setupBinding()
        initViews()
    }
}

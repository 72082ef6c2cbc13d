/*
 * Inflates a ViewBinding whose class comes from the subclass's generic type arguments and sets it
 * as the content view. It then runs initData and initViews, in that order, inside onCreate.
 */
package com.oplus.alarmclock.mvvm.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.util3.TypeUtil
import app.util3.ViewBindingUtils
import com.oplus.alarmclock.BaseActivity
import java.lang.reflect.Type

abstract class BaseVBActivity<T : ViewBinding> : BaseActivity() {
    /**
     * Resolved once, on first read. Index 0 is the binding type here, and BaseVMActivity reads
     * index 1 as its view model class.
     */
    private val typesLazy: Array<out Type> by lazy { resolveTypes(this) }
    val typeArguments: Array<out Type> get() = typesLazy
    private var mViewBinding: T? = null
    /**
     * Reading this before inflateBinding has run throws instead of returning null.
     */
    val binding: T
        get() = mViewBinding ?: throw UninitializedPropertyAccessException("lateinit property mViewBinding has not been initialized")

    fun setBinding(binding: T) {
        mViewBinding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding()
        initData()
        initViews()
    }

    fun inflateBinding() {
        val type = typeArguments[0]
        setBinding(ViewBindingUtils.inflateBindingFromType(type, layoutInflater))
        setContentView(binding.root)
    }

    abstract fun initData()
    abstract fun initViews()

    companion object {
        private fun resolveTypes(activity: BaseVBActivity<*>): Array<Type> {
            return TypeUtil.getGenericTypes(activity)
        }
    }
}

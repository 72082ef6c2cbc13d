package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * One row of a list: inflates the row's data-bound layout under its list, not attached, and binds
 * an item of type T to it.
 */
abstract class BaseItemViewHolder<VB : ViewDataBinding, T>(context: Context, viewGroup: ViewGroup) {

    /**
     * The abstract getLayoutId is called during construction, so subclasses must not depend on
     * their own fields there. The row is not attached because the list attaches it itself.
     */
    val mBinding: VB = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), viewGroup, false)

    val itemView: View get() = mBinding.root

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun bind(data: T)
}

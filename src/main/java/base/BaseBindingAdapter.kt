package base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util3.ViewBindingUtils
import java.lang.reflect.ParameterizedType

/**
 * A list adapter over [items] whose rows are view bindings of type VB, the second type argument
 * of the subclass; the subclass binds each row in [bindItem]. [context] is the list's.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BindingViewHolder<VB>>() {
    val items: MutableList<T> = ArrayList()
    lateinit var context: Context

    abstract fun bindItem(holder: BindingViewHolder<VB>, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // Set each time a row is created, so context can only be read once the first row exists.
        // Before that, reading the lateinit property throws.
        context = parent.context
        // Walk up from the runtime class to the class declared as BaseBindingAdapter<T, VB>, so
        // deeper subclasses still find VB. VB must be a concrete class there, or the cast below
        // fails.
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType ||
            (type.genericSuperclass as ParameterizedType).rawType != BaseBindingAdapter::class.java) {
            type = type.superclass
        }
        val bindingType = (type.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        @Suppress("UNCHECKED_CAST")
        val bindingClass = bindingType as Class<VB>
        return BindingViewHolder(ViewBindingUtils.inflateBinding(bindingClass, LayoutInflater.from(context), parent))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) = bindItem(holder, items[position])

    override fun getItemCount(): Int = items.size
}

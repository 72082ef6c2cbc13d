package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.log.ClockLogger
import app.resources.BaseFragment
import utils.DeviceUtils
import utils.DeviceUtils.LayoutType

/**
 * Builds its view from an optional data-binding layout and keeps the current layout type for
 * subclasses.
 */
abstract class BaseScreenFragment<T : ViewDataBinding?> : BaseFragment() {
    /**
     * Stays null when getLayoutId returns zero or less, so callers must handle null.
     */
    var binding: T? = null
        private set
    var uiMode: LayoutType = LayoutType.NORMAL

    /**
     * Returns false, so the inflated view is never attached to the container here; the fragment
     * framework adds it.
     */
    fun shouldAttachToParent(): Boolean {
        return false
    }

    open fun onPostInflate() {}

    open fun onInflated(inflater: LayoutInflater, container: ViewGroup?) {}

    /**
     * Inflates the binding from [getLayoutId] when a layout is given.
     */
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        val layoutId = getLayoutId()
        // Only positive ids are inflated; the default of -1 skips inflation.
        if (layoutId > 0) {
            binding = DataBindingUtil.inflate<T?>(
                inflater,
                layoutId,
                container,
                shouldAttachToParent()
            )
        }
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return -1
    }

    /**
     * Root view of the binding, or null before it is inflated.
     */
    val rootView: View?
        get() = binding?.root

    open fun onFoldChanged(state: Boolean) {
    }

    /** The host activity resumed; tabs with work to redo then override it. */
    open fun onHostResume() {}

    /** The host is leaving this tab for another page; tabs with work to stop then override it. */
    open fun onLeave() {}

    /**
     * Recomputes uiMode from the context, also taking multi-window into account. Does nothing once
     * detached, when the context is null.
     */
    open fun onScreenOrientationChanged(orientation: Int) {
        val context = getContext()
        if (context != null) {
            val uiStatus = DeviceUtils.getLayoutType(context, this.isInMultiWindow)
            uiMode = uiStatus
            ClockLogger.debugTagged("BaseScreenFragment", "onScreenOrientationChanged uiMode:" + uiMode)
        }
    }

    /**
     * Order matters: binding is set before onInflated and onPostInflate run, so both hooks can use
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateBinding(inflater, container)
        onInflated(inflater, container)
        onPostInflate()
        return binding?.root
    }

    companion object {
    }
}

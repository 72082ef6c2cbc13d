package app.util

import android.content.Context
import utils.DeviceUtils

class FoldingModeHelper {

    @Suppress("NestedBlockDepth")
    companion object {
        /*
        obtain or release folding mode observer
         */
        @JvmStatic
        fun obtainObserver(
            context: Context,
            observer: FoldingModeObserver?,
            listener: FoldingModeObserver.FoldingListener?
        ): FoldingModeObserver? {
            // Returns null when folding is unsupported; otherwise reuses the given observer, so a
            // second call never registers twice.
            return if (DeviceUtils.isFoldingModeSupported()) {
                if (observer == null) {
                    /*
                    folding mode supported, register folding mode observer
                     */
                    FoldingModeObserver().apply {
                        register(context, listener)
                    }
                } else {
                    observer
                }
            } else {
                /*
                folding mode not supported, no need register, return null
                 */
                null
            }
        }

        /**
         * Safe to call with null, e.g. the result of obtainObserver on unsupported devices.
         */
        @JvmStatic
        fun releaseObserver(context: Context, observer: FoldingModeObserver?) {
            observer?.unregister(context)
        }
    }
}

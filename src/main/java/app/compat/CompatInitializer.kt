/*
 * Initializes the vendor compatibility layer using the newer initializer on API 34 or later and
 * the adapter helper below that, swallowing any exception.
 */
package app.compat

import android.content.Context
import app.oplus.OplusCompatInitializer
import com.oplus.compat.utils.util.AdapterHelper

object CompatInitializer {
    @JvmStatic
    fun initCompat(context: Context) {
        runCatching {
            if (VersionCompat.isApi34OrLater()) {
                OplusCompatInitializer.initialize(context)
            } else {
                AdapterHelper.init(context)
            }
        }
    }
}

// Stand-in for the config kit's data-change observer registry (outside code: the kit is another app
// on the device). It keeps, per product, the controller that asked to hear of kit data changes; with
// no kit app installed no change ever arrives.
package obvivio

import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ObviVioRegistry private constructor() {

    private val observers = ConcurrentHashMap<String, WeakReference<CloudConfigCtrl>>()

    fun register(context: Context, productId: String, controller: CloudConfigCtrl) {
        observers[productId] = WeakReference(controller)
    }

    companion object {
        private val instance = ObviVioRegistry()

        @JvmStatic
        fun getInstance(): ObviVioRegistry = instance
    }
}

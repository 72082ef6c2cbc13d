// Stand-in for the config kit's IPC client (outside code: the kit is another app on the device
// that fetches configs for several apps). No kit app is installed here: the kit is never present
// and every request to it fails, so the SDK fetches its configs itself.
package util.callback

import android.content.Context
import ipc.IpcConfigResponse
import obvivio.CloudConfigCtrl

object KitTool {

    private fun noKit() = IllegalStateException("no config kit app on this device")

    @JvmStatic
    fun isKitModulePresented(context: Context): Boolean = false

    /** Whether the kit fetches configs for this app; never without a kit. */
    @JvmStatic
    fun isKitEnabled(context: Context): Boolean = false

    /** Whether this app is registered with the kit; never without a kit. */
    @JvmStatic
    fun hasRegistered(context: Context): Boolean = false

    /** Whether the kit is set to hand over configs only (no fetches of the app's own). */
    @JvmStatic
    fun isFixedConfigMode(context: Context): Boolean = false

    /** Hands the kit the controller to call back on kit data; there is no kit to take it. */
    @JvmStatic
    fun registerKitCallback(context: Context, productId: String, hostUrl: String, controller: CloudConfigCtrl) {
    }

    /** Hands the kit the controller again after a request; there is no kit to take it. */
    @JvmStatic
    fun refreshKitCallback(context: Context, productId: String, hostUrl: String, controller: CloudConfigCtrl) {
    }

    /** Asks the kit to check the product's configs for updates now. */
    @JvmStatic
    fun checkUpdateConfig(context: Context, productId: String, requestJson: String, callback: Callback<Boolean?>) {
        callback.onFailed(noKit())
    }

    /** Asks the kit for the configs it holds for the product. */
    @JvmStatic
    fun syncConfigs(context: Context, productId: String, requestJson: String, callback: Callback<IpcConfigResponse?>) {
        callback.onFailed(noKit())
    }
}

/*
 * Restores a package through the safe-center removable-app service, in the same way as
 * ExSystemRetrieveClient. init binds by explicit component and the connection callbacks track the
 * handle and the isConnected flag. checkInstalled calls restoreApp only while that flag is set,
 * and release unbinds. Disconnection resets only the flag, so the old handle is kept but no longer
 * used.
 */
package app.retrieve

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.coloros.widget.retrieve.AppRetriever
import app.log.ClockLogger
import safecenter.SafeCenterCallbacks
import safecenter.SafeCenterService

/**
 * 通过安全中心的 RemovableAppService 恢复应用
 */
class SafeCenterRetrieveClient : AppRetriever() {

    private var isConnected = false
    private var safeCenterService: SafeCenterService? = null

    private val mConnection = SafeCenterConnection()

    /**
     * BIND_AUTO_CREATE creates the service if needed; the handle arrives later, in
     * onServiceConnected.
     */
    override fun init(context: Context) {
        val componentName = ComponentName(
            "com.oplus.safecenter",
            "com.oplus.safecenter.removableapp.service.RemovableAppService"
        )
        val intent = Intent()
        intent.component = componentName
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Does nothing until onServiceConnected has set isConnected; exceptions are only logged, and
     * action then stays uncalled.
     */
    override fun checkInstalled(context: Context, packageName: String, action: ((Boolean) -> Unit)) {
        ClockLogger.debugTagged("IAppRetrieveClient", "restoreApp isConnected = $isConnected")
        if (isConnected) {
            try {
                val bundle = Bundle().apply {
                    // The caller's own package name is sent under the "installer" key.
                    putString("installer", context.packageName)
                }
                safeCenterService?.restoreApp(
                    packageName,
                    object : SafeCenterCallbacks.SafeCenterRestoreCallback() {
                        override fun onRestoreResult(resultCode: Int, packageName: String?, bundle: Intent?) {
                            ClockLogger.debugTagged(
                                "IAppRetrieveClient",
                                "package $packageName restore $resultCode"
                            )
                            // Result code 1 maps to true; any other code maps to false.
                            action(resultCode == 1)
                        }
                    },
                    bundle
                )
            } catch (e: Throwable) {
                ClockLogger.errorTagged("IAppRetrieveClient", "restore app failed:${e.message}")
            }
        }
    }

    override fun release(context: Context) {
        super.release(context)
        context.unbindService(mConnection)
    }

    private inner class SafeCenterConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            ClockLogger.debugTagged("IAppRetrieveClient", "onServiceConnected")
            safeCenterService = SafeCenterService.SafeCenterServiceStub.asInterface(service)
            isConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            ClockLogger.debugTagged("IAppRetrieveClient", "onServiceDisconnected")
            // Only the flag is reset, and checkInstalled tests it before touching
            // safeCenterService.
            isConnected = false
        }
    }
}

/*
 * Restores a package through a bound remote service. init binds by explicit component, and the
 * connection callbacks set or clear the service handle and the isConnected flag. checkInstalled
 * sends restoreApp with this app's package name as "installer" and reports the result through
 * action. release unbinds, so init must run before checkInstalled and release.
 */
package app.retrieve

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.coloros.widget.retrieve.AppRetriever
import exsystem.ExSystemCallbacks
import exsystem.ExSystemService
import app.log.ClockLogger

/**
 * 通过 exsystemservice 的 RemovableAppService 恢复应用
 */
class ExSystemRetrieveClient : AppRetriever() {

    /**
     * Both fields are written only by ExSystemConnection and read by checkInstalled.
     */
    private var isConnected = false
    private var exSystemService: ExSystemService? = null

    private val mConnection = ExSystemConnection()

    override fun init(context: Context) {
        super.init(context)
        val componentName = ComponentName(
            "com.oplus.exsystemservice",
            "com.oplus.exsystemservice.removableapp.service.RemovableAppService"
        )
        val intent = Intent()
        intent.component = componentName
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * If the service is not bound yet or the call throws, action is never invoked, so the caller
     * gets no answer at all rather than false.
     */
    override fun checkInstalled(context: Context, packageName: String, action: ((Boolean) -> Unit)) {
        super.checkInstalled(context, packageName, action)
        ClockLogger.debugTagged("IAppRetrieveClient", "restoreApp isConnected = $isConnected $exSystemService")
        if (isConnected) {
            try {
                val bundle = Bundle().apply {
                    putString("installer", context.packageName)
                }
                exSystemService?.restoreApp(
                    packageName,
                    object : ExSystemCallbacks.ExSystemRestoreCallback() {
                        override fun onRestoreResult(resultCode: Int, packageName: String?, bundle: Intent?) {
                            ClockLogger.debugTagged(
                                "IAppRetrieveClient",
                                "package $packageName restore $resultCode"
                            )
                            // Only result code 1 counts as success; every other code reports
                            // false.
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
        // Pairs with the bindService call in init; unbinding a connection that was never bound
        // throws IllegalArgumentException.
        context.unbindService(mConnection)
    }

    private inner class ExSystemConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            ClockLogger.debugTagged("IAppRetrieveClient", "onServiceConnected")
            // asInterface wraps the binder for the remote restoreApp calls made in checkInstalled.
            exSystemService = ExSystemService.ExSystemServiceStub.asInterface(service)
            isConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            ClockLogger.debugTagged("IAppRetrieveClient", "onServiceDisconnected")
            exSystemService = null
            isConnected = false
        }
    }
}

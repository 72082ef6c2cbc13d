// Stand-in for the cloud-config SDK's process helper (outside code): the name of the running process.
package f5

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtils {
    fun currentProcessName(context: Context): String? {
        Application.getProcessName()?.let { if (it.isNotEmpty()) return it }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}

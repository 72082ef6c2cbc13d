/*
 * Fans each update callback out to every registered listener inside a posted task. Status,
 * update-available and state-changed calls go through ThreadUtils.post and swallow each listener's
 * exceptions, so one failure does not stop the rest. State-loaded goes through the main task
 * executor with no catch, so a listener that throws ends that loop.
 */
package cloud.torranor.query

import app.plugin.ConfigVersionInfo
import app.plugin.UpdateCheckInfo
import app.reactive.TaskExecutor
import obvivio.CloudConfigCtrl
import cloud.torranor.StartMode
import cloud.torranor.UpdateListener
import threading.ThreadUtils
import java.util.concurrent.CopyOnWriteArrayList

class UpdateDispatcher(val controller: CloudConfigCtrl) : UpdateListener {

    /**
     * Each iteration sees a snapshot, so a listener added during a dispatch only receives later
     * events.
     */
    private val listeners = CopyOnWriteArrayList<UpdateListener>()

    override fun onStatusChanged(status: StartMode) {
        ThreadUtils.post {
            listeners.forEach {
                try { it.onStatusChanged(status) }
                catch (e: Throwable) { }
            }
        }
    }

    override fun onUpdateAvailable(checkupdateInfo: UpdateCheckInfo, configVersionInfo: ConfigVersionInfo) {
        ThreadUtils.post {
            listeners.forEach {
                try { it.onUpdateAvailable(checkupdateInfo, configVersionInfo) }
                catch (e: Throwable) { }
            }
        }
    }

    override fun onStateChanged(state: ConfigVersionInfo) {
        ThreadUtils.post {
            listeners.forEach {
                try { it.onStateChanged(state) }
                catch (e: Throwable) { }
            }
        }
    }

    override fun onStateLoaded(state: ConfigVersionInfo) {
        TaskExecutor.main.post {
            listeners.forEach {
                it.onStateLoaded(state)
            }
        }
    }

    fun addListener(updateListener: UpdateListener) {
        // Duplicates are ignored by an equality check, so a listener is called once per event
        // however often it is added.
        if (!listeners.contains(updateListener)) {
            listeners.add(updateListener)
        }
    }

}

/*
 * Tracks a single config file for one trace and passes it to a listener. trace notifies when the
 * id matches and either the file exists, or the version is negative and the file is absent.
 * setFileListener fires at once for traces already completed or failed. queryFiles always returns
 * a one-element list with the file at the trace's current path, whether or not that file exists.
 */
package cloud.torranor.query

import app.plugin.ConfigTrace
import app.plugin.QueryParams
import app.trace.TraceLogger
import cloud.torranor.ConfigTracer
import java.io.File

internal class FileConfigWatcher(private val configTrace: ConfigTrace) : ConfigTracer<File> {

    private val configName: String = configTrace.configId
    private var configFile = File(configTrace.configPath)
    private var fileListener: ((configName: String, configResult: File) -> Unit)? = null

    override fun trace(configId: String, version: Int, configName: String) {
        val tempFile = File(configTrace.configPath)
        // A negative version with no file still notifies, so the listener hears about the trace
        // even when there is nothing on disk.
        if (version < 0 && !tempFile.exists() && configTrace.configId == configId) {
            configFile = File(configTrace.configPath)
            notifyListener()
        } else if (configTrace.configId == configId && tempFile.exists()) {
            configFile = tempFile
            notifyListener()
        }
    }

    fun notifyListener() {
        fileListener?.invoke(configName, configFile)
    }

    fun setFileListener(fileListener: (configName: String, configResult: File) -> Unit) {
        if (this.fileListener == fileListener) {
            return
        }
        this.fileListener = fileListener

        if (configTrace.isCompleted() || configTrace.isFailed()) {
            notifyListener()
        }
    }

    fun queryFiles(queryParams: QueryParams): List<File> {
        // Re-syncs with configPath in case it changed since construction or the last trace.
        if (configFile.absolutePath != configTrace.configPath) {
            configFile = File(configTrace.configPath)
        }
        val fileResults: List<File> = listOf(configFile)
        val traceResult = if (fileResults.isNotEmpty()) "true" else "false"
        TraceLogger.recordQuery(configTrace, traceResult)
        return fileResults
    }
}

/*
 * Answers list queries for one config trace whose result is a directory, and tells a listener when
 * that directory changes. trace swaps in the directory when the matching id's path exists and
 * notifies the listener. setFileListener notifies at once if the trace has already completed or
 * failed. queryConfigs first asks addStatusResults for a fixed answer for special trace states.
 * Otherwise it reads the directory, decodes the TapManifest file, and points each listed plugin at
 * a matching file. Every return path of queryConfigs records its outcome with TraceLogger.
 */
package cloud.torranor.query

import app.plugin.ConfigResult
import app.plugin.ConfigTrace
import app.plugin.PluginInfo
import app.plugin.QueryParams
import app.trace.TraceLogger
import cloud.torranor.ConfigTracer
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class ConfigListWatcher(private val configTrace: ConfigTrace) : ConfigTracer<ConfigResult> {

    private val configName: String = configTrace.configId
    /**
     * Reassigned by trace, so queries and notifications use the latest existing directory for this
     * trace.
     */
    private var configDir = File(configTrace.configPath)
    private var fileListener: ((configName: String, configResult: File) -> Unit)? = null
    private fun notifyListener() {
        fileListener?.invoke(configName, configDir)
    }

    /**
     * Only the id match and the directory's existence decide the update; version and moduleName
     * are not read.
     */
    override fun trace(configId: String, version: Int, moduleName: String) {
        val tempDir = File(configTrace.configPath)
        if (configTrace.configId == configId && tempDir.exists()) {
            configDir = tempDir
            notifyListener()
        }
    }

    // trace states that are answered without reading the config directory
    fun addStatusResults(returnData: MutableList<ConfigResult>) {
        // States -8 and -1 report currentStep as the status, -3 reports status -2, and -2 reports
        // status -3 with nv 2; any other state adds nothing, and queryConfigs then goes on to read
        // the directory.
        when (configTrace.state) {
            -8 -> {
                returnData.add(
                    ConfigResult(
                        cn = configName, status = configTrace.currentStep,
                        pl = emptyList(), dp = null,
                        tl = false, nv = 1
                    )
                )
            }

            -3 -> {
                returnData.add(
                    ConfigResult(
                        cn = configName, status = -2,
                        pl = emptyList(), dp = null,
                        tl = false, nv = 1
                    )
                )
            }

            -2 -> {
                returnData.add(
                    ConfigResult(
                        cn = configName, status = -3,
                        pl = emptyList(), dp = null,
                        tl = false, nv = 2
                    )
                )
            }

            -1 -> {
                returnData.add(
                    ConfigResult(
                        cn = configName, status = configTrace.currentStep,
                        pl = emptyList(), dp = null,
                        tl = false, nv = 1
                    )
                )
            }
        }
    }

    fun setFileListener(fileListener: (configName: String, configResult: File) -> Unit) {
        // Registering the same listener again is ignored, so it does not fire a second immediate
        // notification.
        if (this.fileListener == fileListener) {
            return
        }
        this.fileListener = fileListener

        // A listener registered after the trace has finished still gets the current directory
        // once.
        if (configTrace.isCompleted() || configTrace.isFailed()) {
            notifyListener()
        }
    }

    @Throws(FileNotFoundException::class)
    fun queryConfigs(queryParams: QueryParams): List<ConfigResult> {
        val returnData = CopyOnWriteArrayList<ConfigResult>()
        val tempConfigMap = ConcurrentHashMap<String, String>()
        val pluginList: MutableList<PluginInfo> = CopyOnWriteArrayList<PluginInfo>()
        addStatusResults(returnData)
        // Any status result ends the query here, so traceResult is always "true" on this path.
        if (returnData.isNotEmpty()) {
            val traceResult = if (returnData.isNotEmpty()) "true" else "false"
            TraceLogger.recordQuery(configTrace, traceResult)
            return returnData
        }
        if (configDir.exists() && configDir.isDirectory) {
            configDir.listFiles()?.forEach { file ->
                if (file.name == "TapManifest") {
                    // Only a non-empty TapManifest is decoded into a result; every other file is
                    // indexed by name with its absolute path for the plugin matching below.
                    val content = file.readBytes()
                    if (file.canRead() && content.isNotEmpty()) {
                        returnData.add(ConfigResult.ADAPTER.decode(content))
                    }
                } else {
                    tempConfigMap[file.name] = file.absolutePath
                }
            }
            // A directory without a usable TapManifest returns an empty list, logged as "false".
            if (returnData.isEmpty()) {
                TraceLogger.recordQuery(configTrace, "false")
                return returnData
            }
            // Only the first decoded result's plugins are rewritten. A plugin takes the path of a
            // file whose name contains its pluginName as a substring, for example "video" matches
            // "video_v2.apk". With several matches, the first in the map's iteration order wins.
            // With none, the plugin keeps its own path. A null pluginName throws.
            returnData[0].pl.forEachIndexed { _, pluginInfo ->
                val pluginMap = mutableMapOf<String, String>()
                tempConfigMap.forEach {
                    if (it.key.contains(pluginInfo.pluginName!!)) {
                        pluginMap[it.key] = it.value
                    }
                }
                pluginList.add(pluginInfo.copy(path = pluginMap.values.firstOrNull() ?: pluginInfo.path))
            }

            // tl = true and nv = 0 mark a result that was read from the directory.
            returnData[0] = returnData[0].copy(
                cn = returnData[0].cn,
                status = returnData[0].status,
                pl = pluginList,
                dp = returnData[0].dp,
                tl = true,
                nv = 0
            )
        } else {
            // A missing or non-directory path yields one default ConfigResult, logged as "true".
            val defaultResults = listOf(ConfigResult())
            val traceResult = if (defaultResults.isNotEmpty()) "true" else "false"
            TraceLogger.recordQuery(configTrace, traceResult)
            return listOf(ConfigResult())
        }

        val traceResult = if (returnData.isNotEmpty()) "true" else "false"
        TraceLogger.recordQuery(configTrace, traceResult)
        return returnData
    }
}

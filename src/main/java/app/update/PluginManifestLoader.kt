/*
 * Turns a verified download into a plugin directory and validates it against its TapManifest.
 * prepareManifestFile inflates the temporary config into the tempDir file, hands it to
 * MethodUtils.moveFile with the manifestDir directory, and returns that directory; parseManifest
 * then reads TapManifest and checks every other file's MD5 against the listed hashes. The
 * downloading flag is shared between prepareManifestFile, which sets it, and restoreFileState,
 * which clears it only after a manifest with plugins is found. Every validation failure yields an
 * empty PluginManifest rather than an exception.
 */
package app.update

import app.plugin.PluginManifest
import app.plugin.bufferedSink
import app.plugin.fileSink
import app.plugin.fileSource
import app.plugin.inflaterSource
import tracker.DownloadTracker
import cloud.torranor.FilePathProvider
import cloud.torranor.IoCall
import util.MethodUtils
import java.io.File
import java.sql.SQLException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PluginManifestLoader(
    private val dirConfig: FilePathProvider,
    private val downloadResult: SourceDownRet,
    private val stat: DownloadTracker?
) : IoCall<SourceDownRet, PluginManifest> {

    private val tempDir: String
        get() = dirConfig.filePath(
            configItem.configId + "_plugin_temp",
            configItem.version,
            2
        )

    private val downloading = AtomicBoolean(false)
    /**
     * Lazy, so a null updateConfig only throws when a path is first computed.
     */
    private val configItem by lazy { downloadResult.updateConfig!! }

    private fun isManifestFile(it: File) = it.name == "TapManifest"

    private fun prepareManifestFile(inData: SourceDownRet): File {
        val tempPluginsFile = File(tempDir)
        val pluginDataFilePath = File(manifestDir)
        if (!pluginDataFilePath.exists()) {
            pluginDataFilePath.mkdirs()
        }

        //解析并移动文件
        if (inData.isDataValid) {
            stat?.track(2)
            // If an earlier call already set the flag and the temp file still exists, extraction
            // is skipped: the downloaded temp config is discarded and the temp file path is
            // returned instead of the manifest directory.
            if (!downloading.compareAndSet(false, true) && tempPluginsFile.exists()) {
                File(inData.tempConfigFile).takeIf{it.exists()}?.delete()
                return tempPluginsFile
            }
            try {
                val sink = tempPluginsFile.fileSink().bufferedSink()
                val source = File(inData.tempConfigFile!!).fileSource().inflaterSource()
                sink.writeAll(source)
                sink.flush()
                sink.close()
                source.close()
                File(inData.tempConfigFile).delete()
                // The temp file is deleted only when moveFile reports success.
                if (MethodUtils.moveFile(tempPluginsFile, pluginDataFilePath, stat)) {
                    tempPluginsFile.delete()
                }
            } catch (e: Exception) {
                stat?.reportError(e)
            }
        }
        return pluginDataFilePath
    }

    /**
     * 读取manifest mete
     * @param pluginDataFilePath File 插件文件夹
     */
    fun parseManifest(pluginDataFilePath: File): PluginManifest {
        val md5Pls = CopyOnWriteArrayList<String>()
        if (pluginDataFilePath.exists() && pluginDataFilePath.isDirectory) {

            //TapManifest校验
            val tapManifest = pluginDataFilePath.listFiles {
                isManifestFile(it)
            }?.firstOrNull()
            val manifest = if (tapManifest?.canRead() == true) {
                val data = tapManifest.readBytes()
                if (data.isNotEmpty()) {
                    PluginManifest.parse(data)
                } else null
            } else null
            // An empty, unreadable or missing TapManifest parses as no plugins, which makes the
            // whole result empty.
            return (manifest ?: PluginManifest()).takeIf { it.plugins.isNotEmpty() }?.also {
                // A plugin with a null or empty md5 aborts parsing: the return inside these inline
                // lambdas exits parseManifest itself with an empty manifest.
                it.plugins.forEach { plrda ->
                    plrda.md5.takeIf { !it.isNullOrEmpty() }?.let { md5 -> md5Pls.add(md5) } ?: kotlin.run {
                            stat?.reportError( RuntimeException("TapManifest中${plrda.pluginName}插件文件MD5值为空...请检查TapManifest文件!") )
                            return PluginManifest()
                        }
                }

                //遍历校验MD5
                pluginDataFilePath.listFiles()?.filter { !isManifestFile(it) }?.forEach {
                    val md5 = MethodUtils.md5(it)
                    if (!md5Pls.contains(md5)) {
                        stat?.track(-6)
                        stat?.reportError( RuntimeException("${it.name}文件MD5值校验失败，${it.name} MD5：${md5} PluginInfo MD5：${md5Pls} ...请检查插件文件！"))
                        return PluginManifest()
                    }
                }
            } ?: PluginManifest()
        } else return PluginManifest()
    }

    private fun restoreFileState(pluginDataFilePath: File) {
        if (pluginDataFilePath.exists()) {
            stat?.track(3)
            try {
                pluginDataFilePath.setWritable(true)
                // Clearing the flag here lets a later prepareManifestFile on this instance extract
                // again.
                downloading.set(false)
                if(pluginDataFilePath.canRead()){
                    stat?.trackPath(4, pluginDataFilePath.absolutePath)
                }
            } catch (e: SQLException) {
                stat?.reportError(e)
            }
        }
    }

    val manifestDir: String
        get() = dirConfig.filePath(
            configItem.configId,
            configItem.version,
            3
        )

    val worker by lazy { PluginManifestTask(this) }

    /**
     * 加载插件文件 MD5 版本 插件描述文件列表
     */
    override fun execute(): PluginManifest {
        val pluginDataFilePath = prepareManifestFile(downloadResult)
        val manifest = parseManifest(pluginDataFilePath)
        // On an empty manifest the directory is left as is and the downloading flag stays set.
        if (manifest.plugins.isNotEmpty()) {
            restoreFileState(pluginDataFilePath)
        }
        return manifest
    }

    fun fetchManifest() = worker.run()

    class PluginManifestTask(runner: PluginManifestLoader) : BaseTask<SourceDownRet, PluginManifest>(runner)
}

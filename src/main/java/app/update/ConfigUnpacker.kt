/*
 * Produces the final config file from a downloaded temporary file and returns its absolute path.
 * execute calls decompressToFile, which copies the temporary file as is when the item carries
 * content and gunzips it otherwise, then deletes the temporary file. prepareFile then makes the
 * result writable and records it. An AtomicBoolean shared by both steps marks a write in progress:
 * it is set before writing and cleared only by prepareFile when the target exists.
 */
package app.update

import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import okio.buffer
import okio.gzip
import okio.sink
import okio.source

import cloud.torranor.IoCall

import java.io.File
import java.sql.SQLException
import java.util.concurrent.atomic.AtomicBoolean

import tracker.DownloadTracker

internal class ConfigUnpacker (
    private val dirConfig: DirConfig,
    private val data: SourceDownRet,
    private val stat: DownloadTracker?
    ): IoCall<SourceDownRet,String> {
    private val taskLazy = lazy { TextLoadTask(this) }
    private val task: TextLoadTask by taskLazy
    /**
     * Reading path throws when data.updateConfig is null, because this lazy value uses !!.
     */
    private val itemLazy = lazy { data.updateConfig!! }
    private val item: ConfigData by itemLazy
    private var inProgress = AtomicBoolean(false)
    val path: String
        get(){
            return dirConfig.filePath(item.configId,item.version,2)
        }

    private fun decompressToFile(inData: SourceDownRet): File {
        val file = File(path)
        // Invalid data writes nothing, so the returned file may be absent, and prepareFile then
        // does nothing.
        if(!inData.isDataValid){ return file }
        stat?.track(2)
        // If the flag was already set and the target exists, the target is reused and only the
        // temporary file is removed.
        val locked = inProgress.compareAndSet(false, true)
        if (!locked && file.exists()) {
            // 删除无用的解密文件
            File(inData.tempConfigFile!!).let { if(it.exists()){ it.delete()} }
            return file
        }
        try {
            if(item.content != null && item.content.isNotEmpty()) {
                val sink = file.sink().buffer()
                File(inData.tempConfigFile!!).source().use { sink.writeAll(it) }
                sink.flush()
                sink.close()
            }else {
                val sink = file.sink().buffer()
                File(inData.tempConfigFile!!).let { it.source().gzip().use { source -> sink.writeAll(source) } }
                sink.flush()
                sink.close()
            }
            // 删除无用的解密文件
            File(inData.tempConfigFile!!).delete()
        }catch (e: Exception){
            // The error is recorded and any partly written file is removed, so the returned file is absent.
            stat?.reportError(e)
            if(file.exists()){ file.delete() }
        }
        return file
    }

    fun prepareFile(configFile: File){
        if(configFile.exists()){
            stat?.track(3)
            try {
                configFile.setWritable(true)
                inProgress.set(false)
                if(configFile.canRead()){
                    stat?.trackPath(4, path)
                }
            }catch (e: SQLException) {
                stat?.reportError(e)
            }
        }
    }

    val taskValue: TextLoadTask
        get() = task

    public fun readText(): String{
        return task.run()
    }

    override fun execute(): String {
        val configFile = decompressToFile(data)
        prepareFile(configFile)
        return configFile.absolutePath
    }

}

/*
 * Writes a config item's content to temporary files and reports the resulting path. execute calls
 * writeContent, then packs its flag and path, together with a ConfigData copied from the item,
 * into a SourceDownRet. load returns the run result of the lazily built ConfigLoadTask.
 * writeContent writes the bytes to one temp file, copies it to a second and deletes the first, so
 * only the second remains.
 */
package app.update

import android.util.Log

import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import app.plugin.UpdateConfigItem
import okio.buffer
import okio.sink

import okio.ByteString

import cloud.torranor.IoCall

import fileutil.FileUtil

import java.io.File

import tracker.DownloadTracker

internal class UrlDownloadTask(
  private val dirConfig: DirConfig,
  private val stat : DownloadTracker?,
  private val configItem: UpdateConfigItem,
  private val publicKey: String
    ): IoCall<UpdateConfigItem,SourceDownRet> {
    private val loadTaskLazy = lazy { ConfigLoadTask(this) }
    val loadTask: ConfigLoadTask by loadTaskLazy
    fun load(): SourceDownRet{
        return loadTask.run()
    }

    override fun execute(): SourceDownRet{
        val initResult = writeContent(configItem.content)
        // configCode, type, version and configFlag must be non-null, or the !! throws. Null
        // content becomes "".
        return SourceDownRet(initResult.first,initResult.second, ConfigData(
            configItem.configCode!!, configItem.type!!, configItem.version!!, configItem.configFlag!!, configItem.content?.toString() ?: ""
        ))
    }

    fun writeContent(content: ByteString): Pair<Boolean, String> {
        // Both names come from the item's code and version and differ only in suffix; a null code
        // or version throws here.
        val initFileName = dirConfig.filePath(configItem.configCode!!, configItem.version!!, suffix = "temp_un_file")
        val configFileName = dirConfig.filePath(configItem.configCode!!, configItem.version!!, suffix = "temp_file")
        Log.e("CloudConfig","writeToFile configFileName : "+configFileName)
        Log.e("CloudConfig","writeToFile content : "+content)
        Log.e("CloudConfig","writeToFile content.toByteArray() : "+content.toByteArray())
        val initFile = File(initFileName)
        initFile.sink().buffer().use { sink -> sink.write(content) }
        FileUtil.copyFile(initFile, configFileName)
        initFile.let { if (it.exists()) it.delete() }
        File(configFileName).let { if (it.exists()) {
            Log.e("CloudConfig","checkAndCopyFile ${it.exists()}")
        } }
        // The flag is true whenever this line is reached; no check of the copy feeds into it.
        return Pair(true,configFileName)
    }

}

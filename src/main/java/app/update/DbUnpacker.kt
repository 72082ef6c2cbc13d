/*
 * Gunzips a downloaded temporary file into a database file and checks that SQLite can open it
 * read-only. execute runs decompress, then openDatabase on the result, and returns the success
 * flag paired with the target path, which comes from the item's id, version and type. decompress
 * returns null when the data is invalid or gunzipping throws, and that gives false. A caller that
 * finds the in-progress flag already set and the file present reuses that file instead of writing.
 */
package app.update

import android.database.sqlite.SQLiteDatabase

import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import okio.buffer
import okio.gzip
import okio.sink
import okio.source

import cloud.torranor.IoCall

import java.io.File
import android.database.SQLException
import java.util.concurrent.atomic.AtomicBoolean

import tracker.DownloadTracker

internal class DbUnpacker (
    private val dirConfig: DirConfig,
    private val data: SourceDownRet,
    private val stat: DownloadTracker?
    ): IoCall<SourceDownRet,Pair<Boolean,String>> {
    private val taskLazy = lazy { DatabaseLoadTask(this) }
    val task: DatabaseLoadTask by taskLazy
    private val itemLazy = lazy { data.updateConfig!! }
    private val item: ConfigData by itemLazy

    /**
     * Set when decompression starts. Cleared in openDatabase once the open call returns or fails.
     */
    private var inProgress = AtomicBoolean(false)
    val path: String
        get(){
            return dirConfig.filePath(item.configId,item.version,item.type)
        }

    fun decompress(inData: SourceDownRet): File? {
        if(!inData.isDataValid){ return null }
        stat?.track(2)
        val locked = inProgress.compareAndSet(false, true)
        val file = File(path)
        // In the reuse case the temporary file is removed and the existing database is returned
        // without being rewritten.
        if (!locked && file.exists()) {
            // 删除无用的解密文件
            File(inData.tempConfigFile!!).let { if(it.exists()){ it.delete()} }
            return file
        }
        // Parent directories are created so the sink can open the target path.
        file.parentFile?.let { if (!it.exists()) { it.mkdirs() } }
        try {
            val sink = file.sink().buffer()
            File(inData.tempConfigFile!!).let { it.source().gzip().use { source -> sink.writeAll(source) } }
            sink.flush()
            sink.close()
            // 删除无用的解密文件
            File(inData.tempConfigFile!!).delete()
            return file
        }catch (e: Exception){
            stat?.reportError(e)
        }
        return null
    }

    fun openDatabase(databaseFile: File): Boolean{
        if(databaseFile.exists()){
            stat?.track(3)
            try {
                databaseFile.setWritable(true)
                // Opening read-only checks that the file opens as a database, and the handle is
                // closed right after.
                val db = SQLiteDatabase.openDatabase(databaseFile.absolutePath,null,SQLiteDatabase.OPEN_READONLY)
                inProgress.set(false)
                if(db.isOpen){
                    db.close()
                    stat?.trackPath(4, path)
                    return true
                }
            }catch (e: SQLException) {
                inProgress.set(false)
                stat?.reportError(e)
            }
        }
        return false
    }

    fun loadDatabase(): Pair<Boolean,String>{
        return task.run()
    }

    override fun execute(): Pair<Boolean, String> {
        val databaseFile = decompress(data)?:null
        val result = databaseFile?.let {  openDatabase(it) }?:false
        return Pair(result, path)
    }

}

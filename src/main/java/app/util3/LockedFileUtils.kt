/*
 * Reads and writes whole files under one ReentrantReadWriteLock shared by every caller of this
 * object. readFileText takes the shared read lock, so several reads can run at once, while
 * writeFileBytes takes the exclusive write lock. Both first call checkFileAccess. It throws
 * IOException for a missing file when reading, or for an existing file that lacks the needed
 * permission.
 */
package app.util3

import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object LockedFileUtils {

    private val fileLock = ReentrantReadWriteLock()
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * 文件操作前的权限检查
     */
    @JvmStatic
    @Throws(IOException::class)
    fun checkFileAccess(filePath: String, mode: Int): File {
        val file = File(filePath)
        // A missing file is an error only for reading. For writing, the permission check applies
        // only to an existing file, and a missing file is created by the write.
        if (!file.exists() && mode == ParcelFileDescriptor.MODE_READ_ONLY) {
            throw IOException("File not found: $filePath")
        }

        // 检查读写权限
        when (mode) {
            ParcelFileDescriptor.MODE_READ_ONLY ->
                if (!file.canRead()) throw IOException("No read permission: $filePath")

            // Mode values other than these two skip every check, and the File is returned as
            // built.
            ParcelFileDescriptor.MODE_READ_WRITE ->
                if (file.exists() && !file.canWrite()) throw IOException("No write permission: $filePath")
        }
        return file
    }

    /**
     * 在读锁下读取文件文本内容
     */
    @JvmStatic
    fun readFileText(filePath: String): String? {
        // Locked before the try, so the unlock in finally always pairs with a lock that is held.
        fileLock.readLock().lock()
        var fis: FileInputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            val file = checkFileAccess(filePath, ParcelFileDescriptor.MODE_READ_ONLY)

            fis = FileInputStream(file)
            byteArrayOutputStream = ByteArrayOutputStream()

            val chunkSize = 512
            val buffer = ByteArray(chunkSize)

            var bytesRead: Int
            // Copies 512-byte chunks until read returns -1; an empty file yields an empty string.
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }

            return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            // Any Exception, including a failed access check, is logged and the method returns
            // null.
            Log.e("back", "readFileContent error", e)
        } finally {
            try {
                fis?.close()
                byteArrayOutputStream?.close()
            } catch (e: IOException) {
                Log.e("back", "Failed to close streams", e)
            }
            fileLock.readLock().unlock()
        }
        return null
    }

    /**
     * 在写锁下写入文件内容
     */
    @JvmStatic
    fun writeFileBytes(filePath: String, content: ByteArray): Boolean {
        fileLock.writeLock().lock()
        var fos: FileOutputStream? = null

        try {
            val file = checkFileAccess(filePath, ParcelFileDescriptor.MODE_READ_WRITE)

            // FileOutputStream truncates an existing file or creates a missing one, so content
            // replaces the whole file.
            fos = FileOutputStream(file)
            fos.write(content)
            fos.flush()

            return true
        } catch (e: IOException) {
            // Only IOException becomes false; other exceptions propagate, and finally still
            // releases the write lock.
            Log.e("back", "writeToFile error", e)
            return false
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                Log.e("back", "Failed to close output stream", e)
            }
            fileLock.writeLock().unlock()
        }
    }
}

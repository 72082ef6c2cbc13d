// Stand-in for the cloud-config SDK's file helper (outside code): copies a file to a path.
package fileutil

import java.io.File

object FileUtil {
    fun copyFile(source: File, targetPath: String) {
        source.copyTo(File(targetPath), overwrite = true)
    }
}

/*
 * Supplies raw bytes on demand; reading may throw IOException.
 */
package cloud.torranor

import java.io.IOException

interface ByteSource {

    @Throws(IOException::class)
    fun readBytes(): ByteArray

}

/*
 * Looks up an audio file by display name in the internal MediaStore audio table and builds a
 * content Uri from the _id of the first match.
 */
package app.util3

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.log.ClockLogger
import com.oplus.alarmclock.AlarmClockApplication

/**
 * 通过铃声名获取铃声Uri
 */
object SoundUriUtils {
    /**
     * 通过铃声名获取铃声Uri
     */
    fun findSoundUri(soundName: String): Uri? {
        // Returns null before any query when NotificationChannels.isSupported() is false.
        if (!NotificationChannels.isSupported()) {
            return null
        }
        var uri: Uri? = null
        var cursor: Cursor? = null
        try {
            val proj = arrayOf("_id")
            val selection = arrayOf(soundName)
            // LIKE matching means % or _ in soundName act as wildcards, and only the first
            // matching row is used.
            val selString = "_display_name like ?"
            val contentURI = MediaStore.Audio.Media.INTERNAL_CONTENT_URI
            cursor = AlarmClockApplication.instance.contentResolver
                .query(contentURI, proj, selString, selection, null)
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getInt(0)
                uri = Uri.withAppendedPath(contentURI, "$id")
            }
        } catch (e: Exception) {
            // Query errors are logged and give null; the cursor is closed in every case.
            ClockLogger.errorTagged("SoundUriUtils", "getSoundPath e:$e")
        } finally {
            cursor?.close()
        }
        return uri
    }
}

/*
 * Reports whether the delete sound setting is on. It reads a secure setting where a missing value
 * counts as on and only 0 counts as off.
 */
package app.sound

import android.content.Context
import android.provider.Settings
import com.oplus.alarmclock.AlarmClockApplication

abstract class BaseSoundPlayer {
    fun isSystemSoundEnabled(): Boolean {
        val context: Context = AlarmClockApplication.getInstance()
        return Settings.Secure.getInt(
            context.contentResolver,
            "global_delete_sound",
            1
        ) != 0
    }
}

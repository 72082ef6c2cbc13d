/*
 * True while the stored ignoreTimestamp lies within seven days of now in either direction; an
 * unset key reads 0, which gives false.
 */
package app.questionnaire.util

import android.content.Context

object TimestampChecker {
    fun isWithinExpiry(context: Context): Boolean {
        return Math.abs(System.currentTimeMillis() - PreferencesUtils.getLong(context, key = "ignoreTimestamp")) < 7L * 24 * 60 * 60 * 1000
    }
}

/*
 * Wraps android.util.Log with a fixed Questionnaire:: tag prefix and a minimum level chosen once
 * when the object initialises. Each method logs only if its priority is at or above that level.
 * Null or empty messages are printed as a placeholder.
 */
package app.questionnaire.util

import android.util.Log

object QuestionnaireLog {
    private const val LOG_TAG = "Questionnaire::"
    /**
     * Android priorities rise from VERBOSE (2) to ERROR (6); with level WARN (5), debug, info and
     * verbose calls print nothing.
     */
    private var level: Int
    fun debug(tag: String, s: String?) {
        if (shouldLogDebug()) {
            Log.d(LOG_TAG + tag, normalizeMessage(s))
        }
    }

    fun debugMessage(s: String?) {
        if (shouldLogDebug()) {
            Log.d(LOG_TAG, normalizeMessage(s))
        }
    }

    fun error(tag: String, s: String?) {
        if (shouldLogError()) {
            Log.e(LOG_TAG + tag, normalizeMessage(s))
        }
    }

    fun errorMessage(s: String?) {
        if (shouldLogError()) {
            Log.e(LOG_TAG, normalizeMessage(s))
        }
    }

    private fun normalizeMessage(s: String?): String {
        return if (s == null || s.isEmpty()) "null or empty" else s
    }

    fun info(tag: String, s: String?) {
        if (shouldLogInfo()) {
            Log.i(LOG_TAG + tag, normalizeMessage(s))
        }
    }

    private fun shouldLogDebug(): Boolean {
        return level <= Log.DEBUG
    }

    private fun shouldLogError(): Boolean {
        return level <= Log.ERROR
    }

    private fun shouldLogInfo(): Boolean {
        return level <= Log.INFO
    }

    private fun shouldLogVerbose(): Boolean {
        return level <= Log.VERBOSE
    }

    fun verbose(tag: String, s: String?) {
        if (shouldLogVerbose()) {
            Log.v(LOG_TAG + tag, normalizeMessage(s))
        }
    }

    fun warn(tag: String, s: String?) {
        if (shouldLogWarn()) {
            Log.w(LOG_TAG + tag, normalizeMessage(s))
        }
    }

    private fun shouldLogWarn(): Boolean {
        return level <= Log.WARN
    }

    /**
     * Reading RomProperties here fixes the level for the process lifetime: VERBOSE when the assert
     * properties are on, WARN otherwise.
     */
    init {
        level = Log.VERBOSE
        if (!RomProperties.isAssertEnabled()) {
            level = Log.WARN
        }
    }
}

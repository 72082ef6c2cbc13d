/*
 * Keeps one process-wide saved Bundle, logging each assignment at debug level, plus a restored
 * flag.
 */
package app.alarm.panel

import android.os.Bundle
import app.log.ClockLogger

/**
 * 面板状态暂存。
 */
object PanelStateHolder {

    var savedState: Bundle? = null
        set(value) {
            ClockLogger.debugTagged("PanelSaveRestoreHelper", "bundle: $value")
            field = value
        }

    var restored: Boolean = false
}

/*
 * Keeps the alert close mode and its red-dot flag in one shared instance and mirrors them to
 * shared preferences, with the mode also written to BellSettings. init loads both values once from
 * storage. The update methods change the in-memory field at once and persist it on a background IO
 * coroutine, so readers of the fields see the new value before the write has finished. The mode
 * getter falls back to BellSettings when the preference has never been written.
 */
package alarm.ui

import android.content.Context
import app.log.ClockLogger
import app.util3.ClockStatisticsUtils
import app.util3.PrefUtils
import app.bell.BellSettings
import com.oplus.alarmclock.AlarmClockApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the alert close mode and the state of its red dot.
 */
class AlarmCloseModel {
    /**
     * Stays 1 until init or updateAlertCloseModel overwrites it.
     */
    var closeModel = 1
    var hasRedDot = false

    fun hasRedDot(): Boolean = hasRedDot

    companion object {
        /**
         * Created lazily once under a lock, so every caller shares the same fields.
         */
        val instance: AlarmCloseModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AlarmCloseModel() }
    }

    fun getAlertCloseModel(context: Context): Int {
        // -1 marks a preference that has never been stored, which sends the lookup to
        // BellSettings.
        val sharedPrefession = PrefUtils.getInt(
            context, "shared_prefs_alarm_app",
            "setting_alert_close_model", -1
        )
        val closeModel = if (sharedPrefession == -1) {
            BellSettings.getAlertCloseModel(context)
        } else {
            sharedPrefession
        }
        ClockLogger.infoTagged("AlarmCloseModelUtils", "getAlertCloseModel sp: $sharedPrefession, mode:$closeModel")
        // The reported value is the two numbers joined as text, e.g. preference -1 and mode 2 give
        // "-12".
        ClockStatisticsUtils.statisticsAlarmOffMode(sharedPrefession.toString() + closeModel.toString(), context)
        return closeModel
    }

    fun getAlertCloseModelRed(context: Context): Boolean {
        return PrefUtils.getBoolean(
            context, "shared_prefs_alarm_app",
            "alert_close_model_red", false
        )
    }

    fun init(context: Context) {
        closeModel = instance.getAlertCloseModel(context)
        hasRedDot = instance.getAlertCloseModelRed(context)
        ClockLogger.infoTagged("AlarmCloseModelUtils", "init closeModel:$closeModel not redDot:$hasRedDot")
        // A mode of -1 becomes 0; any other mode sets hasRedDot to true whatever flag was just
        // read.
        if (closeModel == -1) {
            closeModel = 0
        } else {
            hasRedDot = true
        }
    }

    fun updateAlertCloseModel(context: Context?, closeModel: Int) {
        ClockLogger.debugTagged("AlarmCloseModelUtils", "updateAlertCloseModel closeModel:$closeModel")
        this.closeModel = closeModel
        // Falls back to the application when no context is given; using the application context
        // keeps the background write from holding an Activity.
        val appContext = context?.applicationContext ?: AlarmClockApplication.getInstance()
        // The write is not awaited, so the field is updated before storage is.
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtils.putInt(
                appContext, "shared_prefs_alarm_app",
                "setting_alert_close_model", closeModel, true
            )
            BellSettings.setAlertCloseModel(appContext, closeModel)
            // Both stores are read back after writing, only for the log and the statistics; 2 is
            // returned only if the key is absent.
            val sp = PrefUtils.getInt(
                appContext, "shared_prefs_alarm_app",
                "setting_alert_close_model", 2
            )
            val db = BellSettings.getAlertCloseModel(appContext)
            ClockLogger.debugTagged(
                "AlarmCloseModelUtils",
                "updateAlertCloseModel closeModel:$closeModel, sp:$sp, db:$db"
            )
            ClockStatisticsUtils.statisticsAlarmOffMode(closeModel.toString() + sp.toString() + db.toString(), appContext)
        }
    }

    fun updateAlertCloseModelRed(context: Context?, redDot: Boolean) {
        if (redDot) {
            ClockLogger.debugTagged("AlarmCloseModelUtils", "updateAlertCloseModelRed hide redDot")
        } else {
            ClockLogger.debugTagged("AlarmCloseModelUtils", "updateAlertCloseModelRed show redDot")
        }
        // Set before the asynchronous write, as in updateAlertCloseModel.
        this.hasRedDot = redDot
        val appContext = context?.applicationContext ?: AlarmClockApplication.getInstance()
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtils.putBoolean(
                appContext, "shared_prefs_alarm_app",
                "alert_close_model_red", redDot, true
            )
        }
    }
}

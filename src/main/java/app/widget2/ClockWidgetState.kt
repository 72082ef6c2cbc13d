/*
 * Caches four system readings in memory and in SharedPreferences so that isConfigChanged can
 * compare them with live values: the dual-clock switch, the split-screen state, the launcher text
 * appearance and the screen display model. loadConfig fills the cache from prefs and starts an HDR
 * support check on the IO scope. Until the cache is filled, the -1 and null sentinels make
 * isConfigChanged report a change. The save methods read the system again, update the fields and
 * persist the readings. saveAll does all four in the background with a single apply.
 */
package app.widget2

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import app.log.ClockLogger
import utils.DeviceUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.splitscreen.OplusSplitScreenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object ClockWidgetState {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * -1 means unknown. It is the prefs default and also the failure or unset value of the
     * matching getter.
     */
    private var systemDualClock = -1
    private var systemSplitScreen = -1
    private var systemWallpaperColor: String? = null
    /**
     * The default of 0 is not treated as unknown by isConfigChanged, and saveAll does not persist
     * 0.
     */
    private var screenDisplayModel = 0

    private fun getPrefs(): SharedPreferences = DeviceUtils
            .getDeviceProtectedContext(AlarmClockApplication.getInstance())
            .getSharedPreferences("shared_prefs_clock_widget", Context.MODE_PRIVATE)

    @JvmStatic
    fun isConfigChanged(): Boolean {
        ClockLogger.debugTagged("ClockWidgetState",
                "system config, dual clock:" + systemDualClock + ", split screen:" + systemSplitScreen + ", color:" +
                        systemWallpaperColor + ", screenDisplayModel:" + screenDisplayModel)

        if (systemDualClock == -1 || systemDualClock != getSystemDualClock()) {
            ClockLogger.debugTagged("ClockWidgetState", "dual clock changed")
            return true
        }
        if (systemSplitScreen == -1 || systemSplitScreen != getSystemSplitScreen()) {
            ClockLogger.debugTagged("ClockWidgetState", "split screen changed")
            return true
        }
        if (systemWallpaperColor == null || systemWallpaperColor != getSystemWallpaperColor()) {
            ClockLogger.debugTagged("ClockWidgetState", "wallpaper color changed")
            return true
        }
        if (screenDisplayModel != DeviceUtils.getScreenDisplayModel()) {
            ClockLogger.debugTagged("ClockWidgetState", "screenDisplayModel changed")
            return true
        }
        return false
    }

    @JvmStatic
    fun loadConfig(context: Context?) {
        if (context != null) {
            val prefs = getPrefs()
            systemDualClock = prefs.getInt("key_enable_dual_clock", -1)
            systemSplitScreen = prefs.getInt("key_split_screen", -1)
            systemWallpaperColor = prefs.getString("key_wallpaper_color", null)
            screenDisplayModel = prefs.getInt("key_screen_display_model", 0)

            ClockLogger.debugTagged("ClockWidgetState",
                    "readWidgetConfig, dual clock:$systemDualClock, split screen:$systemSplitScreen, color:$systemWallpaperColor")
            
            // With no widgets placed, HDR support is initialised; otherwise it is rechecked for
            // the added widget.
            scope.launch {
                if (ClockWidgetManager.getInstance().hasNoWidget(context)) {
                    HdrManager.checkHdrSupportForInit()
                } else {
                    HdrManager.checkAndUpdateHdrSupportForAddWidget()
                }
            }
        }
    }

    @JvmStatic
    fun saveDualClock() {
        val prefs = getPrefs()
        val editor = prefs.edit()
        systemDualClock = getSystemDualClock()
        if (systemDualClock != -1) {
            editor.putInt("key_enable_dual_clock", systemDualClock)
            editor.apply()
        }
    }

    @JvmStatic
    fun saveScreenDisplayModel(): Boolean {
        val prefs = getPrefs()
        val editor = prefs.edit()
        val newScreenDisplayModel = DeviceUtils.getScreenDisplayModel()
        if (screenDisplayModel != newScreenDisplayModel) {
            screenDisplayModel = newScreenDisplayModel
            editor.putInt("key_screen_display_model", screenDisplayModel)
            editor.apply()
            return true
        }
        return false
    }

    @JvmStatic
    fun saveSplitScreen() {
        val prefs = getPrefs()
        val editor = prefs.edit()
        systemSplitScreen = getSystemSplitScreen()
        if (systemSplitScreen != -1) {
            editor.putInt("key_split_screen", systemSplitScreen)
            editor.apply()
        }
    }

    @JvmStatic
    fun saveWallpaperColor() {
        val prefs = getPrefs()
        val editor = prefs.edit()
        val newSystemWallpaperColor = getSystemWallpaperColor()
        if (newSystemWallpaperColor != null && newSystemWallpaperColor.isNotEmpty()) {
            systemWallpaperColor = newSystemWallpaperColor
            editor.putString("key_wallpaper_color", systemWallpaperColor)
            editor.apply()
        }
    }

    @JvmStatic
    fun saveAll() {
        scope.launch {
            val prefs = getPrefs()
            val editor = prefs.edit()
            
            systemDualClock = getSystemDualClock()
            if (systemDualClock != -1) {
                editor.putInt("key_enable_dual_clock", systemDualClock)
            }
            
            val newSystemWallpaperColor = getSystemWallpaperColor()
            if (newSystemWallpaperColor != null && newSystemWallpaperColor.isNotEmpty()) {
                systemWallpaperColor = newSystemWallpaperColor
                editor.putString("key_wallpaper_color", systemWallpaperColor)
            }
            systemSplitScreen = getSystemSplitScreen()
            if (systemSplitScreen != -1) {
                editor.putInt("key_split_screen", systemSplitScreen)
            }
            
            // The field takes the new value even when it is 0, but prefs keep the previous value
            // in that case.
            screenDisplayModel = DeviceUtils.getScreenDisplayModel()
            if (screenDisplayModel != 0) {
                editor.putInt("key_screen_display_model", screenDisplayModel)
            }
            
            editor.apply()
        }
    }

    @JvmStatic
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getSystemDualClock(): Int {
        var switch = Settings.Secure.getInt(AlarmClockApplication.getInstance().contentResolver,
                "enable_dual_clock_switch", -1)
        if (switch == 1) {
            switch = Settings.Secure.getInt(AlarmClockApplication.getInstance().contentResolver,
                    "enable_dual_clock_clock_widget_switch", -1)
        }
        ClockLogger.debugTagged("ClockWidgetState", "systemDualClock:$switch")
        return switch
    }

    @JvmStatic
    fun getSystemSplitScreen(): Int {
        try {
            val splitScreenMode = OplusSplitScreenManager.getInstance().isInSplitScreenMode
            val result = if (splitScreenMode) 1 else 0
            ClockLogger.debugTagged("ClockWidgetState", "systemSplitScreenMode:$splitScreenMode")
            return result
        } catch (e: Throwable) {
            return -1
        }
    }

    @JvmStatic
    fun getSystemWallpaperColor(): String? {
        val textColor = Settings.Secure.getString(AlarmClockApplication.getInstance().contentResolver,
                "launcher_text_appearance")
        ClockLogger.debugTagged("ClockWidgetState", "systemWallpaperColor:$textColor")
        return textColor
    }
}

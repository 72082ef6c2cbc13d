/*
 * Base for seedling card configurations. Subclasses supply the enabled and milestone flags and the
 * per-item card and capsule JSON. getLiveAlertConfig builds the shared live-alert JSON from
 * isMilestone, the caller's package name and its boolean arguments.
 */
package app.fragment

import android.content.Context
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import org.json.JSONArray
import org.json.JSONObject
import app.log.VersionUtils2
import app.util3.AppFeatureUtils
import app.util3.AlarmSettings

abstract class SeedlingCardConfig<T> {
    abstract val isEnabled: Boolean
    /**
     * Copied as-is into the "isMilestone" entry of every live-alert config.
     */
    abstract val isMilestone: Boolean

    /** The card's data, as JSON, for the given item. */
    abstract fun getCardData(context: Context, data: T, flag: Boolean): String

    /** The capsule's data, as JSON, for the given item. */
    abstract fun getCapsuleData(context: Context, data: T): String
    fun showAlertIfNeeded(): Boolean {
        val applicationContext = AlarmClockApplication.getInstance()
        if (applicationContext == null) {
            return false
        }
        if (isAlertAvailable()) {
            AlarmSettings.isSuperPowerSaveMode(applicationContext)
        }
        return false
    }

    /**
     * Builds the live-alert config as a JSON string. If anything thrown while building it is
     * caught, the method returns an empty string instead of propagating the error.
     */
    fun getLiveAlertConfig(
        context: Context,
        disappear: Boolean,
        useSeedlingCard: Boolean = false,
        excludeStatusBar: Boolean = false
    ): String {
        return try {
            // Always lists the Notification and SecondaryNotification hosts, and adds StatusBar
            // unless excludeStatusBar is true. So excludeStatusBar=true gives two hosts and false
            // gives three.
            val showHosts = JSONArray().apply {
                put(SeedlingHostEnum.Notification.hostId)
                put(SeedlingHostEnum.SecondaryNotification.hostId)
                if (!excludeStatusBar) {
                    put(SeedlingHostEnum.StatusBar.hostId)
                }
            }
            // The lock-screen host list always holds only the Notification host, whatever
            // excludeStatusBar says.
            val lockScreenShowHosts = JSONArray().apply {
                put(SeedlingHostEnum.Notification.hostId)
            }
            // With disappear true, "100" maps to Disappear and "101" to NoAction. With disappear
            // false, both keys map to Retract.
            val actionConfig = JSONObject().apply {
                put(
                    "100",
                    if (disappear) CancelPanelActionConfigEnum.Disappear.action
                    else CancelPanelActionConfigEnum.Retract.action
                )
                put(
                    "101",
                    if (disappear) CancelPanelActionConfigEnum.NoAction.action
                    else CancelPanelActionConfigEnum.Retract.action
                )
            }
            val sourcePkg = context.packageName
            val config = JSONObject().apply {
                put("isMilestone", isMilestone)
                put("dataSourcePkgName", sourcePkg)
                // disappear also sets remindType: 13 when true, 0 otherwise.
                put("remindType", if (disappear) 13 else 0)
                put("showHostMap", showHosts)
                put("lockScreenShowHostMap", lockScreenShowHosts)
                put("panelActionConfigMap", actionConfig)
                put(
                    "extensibleActionMap", JSONObject().apply {
                        // useSeedlingCard chooses which of the two receiverUri strings goes into
                        // extensibleActionMap.
                        put(
                            "receiverUri",
                            if (useSeedlingCard) "com.oplus.alarmclock.provider.main.seedlingcard"
                            else "com.oplus.alarmclock.provider.main.seedlingalarmcard"
                        )
                    }
                )
                // These two entries are fixed and do not depend on any argument.
                put("immersiveCardType", 2)
                put("requestLockScreenImmersive", -1)
            }
            config.toString()
        } catch (t: Throwable) {
            ""
        }
    }

    fun isAlertAvailable(): Boolean {
        isEnabled
        isLightSeedlingAvailable()
        return false
    }

    fun isLightSeedlingAvailable(): Boolean {
        AppFeatureUtils.isLightLowOs()
        AppFeatureUtils.isLightSeedling()
        VersionUtils2.isAndroid16OrLater
        return false
    }

    companion object {
    }
}

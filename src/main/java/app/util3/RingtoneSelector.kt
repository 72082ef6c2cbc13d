/*
 * Chooses ringtone resources from AppFeatureUtils.isLightOs and the Android version.
 * selectRingtone returns -1 on light OS and the default weather ringtone otherwise.
 */
package app.util3

import utils.DeviceUtils

import app.resources.DrawableResources

/**
 * 选择铃声的工具类
 */

class RingtoneSelector {
    fun selectRingtone(existingRingtone: Int, isDisablePremium: Boolean): Int {
        return if (isCustomRingtoneSupported()) {
            -1
        } else {
            DrawableResources.ringtone_weather_default
        }
    }

    fun getDefaultRingtone(): Int {
        return if (shouldUseDefaultRingtone()) {
            DrawableResources.ringtone_weather_default
        } else {
            DrawableResources.ringtone_008
        }
    }

    fun isCustomRingtoneSupported(): Boolean {
        return AppFeatureUtils.isLightOs()
    }

    private fun shouldUseDefaultRingtone(): Boolean {
        // ringtone_008 is returned only on light OS below Android 11.
        return !isCustomRingtoneSupported() || DeviceUtils.isAndroid11OrLater()
    }
}

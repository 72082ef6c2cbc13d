package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

/**
 * Type 1: the ColorOS weather app. It uses the same strings as OnePlusWeatherInfo.
 */
class ColorOsWeatherInfo : ComponentInfo2 {
    override fun getPackageName(): String {
        return "com.coloros.weather2"
    }

    override fun getEnableResId(): Int {
        return StringIds.enable_weather
    }

    override fun getType(): Int {
        return 1
    }

    override fun getTitleResId(): Int {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_desc)
        return desc
    }
}

package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

/**
 * Type 5: the OnePlus weather app. It shares its enable and description strings with
 * ColorOsWeatherInfo.
 */
class OnePlusWeatherInfo : ComponentInfo2 {
    override fun getPackageName(): String {
        return "net.oneplus.weather"
    }

    override fun getEnableResId(): Int {
        return StringIds.enable_weather
    }

    override fun getType(): Int {
        return 5
    }

    override fun getTitleResId(): Int {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_desc)
        return desc
    }
}

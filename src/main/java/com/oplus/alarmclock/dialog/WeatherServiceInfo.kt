package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

/**
 * Type 2: the weather service package, with enable and description strings of its own, separate
 * from the weather apps.
 */
class WeatherServiceInfo : ComponentInfo2 {
    override fun getPackageName(): String {
        return "com.coloros.weather.service"
    }

    override fun getEnableResId(): Int {
        return StringIds.enable_weather_service
    }

    override fun getType(): Int {
        return 2
    }

    override fun getTitleResId(): Int {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_service_desc)
        return desc
    }
}

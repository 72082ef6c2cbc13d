package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

/**
 * Type 2: the weather service package, with enable and description strings of its own, separate
 * from the weather apps.
 */
class WeatherServiceInfo : ComponentInfo2 {
    override val packageName: String get() {
        return "com.coloros.weather.service"
    }

    override val enableResId: Int get() {
        return StringIds.enable_weather_service
    }

    override val type: Int get() {
        return 2
    }

    override val titleResId: Int get() {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_service_desc)
        return desc
    }
}

/*
 * Describes the ColorOS weather app as a component for the disabled-package dialog. Type 1 is its
 * factory id, and its enable and description strings are the same ones OnePlusWeatherInfo uses.
 */
package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

class ColorOsWeatherInfo : ComponentInfo2 {
    override val packageName: String get() {
        return "com.coloros.weather2"
    }

    override val enableResId: Int get() {
        return StringIds.enable_weather
    }

    override val type: Int get() {
        return 1
    }

    override val titleResId: Int get() {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_desc)
        return desc
    }
}

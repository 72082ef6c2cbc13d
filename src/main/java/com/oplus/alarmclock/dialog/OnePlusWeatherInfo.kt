/*
 * Describes the OnePlus weather app as a component for the disabled-package dialog, built by the
 * factory for id 5. It reuses the ColorOS weather strings and differs only in package and type.
 */
package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

class OnePlusWeatherInfo : ComponentInfo2 {
    override val packageName: String get() {
        return "net.oneplus.weather"
    }

    override val enableResId: Int get() {
        return StringIds.enable_weather
    }

    override val type: Int get() {
        return 5
    }

    override val titleResId: Int get() {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_weather_desc)
        return desc
    }
}

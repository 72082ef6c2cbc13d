/*
 * Declares what the disabled-package dialog reads from a component. It also holds a factory that
 * maps an integer id, which TransparentDialogActivity reads from its intent, to a concrete
 * component or to null.
 */
package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds

interface ComponentInfo2 {
    val packageName: String
    val enableResId: Int
    val type: Int
    val titleResId: Int
    fun getDescription(activity: Activity): CharSequence

    class Factory {
        // Ids match each class's type; id 3 and any other value return null.
        fun create(id: Int): ComponentInfo2? {
            return when (id) {
                0 -> CalendarInfo()
                1 -> ColorOsWeatherInfo()
                2 -> WeatherServiceInfo()
                // Id 4 builds the WeatherServiceInfo from alarm.pkgstate, not the class of that
                // name in this package, which is used for id 2.
                4 -> alarm.pkgstate.WeatherServiceInfo()
                5 -> OnePlusWeatherInfo()
                else -> null
            }
        }

        companion object {
            val instance = Factory()
        }
    }

    object ComponentDefaults {
        /**
         * The argument is ignored, so all components share one title.
         */
        fun getDefaultTitleResId(component: ComponentInfo2?): Int {
            return StringIds.enable_component
        }
    }

    companion object {
        val factory = Factory.instance
    }
}

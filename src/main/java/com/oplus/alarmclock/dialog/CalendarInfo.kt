/*
 * Describes the calendar app as a component the disabled-package dialog can ask the user to
 * enable. Its type 0 is the id that ComponentInfo2.Factory maps to this class.
 */
package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds
import app.util3.AlarmSettings
import com.oplus.alarmclock.AlarmClockApplication

class CalendarInfo : ComponentInfo2 {
    override val packageName: String get() {
        // The package is picked on every read. It is Google's calendar when isHealthAppExcluded is
        // true for the application, and the ColorOS calendar otherwise.
        return if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            "com.google.android.calendar"
        } else "com.coloros.calendar"
    }

    override val enableResId: Int get() {
        return StringIds.enable_calendar
    }

    override val type: Int get() {
        return 0
    }

    override val titleResId: Int get() {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_calendar_desc)
        return desc
    }
}

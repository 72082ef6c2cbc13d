package com.oplus.alarmclock.dialog

import android.app.Activity
import app.resources.StringIds
import app.util3.DeviceUtils2
import com.oplus.alarmclock.AlarmClockApplication

/**
 * Type 0: the calendar app whose disabled state is checked.
 */
class CalendarInfo : ComponentInfo2 {
    override fun getPackageName(): String {
        // Devices where isHealthAppExcluded is true check the Google calendar package instead of
        // the ColorOS one.
        return if (DeviceUtils2.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            "com.google.android.calendar"
        } else "com.coloros.calendar"
    }

    override fun getEnableResId(): Int {
        return StringIds.enable_calendar
    }

    override fun getType(): Int {
        return 0
    }

    override fun getTitleResId(): Int {
        return ComponentInfo2.ComponentDefaults.getDefaultTitleResId(this)
    }

    override fun getDescription(activity: Activity): CharSequence {
        val desc = activity.getString(StringIds.enable_calendar_desc)
        return desc
    }
}

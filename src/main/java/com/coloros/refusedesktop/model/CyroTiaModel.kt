/*
 * Holds mutable clock-card state: time parts, locale, city and zone strings, card and host
 * identifiers and a theme color, with a log string.
 */
package com.coloros.refusedesktop.model

import android.graphics.Color
import com.oplus.alarmclock.AlarmClockApplication
import app.util3.AlarmSettings
import java.util.Locale

class CyroTiaModel {

    var mCityId: String? = ""
    var mHour = 0
    var mMinute = 0
    var mSecond = 0
    var mMilliSecond= 0
    var mLocale :Locale? = null
    var mCityName: String? = ""
    var mTimeZone: String? = ""
    var mTimeZoneOffsetTime: String? = ""
    var mChangeValue: String? = ""
    /**
     * Card type, card ID and host ID start at -1.
     */
    var mCardType = -1
    var mCardID = -1
    var mHostId = -1
    var mThemeColor = Color.GREEN

    override fun toString(): String {
        // The city name prints empty when AlarmSettings.isHealthAppExcluded holds for the
        // application, and Color.GREEN prints as ff00ff00.
        return ("mCityId=" + mCityId + " mLocale=" + mLocale + " mCityName=" + (if (AlarmSettings.isHealthAppExcluded(
                AlarmClockApplication.getInstance()
            )
        ) "" else mCityName) + " mChangeValue=" + mChangeValue + " mTimeZoneOffsetTime=" + mTimeZoneOffsetTime
                + " mTimeZone=" + mTimeZone
                + " mCardType=" + mCardType + " mCardID=" + mCardID + " mHostId=" + mHostId +
                " mThemeColor=" + Integer.toHexString(mThemeColor))
    }
}

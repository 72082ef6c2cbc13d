/*
 * Produces a label of the device's current zone name and date info, joined by a bar, and posts it
 * to zoneLive through launchAndPost. The zone name comes from ICU's localized long names for the
 * first configured locale. It uses the daylight or standard form depending on whether the current
 * moment falls in daylight time.
 */
package com.oplus.alarmclock.mvvm.worldclock

import android.icu.text.TimeZoneNames
import androidx.lifecycle.MutableLiveData
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.mvvm.base.BaseViewModel
import app.log.ClockLogger
import app.widget2.FontFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class WorldClockViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "WorldClockViewModel"

        private fun createZoneLiveData(): MutableLiveData<String> = MutableLiveData()
    }

    val zoneLive: MutableLiveData<String> by lazy {
        createZoneLiveData()
    }

    private fun formatDateInfo(): String {
        // Full-width commas in the country text are replaced by spaces.
        return FontFormatter(AlarmClockApplication.getInstance()).getTimeInfoForMillis(System.currentTimeMillis()).country.replace("，", " ")
    }

    private fun getZoneName(calendar: Calendar): String {
        return try {
            val localeFormat = TimeZoneNames.getInstance(
                AlarmClockApplication.getInstance().resources.configuration.locales[0]
            )
            val timeZone: TimeZone = calendar.timeZone
            val time: Date = calendar.time
            val nameType = if (timeZone.inDaylightTime(time)) {
                TimeZoneNames.NameType.LONG_DAYLIGHT
            } else {
                TimeZoneNames.NameType.LONG_STANDARD
            }
            // Looks up the name by canonical zone ID at the current instant. A null result fails
            // the non-null assertion and, like any other exception, is logged and becomes an empty
            // name.
            localeFormat.getDisplayName(
                android.icu.util.TimeZone.getCanonicalID(timeZone.id),
                nameType,
                time.time
            )!!
        } catch (e: Exception) {
            ClockLogger.debugTagged(TAG, "getZoneName e: $e")
            ""
        }
    }

    fun loadZoneLabel() {
        launchAndPost(zoneLive) {
            // Holds the default time zone and the current time.
            val calendar = Calendar.getInstance()
            "${getZoneName(calendar)} | ${formatDateInfo()}"
        }
    }
}

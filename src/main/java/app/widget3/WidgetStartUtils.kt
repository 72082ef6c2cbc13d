/*
 * Refreshes clock widgets on start. It clears a weather version cache and resets the display mode,
 * then handles the world clock widget, then an alarm fix, then the clock widget, in that order.
 * Weather refresh is gated per preference file through isWeatherUpdateDue. The world clock path
 * stamps its own last-update time after broadcasting, while the clock widget path passes the due
 * result on as a force flag. When no widgets are present the method returns before any service
 * starts.
 */
package app.widget3

import android.content.Context
import android.content.Intent
import app.clockwidget.WidgetUpdateHelper
import app.log.ClockLogger
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import util.UserUtils
import app.widget.WidgetUtils
import app.widget2.ClockWidgetManager
import app.widget2.ClockWidgetUtils
import alarmmodel.AlarmUtils
import com.oplus.alarmclock.AlarmClockApplication

object WidgetStartUtils {
	@JvmStatic
	fun startWidgets(context: Context, haveNoWidget: Boolean = true) {
		/**
		 * Mark: clear the weather service version cache.
		 */
		ClockWidgetUtils.clearWeatherServiceVersionCache()
		// reset display mode
		WidgetUpdateHelper.instance.setDisplayMode(-1)

		if (WidgetUtils.hasWorldClockWidget(context)) {
			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"Starting handleWorldClockWidget"
			)

			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"DigitalAppWidgetProvider Send broadcast to widget receiver."
			)
			// Only when due does it notify receivers and record the current time under this
			// preference file, so a later check sees the fresh timestamp.
			if (ClockWidgetManager.getInstance().isWeatherUpdateDue("shared_prefs_weather_widget")) {
				val visibleIntent = Intent("com.oplus.alarmclock.action.LAUNCHER_VISIBLE")
				// setPackage limits the broadcast to receivers in this app.
				visibleIntent.setPackage(context.packageName)
				context.sendBroadcast(visibleIntent)

				PrefUtils.putLong(
					AlarmClockApplication.getInstance().getApplicationContext(),
					"shared_prefs_weather_widget",
					"clock_last_update_weather_time_key",
					System.currentTimeMillis()
				)
			}

			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"Finished handleWorldClockWidget"
			)
		}

		// The fix runs only when the caller leaves haveNoWidget at its default of true and the
		// keyguard is not locked.
		if (haveNoWidget && !DeviceUtils.isKeyguardLocked(context)) {
			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"Starting handleAlarmFix"
			)

			if (shouldFixAlarm()) {
				AlarmUtils.startFixAlarmIfNeeded(context)
			}

			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"Finished handleAlarmFix"
			)
		}

		// The alarm fix above runs before this check, so it still happens when no widgets exist.
		if (ClockWidgetManager.getInstance().allWidgetsAbsent(context)) {
			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"onReceive : haveNoWidget = true"
			)
			return
		}

		ClockLogger.debugTagged(
			"WidgetStartUtils",
			"Starting handleClockWidgetUpdate"
		)


		if (ClockWidgetManager.getInstance().isOverallThemeEnabled()) {
			ClockLogger.debugTagged(
				"WidgetStartUtils",
				"visible update all over theme"
			)

			// Both branches start a service either way, and the due check only sets the flag that
			// forces a weather refresh.
			if (ClockWidgetManager.getInstance()
					.isWeatherUpdateDue("shared_prefs_clock_widget")
			) {
				ClockLogger.debugTagged(
					"WidgetStartUtils",
					"visible update weather"
				)
				ClockWidgetManager.startClockService(context, true) // force update weather
			} else {
				ClockWidgetManager.startClockService(context, false) // no force weather
			}
		} else {
			if (ClockWidgetManager.getInstance()
					.isWeatherUpdateDue("shared_prefs_clock_widget")
			) {
				ClockLogger.debugTagged(
					"WidgetStartUtils",
					"visible update weather"
				)
				ClockWidgetManager.startWeatherService(
					context, true, true
				) // force update weather
			} else {
				ClockLogger.debugTagged(
					"WidgetStartUtils",
					"visible no need update weather"
				)
				ClockWidgetManager.startWeatherService(
					context, false, true
				) // no force update weather
			}
		}

		ClockLogger.debugTagged("WidgetStartUtils", "Finished handleClockWidgetUpdate")
	}

	@JvmStatic
	fun shouldFixAlarm(): Boolean {
		// Returns false when the exclusion setting is on or the current user is a sub user, and
		// true otherwise.
		if (AlarmSettings.isHealthAppExcluded(
				AlarmClockApplication.getInstance()
			) || UserUtils.isSubUser
		) {
			return false
		} else {
			return true
		}
	}
}

/*
 * Puts a service into the foreground with a notification on a shared low-importance channel, in
 * one of two ways. startForegroundDefault posts an empty notification on a channel with vibration
 * turned off. startForegroundByUser posts a titled notification whose tap opens this app's system
 * settings page, and when fluid replacement is supported it tags the notification with a card id
 * picked by service id. Both return silently on a null context or service or an unsupported
 * device, and both start the service with the media playback foreground type.
 */
package app.util3

import utils.DeviceUtils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ServiceCompat
import app.log.ClockLogger
import app.resources.DrawableIds
import app.resources.StringIds
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeSeedingHelper
import com.oplus.alarmclock.stopwatch.StopWatchCardHelper
import com.oplus.alarmclock.timer.TimerSeedlingHelper

class ForegroundNotifier {

    fun startForegroundDefault(context: Context?, service: Service?, serviceId: Int) {
        val c = context ?: return
        val s = service ?: return

        if (!DeviceUtils.isSupportedDevice()) return

        val notificationManager = c.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (notificationManager == null) {
            ClockLogger.errorTagged("NotificationUtils", "Failed to get NotificationManager")
            return
        }


        // Both methods register the same channel id, so their notifications share one channel, and
        // the name and low importance set here apply to each.
        val channel = NotificationChannel(
            "clock_foreground_service_channel_id",
            c.getString(StringIds.alarm_service),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.enableVibration(false)
        channel.vibrationPattern = null

        notificationManager.createNotificationChannel(channel)

        val notification = Notification.Builder(c, "clock_foreground_service_channel_id").build()
        // The foreground type passed here must be one declared for this service, otherwise the
        // platform rejects the call with an exception.
        s.startForeground(serviceId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        ClockLogger.infoTagged("NotificationUtils", "startForegroundService with Default Notification")
    }

    fun startForegroundByUser(context: Context?, service: Service?, serviceId: Int) {
        val c = context ?: return
        val s = service ?: return

        if (!DeviceUtils.isSupportedDevice()) {
            ClockLogger.errorTagged("NotificationUtils", "Failed to get NotificationManager ByUser")
            return
        }

        val notificationManager = c.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        val updateChannel = NotificationChannel(
            "clock_foreground_service_channel_id",
            c.getString(StringIds.alarm_service),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(updateChannel)

        // The tap target is this package's system app details screen; NEW_TASK is set because the
        // activity is launched from outside an activity context.
        val appDetailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appDetailsIntent.data = Uri.fromParts("package", c.packageName, null)
        appDetailsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
        // refresh it rather than create another.
        val appDetailsPendingIntent = PendingIntent.getActivity(
            c, 0, appDetailsIntent,
            DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val builder = Notification.Builder(c, "clock_foreground_service_channel_id").apply {
            setContentTitle(c.getString(StringIds.foreground_service_notification_title_new))
            setContentText(c.getString(StringIds.foreground_service_notification_message))
            setShowWhen(false)
            setAutoCancel(false)
            setSmallIcon(DrawableIds.ic_launcher_clock)
            setContentIntent(appDetailsPendingIntent)
            setSound(null)
        }

        val notification = builder.build()

        if (AlarmSettings.isFluidReplaceNtfSupported(c)) {
            // Chooses a card id by service id, for example -1014 takes TimerSeedlingHelper's
            // channel id; any other id stores an empty string.
            val cardId = when (serviceId) {
                -1016 -> StopWatchCardHelper.getCardId(c)
                -1014 -> TimerSeedlingHelper.getChannelId(c)
                -1018 -> AlarmSnoozeSeedingHelper.getCardId(c)
                else -> ""
            }
            notification.extras.putString("op_fluid_serviceId", cardId)
        }

        s.startForeground(serviceId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        ClockLogger.infoTagged("NotificationUtils", "send FGS notification by User")
    }

    companion object
}

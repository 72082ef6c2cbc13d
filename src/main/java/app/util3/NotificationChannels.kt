package app.util3

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.oplus.alarmclock.AlarmClockApplication

/** Whether the app may post, as a whole or on one notification channel. */
object NotificationChannels {

    /** Notification channels exist from Android 8.0 on. */
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * With no channel id, the app-wide notification switch; with one, that switch and the channel's
     * own (a channel not created yet follows the app-wide switch).
     */
    @JvmStatic
    @JvmOverloads
    fun isChannelEnabled(channelId: String? = null): Boolean {
        // With no app instance or no notification service, posting counts as off.
        val nm = AlarmClockApplication.instance?.getSystemService(Context.NOTIFICATION_SERVICE)
                as? NotificationManager ?: return false
        if (!nm.areNotificationsEnabled()) {
            return false
        }
        // Before Android 8.0 the app-wide switch alone decides.
        if (channelId == null || !isSupported()) {
            return true
        }
        // A channel that was never created counts as on.
        val channel = nm.getNotificationChannel(channelId) ?: return true
        // Only IMPORTANCE_NONE counts as blocked. Low importance still counts as on.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}

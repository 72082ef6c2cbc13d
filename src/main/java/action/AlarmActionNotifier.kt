package action

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Tells listeners inside the app what became of a ringing alarm: 1 dismissed by itself (it can't
 * be snoozed), 2 ringing and snoozable, 4 snoozed. Sent as a broadcast limited to this package.
 */
object AlarmActionNotifier {
    const val ACTION = "com.oplus.alarmclock.ALARM_ACTION_CHANGED"

    @JvmStatic
    fun notifyAction(context: Context, alarmId: Long, action: Int, extras: Bundle?) {
        // Without setPackage the broadcast could reach receivers in any app.
        val intent = Intent(ACTION).setPackage(context.packageName)
        intent.putExtra("alarm_id", alarmId)
        intent.putExtra("alarm_action", action)
        // Extras are put last, so a key in them named alarm_id or alarm_action replaces the value
        // set above.
        extras?.let { intent.putExtras(it) }
        context.sendBroadcast(intent)
    }
}

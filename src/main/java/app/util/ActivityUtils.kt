/*
 * Holds activity helpers. increaseFrequency sends a request through UAHResClient on a background
 * coroutine and logs the returned id. startActivityByAction builds an intent for one action in one
 * package, checks that an activity resolves, then launches it in a fresh task. Both catch
 * Throwable, so an unsupported client or a failed launch only produces a log line.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.log.ClockLogger
import com.oplus.alarmclock.BaseActivity
import com.oplus.uah.UAHResClient
import com.oplus.uah.info.UAHEventRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ActivityUtils {

    private val TAG = "ActivityUtils"
    /**
     * Weak references let BaseActivity instances be collected even while they are still listed
     * here.
     */
    val activities = ArrayList<WeakReference<BaseActivity>>()

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun increaseFrequency() {
        // GlobalScope.launch returns at once and nothing cancels the job, so the caller never
        // waits on or sees the result.
        GlobalScope.launch(Dispatchers.IO){
            try {
                UAHResClient.get(ActivityUtils::class.java)?.apply {
                    ClockLogger.debugTagged(TAG,"UAHResRequest id: ${
                        acquireEvent(UAHEventRequest(2, "", 2000, null))
                    }")
                }
            } catch (e: Throwable) {
                ClockLogger.debugTagged(TAG, "increaseFrequency not support")
            }
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun startActivityByAction(context: Context, action: String, packageName: String) {
        try {
            val intent = Intent(action)
            intent.setPackage(packageName)
            // NEW_TASK lets a non-Activity context start the activity; CLEAR_TASK clears any
            // existing task of the target before it starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // resolveActivity returns null when nothing matches, which avoids the
            // ActivityNotFoundException that startActivity would throw.
            val activitySet = context.packageManager.resolveActivity(intent, 0)
            if (activitySet == null) {
                ClockLogger.debugTagged(TAG, "startActivity failed: activity is not find->action:$action,package:$packageName")
            } else {
                context.startActivity(intent)
                ClockLogger.debugTagged(TAG, "startActivity success action:$action,package:$packageName")
            }
        } catch (e: Throwable) {
            ClockLogger.debugTagged(TAG, "startActivity failed: " + e.message)
        }

    }

}

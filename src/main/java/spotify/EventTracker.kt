/*
 * Sends named analytics events, with optional string parameters, to OplusTrack's common reporting
 * call under one fixed app id.
 */
package spotify

import android.content.Context
import com.oplus.statistics.OplusTrack

object EventTracker {
    const val EVENT_ID_PLAY_RIGHTTONE = "event_play_spotify_ringtone"

    @JvmStatic
    fun trackEvent(context: Context, eventId: String) {
        // A null map sends the event with no parameters.
        trackEventWithParams(context, eventId, null)
    }

    @JvmStatic
    fun trackEventWithParams(
        context: Context,
        eventId: String,
        map: HashMap<String, String>?
    ) {
        OplusTrack.onCommon(context, "YOUR_APP_ID", eventId, map)
    }
}

package cloud.torranor

import android.content.Context

/**
 * Interface for event tracking operations.
 */
interface EventTracker {
    /**
     * appId is passed through with each event.
     */
    fun track(context: Context, appId: Int, categoryId: String, eventId: String, map: Map<String, String>)
}

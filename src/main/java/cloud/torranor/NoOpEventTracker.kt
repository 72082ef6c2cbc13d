/*
 * Implements EventTracker with a track method that ignores all of its arguments, so no event is
 * reported.
 */
package cloud.torranor

import android.content.Context
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An [EventTracker] that does nothing.
 */
class NoOpEventTracker(context: Context, private val logger: Logger) : EventTracker {
    private var enabled: Boolean = true
    private var debugEnabled: Boolean = true
    private var cacheEnabled: Boolean = true
    private var initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * Returns at once, with no result and no exception.
     */
    override fun track(context: Context, appId: Int, categoryId: String, eventId: String, map: Map<String, String>) {

    }
}

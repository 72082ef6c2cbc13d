package cloud.torranor

import android.content.Context

/** Interface for event tracking operations. */
interface EventSink {

    /** Reports an event with the given metadata. */
    fun report(context: Context, categoryId: String, eventId: String, map: Map<String, String>)
}

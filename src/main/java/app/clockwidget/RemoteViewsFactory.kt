package app.clockwidget

import android.widget.RemoteViews

/**
 * Supplies RemoteViews for a clock widget; both accessors may return null.
 */
interface RemoteViewsFactory {
    fun getSmallRemoteViews(): RemoteViews?
    /**
     * @param isDouble if is double
     */
    fun getRemoteViews(isDouble: Boolean): RemoteViews?

    fun getViewType(): Int
}

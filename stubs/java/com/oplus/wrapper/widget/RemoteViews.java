// Stand-in for the OS RemoteViews wrapper: it hands on to the framework's RemoteViews.
package com.oplus.wrapper.widget;

import android.content.res.ColorStateList;

public final class RemoteViews {
    private RemoteViews() {
    }

    public static void setTextColor(android.widget.RemoteViews remoteViews, int viewId, int color) {
        remoteViews.setTextColor(viewId, color);
    }

    /** A packed colour (such as an HDR one); the framework view takes it as its sRGB colour. */
    public static void setTextColor(android.widget.RemoteViews remoteViews, int viewId, long color) {
        remoteViews.setTextColor(viewId, android.graphics.Color.toArgb(color));
    }

    public static void setTextColor(android.widget.RemoteViews remoteViews, int viewId, ColorStateList colors) {
        remoteViews.setColorStateList(viewId, "setTextColor", colors);
    }
}

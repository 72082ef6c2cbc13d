/*
 * Puts construction of a SurfaceControlViewHost for a given context, display and window token
 * behind one static call.
 */
package app.view;

import android.content.Context;
import android.os.IBinder;
import android.view.Display;
import android.view.SurfaceControlViewHost;

public final class ViewHostFactory {
    public static SurfaceControlViewHost createViewHost(
        final Context context, final Display display, final IBinder windowToken) {
        return (new SurfaceControlViewHost(context, display, windowToken));
    }
}

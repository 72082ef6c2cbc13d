/*
 * Callback that receives a loaded Cursor together with an integer index.
 */
package app.worldclock;

import android.database.Cursor;

public interface CursorConsumer {
    void onCursorLoaded(int index, Cursor cursor);
}

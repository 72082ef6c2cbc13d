/*
 * Takes the results of asynchronous ringtone queries, delivers a ring name or a default Uri
 * through QueryCallback, then posts message 7 to the given handler so the screen refreshes its
 * ringtone text. Token 1 reads the title from column 0 of the first row, and falls back to the
 * default ringtone Uri when there are no rows. Token 2 reads the TITLE column and falls back to
 * the ringName given to the constructor. The query's cookie is read as a Uri.
 */
package alarm.stats;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.oplus.alarmclock.AlarmClockApplication;

import app.log.ClockLogger;
import ringtone.DefaultRingtoneProvider;
import app.util3.AlarmRingUtils;

public class SetAlarmQueryHandler extends AsyncQueryHandler {
    public Handler handler;
    public Context context;
    public String ringName;
    public QueryCallback callback;

    public interface QueryCallback {
        void onUriFound(Uri uri);
        void onNameFound(String name);
        void onDefaultUri(Uri uri);
    }

    public SetAlarmQueryHandler(ContentResolver cr, Handler handler, String ringName, QueryCallback callback) {
        super(cr);
        this.handler = handler;
        // context comes from the application singleton. If it is null, onQueryComplete discards
        // every result and only closes the cursor.
        this.context = AlarmClockApplication.getInstance();
        this.ringName = ringName;
        this.callback = callback;
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        ClockLogger.infoTagged("SetAlarmAsyncQueryHandler", "onQueryComplete");
        if (context == null) {
            ClockLogger.errorTagged("SetAlarmAsyncQueryHandler", "onQueryComplete: context is null,close cursor!");
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // The cookie must be a Uri or null, because any other object makes this cast throw.
        Uri mAlert = (Uri) cookie;
        switch (token) {
            case 1:
                // With no rows, the default Uri goes to onUriFound only if it is non-null, but
                // onDefaultUri is called even with null. No message 7 is sent on this path.
                if (cursor == null || cursor.getCount() == 0) {
                    ClockLogger.errorTagged("SetAlarmAsyncQueryHandler", "cursor == null");
                    Uri uri = DefaultRingtoneProvider.getDefaultUri(context);
                    if (uri != null) {
                        callback.onUriFound(uri);
                    }
                    // 返回默认铃声
                    callback.onDefaultUri(uri);
                    break;
                }
                cursor.moveToFirst();
                // Column 0 is treated as the title; column 1 is only logged.
                String title_a = cursor.getString(0);
                // 标题
                ClockLogger.infoTagged("SetAlarmAsyncQueryHandler", "onQueryComplete title_a: " + title_a + ",cursor.getString(1):" + cursor.getString(1));
                // 返回名称
                callback.onNameFound(title_a);
                handler.sendEmptyMessage(7);
                cursor.close();
                // Returns right after closing, so the close at the end of the method is not
                // reached a second time.
                return;
            case 2:
                if (cursor == null || cursor.getCount() == 0) {
                    ClockLogger.errorTagged("SetAlarmAsyncQueryHandler", "onQueryComplete count 0 return. ");
                    break;
                }
                cursor.moveToFirst();
                int nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
                // When TITLE is missing from the result columns, the constructor's ringName is
                // used unchanged.
                if (nameColumn == -1) {
                    ClockLogger.warnTagged("SetAlarmAsyncQueryHandler", "onQueryComplete nameColumn == -1,use default ringName ");
                    cursor.close();
                    callback.onNameFound(ringName);
                    handler.sendEmptyMessage(7);
                    return;
                }
                String oldName = cursor.getString(nameColumn);
                ClockLogger.infoTagged("SetAlarmAsyncQueryHandler", "onQueryComplete oldName = " + oldName);
                // 返回名称
                callback.onNameFound(AlarmRingUtils.getRingtoneDisplayName(context, oldName));
                handler.sendEmptyMessage(7);

                break;
            default:
                break;
        }
        // Paths that break out of the switch close the cursor here: the empty cases of token 1 and
        // token 2, a normal token 2 result, and unknown tokens.
        if (cursor != null) {
            cursor.close();
        }
    }
}

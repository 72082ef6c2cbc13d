/*
 * True only when the context supplies a Vibrator service that reports it can vibrate.
 */
package app.vibration;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        return vibrator != null && vibrator.hasVibrator();
    }
}

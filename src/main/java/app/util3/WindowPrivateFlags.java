/*
 * Writes a fixed value into the hidden privateFlags field of the given layout params through
 * reflection, replacing any bits already set; failures are only logged.
 */
package app.util3;

import android.view.WindowManager;

import java.lang.reflect.Field;

import app.log.ClockLogger;

public class WindowPrivateFlags {
    //通过反射设置隐藏的privateFlags字段
    public static void setPrivateFlags(WindowManager.LayoutParams lp) {
        try {
            Field privateFlags = lp.getClass().getDeclaredField("privateFlags");
            privateFlags.setInt(lp, 0x00000010);
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmReflect", "Exception:" + e);
        }
    }
}

/*
 * Shows toasts. The first three methods use the application context from AlarmClockApplication, so
 * they need no Activity, while showToastSafe uses the caller's context with a short duration.
 */
package app.util3;

import android.content.Context;
import android.widget.Toast;

import com.oplus.alarmclock.AlarmClockApplication;

import java.lang.ref.WeakReference;

/**
 * Toast显示提示信息
 */
public final class ToastUtils {

    /**
     * 显示一个指定持续时间的Toast
     *
     * @param msg      显示内容
     * @param duration 显示时长
     */
    public static void showToastWithDuration(String msg, int duration) {
        Toast.makeText(AlarmClockApplication.getInstance().
                getApplicationContext(), msg, duration).show();
    }

    /**
     * 显示一个持续时间长的Toast
     *
     * @param msg 显示内容
     */
    public static void showToast(String msg) {
        // Always uses the long duration.
        Toast.makeText(AlarmClockApplication.getInstance().
                getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示一个资源文字的Toast
     *
     * @param resourceId 文字资源id
     * @param duration   显示时长
     */
    public static void showToastResId(int resourceId, int duration) {
        Toast.makeText(AlarmClockApplication.getInstance().getApplicationContext(), resourceId, duration).show();
    }

    /**
     * 全局的toast只能用于显示短暂时需要显示的toast
     *
     * @param context 上下文
     * @param text    显示内容
     */
    public static void showToastSafe(Context context, String text) {
        // The weak reference is read back at once, so the toast is skipped only when a null
        // context is passed.
        Context subContext = new WeakReference<>(context).get();
        if (subContext != null) {
            Toast.makeText(subContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * View that logs every dispatched and handled touch event. Each event that reaches onTouchEvent is
 * forwarded to a listener, and the default View handling then decides the return value.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

import app.log.ClockLogger;

public class MultiFingerView extends View {

    /**
     * Held weakly, so the view does not keep the listener alive. Once the listener is collected,
     * events are simply no longer forwarded.
     */
    public WeakReference<OnMultiFingerListener> mListenerRef = null;

    public MultiFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnMultiFingerListener listener) {
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("MultiFingerView", "dispatchTouchEvent: " + event.toString());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClockLogger.debugTagged("MultiFingerView", "onTouchEvent: " + event.toString());
        if (mListenerRef != null && mListenerRef.get() != null) {
            // Any exception from the listener is logged and swallowed, so default touch handling
            // still runs.
            try {
                mListenerRef.get().onFingerTouch(event);
            } catch (Exception e) {
                ClockLogger.error("MultiFingerView " + e.getMessage());
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnMultiFingerListener {

        void onFingerTouch(MotionEvent event);

    }
}

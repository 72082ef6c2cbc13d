/*
 * Turns touches on one view into repeated actions. A single tap runs the action once, and a long
 * press runs it at once and then every 100 ms until the finger lifts, the gesture is cancelled or
 * the view becomes disabled. Each event goes to an optional external listener and then to a
 * GestureDetectorCompat. Its callbacks post message 1 (tap) or 2 (long press) to a main-looper
 * handler that runs the action. release stops repeats and detaches from the view.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

/**
 * 长按touch事件处理
 */

public class LongPressTouchHelper {
    public View view;


    /** handler 处理长按和单击事件. */
    public Handler handler;
    public Runnable longPressAction;
    public GestureDetector.OnGestureListener gestureListener;
    public GestureDetectorCompat gestureDetector;
    public View.OnTouchListener externalTouchListener;


    public LongPressTouchHelper(View pView, Runnable pLongPressAction) {
        this.view = pView;
        this.longPressAction = pLongPressAction;
        // Bound to the main looper, so the action runs on the UI thread whichever thread builds
        // the helper.
        this.handler = new LongPressHandler(Looper.getMainLooper());

        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent pEvent) {
                super.onLongPress(pEvent);
                // 2: 长按消息
                handler.sendEmptyMessage(2);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent pEvent) {
                // 1: 单击抬起消息
                handler.sendEmptyMessage(1);
                return true;
            }
        };

        this.gestureDetector = new GestureDetectorCompat(pView.getContext(),
                this.gestureListener);
        this.attachTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void attachTouchListener() {
        view.setOnTouchListener((pVv, pEvent) -> dispatchTouch(pVv, pEvent));
    }

    /**
     * Every event is consumed by returning true, so the view's own click and long-click handling
     * never receives it, and the external listener's return value is ignored.
     */
    public final boolean dispatchTouch(View pView, MotionEvent pEvent) {
        if (this.externalTouchListener != null) {
            this.externalTouchListener.onTouch(pView, pEvent);
        }
        this.gestureDetector.onTouchEvent(pEvent);
        // Removing message 2 ends the repeat chain, because each run re-posts message 2 100 ms
        // later.
        if ((pEvent.getActionMasked() == MotionEvent.ACTION_CANCEL)
                || (pEvent.getActionMasked() == MotionEvent.ACTION_UP)) {
            this.handler.removeMessages(2);
        }
        return true;
    }

    public void release() {
        // Queued messages are removed before the fields are cleared, so no pending tap or repeat
        // runs against a null view or action.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        if (this.view != null) {
            this.view.setOnTouchListener(null);
            this.view.removeCallbacks(this.longPressAction);
            this.view = null;
        }
        this.longPressAction = null;
        this.externalTouchListener = null;
    }


    public void setExternalTouchListener(View.OnTouchListener pExternalTouchListener) {
        this.externalTouchListener = pExternalTouchListener;
    }

    public class LongPressHandler extends Handler {
        public LongPressHandler(@NonNull Looper pLooper) {
            super(pLooper);
        }

        @Override
        public void handleMessage(@NonNull Message pMsg) {
            super.handleMessage(pMsg);

            switch (pMsg.what) {
                // When the view is disabled the action is skipped and no repeat is posted, so the
                // chain stops until the next long press.
                case 2:
                    // 长按期间每100毫秒重复执行
                    if (view.isEnabled()) {
                        longPressAction.run();
                        sendEmptyMessageDelayed(2, 100L);
                    }
                    break;
                case 1:
                    longPressAction.run();
                    break;
                default:
                    break;
            }
        }
    }

}

package app.cities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for list items: a touched item shrinks a little while the finger is down and
 * springs back on release or cancel. While dragging is enabled (edit mode) the item keeps its size,
 * so the drag shows the item as it is.
 */
public class TouchDragHelper {
    private static final float PRESSED_SCALE = 0.96f;
    private static final long DURATION = 150L;
    private View pressedView;

    public void handleTouch(View view, MotionEvent event, boolean dragEnabled) {
        if (view == null || event == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In drag mode the item is neither scaled nor tracked, so a later up or cancel has
                // nothing to restore.
                if (!dragEnabled) {
                    pressedView = view;
                    view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
    }

    /** Puts the pressed item back to its full size. */
    public void cancel() {
        // Cleared before animating, so a second call, such as cancel after up, does nothing.
        View view = pressedView;
        pressedView = null;
        if (view != null) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }
}

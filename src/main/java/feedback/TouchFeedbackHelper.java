package feedback;

import android.view.View;

/**
 * Press feedback for a card or row: the view shrinks a little while it is pressed and comes back
 * when it is let go. Type 0 is the card feedback, the only one the screens use.
 */
public final class TouchFeedbackHelper {
    private static final float PRESSED_SCALE = 0.97f;
    private static final long DURATION = 200L;
    private final View view;

    public TouchFeedbackHelper(View view, int type) {
        this.view = view;
    }

    public void executeFeedback(boolean pressed) {
        float scale = pressed ? PRESSED_SCALE : 1f;
        // The running animation is cancelled first, so a quick press and release don't stack, and
        // the new animation starts from the current scale.
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }

    public void setPressed(boolean pressed) {
        view.setPressed(pressed);
        executeFeedback(pressed);
    }
}

/*
 * Every animated change goes through swap and track: swap cancels what is running on both views
 * before starting new fades, and track counts each started animator until it ends, so isRunning
 * tells callers whether any fade or slide is still in flight.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

/**
 * Swaps two views of a list row when the list enters or leaves its edit (select) mode: one fades
 * out, the other fades in, and a third view slides to an offset. When turned off, the callers
 * set the end state at once.
 */
public class AlarmAnimator {

    /**
     * The platform's short animation time, applied to every animator that track starts.
     */
    private final long duration;
    /**
     * Only animateToSelect and animateToNormal read this flag; the other public methods run
     * whatever they are asked.
     */
    private boolean enabled = true;
    /**
     * The number of tracked animators started and not yet reported ended; never below zero.
     */
    private int running = 0;

    public AlarmAnimator(Context context) {
        duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAnimationEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isAnimationEnabled() {
        return enabled;
    }

    public boolean isRunning() {
        return running > 0;
    }

    /** Hides fromView and shows toView at once; layout moves to the offset. */
    public void applyWithoutAnimation(View fromView, View toView, View layout, float offset) {
        swap(fromView, toView, false);
        if (layout != null) {
            // The cancel stops a slide still running, which would otherwise overwrite the
            // translation set next.
            layout.animate().cancel();
            layout.setTranslationX(offset);
        }
    }

    public void animateShow(View fromView, View toView, View layout, float offset) {
        swap(fromView, toView, true);
        if (layout != null) {
            track(layout.animate().translationX(offset));
        }
    }

    /**
     * Both paths use offset 0, so the layout returns to its resting position; the offset argument
     * is not used.
     */
    public void animateHide(View fromView, View toView, View layout, float offset, boolean animate) {
        if (animate) {
            animateShow(fromView, toView, layout, 0f);
        } else {
            applyWithoutAnimation(fromView, toView, layout, 0f);
        }
    }

    /** The select box comes in from the offset in place of the switch. */
    public void animateToSelect(View switchLayout, View checkBox, float offset) {
        if (enabled) {
            // The box is placed at the offset first, so the tracked animator slides it from the
            // offset back to 0.
            checkBox.setTranslationX(offset);
            swap(switchLayout, checkBox, true);
            track(checkBox.animate().translationX(0f));
        }
    }

    public void animateToNormal(View switchLayout, View checkBox, float offset) {
        if (enabled) {
            // The reverse of animateToSelect: the box fades out while it slides back out to the
            // offset.
            swap(checkBox, switchLayout, true);
            track(checkBox.animate().translationX(offset));
        }
    }

    public void showSelectState(View switchLayout, View checkBox, float offset) {
        swap(switchLayout, checkBox, false);
        // The end state of animateToSelect, set without animating.
        checkBox.setTranslationX(0f);
    }

    public void showNormalState(View switchLayout, View checkBox, float offset) {
        swap(checkBox, switchLayout, false);
        // The end state of animateToNormal, set without animating.
        checkBox.setTranslationX(offset);
    }

    private void swap(View fromView, View toView, boolean animate) {
        fromView.animate().cancel();
        toView.animate().cancel();
        // toView becomes visible before any fade, because a view that is not visible would not
        // show its alpha rising.
        toView.setVisibility(View.VISIBLE);
        if (!animate) {
            fromView.setAlpha(0f);
            fromView.setVisibility(View.INVISIBLE);
            toView.setAlpha(1f);
            return;
        }
        track(toView.animate().alpha(1f));
        // fromView becomes INVISIBLE only once its fade ends, so it stays visible while its alpha
        // falls and keeps its space in the layout.
        track(fromView.animate().alpha(0f).withEndAction(() -> fromView.setVisibility(View.INVISIBLE)));
    }

    private void track(android.view.ViewPropertyAnimator animator) {
        // The count rises before start, so isRunning is already true while the animation is
        // starting.
        running++;
        animator.setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation can report both a cancel and an end. The clamp keeps the
                // count at zero or above.
                running = Math.max(0, running - 1);
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        }).start();
    }
}

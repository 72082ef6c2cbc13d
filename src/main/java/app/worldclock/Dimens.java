/*
 * animateRemove only queues a removal; runPendingAnimations starts it. Running fades are kept in
 * removeAnimations. isRunning counts both lists and the base animator's work, so
 * dispatchFinishedWhenDone reports the finish only once everything is idle. endAnimation and
 * endAnimations empty these lists, restoring each view's alpha and reporting each removal
 * finished.
 */
package app.worldclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the city list: the default animator whose removals run through the open
 * animateRemoveImpl step, so that a subclass can draw its own removal. Interpolators are kept per
 * animation type; the default removal uses type 2, moves keep the default animator's own. Moves,
 * adds and changes run after the removals, through postAnimationRunner.
 */
public class Dimens extends DefaultItemAnimator {
    /**
     * The key under which animateRemoveImpl looks up its interpolator in interpolators.
     */
    public static final int TYPE_REMOVE = 2;

    /**
     * Removals that have been queued but not started yet.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * The holders whose removal fade is running. This is the live list, not a copy.
     */
    private final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    private final SparseArray<TimeInterpolator> interpolators = new SparseArray<>();

    public void setAnimationInterpolator(TimeInterpolator interpolator, int type) {
        interpolators.put(type, interpolator);
    }

    public List<RecyclerView.ViewHolder> getRemoveAnimations() {
        return removeAnimations;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Stops any earlier animation of the row, so it cannot run alongside the coming fade.
        holder.itemView.animate().cancel();
        pendingRemovals.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    /** Fades the item out over the remove duration. */
    public void animateRemoveImpl(@NonNull RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        // The holder is added before the fade starts, so isRunning is true throughout the fade.
        removeAnimations.add(holder);
        TimeInterpolator interpolator = interpolators.get(TYPE_REMOVE);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        animation.setDuration(getRemoveDuration()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view keeps the same property animator for later animations, so the listener
                // is cleared so that it does not fire again.
                animation.setListener(null);
                // The view may be reused for another row, so its alpha is restored once it is
                // gone.
                view.setAlpha(1f);
                dispatchRemoveFinished(holder);
                // The holder leaves the list before the finished check, so isRunning can become
                // false here.
                removeAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public void runPendingAnimations() {
        // With no removals queued, the base animator runs moves, adds and changes at once.
        if (pendingRemovals.isEmpty()) {
            super.runPendingAnimations();
            return;
        }
        View first = pendingRemovals.get(0).itemView;
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        // The rest waits for the remove duration: with the base animator's default of 120 ms,
        // moves begin 120 ms after the fades start.
        postAnimationRunner(first, Dimens.super::runPendingAnimations, getRemoveDuration());
    }

    public void postAnimationRunner(View itemView, Runnable runnable, long delay) {
        ViewCompat.postOnAnimationDelayed(itemView, runnable, delay);
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        // Only a removal still waiting is finished here. A fade that has started is stopped by the
        // cancel above, and its end handler in animateRemoveImpl does its own cleanup.
        if (pendingRemovals.remove(item)) {
            item.itemView.setAlpha(1f);
            dispatchRemoveFinished(item);
        }
        super.endAnimation(item);
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Removing from the back keeps the indices still to be visited valid.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.remove(i);
            item.itemView.setAlpha(1f);
            dispatchRemoveFinished(item);
        }
        for (int i = removeAnimations.size() - 1; i >= 0; i--) {
            // Each cancel runs the end handler, which removes the holder from this list. Going
            // backwards keeps the loop within the shrinking list.
            removeAnimations.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !removeAnimations.isEmpty() || super.isRunning();
    }

    public void dispatchFinishedWhenDone() {
        // The finished callback fires only when no removal is queued or running and the base
        // animator is idle.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}

/*
 * Animates two tab layouts, custom and workday, between shown and hidden by height and alpha, and
 * fades a pair of image buttons in and out. mCurrentState records the last switch. Each switch
 * method cancels the previous switch's animators, collapses the outgoing layout and expands the
 * incoming one. A view's tag holds its full height in pixels; runAfterMeasure fills it before an
 * animation starts, and the height listeners scale against it. Every animator from
 * createDecelerateAnimator is recorded in currentAnimators, so cancelRunningAnimations can stop
 * it. The button animators are built lazily, once, and reused.
 */
package alarm.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.log.ClockLogger;

/**
 * Height and alpha animations for switching between tab layouts, and fade animations for tab buttons.
 */
public class TabAnimationHelper {

    private static final int STATE_DEFAULT = 0;
    private static final int STATE_WORKDAY = 1;
    private static final int STATE_SECONDARY = 2;
    private static final int STATE_CUSTOM = 3;
    private static final int STATE_INIT = -1;
    public static final PathInterpolator CLICK_ANIM_INTERPOLATOR = new PathInterpolator(0.33f, 0, 0.67f, 1);
    public static final PathInterpolator OPEN_INTERPOLATOR = new PathInterpolator(0.3f, 0, 0.1f, 1);
    public static final PathInterpolator ANIM_INTERPOLATOR = new PathInterpolator(0.3f, 0, 0.0f, 1);
    /**
     * Built once by prepareHideButtonsAnimator: a 150 ms fade from opaque to transparent, after
     * which both buttons are set to GONE.
     */
    public ValueAnimator mHideAnimator;
    public ValueAnimator mShowAnimator;
    /**
     * The switch methods treat STATE_INIT as both the custom and the workday state, so the first
     * switch collapses whatever it might be leaving.
     */
    public int mCurrentState = STATE_INIT;
    /**
     * Set once the custom layout has been expanded; the workday and hidden switches collapse the
     * custom layout only when this is true.
     */
    public boolean isMeasuredCst = false;
    /**
     * Animators created since the last cancelRunningAnimations call.
     */
    public List<ValueAnimator> currentAnimators = new ArrayList<>();

    public void markStateDefault() {
        mCurrentState = STATE_DEFAULT;
    }

    /**
     * From STATE_SECONDARY, switchToWorkdayTab only expands over 300 ms, and switchToHiddenTab
     * collapses nothing.
     */
    public void markStateSecondary() {
        mCurrentState = STATE_SECONDARY;
    }

    /**
     * Does nothing when already on the custom tab. From workday or init, the workday layout
     * collapses over 600 ms. The custom layout then expands over 600 ms when isDefault is true and
     * 300 ms otherwise.
     */
    public void switchToCustomTab(LinearLayout tabCustomAlarmLl, LinearLayout tabWorkdayAlarmLl, boolean isDefault) {
        ClockLogger.errorTagged("changeToCustom", "isInitTab：" + mCurrentState);
        if (mCurrentState == STATE_CUSTOM) {
            return;
        }
        // Cancelling first stops a half-finished collapse or expand from writing heights alongside
        // the new animators.
        cancelRunningAnimations();
        if (mCurrentState == STATE_WORKDAY || mCurrentState == STATE_INIT) {
            animateCollapseLayout(tabWorkdayAlarmLl);
        }
        isMeasuredCst = true;
        animateWithFlag(tabCustomAlarmLl, isDefault);

        mCurrentState = STATE_CUSTOM;

    }

    /**
     * From custom or init, the custom layout collapses, if it was ever expanded, over 100 ms with
     * isDefault and 600 ms without, and the workday layout expands over 100 ms. From default or
     * secondary, the workday layout expands over 300 ms.
     */
    public void switchToWorkdayTab(LinearLayout tabCustomAlarmLl, LinearLayout tabWorkdayAlarmLl, boolean isDefault) {
        if (mCurrentState == STATE_WORKDAY) {
            return;
        }
        cancelRunningAnimations();
        if (mCurrentState == STATE_CUSTOM || mCurrentState == STATE_INIT) {
            if (isMeasuredCst) {
                ClockLogger.errorTagged("changeToWorkDay", "isMeasuredCst：" + isMeasuredCst);
                animateHeightTransition(tabCustomAlarmLl, isDefault);
            }
            animateDurationHeight(tabWorkdayAlarmLl, 100);
        }
        if (mCurrentState == STATE_DEFAULT || mCurrentState == STATE_SECONDARY) {
            animateDurationHeight(tabWorkdayAlarmLl, 300);
        }

        mCurrentState = STATE_WORKDAY;

    }

    /**
     * Collapses the custom layout over 600 ms if it was expanded, and the workday layout over 600
     * ms when coming from workday or init.
     */
    public void switchToHiddenTab(LinearLayout tabCustomAlarmLl, LinearLayout tabWorkdayAlarmLl) {
        if (mCurrentState == STATE_DEFAULT) {
            return;
        }

        cancelRunningAnimations();

        if (mCurrentState == STATE_CUSTOM || mCurrentState == STATE_INIT) {
            if (isMeasuredCst) {
                animateHeightTransition(tabCustomAlarmLl,false);
            }
        }

        if (mCurrentState == STATE_WORKDAY || mCurrentState == STATE_INIT) {
            animateCollapseLayout(tabWorkdayAlarmLl);
        }

        mCurrentState = STATE_DEFAULT;

    }

    /**
     * These wrappers defer the animation through runAfterMeasure, so the view's tag holds a height
     * before any listener reads it.
     */
    public void animateDurationHeight(View view, int duration) {
        runAfterMeasure(view, () -> animateFixedHeight(view, duration));
    }

    public void animateWithFlag(View view, boolean flag) {
        runAfterMeasure(view, () -> animateByFlag(flag, view));
    }

    public void animateHeightTransition(View view, boolean isDefault) {
        runAfterMeasure(view, () -> collapseByFlag(view, isDefault));
    }

    public final void collapseByFlag(View view, boolean isDefault) {
        ValueAnimator heightAnimator = createDecelerateAnimator(isDefault ? 100 : 600);
        ValueAnimator alphaAnimator = createDecelerateAnimator(isDefault ? 100 : 600);
        runHeightAnimations(view, heightAnimator, alphaAnimator);
    }

    public final void animateByFlag(boolean flag, View view) {
        int duration = flag ? 600 : 300;
        ValueAnimator heightAnimator = createDecelerateAnimator(duration);
        ValueAnimator alphaAnimator = createDecelerateAnimator(duration);
        runAlphaAndHeightAnimations(view, heightAnimator, alphaAnimator);
    }

    public final void animateFixedHeight(View view, int duration) {
        ValueAnimator heightAnimator = createDecelerateAnimator(duration);
        ValueAnimator alphaAnimator = createDecelerateAnimator(duration);
        runAlphaAndHeightAnimations(view, heightAnimator, alphaAnimator);
    }

    /**
     * Animates 0 to 1 with deceleration, and the listeners map that value to height or alpha.
     * Adding the animator to currentAnimators here is what lets cancelRunningAnimations reach it.
     */
    public final ValueAnimator createDecelerateAnimator(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        currentAnimators.add(animator);
        return animator;
    }

    /**
     * Runs action at once when target already has a height tag. Otherwise action is queued twice:
     * once on the parent's next global layout, after the parent's measured height is stored in the
     * parent's tag, and once in a runnable posted to target, after target's measured height is
     * stored in its own tag. The parent must be a View, or the cast throws.
     */
    public final void runAfterMeasure(View target, Task action) {
        View parent = (View) target.getParent();
        if (target.getTag() == null) {
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    parent.setTag(parent.getMeasuredHeight());
                    // Removing the listener inside its own callback limits it to a single layout
                    // pass.
                    parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    action.run();
                }
            });
            target.post(() -> storeMeasuredHeight(target, action));
        } else {
            action.run();
        }
    }

    /**
     * The method of executing shrink tab animation
     *
     * @param viewHide  The view need hide
     * @param viewShown The view need shown
     */
    public void animateSwapHeights(View viewHide, View viewShown) {
        runAfterMeasure(viewHide, () -> shrinkAndAdjustTag(viewHide, viewShown));
    }

    public void animateExpandHeights(View viewHide, View viewShown) {
        // Read before runAfterMeasure can fill the tag, so expandAndAdjustTag can tell whether the
        // height was unmeasured when this call began.
        boolean tagMissing = viewHide.getTag() == null;
        runAfterMeasure(viewHide, () -> expandAndAdjustTag(viewHide, viewShown, tagMissing));
    }

    /**
     * Collapses viewHide over 300 ms and subtracts its tagged height from viewShown's. Example: a
     * viewShown tag of 900 and a viewHide tag of 300 leave 600.
     */
    public final void shrinkAndAdjustTag(View viewHide, View viewShown) {
        ValueAnimator heightAnimator = createDecelerateAnimator(300);
        ValueAnimator alphaAnimator = createDecelerateAnimator(300);
        runHeightAnimations(viewHide, heightAnimator, alphaAnimator);
        if (viewHide.getTag() != null && viewShown.getTag() != null) {
            int h2 = (int) viewHide.getTag();
            int newH = (int) viewShown.getTag() - h2;
            viewShown.setTag(newH);
        }
    }

    /**
     * The listeners capture the buttons from the first call, so later calls with other buttons
     * keep animating the first pair.
     */
    public final void prepareHideButtonsAnimator(ImageButton ibt1, ImageButton ibt2) {
        if (mHideAnimator == null) {
            mHideAnimator = new ValueAnimator();
            mHideAnimator.setFloatValues(0, 1f);
            mHideAnimator.setDuration(150);
            mHideAnimator.setInterpolator(CLICK_ANIM_INTERPOLATOR);

            mHideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ibt1.setVisibility(View.GONE);
                    ibt2.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mHideAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                float value = (float) valueAnimator.getAnimatedFraction();
                ibt1.setAlpha(1 - value);
                ibt2.setAlpha(1 - value);
            });
        }
    }

    /**
     * Collapses view. Alpha runs from 1 to 0 and height from the measured height down to 0; at the
     * end alpha returns to 1 while the height stays 0. A view with a layout height of 0 is left
     * untouched. Example: a 300 px measured height at value 0.25 gives 225 px. The view is held
     * weakly, so the listeners do not keep it alive.
     */
    public final void runHeightAnimations(View view, ValueAnimator heightAnimator, ValueAnimator alphaAnimator) {
        WeakReference<View> weakView = new WeakReference<>(view);
        // Strips listeners left from earlier use before new ones are attached.
        cancelAnimator(heightAnimator);
        cancelAnimator(alphaAnimator);
        if (view.getLayoutParams().height == 0) {
            return;
        }
        alphaAnimator.addUpdateListener(valueAnimator -> applyReversedAlpha(weakView, valueAnimator));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View v = weakView.get();
                if (v != null) {
                    v.setAlpha(1);
                }
            }
        });

        heightAnimator.addUpdateListener(valueAnimator -> updateHeightReversed(weakView, valueAnimator));
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View v = weakView.get();
                if (v != null) {
                    applyViewHeight(v, 0);
                }
            }
        });

        alphaAnimator.start();
        heightAnimator.start();
    }

    /**
     * Expands view toward its tagged height. It does nothing when alpha is already 1 and the view
     * is either at its tagged height or untagged. The height animation runs only when a tag exists
     * and differs from the layout height; alpha runs from 0 to 1 in every other case. At the end
     * the tagged height is applied and then replaced by WRAP_CONTENT, so the view follows later
     * content changes.
     */
    public final void runAlphaAndHeightAnimations(View view, ValueAnimator heightAnimator, ValueAnimator alphaAnimator) {
        WeakReference<View> weakView = new WeakReference<>(view);
        heightAnimator.removeAllUpdateListeners();
        alphaAnimator.removeAllUpdateListeners();
        heightAnimator.removeAllListeners();
        alphaAnimator.removeAllListeners();
        int lpHeight = view.getLayoutParams().height;
        boolean isSame = false;
        boolean isNewAnim;
        Object tagH = view.getTag();
        if (tagH != null && lpHeight == (int) tagH) {
            isSame = true;
        }
        isNewAnim = tagH == null;
        if (view.getAlpha() == 1f && (isSame || isNewAnim)) {
            return;
        }
        alphaAnimator.addUpdateListener(valueAnimator -> applyAlpha(weakView, valueAnimator));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View v = weakView.get();
                if (v != null) {
                    v.setAlpha(1);
                }
            }
        });

        heightAnimator.addUpdateListener(valueAnimator -> updateHeight(weakView, valueAnimator));
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View v = weakView.get();
                if (v != null) {
                    int tagH = (int) v.getTag();
                    applyViewHeight(v, tagH);
                    applyViewHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        if (!(isSame || isNewAnim)) {
            heightAnimator.start();
        }
        alphaAnimator.start();
    }

    public final void animateCollapseLayout(LinearLayout layout) {
        runAfterMeasure(layout, () -> collapseLayout(layout));
    }

    /**
     * Collapse path used by the tab switches for the outgoing layout, over 600 ms.
     */
    public final void collapseLayout(LinearLayout layout) {
        ValueAnimator hideSecondary = createDecelerateAnimator(600);
        ValueAnimator alphaSecondary = createDecelerateAnimator(600);
        runHeightAnimations(layout, hideSecondary, alphaSecondary);
    }

    /**
     * Expands viewHide over 300 ms and, unless isDefault, adds its tagged height to viewShown's.
     * Example: 600 plus 300 stores 900, which reverses shrinkAndAdjustTag.
     */
    public final void expandAndAdjustTag(View viewHide, View viewShown, boolean isDefault) {
        ValueAnimator heightAnimator = createDecelerateAnimator(300);
        ValueAnimator alphaShow = createDecelerateAnimator(300);
        runAlphaAndHeightAnimations(viewHide, heightAnimator, alphaShow);
        if (viewHide.getTag() != null && viewShown.getTag() != null) {
            int h2 = (int) viewShown.getTag();
            int newH = (int) viewHide.getTag();
            if(!isDefault){
                int total = h2 + newH;
                viewShown.setTag(total);
            }
        }
    }

    /**
     * Scales the tagged full height by the animated value, which runs from 0 to 1. With no tag,
     * measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height, and that
     * height is stored. Example: a tag of 400 at value 0.5 sets 200 px.
     */
    public final void updateHeight(WeakReference<View> weakView, ValueAnimator valueAnimator) {
        View v = weakView.get();
        if (v != null) {
            float value = (float) valueAnimator.getAnimatedValue();
            if (v.getTag() == null) {
                v.measure(0, 0); 
                v.setTag(v.getMeasuredHeight()); 
            }
            int originalHeight = (int) v.getTag(); 
            int newHeight = (int) (originalHeight * value); 
            applyViewHeight(v, newHeight); 
        }
    }

    /**
     * Builds the 280 ms show animator (buttons VISIBLE at start, alpha 0 to 1) and the hide
     * animator, each only if it is absent; neither is started here.
     */
    public void playShowButtonsAnimation(ImageButton ibt1, ImageButton ibt2) {
        if (mShowAnimator == null) {
            mShowAnimator = new ValueAnimator();
            mShowAnimator.setFloatValues(0, 1f);
            mShowAnimator.setDuration(280);
            mShowAnimator.setInterpolator(OPEN_INTERPOLATOR);

            mShowAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ibt1.setVisibility(View.VISIBLE);
                    ibt2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mShowAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                float value = (float) valueAnimator.getAnimatedFraction();
                ibt1.setAlpha(value);
                ibt2.setAlpha(value);
            });
        }
        prepareHideButtonsAnimator(ibt1, ibt2);
    }

    /**
     * Starts the fade out and cancels any running fade in, so the two never set alpha at the same
     * time.
     */
    public void playHideAnimation() {
        if (mHideAnimator != null) {
            mHideAnimator.start();
        }
        if (null != mShowAnimator) {
            mShowAnimator.cancel();
        }
    }

    /**
     * Starts the fade in from the first button's current alpha. A fade out cancelled at alpha 0.4
     * resumes at fraction 0.4 instead of jumping to 0.
     */
    public void restoreButtonAlpha(ImageButton ibt1) {
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }

        if (mShowAnimator != null) {
            mShowAnimator.setCurrentFraction(ibt1.getAlpha());
            mShowAnimator.start();
        }
    }

    /**
     * Only running animators are cancelled and stripped; the list is cleared either way.
     * Cancelling fires the end listeners before they are removed, which snaps views to their final
     * height and alpha.
     */
    public void cancelRunningAnimations() {
        for (int i = 0; i < currentAnimators.size(); i++) {
            ValueAnimator animator = currentAnimators.get(i);
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }
        }
        currentAnimators.clear();
    }

    /**
     * Writes the height back through setLayoutParams so a new layout is requested; v must already
     * have layout params.
     */
    public final void applyViewHeight(View v, int h) {
        if (v != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = h;
            v.setLayoutParams(params);
        }
    }

    public static void storeMeasuredHeight(View target, Task action) {
        target.setTag(target.getMeasuredHeight());
        action.run();
    }

    /**
     * Scales the view's current measured height, not its tag, by 1 minus the value. The tag is
     * only filled when it is absent, for use by later expands.
     */
    public final void updateHeightReversed(WeakReference<View> weakView, ValueAnimator valueAnimator) {
        View v = weakView.get();
        if (v != null) {
            View parent = (View) v.getParent();
            float value = (float) valueAnimator.getAnimatedValue();
            if (v.getTag() == null) {
                v.measure(0, 0);
                v.setTag(v.getMeasuredHeight());
            }
            int newHeight = (int) (v.getMeasuredHeight() * (1 - value));
            applyViewHeight(v, newHeight);

        }
    }

    /**
     * Static forms of the fade-in and fade-out update listeners used by the button animators.
     */
    public static void updateButtonsAlpha(ImageButton ibt1, ImageButton ibt2, ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedFraction();
        ibt1.setAlpha(value);
        ibt2.setAlpha(value);
    }

    public static void updateButtonsAlphaReversed(ImageButton ibt1, ImageButton ibt2, ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedFraction();
        ibt1.setAlpha(1 - value);
        ibt2.setAlpha(1 - value);
    }

    /**
     * Cancels the animator once the view has been garbage collected, so it stops updating a view
     * that no longer exists.
     */
    public static void applyAlpha(WeakReference alpha, ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        View v = (View) alpha.get();
        if (v != null) {
            v.setAlpha(value);
        } else {
            valueAnimator.cancel();
        }
    }

    /**
     * Unlike applyAlpha, leaves the animator running after the view is gone.
     */
    public static void applyReversedAlpha(WeakReference alpha, ValueAnimator valueAnimator) {
        float value = 1 - (float) valueAnimator.getAnimatedValue();
        View v = (View) alpha.get();
        if (v != null) {
            v.setAlpha(value);
        }
    }

    /**
     * Removes listeners so old callbacks stop. A running animator has its fraction mirrored, so
     * 0.3 becomes 0.7.
     */
    private void cancelAnimator(ValueAnimator animator) {
        animator.removeAllUpdateListeners();
        if (animator.isRunning()) {
            animator.setCurrentFraction(1.0f - animator.getAnimatedFraction());
        }
        animator.removeAllListeners();
    }

    /**
     * Work that runAfterMeasure defers until a height is known.
     */
    public interface Task {
        void run();
    }
}

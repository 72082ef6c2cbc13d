// Stand-in for the vendor animation library's animation view; it shows a still image.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class EffectiveAnimationView extends AppCompatImageView {

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean animating;
    private float progress;
    private int frame;

    /** Whether the animation is running. */
    public boolean o() {
        return animating;
    }

    /** Starts the animation. */
    public void u() {
        playAnimation();
    }

    /** Stops the animation. */
    public void t() {
        cancelAnimation();
    }

    public void playAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFrame() {
        return frame;
    }

    private int animationResId;
    private String animationAssetName;

    /** Sets the animation from a raw resource; the view keeps showing its still image. */
    public void setAnimation(int rawResId) {
        animationResId = rawResId;
        animationAssetName = null;
    }

    /** Sets the animation from an asset file; the view keeps showing its still image. */
    public void setAnimation(String assetName) {
        animationAssetName = assetName;
        animationResId = 0;
    }
}

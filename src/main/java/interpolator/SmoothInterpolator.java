package interpolator;

import android.view.animation.PathInterpolator;

/** The ease-in-out curve that the app's panel and dial animations move on. */
public class SmoothInterpolator extends PathInterpolator {

    public SmoothInterpolator() {
        // The control points are (0.33, 0) and (0.67, 1), which give a slow start and end,
        // symmetric about the midpoint.
        super(0.33f, 0f, 0.67f, 1f);
    }
}

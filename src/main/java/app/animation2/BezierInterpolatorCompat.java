/*
 * Delegates bezier-curve interpolation to one of two platform-specific interpolator classes: the
 * constructor builds only the one matching the platform check, and getInterpolation repeats that
 * check to pick which field to call, so both must give the same answer for the call to find a
 * built interpolator.
 */
package app.animation2;

import android.view.animation.Interpolator;
import android.view.animation.OplusBezierInterpolator;
import android.view.animation.OppoBezierInterpolator;

import compat.OsVersionChecker;

/**
 * 适配层：按平台选择贝塞尔插值器的实现。
 */
public class BezierInterpolatorCompat implements Interpolator {
    public OplusBezierInterpolator oplusInterpolator;
    public OppoBezierInterpolator oppoInterpolator;

    /**
     * All five arguments are passed through unchanged to whichever interpolator is built; the
     * other field stays null.
     */
    public BezierInterpolatorCompat(double x1, double y1, double x2, double y2, boolean isGoForward) {
        if (OsVersionChecker.isOplusPlatform()) {
            oplusInterpolator = new OplusBezierInterpolator(x1, y1, x2, y2, isGoForward);
        } else {
            oppoInterpolator = new OppoBezierInterpolator(x1, y1, x2, y2, isGoForward);
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (OsVersionChecker.isOplusPlatform()) {
            return oplusInterpolator.getInterpolation(input);
        } else {
            return oppoInterpolator.getInterpolation(input);
        }
    }
}

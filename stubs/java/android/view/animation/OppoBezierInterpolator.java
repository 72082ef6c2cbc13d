// Stand-in for the vendor framework's OppoBezierInterpolator: the cubic Bezier easing curve from
// (0,0) to (1,1) through the control points (x1,y1) and (x2,y2), drawn by the framework's own
// PathInterpolator. The vendor's isGoForward flag has no counterpart there and changes nothing.
package android.view.animation;

public class OppoBezierInterpolator implements Interpolator {
    private final PathInterpolator mCurve;

    public OppoBezierInterpolator(double x1, double y1, double x2, double y2, boolean isGoForward) {
        mCurve = new PathInterpolator((float) x1, (float) y1, (float) x2, (float) y2);
    }

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}

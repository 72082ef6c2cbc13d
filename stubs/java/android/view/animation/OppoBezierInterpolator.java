// Stand-in for the vendor framework's OppoBezierInterpolator, the older name of
// OplusBezierInterpolator: the same cubic Bezier easing curve.
package android.view.animation;

public class OppoBezierInterpolator extends OplusBezierInterpolator {

    public OppoBezierInterpolator(double x1, double y1, double x2, double y2, boolean isGoForward) {
        super(x1, y1, x2, y2, isGoForward);
    }
}

package util;

/**
 * Number helpers for painting and animation.
 */
public class NumberClamp {
    /**
     * The value held within [min, max].
     */
    public static int clamp(int value, int min, int max) {
        // When min is greater than max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The point at fraction t of the way from start to end.
     */
    public static float lerp(float start, float end, float t) {
        // A t outside 0..1 extrapolates past start or end.
        return start + t * (end - start);
    }
}

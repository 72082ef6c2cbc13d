/*
 * Float helpers; sqrt goes through StrictMath, so it gives the same result on every platform.
 */
package physics;

public class MathUtils {
    public static float abs(float f) {
        return f > 0.0f ? f : -f;
    }

    public static float min(float f, float other) {
        return f < other ? f : other;
    }

    public static float sqrt(float f) {
        return (float) StrictMath.sqrt(f);
    }
}

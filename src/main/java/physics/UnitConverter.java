/*
 * Holds the global physics scale settings: pixels per meter, time step and a sleep threshold. It
 * also converts lengths between pixels and meters. setScale changes the ratio for every later
 * conversion and rescales the threshold with it.
 */
package physics;

public class UnitConverter {
    public static float timeStep = 0.008333334f;
    public static float sleepThreshold = 0.1f;

    public static float pixelsPerMeter = 160.0f;

    public static float scaleFactor(float f) {
        return (MathUtils.sqrt(f) * 2.8600001f) + 2.2141f;
    }

    public static boolean isBelowThreshold(float f) {
        return f < sleepThreshold;
    }

    public static float toPixels(float f) {
        return pixelsPerMeter * f;
    }

    public static float toMeters(float f) {
        return f / pixelsPerMeter;
    }

    /**
     * Recomputes pixelsPerMeter from the given scale and converts the sleep threshold with it.
     */
    public static void setScale(float f) {
        // For example, a scale of 2 gives 0.5 + 110 = 110.5 pixels per meter.
        pixelsPerMeter = 0.5f + (f * 55.0f);
        // This must come after the ratio update, because toMeters reads pixelsPerMeter. With a
        // ratio of 110.5 the threshold becomes 0.1 / 110.5, about 0.000905.
        sleepThreshold = toMeters(0.1f);
    }

    public static void setTimeStep(float f) {
        timeStep = f;
    }
}

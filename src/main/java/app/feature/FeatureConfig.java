/*
 * Keeps one process-wide instance, made on first request, that asks the application's
 * PackageManager whether the device declares a named system feature.
 */
package app.feature;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers whether the device declares a system feature, such as a vibrator kind or a screen shape.
 */
public class FeatureConfig {
    public static final String FEATURE_SCREEN_HETEROMORPHISM = "oplus.software.display.screen_heteromorphism";

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built object.
     */
    private static volatile FeatureConfig instance;

    private final PackageManager packageManager;

    private FeatureConfig(Context context) {
        // Only the first caller's application context is used; the contexts passed by later calls
        // are ignored.
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public static FeatureConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    instance = new FeatureConfig(context);
                }
            }
        }
        return instance;
    }

    public boolean isFeatureSupported(String feature) {
        return packageManager.hasSystemFeature(feature);
    }
}

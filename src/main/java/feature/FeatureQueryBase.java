package feature;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the app feature flags that the system's feature provider publishes: a feature is on when
 * the provider holds a row for its name.
 */
public class FeatureQueryBase {
    private static final Uri FEATURE_URI = Uri.parse(
            "content://com.oplus.customize.coreapp.configmanager.configprovider.AppFeatureProvider/app_feature");

    public static boolean isFeatureEnabled(ContentResolver resolver, String feature) {
        // The try closes the cursor on every path, and a query that throws reads as off.
        try (Cursor cursor = resolver.query(FEATURE_URI, null, "featurename=?", new String[] {feature}, null)) {
            // A null cursor also counts as off, as does a cursor with no rows.
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Supported and enabled are the same check here.
     */
    public static boolean isFeatureSupported(ContentResolver resolver, String feature) {
        return isFeatureEnabled(resolver, feature);
    }
}

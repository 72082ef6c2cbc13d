/*
 * Provides a static factory that passes the child property expression string unchanged into a new
 * platform JoinSpec.Builder.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.JoinSpec;

/**
 * Creates platform JoinSpec.Builder objects.
 */
public final class JoinSpecBuilders {

    public static JoinSpec.Builder createJoinSpecBuilder(String childPropertyExpression) {
        return new JoinSpec.Builder(childPropertyExpression);
    }
}

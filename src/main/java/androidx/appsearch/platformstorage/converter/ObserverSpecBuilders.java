/*
 * Provides a static factory that returns a new platform ObserverSpec.Builder, built with no
 * arguments, on every call.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.observer.ObserverSpec;

/**
 * Creates platform ObserverSpec.Builder objects.
 */
public final class ObserverSpecBuilders {

    public static ObserverSpec.Builder createObserverSpecBuilder() {
        return new ObserverSpec.Builder();
    }
}

/*
 * Provides a static factory that builds a new platform ReportSystemUsageRequest.Builder from four
 * strings, forwarding the system package name, database name, namespace and document id to its
 * constructor in that same order.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.ReportSystemUsageRequest;

/**
 * Creates builders for {@link android.app.appsearch.ReportSystemUsageRequest} objects.
 */
public final class ReportSystemUsageRequestBuilders {

    public static ReportSystemUsageRequest.Builder createReportSystemUsageBuilder(
            String systemPackageName,
            String databaseName,
            String namespace,
            String documentId) {
        return new ReportSystemUsageRequest.Builder(systemPackageName, databaseName,
                namespace, documentId);
    }
}

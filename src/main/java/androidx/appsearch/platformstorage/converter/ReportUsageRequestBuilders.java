/*
 * Provides a static factory that builds a new platform ReportUsageRequest.Builder, forwarding the
 * namespace and then the document id to its constructor.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.ReportUsageRequest;

/** Creates builders for {@link android.app.appsearch.ReportUsageRequest}. */
public final class ReportUsageRequestBuilders {

    public static ReportUsageRequest.Builder createReportUsageBuilder(
            String namespace, String documentId) {
        return new ReportUsageRequest.Builder(namespace, documentId);
    }
}

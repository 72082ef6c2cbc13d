// Stand-in for the backup host SDK (com.oplus.backup.sdk): the engine's size estimate for a
// preview, a fixed number of bytes per record of a data type.
package com.oplus.backup.sdk.compat;

public final class DataSizeUtils {
    private static final long BYTES_PER_RECORD = 1024L;

    private DataSizeUtils() {
    }

    public static long estimateSize(int type, int count) {
        return BYTES_PER_RECORD * Math.max(count, 0);
    }
}

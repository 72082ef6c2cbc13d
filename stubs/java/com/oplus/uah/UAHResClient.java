// Stand-in for the OS performance (resource boost) client. No boost service runs here: a request
// is taken and answered with no request id (-1).
package com.oplus.uah;

import com.oplus.uah.info.UAHEventRequest;

public class UAHResClient {
    private static final UAHResClient INSTANCE = new UAHResClient();

    public static UAHResClient get(Class<?> caller) {
        return INSTANCE;
    }

    public int acquireEvent(UAHEventRequest request) {
        return -1;
    }
}

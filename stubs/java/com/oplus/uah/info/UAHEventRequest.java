// Stand-in for the OS performance (resource boost) request.
package com.oplus.uah.info;

import android.os.Bundle;

public class UAHEventRequest {
    public final int eventType;
    public final String eventName;
    public final int timeout;
    public final Bundle extra;

    public UAHEventRequest(int eventType, String eventName, int timeout, Bundle extra) {
        this.eventType = eventType;
        this.eventName = eventName;
        this.timeout = timeout;
        this.extra = extra;
    }
}

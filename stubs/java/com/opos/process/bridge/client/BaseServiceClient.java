// Stand-in for the vendor process-bridge SDK's service client: it carries the call's data bundle.
package com.opos.process.bridge.client;

import android.os.Bundle;

public class BaseServiceClient {
    private final Bundle data = new Bundle();

    public Bundle getData() {
        return data;
    }
}

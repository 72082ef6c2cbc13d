// Stand-in for the vendor process-bridge SDK's provider client: it carries the call's data bundle.
package com.opos.process.bridge.client;

import android.os.Bundle;

public class BaseProviderClient {
    private final Bundle data = new Bundle();

    public Bundle getData() {
        return data;
    }
}

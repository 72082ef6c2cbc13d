// Stand-in for the vendor service-platform's callback of a cross-process call.
package com.heytap.msp;

import android.os.Bundle;

public interface IMspCallback {
    void onResult(Bundle result);
}

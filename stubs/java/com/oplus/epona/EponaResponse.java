// Stand-in for the OS routing (cross-app call) SDK's response, under its readable name: a k_2.
package com.oplus.epona;

import android.os.Bundle;

public class EponaResponse extends k_2 {
    public EponaResponse(boolean successful, Bundle bundle, String message) {
        super(successful, bundle, message);
    }
}

// Stand-in for the OS split-screen observer.
package com.oplus.app;

import android.os.Bundle;

public class OplusSplitScreenObserver {
    public void onStateChanged(String event, Bundle params) {
    }
}

// Stand-in for the OS device-case (smart cover) sensor callback. No cover sensor exists here.
package com.oplus.hardware.devicecase;

public class OplusDeviceCaseStateCallback {
    public void onStateChanged(int deviceCaseState) {
    }
}

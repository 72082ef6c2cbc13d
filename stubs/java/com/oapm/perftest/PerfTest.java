// Stand-in for the vendor performance (leak watch) SDK: no leak watcher runs here.
package com.oapm.perftest;

public final class PerfTest {
    private PerfTest() {
    }

    public static void leakWatch(Object watched) {
    }
}

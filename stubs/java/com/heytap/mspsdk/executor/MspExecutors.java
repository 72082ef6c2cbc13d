// Stand-in for the vendor service-platform SDK's executors.
package com.heytap.mspsdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MspExecutors {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private MspExecutors() {
    }

    public static Executor getBackgroundExecutor() {
        return BACKGROUND;
    }
}

// Stand-in for the weather service SDK's thread pools.
package com.oplus.weatherservicesdk.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService ioPool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getIOPoolExecutor() {
        return ioPool;
    }
}

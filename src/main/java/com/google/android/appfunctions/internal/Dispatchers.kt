package com.google.android.appfunctions.internal

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher as asMainCoroutineDispatcher

/** Global convenience holder for the main thread and worker coroutine dispatchers. */
internal object Dispatchers {
    /** [CoroutineContext] for the main thread. */
    val Main: CoroutineContext by
        lazy {
            // Posts to the main looper's handler, so work runs on the UI thread.
            Handler(Looper.getMainLooper()).asMainCoroutineDispatcher()
        }

    /** [CoroutineContext] backed by a single background thread. */
    val Worker: CoroutineContext by
        lazy {
            // One thread means coroutines on Worker never run in parallel with each other. The
            // executor is never shut down, so its thread lives for the process.
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }
}

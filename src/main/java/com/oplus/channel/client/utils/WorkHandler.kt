/*
 * A process-wide singleton that runs Runnables on one background HandlerThread. Tasks posted
 * before the thread's looper is ready are kept in a map under the class lock. When
 * onLooperPrepared builds the Handler, it replays them with their delays. quitSafely stops the
 * thread and clears the singleton.
 */
package com.oplus.channel.client.utils

import android.os.Handler
import android.os.HandlerThread

class WorkHandler private constructor() {

    companion object {

        private const val NAME = "ClientChannel"
        private const val TAG = "WorkHandler"

        @Volatile
        private var instance: WorkHandler? = null

        fun getInstance(): WorkHandler {
            return instance ?: synchronized(this) {
                instance ?: WorkHandler().also {
                    instance = it
                    LogUtil.i(TAG, "getInstance, instance $instance")
                }
            }
        }
    }

    @Volatile
    private var handler: Handler? = null

    // The task is added before the Handler is constructed.
    private val delayMap = LinkedHashMap<Runnable, Long>()


    /**
     * Starting the thread in the initializer gives each instance a live looper thread, but the
     * Handler only appears asynchronously in onLooperPrepared.
     */
    private val handlerThread = object : HandlerThread(NAME) {
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            runCatching {
                synchronized(WorkHandler::class.java) {
                    LogUtil.d(TAG, "onLooperPrepared.")
                    handler = Handler(looper)
                    // Queued tasks are replayed in insertion order. Each delay counts from this
                    // moment, not from when the task was queued.
                    delayMap.entries.forEach { entry ->
                        handler?.postDelayed(entry.key, entry.value)

                    }
                    delayMap.clear()
                }
            }.onFailure { e ->
                LogUtil.e(TAG, "onLooperPrepared, error: ${e.message}")
            }
        }
    }.apply {
        start()
    }

    fun getHandler(): Handler? {
        LogUtil.d(TAG, "getHandler, handler: $handler")
        return handler
    }

    fun post(r: Runnable) {
        val post = handler?.post(r)
        if (post == null) {
            synchronized(WorkHandler::class.java) {
                // This checks again under the lock that onLooperPrepared holds, so a task is
                // either posted or queued before the flush, never stranded in the map afterwards.
                // A Runnable queued twice keeps one entry with the latest delay.
                if (handler?.post(r) == null) {
                    LogUtil.d(TAG, "post handler is null, add to map.")
                    delayMap[r] = 0L
                }
            }
        }
    }

    fun postDelayed(r: Runnable, time: Long) {
        val postDelayed = handler?.postDelayed(r, time)
        if (postDelayed == null) {
            synchronized(WorkHandler::class.java) {
                if (handler?.postDelayed(r, time) == null) {
                    LogUtil.d(TAG, "postDelayed handler is null, add to map.")
                    delayMap[r] = time
                }
            }
        }
    }

    fun quitSafely() {
        synchronized(WorkHandler::class.java) {
            LogUtil.d(TAG, "quitSafely.")

            // Clearing the instance lets the next getInstance create a fresh thread.
            instance = null
            handlerThread.quitSafely()
            handler = null
            delayMap.clear()
        }
    }
}

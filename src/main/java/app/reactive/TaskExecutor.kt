package app.reactive

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A scheduler for [Observable2.subscribeOn] and [Observable2.observeOn]: its worker runs the
 * emissions. [io] is a shared background pool, [main] the main thread.
 */
class TaskExecutor(private val executor: Executor) {

    fun worker(): Executor = executor

    class Main internal constructor() {
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Tasks are posted to the main looper, so they run later even when posted from the main
         * thread.
         */
        private val scheduler = TaskExecutor { handler.post(it) }

        fun mainScheduler(): TaskExecutor = scheduler

        fun post(block: () -> Unit) {
            handler.post(block)
        }
    }

    companion object {
        /**
         * One cached pool shared by every io() caller; its threads are created on demand and
         * reused.
         */
        private val ioExecutor = TaskExecutor(Executors.newCachedThreadPool())

        @JvmStatic
        val main by lazy { Main() }

        @JvmStatic
        fun io(): TaskExecutor = ioExecutor

        @JvmStatic
        fun execute(block: () -> Unit) {
            ioExecutor.executor.execute(block)
        }
    }
}

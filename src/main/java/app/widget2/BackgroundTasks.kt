/*
 * Runs Java Runnable tasks asynchronously on one shared coroutine scope that uses the IO
 * dispatcher.
 */
package app.widget2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * 通用后台任务调度器
 */
object BackgroundTasks {
    
    /**
     * SupervisorJob means one task's failure does not cancel the scope for later tasks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /**
     * 在 IO 线程执行任务（Java 兼容）
     */
    @JvmStatic
    fun runOnIo(task: Runnable) {
        scope.launch {
            task.run()
        }
    }
    
}

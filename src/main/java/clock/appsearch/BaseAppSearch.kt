/*
 * Turns AppSearch's ListenableFuture results into coroutine results and manages two AppSearch
 * sessions in platform storage, one for alarm documents and one for timer documents. The sessions,
 * the package name and a single-thread executor live in the companion object, so every instance
 * and subclass shares them. getSession creates a session lazily and makes sure the executor
 * exists. awaitFuture attaches its listener to that executor, so it throws while the executor is
 * null: before any session is created on S and later, or after both sessions are closed.
 * closeSession releases one session and shuts the executor down once neither remains.
 */
package clock.appsearch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.appsearch.app.AppSearchSession
import androidx.appsearch.app.SearchResult
import androidx.appsearch.app.SearchResults
import androidx.appsearch.app.SetSchemaRequest
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.Timer
import androidx.appsearch.platformstorage.PlatformStorage
import app.log.ClockLogger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

open class BaseAppSearch {

    interface ResultCallback {
        fun onSuccess()
        fun onFailure(error: Throwable)
    }

    /**
     * Registered through invokeOnCancellation, so cancelling the awaiting coroutine cancels the
     * future with interruption allowed.
     */
    class CancelHandler<T : Any>(val future: ListenableFuture<T>) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            future.cancel(true)
        }   // 取消操作
    }

    /**
     * Runs on the shared executor once the future completes, so get() returns at once rather than
     * blocking.
     */
    class FutureListener<T : Any>(
        val continuation: CancellableContinuation<T>, // 与协程关联的 continuation
        val future: ListenableFuture<T>,
    ) : Runnable {

        override fun run() {
            try {
                continuation.resume(future.get()) // 获取ListenableFuture的结果
            } catch (e: Throwable) {
                // A failed future surfaces from get() as an ExecutionException and is resumed as
                // that exception; Errors and other non-Exception throwables are wrapped in an
                // Exception first.
                continuation.resumeWithException(if (e is Exception) e else Exception(e)) // 异常
            }
        }
    }

    /**
     * The listener is added before the cancellation handler, and a missing executor throws inside
     * the suspending block, before either is registered.
     */
    suspend fun <T : Any> awaitFuture(future: ListenableFuture<T>): T = suspendCancellableCoroutine { continuation ->
        future.addListener(
            FutureListener(continuation, future),
            executor ?: throw IllegalStateException("Executor is null")
        )
        // 协程取消时取消 future
        continuation.invokeOnCancellation(CancelHandler(future))
    }

    /**
     * Reads every page of [results]; the first empty page ends the search.
     */
    suspend fun awaitAllPages(results: SearchResults): List<SearchResult> {
        val all = ArrayList<SearchResult>()
        while (true) {
            // Pages are fetched one at a time, each awaited before the next request is made.
            val page = awaitFuture(results.nextPageAsync)
            if (page.isEmpty()) return all
            all.addAll(page)
        }
    }

    companion object {
        var packageName: String? = null
        var alarmSession: AppSearchSession? = null
        var timerSession: AppSearchSession? = null
        var executor: ExecutorService? = null
        val mutex = Mutex()
    }

    /**
     * The executor is shut down only when both sessions are gone, because one executor serves them
     * both.
     */
    protected fun closeSession(isAlarm: Boolean) {
        if (isAlarm) {
            alarmSession?.close()
            alarmSession = null
        } else {
            timerSession?.close()
            timerSession = null
        }
        if (alarmSession == null && timerSession == null) {
            executor?.shutdown()
            executor = null
        }
    }

    protected fun initPackageName(context: Context) {
        // The first context seen sets the package name; later contexts never replace it.
        if (packageName == null) {
            packageName = context.packageName
        }
    }

    @SuppressLint("NewApi")
    protected fun getSession(context: Context?, isAlarm: Boolean): AppSearchSession? {
        // Below Android S no session is ever created here; the cached value, normally null, is
        // returned as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return if (isAlarm) alarmSession else timerSession
        }

        // On S and later a null context returns null even when a session is already cached.
        if (context == null) {
            ClockLogger.debugTagged("BaseAppSearch", "initSession: context is null")
            return null
        }

        if ((isAlarm && alarmSession == null) || (!isAlarm && timerSession == null)) {
            initPackageName(context)
            ensureExecutor()
            // Alarms and timers use separate named databases, so each kind has its own session and
            // schema.
            val dbName = if (isAlarm) "AlarmDataBase" else "TimerDataBase"
            val searchContext: PlatformStorage.SearchContext = PlatformStorage.SearchContext.Builder(context, dbName).build()
            val futureSession = PlatformStorage.createSearchSessionAsync(searchContext)
            val clazz: Class<*> = if (isAlarm) Alarm::class.java else Timer::class.java
            val schemaName: String = if (isAlarm) "builtin:Alarm" else "builtin:Timer"
            // Both the document class and its builtin schema name become visible only to holders
            // of READ_ASSISTANT_APP_SEARCH_DATA.
            val setSchemaRequest: SetSchemaRequest = SetSchemaRequest.Builder()
                .addRequiredPermissionsForDocumentClassVisibility(
                    clazz,
                    setOf(SetSchemaRequest.READ_ASSISTANT_APP_SEARCH_DATA)
                )
                .addRequiredPermissionsForSchemaTypeVisibility(
                    schemaName, setOf(
                        SetSchemaRequest.READ_ASSISTANT_APP_SEARCH_DATA
                    )
                )
                .addDocumentClasses(clazz)
                .build()
            if (isAlarm) {
                // get() blocks the calling thread until the session opens; the schema future is
                // not awaited, so the schema may still be pending when the session is returned.
                alarmSession = futureSession.get()
                alarmSession?.setSchemaAsync(setSchemaRequest)
                return alarmSession
            } else {
                timerSession = futureSession.get()
                timerSession?.setSchemaAsync(setSchemaRequest)
                return timerSession
            }
        } else {
            return if (isAlarm) alarmSession else timerSession
        }
    }

    private fun ensureExecutor() {
        // A null executor makes the first test true through the null-safe call, and a shut-down
        // one does too. A live executor cannot be terminated without shutdown, so it is kept.
        if (executor?.isShutdown != false || executor?.isTerminated != false) {
            executor = Executors.newSingleThreadExecutor()
        }
    }
}

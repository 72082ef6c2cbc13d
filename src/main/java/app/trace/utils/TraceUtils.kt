/*
 * Shared helpers for the tracing code: trace and span id strings, process identity, Base64 and
 * Parcel byte conversion, and a background executor and looper. The process id, process name,
 * executor, looper and handler are each lazy, so they are built on first read, and no thread
 * starts until one of them is asked for. newTraceId and defaultProcessName both read processId,
 * and processName is the value defaultProcessName returns.
 */
package app.trace.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.util.Base64
import com.oplus.pellanor.sdk.PellaNorApp
import com.oplus.pellanor.sdk.internal.RemoteTraceState
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object TraceUtils {
    /**
     * Starts at a random value below 0x7fff. newTraceId keeps only the low 12 bits, so the added
     * value stays within 1000..5095 even after the int wraps.
     */
    private val requestCounter = AtomicInteger((Math.random() * 0x7fff).toInt())
    private val processIdLazy = lazy { Process.myPid() }
    private val processNameLazy = lazy { defaultProcessName() }
    private val commonExecutorLazy = lazy { Executors.newSingleThreadExecutor { createThread(it) } }
    /**
     * If the HandlerThread cannot be started, startNewLooper2 returns the main looper instead.
     */
    private val commonLooperLazy = lazy { startNewLooper2("PellaNor.Sdk.CommonLooper") }
    private val commonHandlerLazy = lazy { Handler(commonLooper) }
    val processId: Int by processIdLazy
    val processName: String by processNameLazy
    val commonExecutor: ExecutorService by commonExecutorLazy
    val commonLooper: Looper by commonLooperLazy

    // Loopback address prefix, timestamp, rolling counter offset by 1000 and the zero-padded pid.
    @JvmStatic
    fun newTraceId(): String =
        String.format(
            Locale.ENGLISH,
            "7f000001%d%d%05d",
            System.currentTimeMillis(),
            (requestCounter.getAndIncrement() and 0xfff) + 1000,
            processId,
        )

    @JvmStatic
    val currentProcessName: String get() = processName

    @JvmStatic
    fun toSpanId(spanId: String?) = spanId?.let { "s_$spanId" } ?: processName

    @JvmStatic
    fun getModuleInfo(that: Any? = null): String {
        return "[${PellaNorApp.moduleName}|${ContextDescriber.describe(PellaNorApp.context)}]"
    }

    @JvmStatic
    fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    @JvmStatic
    fun decodeBase64(base64: String): ByteArray {
        // Malformed input returns an empty array instead of throwing, so callers cannot tell it
        // apart from empty input.
        return runCatching { Base64.decode(base64, Base64.DEFAULT) }.getOrDefault(ByteArray(0))
    }

    @JvmStatic
    fun <T> unmarshallParcelable(creator: Parcelable.Creator<T>, data: ByteArray): T {
        val p = Parcel.obtain()
        p.unmarshall(data, 0, data.size)
        // unmarshall leaves the read position at the end, so it is rewound here for the creator to
        // read from the first byte.
        p.setDataPosition(0)
        val parcel = creator.createFromParcel(p)
        p.recycle()
        return parcel
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        // Both the SDK flag and a context are required first. After that, the remote switch
        // decides when it is available, and the local switch decides otherwise.
        return PellaNorApp.mEnabled && PellaNorApp.context != null &&
            if (RemoteTraceState.isAvailable()) RemoteTraceState.isEnabled() else LocalTraceSwitch.isEnabled()
    }

    @JvmStatic
    fun marshallParcelable(parcelable: Parcelable): ByteArray {
        val p = Parcel.obtain()
        parcelable.writeToParcel(p, 0)
        val data = p.marshall()
        p.recycle()
        return data
    }

    @JvmStatic
    fun startNewLooper2(threadName: String, defVal: Looper = Looper.getMainLooper()): Looper {
        return runCatching {
            // The thread is started before its looper is read, so the getter returns a looper that
            // is already prepared.
            HandlerThread(threadName).apply { start() }.looper
        }.onFailure { t ->
            TraceLog.logger.log(
                "PellaNor.Sdk.Utils",
                "startNewLooper($threadName): $t",
            )
        }.getOrDefault(defVal)
    }

    private fun createThread(r: Runnable): Thread {
        return Thread(r, "PellaNor.Sdk.CommonThread")
    }

    private val commonHandler: Handler by commonHandlerLazy

    @JvmStatic
    fun defaultProcessName(): String {
        val classLoader: ClassLoader? = this.javaClass.classLoader
        // Uses the identity hash of the class loader, or of the class when the loader is null. For
        // example, pid 1234 gives "p_1234_" followed by that hash in hex.
        val hash = Integer.toHexString(System.identityHashCode(classLoader ?: this.javaClass))
        return "p_${processId}_$hash"
    }
}

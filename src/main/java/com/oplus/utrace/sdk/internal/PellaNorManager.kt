package com.oplus.utrace.sdk.internal

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.LruCache

import com.oplus.utrace.lib.IUTraceInterface
import com.oplus.utrace.lib.NodeID
import com.oplus.utrace.lib.UTraceRecordV2
import com.oplus.utrace.lib.UTraceRecordV2.RecordType
import com.oplus.utrace.lib.UTraceRecordV2.Status
import com.oplus.utrace.lib.UTraceRecordV2.StatusError
import com.oplus.utrace.sdk.PellaNorApp
import com.oplus.utrace.sdk.PellaNorContextV2

import config.Timer2

import utils.AlarmDataManager
import utils.CityLocaleData
import app.trace.utils.TraceLog
import app.trace.utils.TraceUtils
import utils.describe
import utils.safeExecute

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object PellaNorManager {

    const val TAG: String = "PellaNor.Sdk.Manager"

    /**
     * Within this object, pendingRecords, agentLevel and the failure counters are only touched
     * from tasks on this one thread, which is why the plain LinkedList needs no lock.
     */
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor(::newThread)

    /**
     * Set just before bindService and cleared on connect, on unbind or when bindService throws;
     * while it is true, addTraceInThread2 only queues records and starts no second bind.
     */
    @Volatile
    private var isBinding = false

    /**
     * Non-null only between the onServiceConnected task and the next unbindService; its being null
     * is what sends addTraceInThread2 down the bind path.
     */
    @Volatile
    private var proxy: IUTraceInterface? = null

    /**
     * FIFO buffer: when it grows past capacity the oldest record is dropped. Callers clear it
     * after a flush attempt, so records are only kept across a failure when a rebind has been
     * started.
     */
    private val pendingRecords: LinkedList<UTraceRecordV2> = LinkedList<UTraceRecordV2>()

    /**
     * Holds the names of spans whose START has been seen; a later non-START record for the same
     * node moves its name into spanNameCache, which keeps the 32 most recent so late records can
     * still resolve it.
     */
    private val spanNames = ConcurrentHashMap<NodeID, String>()
    private val spanNameCache = LruCache<NodeID, String>(32)
    private val lock = Any()
    /**
     * When debug logging is off, tryAcquire here decides whether a record is also logged at info
     * level.
     */
    private val internalLogLimiter = CityLocaleData()
    /**
     * Records this checker flags are discarded before they reach the buffer.
     */
    private val overflowChecker = Overflow()

    // >= 3: addTraces, 2: addTrace2, 1: addTrace
    private var agentLevel = Int.MAX_VALUE
    /**
     * -1 means not yet loaded from AlarmDataManager, 0 means cleared, and a positive value is the
     * time in ms of the third failure.
     */
    private var excpTimestamp: Long = -1
    /**
     * Saturates at 3; recordException compares it against that count.
     */
    private var excpCount = 0
    /**
     * Decides per flush whether results are logged at info level rather than debug.
     */
    private val retryLimiter = CityLocaleData()
    /**
     * Diagnostic text about the last connection step; it is only ever written into logs.
     */
    private var bindInfo = ""

    /**
     * Only NEED_REBIND makes addTraceInThread2 unbind and bind again; for every other result the
     * caller clears the buffer.
     */
    enum class AddTraceResult {
        OK, REJECT, TIMEOUT, NEED_REBIND, NO_CACHE
    }

    /**
     * Lazy, so the Handler and its looper are only obtained when the first message is sent or
     * removed.
     */
    private val handlerLazy = lazy(HandlerFactory)
    private val unbindHandler: HandlerFactory.MessageHandler
        get() = handlerLazy.value

    fun newThread(r: Runnable): Thread = Thread(r, TAG)

    /**
     * Only the debug log runs on the calling thread; building the record, resolving the span name
     * and delivery run on the executor, so span-name bookkeeping follows submission order. Any
     * Throwable is logged and swallowed, so the caller never sees a failure.
     */
    fun addTrace2(
        myCtx: PellaNorContextV2,
        startTime: Long,
        endTime: Long,
        status: Status,
        recordType: RecordType,
        statusCode: Int = 0,
        info: String = "",
        hasError: Int = StatusError.NO_ERROR.value,
        spanName: String? = null,
        tags: Map<String, String> = emptyMap()
    ) {
        TraceLog.debug(
            TAG,
            "addTrace() myCtx=$myCtx status=$status hasError=$hasError recordType=$recordType info=$info statusCode=$statusCode startTime=$startTime endTime=$endTime spanName=$spanName"
        )

        executor.safeExecute {
            try {
                addTraceInThread2(
                    UTraceRecordV2(
                        traceID = myCtx.traceID,
                        nodeID = myCtx.current,
                        parent = myCtx.parent,
                        spanName = resolveSpanName(myCtx, status, spanName),
                        startTime = startTime,
                        endTime = endTime,
                        status = status.value,
                        info = info,
                        hasError = hasError,
                        statusCode = statusCode,
                        recordType = recordType.value,
                        spanType = myCtx.spanType,
                        tags = tags
                    )
                )
            } catch (err: Throwable) {
                TraceLog.error(
                    TAG,
                    "addTrace error: ${err.message}",
                    err
                )
            }
        }
    }

    /**
     * Example: a START with "load" for node N stores "load" and returns "pkg(load)"; a later END
     * for N with a null name finds "load" in spanNames, returns "pkg(load)" and moves the name
     * into spanNameCache. With no given or stored name the result is just PellaNorApp.pkgName. The
     * lookup happens before the map update, so an END record still sees its own name.
     */
    private fun resolveSpanName(myCtx: PellaNorContextV2, status: Status, spanName: String?): String {
        val resolvedName = when {
            !spanName.isNullOrBlank() -> {
                spanName
            }

            else -> {
                synchronized(lock) {
                    spanNames[myCtx.current] ?: spanNameCache[myCtx.current]
                }
            }
        }
        val result = if (!resolvedName.isNullOrBlank())
            "${PellaNorApp.pkgName}($resolvedName)"
        else PellaNorApp.pkgName

        // The move from spanNames into spanNameCache is made under the same lock as the lookup, so
        // a reader never finds the name missing from both maps in between.
        synchronized(lock) {
            if (status === Status.START) {
                val needSave = !spanName.isNullOrBlank() && spanName != null
                if (needSave) {
                    spanNames[myCtx.current] = spanName
                }
            } else {
                val cacheSpanName = spanNames.remove(myCtx.current)
                if (cacheSpanName != null) {
                    spanNameCache.put(myCtx.current, cacheSpanName)
                }
            }
        }

        return result
    }

    private fun addTraceInThread2(record: UTraceRecordV2) {
        // In debug mode the full record is already logged at debug level, so the extra info line
        // is only considered, and rate-limited, when debug is off.
        val logRecord = when {
            TraceLog.isDebugEnabled -> {
                TraceLog.debug(
                    TAG,
                    "addTraceInThread() proxy=$proxy isBinding=$isBinding record=$record"
                )
                false
            }

            else -> {
                internalLogLimiter.tryAcquire()
            }
        }

        if (logRecord) {
            TraceLog.info(
                TAG,
                "addTraceInThread() proxy=$proxy isBinding=$isBinding bindInfo=$bindInfo record=$record mPendingRecords.size=${pendingRecords.size} mAgentLevel=$agentLevel"
            )
        }

        // 判断是否超额
        if (overflowChecker.checkIfOverflow2(record)) {
            // Dropped records return here, so they never enter pendingRecords or take up capacity.
            return
        }

        // 内存中的数量超量，则淘汰旧的数据
        val timerSettings = Timer2.settings()
        // Add first, then trim: with a capacity of 100, the 101st record pushes out the oldest
        // one, so the newest record is always kept.
        pendingRecords.add(record)
        if (pendingRecords.size > timerSettings.capacity()) {
            pendingRecords.removeFirst()
        }

        // 接口无效的情况下，最多尝试去bind
        if (proxy == null) {
            // A bind is already in flight; the record waits in the buffer and the
            // onServiceConnected task flushes it.
            if (isBinding) {
                return
            }

            // Three failures have already happened in this window, so instead of trying to bind,
            // everything queued is thrown away.
            if (insideExpTimeWindow()) {
                if (TraceLog.isDebugEnabled) {
                    TraceLog.debug(
                        TAG,
                        "addTraceInThread() insideExpTimeWindow returns true. proc=${describe(PellaNorApp.context)}"
                    )
                    TraceLog.debug(
                        TAG,
                        "addTraceInThread() clear mPendingRecords=${pendingRecords.map { it.record }}"
                    )
                } else if (logRecord) {
                    TraceLog.info(
                        TAG,
                        "addTraceInThread() insideExpTimeWindow=true. proc=${describe(PellaNorApp.context)}"
                    )
                }
                // 在指定时间窗口内多次绑定失败，清空缓存实例
                pendingRecords.clear()
                return
            }

            // bindService2 also returns true when no service resolves but fewer than three
            // failures are counted; in that case the records stay queued and the next record tries
            // again.
            if (!bindService2()) {
                // 异常后，清空缓存实例
                if (TraceLog.isDebugEnabled) {
                    TraceLog.debug(
                        TAG,
                        "addTraceInThread() clear mPendingRecords=${pendingRecords.map { it.record }}"
                    )
                }

                pendingRecords.clear()
            }

            return
        }

        // Every record sent while connected pushes the idle unbind another 10 seconds into the
        // future.
        resetUnbindMessage2()

        TraceLog.debug(
            TAG,
            "addTraceInThread() mPendingRecords.size=${pendingRecords.size} mAgentLevel=$agentLevel"
        )

        // Example with threshold 10 and agentLevel 3: records 1 to 9 only buffer, and the first of
        // them schedules MSG_ADDTRACE_LIST after delayMillis. The tenth record takes the else
        // branch, flushes at once and cancels that message. Once agentLevel has dropped below 3,
        // every record is sent at once.
        if (pendingRecords.size < timerSettings.threshold() && agentLevel >= 3) {
            // 延时调用addTrace2，检查MSG是否已经发送, 如果发送，则忽略, 没发，延时调用
            // 1. 当queue的长度 >= threshold时，发送
            // 2. 当agentLevel < 3时，发送

            if (pendingRecords.size == 1) {
                if (isShutdown()) {
                    TraceLog.info(TAG, "addTraceInThread() isShutdown=true #1")
                } else {
                    unbindHandler.sendEmptyMessageDelayed(
                        MSG_ADDTRACE_LIST,
                        timerSettings.delayMillis()
                    )
                }
            }
        } else {
            // 直接调用addTrace2

            TraceLog.debug(TAG, "addTraceInThread() tryProxyAddTrace2 invoke")
            // The result decides only whether a rebind is attempted; in every other case the
            // buffer is cleared below.
            val result = tryProxyAddTrace2()
            TraceLog.debug(TAG, "addTraceInThread tryProxyAddTrace2 returns $result")

            unbindHandler.removeMessages(MSG_ADDTRACE_LIST)

            // The buffer is kept when the rebind starts, so the onServiceConnected task resends
            // those records.
            if (result == AddTraceResult.NEED_REBIND) {
                unbindService()
                if (!bindService2()) {
                    if (TraceLog.isDebugEnabled) {
                        TraceLog.debug(
                            TAG,
                            "addTraceInThread() clear mPendingRecords=${pendingRecords.map { it.record }}"
                        )
                    }

                    pendingRecords.clear()
                }
            } else {
                if (TraceLog.isDebugEnabled) {
                    TraceLog.debug(
                        TAG,
                        "addTraceInThread() clear mPendingRecords=${pendingRecords.map { it.record }}"
                    )
                }

                pendingRecords.clear()
            }
        }
    }

    /**
     * Removing the message before sending it keeps at most one MSG_UNBIND pending, so the
     * connection closes 10 000 ms after the last activity.
     */
    private fun resetUnbindMessage2() {
        unbindHandler.removeMessages(MSG_UNBIND)
        // 发送unbind msg
        if (isShutdown()) {
            TraceLog.info(TAG, "resetUnbindMessage() isShutdown=true")
        } else {
            unbindHandler.sendEmptyMessageDelayed(MSG_UNBIND, 10_000L)
        }
        TraceLog.debug(
            TAG, "resetUnbindMessage:Reset the MSG_UNBIND message"
        )
    }

    /**
     * Yields false when there is no context or the package manager finds no matching service.
     */
    private fun isServiceResolvable(intent: Intent): Boolean {
        return PellaNorApp.context?.packageManager?.resolveService(
            intent,
            PackageManager.GET_SERVICES
        )?.serviceInfo != null
    }

    /**
     * A true result means "keep the buffered records": either a bind was issued, or nothing
     * resolved and fewer than three failures have been counted. It returns false when shut down or
     * when this failure is the third. Candidate packages from Timer2.servicePackages() are tried
     * in order, and resolution stops at the first match.
     */
    private fun bindService2(): Boolean {
        if (isShutdown()) {
            TraceLog.info(TAG, "bindService() isShutdown=true")
            return false
        }
        // 按顺序尝试候选包名，绑定第一个可解析的UTraceService
        val resolvableIntent = Timer2.servicePackages().map {
            Intent().setComponent(ComponentName(it, PELLANOR_SERVICE_CLASS_NAME))
        }.firstOrNull { intent ->
            TraceLog.debug(TAG, "当前尝试解析的intent为 $intent",)
            isServiceResolvable(intent)
        }
        bindInfo = "binding:${resolvableIntent}"
        if (resolvableIntent == null) {
            TraceLog.info(TAG, "当前没有与之匹配的intent，开始记录当前时间戳")
            return !recordException()
        }
        TraceLog.info(
            TAG,
            "当前满足条件的intent为 $resolvableIntent (version=1.4.25-69f924a-20241112-112351) context=${PellaNorApp.context}"
        )
        return try {
            PellaNorApp.context?.let {
                // The flag is set before bindService because the connect callback arrives later.
                // Arming MSG_UNBIND here means a bind that never connects is still torn down after
                // 10 seconds.
                isBinding = true
                resetUnbindMessage2()
                it.bindService(resolvableIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }

            true
        } catch (err: Throwable) {
            // Undo the binding state and the idle timer set above, then count this as a failure,
            // as when nothing resolves.
            isBinding = false
            unbindHandler.removeMessages(MSG_UNBIND)
            TraceLog.error(
                TAG,
                "bindService() exception=${err.message}",
                err
            )
            (!recordException()).also {
                bindInfo = "failure:${it}|${err}"
            }
        }
    }

    /**
     * Example: the first and second failures return false. The third, and every later one until
     * clearExcpState runs, stamps the current time, persists it under KEY_EXCP_TIMESTAMP and
     * returns true. Persisting it lets insideExpTimeWindow load the stamp again while
     * excpTimestamp is still -1.
     */
    private fun recordException(): Boolean {
        if (excpCount < 3) excpCount++
        TraceLog.info(
            TAG,
            "setExcpTimestamp() excpCount=$excpCount"
        )
        if (excpCount >= 3) {
            setExcpTimestamp2(System.currentTimeMillis())
            PellaNorApp.context?.let {
                TraceLog.info(
                    TAG,
                    "setExcpTimestamp() excpTS=${getExcpTimestamp()}"
                )
                AlarmDataManager.put(it, KEY_EXCP_TIMESTAMP, getExcpTimestamp())
            }
            return true
        }
        return false
    }

    /**
     * The local flag records whether a bind or connection existed before the fields are reset. The
     * fields are cleared first, so the state is reset even if the platform unbind throws, and that
     * error is only logged.
     */
    private fun unbindService() {
        TraceLog.debug(TAG, "unBindService()")
        bindInfo = "unbinding"
        // 取消待处理的MSG_UNBIND
        unbindHandler.removeMessages(MSG_UNBIND)
        var isBinding = false
        if (this.isBinding || proxy != null) {
            isBinding = true
        }
        this.proxy = null
        this.isBinding = false
        if (isBinding) {

            try {
                PellaNorApp.context?.unbindService(serviceConnection)
            } catch (e: Throwable) {
                TraceLog.error(
                    TAG,
                    "unBindService() error: " + e.message + "."
                )
            }
        }
    }

    /**
     * Sends pendingRecords but never clears them; every caller clears the buffer or keeps it based
     * on the result.
     */
    private fun tryProxyAddTrace2(): AddTraceResult {
        val needWarnLog = retryLimiter.tryAcquire()
        proxy ?: run {
            if (needWarnLog) {
                TraceLog.info(TAG, "tryProxyAddTrace2 proxy is null. return NEED_REBIND")
            } else {
                TraceLog.debug(TAG, "tryProxyAddTrace2 proxy is null. return NEED_REBIND")
            }
            return AddTraceResult.NEED_REBIND
        }
        // A local non-null reference of the volatile field, used for the rest of this flush.
        val proxy = this.proxy as IUTraceInterface

        if (pendingRecords.isEmpty()) {
            if (needWarnLog) {
                TraceLog.info(TAG, "tryProxyAddTrace2 mPendingRecords is empty, return NO_CACHE")
            } else {
                TraceLog.debug(TAG, "tryProxyAddTrace2 mPendingRecords is empty, return NO_CACHE")
            }
            return AddTraceResult.NO_CACHE
        }

        // 为了兼容性, 针对不存在addTraces和addTrace2的情况下, 降级到addTrace.
        if (agentLevel >= 3) {
            try {
                if (TraceLog.isDebugEnabled) {
                    TraceLog.debug(
                        TAG,
                        "tryProxyAddTrace2 addTraces records=" + pendingRecords.map { it.record }
                    )
                }
                val result = proxy.addTraces(pendingRecords.map {
                    it.to()
                })

                "tryProxyAddTrace2 addTraces returns $result".let {
                    if (needWarnLog) {
                        TraceLog.info(TAG, it)
                    } else {
                        TraceLog.debug(TAG, it)
                    }
                }
                if (result != 0) {
                    return AddTraceResult.OK
                } // else fall back to addTrace2
            } catch (e: Throwable) {
                TraceLog.error(
                    TAG,
                    "tryProxyAddTrace, addTraces: " + e.message
                )

                if (e is SecurityException) {
                    return AddTraceResult.REJECT
                }
            }

            agentLevel = 2
        }

        // Per-record path. When addTrace2 returns 0, agentLevel becomes 1 and the same record is
        // sent again through addTrace in the same pass. Any exception stops the loop, and later
        // records are not attempted.
        for (record in pendingRecords) {
            try {
                if (agentLevel == 2) {
                    TraceLog.debug(
                        TAG,
                        "tryProxyAddTrace2 addTrace2 record=" + record.record
                    )
                    val result = proxy.addTrace2(record.to())
                    "tryProxyAddTrace2 addTrace2 returns $result".let {
                        if (needWarnLog) {
                            TraceLog.info(TAG, it)
                        } else {
                            TraceLog.debug(TAG, it)
                        }
                    }

                    if (result == 0) {
                        agentLevel = 1
                    }
                }
                if (agentLevel == 1) {
                    // The legacy addTrace only receives START, ERROR and END records; records of
                    // any other type are skipped, not sent.
                    val mustKept = record.takeUnless { it.recordType != RecordType.START.value && it.recordType != RecordType.ERROR.value && it.recordType != RecordType.END.value }
                    if (mustKept != null) {
                        "tryProxyAddTrace2 addTrace record=${mustKept.record}".let {
                            if (needWarnLog) {
                                TraceLog.info(TAG, it)
                            } else {
                                TraceLog.debug(TAG, it)
                            }
                        }
                        proxy.addTrace(mustKept.toLegacyRecord())
                    }
                }
            } catch (e: Throwable) {
                TraceLog.error(
                    TAG,
                    "tryProxyAddTrace, addTraces: ${e.message}"
                )

                return if (e is SecurityException) {
                    AddTraceResult.REJECT
                } else {
                    AddTraceResult.NEED_REBIND
                }
            }
        }
        return AddTraceResult.OK
    }

    /**
     * The platform calls these methods on the app's main thread, so each one hands its state
     * changes to the executor to keep the single-thread ownership of the shared fields.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        @SuppressLint("SimpleDateFormat")
        override fun onNullBinding(name: ComponentName?) {
            super.onNullBinding(name)
            bindInfo = "nullbinding:name=$name"
            executor.safeExecute {
                TraceLog.warn(
                    TAG,
                    "onNullBinding() 因异常或云控开关关闭逻辑导致UTraceService" +
                            "返回null (proc=${describe(PellaNorApp.context)})"
                )
                unbindService()
                if(recordException()) {
                    if (TraceLog.isDebugEnabled) {
                        TraceLog.debug(
                            TAG,
                            "onNullBinding() clear mPendingRecords=" + pendingRecords.map { it.record }
                        )
                    }

                    // 多次绑定失败，清空缓存实例
                    pendingRecords.clear()
                }
            }
        }

        // The unbind timer is armed at once and again inside the task. The task installs the
        // proxy, resets agentLevel to MAX_VALUE so the newest call is tried first, clears the
        // failure state and sends whatever was queued while binding. It then clears the buffer
        // whatever the result and cancels any pending flush message.
        override fun onServiceConnected(
            name: ComponentName?,
            service: IBinder?
        ) {
            TraceLog.info(TAG, "onServiceConnected() name=$name service=$service proc=${describe(PellaNorApp.context)}")

            bindInfo = "connected:name=$name"

            resetUnbindMessage2()

            val p = IUTraceInterface.Stub.asInterface(service)

            executor.safeExecute {
                proxy = p

                isBinding = false
                agentLevel = Int.MAX_VALUE

                resetUnbindMessage2()
                clearExcpState()

                // 尝试补充发送缓存中的数据
                val ret = tryProxyAddTrace2()
                if (TraceLog.isDebugEnabled) {
                    TraceLog.debug(
                        TAG,
                        "onServiceConnected() tryProxyAddTrace2 returns $ret, clear mPendingRecords=" + pendingRecords.map { it.record }
                    )
                }

                pendingRecords.clear()
                unbindHandler.removeMessages(MSG_ADDTRACE_LIST)
            }
        }

        // Clearing proxy here means the next record starts a fresh bind through addTraceInThread2.
        override fun onServiceDisconnected(name: ComponentName?) {
            TraceLog.info(TAG, "onServiceDisconnected() proc=${describe(PellaNorApp.context)}")
            bindInfo = "disconnected:name=$name"
            executor.safeExecute {
                unbindService()
            }
        }
    }

    /**
     * Serves as the initializer of handlerLazy; each invoke builds a handler on
     * TraceUtils.getCommonLooper().
     */
    private object HandlerFactory : () -> MessageHandler {

        override fun invoke(): MessageHandler =
            MessageHandler(TraceUtils.getCommonLooper())

        class MessageHandler(looper: Looper) : Handler(looper) {

            private fun unbindTask() {
                unbindService()
            }

            // Unlike addTraceInThread2, this clears the buffer even when the result is
            // NEED_REBIND, and it starts no rebind.
            private fun addTraceListTask() {
                val ret = tryProxyAddTrace2()
                TraceLog.debug(
                    TAG,
                    "MSG_ADDTRACE_LIST tryProxyAddTrace2 returns $ret, clear mPendingRecords=" + pendingRecords.map { it.record }
                )
                pendingRecords.clear()
            }

            // Runs on the common looper, but the work is posted to the executor so it cannot
            // interleave with addTraceInThread2 on the shared buffer.
            override fun handleMessage(msg: Message) {
                if (isShutdown()) {
                    TraceLog.info(TAG, "handleMessage() isShutdown=true ignore msg=$msg")
                    return
                }
                when (msg.what) {
                    MSG_UNBIND -> {
                        TraceLog.debug(
                            TAG,
                            "handleMessage: 触发了MSG_UNBIND消息"
                        )
                        executor.safeExecute {
                            unbindTask()
                        }
                    }

                    MSG_ADDTRACE_LIST -> {
                        executor.safeExecute {
                            addTraceListTask()
                        }
                    }
                }
            }
        }
    }

    private const val MSG_UNBIND = 1
    private const val MSG_ADDTRACE_LIST = 2

    /**
     * Combined with each candidate package from Timer2.servicePackages() to build the component to
     * resolve.
     */
    private const val PELLANOR_SERVICE_CLASS_NAME = "com.oplus.utrace.core.PellaNorService"

    // 记录上次失败时间的时间戳
    private const val KEY_EXCP_TIMESTAMP = "exception_timestamp"

    /**
     * Updates only the in-memory value; writing it to storage happens in recordException.
     */
    fun setExcpTimestamp2(timestamp: Long) {
        excpTimestamp = timestamp
    }

    /**
     * Windows are fixed buckets of windowMillis, not a span measured from the failure. Example
     * with a window of 3 600 000: a stamp of 7 250 000 is bucket 2, so at 7 900 000 (bucket 2) it
     * returns true, while at 10 900 000 (bucket 3) it clears the state and returns false. A clock
     * earlier than the stamp also counts as inside.
     */
    @SuppressLint("SimpleDateFormat")
    private fun insideExpTimeWindow(): Boolean {
        // 读取已存储的异常时间戳
        if (excpTimestamp == (-1).toLong()) {
            setExcpTimestamp2(
                AlarmDataManager.getLong(
                    PellaNorApp.context ?: run {
                        TraceLog.warn(
                            TAG,
                            "insideExpTimeWindow return false, context=null excpTS=${getExcpTimestamp()}"
                        )
                        // Returns before loading, which leaves excpTimestamp at -1 so the load is
                        // tried again on the next call.
                        return false
                    },
                    KEY_EXCP_TIMESTAMP
                )
            )
        }
        // 0 from clearExcpState, or any non-positive stored value, means binding is not being
        // suppressed.
        if (excpTimestamp <= 0) {
            TraceLog.debug(
                TAG,
                "insideExpTimeWindow return false, excpTS=$excpTimestamp"
            )
            return false
        }

        // 判断当前时间与异常时间是否在同一时间窗口内
        val nowTime = System.currentTimeMillis()
        val windowLenMillis = Timer2.windowMillis()
        val nowTimeEXP: Long = nowTime / windowLenMillis
        val expTimeEXP: Long = excpTimestamp / windowLenMillis
        return if (nowTime < excpTimestamp || nowTimeEXP == expTimeEXP) {
            val threshold = "insideExpTimeWindow return true. nowTime:$nowTime,excpTS:$excpTimestamp,nowTimeEXP:$nowTimeEXP,expTimeEXP:$expTimeEXP"
            TraceLog.debug(TAG, threshold)
            bindInfo = threshold
            true
        } else {
            clearExcpState()
            false
        }
    }

    /**
     * Sets the timestamp to 0 rather than -1, so insideExpTimeWindow does not load it from storage
     * again.
     */
    private fun clearExcpState() {
        excpCount = 0
        excpTimestamp = 0
        PellaNorApp.context?.let {
            AlarmDataManager.remove(it, KEY_EXCP_TIMESTAMP)
        }
    }

    private fun getExcpTimestamp(): Long {
        return excpTimestamp
    }

    /**
     * Becomes true once uninit2 has called shutdown; from then on, binds, message sends and
     * handler work are skipped.
     */
    internal fun isShutdown(): Boolean {
        return executor.isShutdown
    }

    /**
     * The unbind is queued before shutdown, and ExecutorService.shutdown still runs tasks that
     * were already submitted, so the connection is released.
     */
    fun uninit2() {
        TraceLog.info(TAG, "uninit()")
        unbindHandler.removeMessages(MSG_UNBIND)
        unbindHandler.removeMessages(MSG_ADDTRACE_LIST)
        executor.safeExecute {
            unbindService()
        }

        executor.shutdown()
    }
}

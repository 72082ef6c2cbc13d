/*
 * Records tracing events (span start, span end, tags, flags and errors) for a chain of spans that
 * share one trace id, and hands each event to PellaNorManager.addTrace2. startHead opens a new
 * trace with a fresh id. start derives a child context from a parent returned earlier, inheriting
 * its trace id, span type, validity and tag. Both store the new context in a per-thread slot, and
 * end removes it. Every other call first normalises its context through toContextV2 and silently
 * does nothing if the context is rejected, and the recording step of each public call runs inside
 * runCatching so its failures are logged rather than thrown.
 */
package com.oplus.utrace.sdk

import android.text.TextUtils
import android.util.Log
import com.oplus.utrace.lib.NodeID
import com.oplus.utrace.lib.SpanType
import com.oplus.utrace.lib.SpanType.CodeSpans
import com.oplus.utrace.lib.UTraceRecordV2.RecordType
import com.oplus.utrace.lib.UTraceRecordV2.Status.END_COMPLETE
import com.oplus.utrace.lib.UTraceRecordV2.Status.END_GO_AHEAD
import com.oplus.utrace.lib.UTraceRecordV2.Status.END_RETURN
import com.oplus.utrace.lib.UTraceRecordV2.Status.START
import com.oplus.utrace.lib.UTraceRecordV2.StatusError.ERROR
import com.oplus.utrace.sdk.CompletionType.COMPLETE
import com.oplus.utrace.sdk.CompletionType.GOAHEAD
import com.oplus.utrace.sdk.CompletionType.RETURN
import com.oplus.utrace.sdk.PellaNorContextV2.Valid.INVALID
import com.oplus.utrace.sdk.PellaNorContextV2.Valid.VALID
import com.oplus.utrace.sdk.internal.SdkConfig
import com.oplus.utrace.sdk.internal.PellaNorManager
import utils.CityLocaleData
import app.trace.utils.TraceLog
import app.trace.utils.TraceUtils
import java.util.concurrent.atomic.AtomicInteger

object PellaNor {
    private const val TAG = "PellaNor.Sdk"

    /**
     * Supplies the numeric part of every NodeID. The counter is masked with 0x7FFFFFFF, so after
     * it wraps past Int.MAX_VALUE the value stays non-negative; for example, Int.MIN_VALUE masks
     * to 0.
     */
    private val spanCounter = AtomicInteger(0)
    /**
     * Info-level logs from start and startHead go through this instance, separate from the one
     * used by setFlag.
     */
    private val startLogDispatcher = CityLocaleData()
    private val flagLogDispatcher = CityLocaleData()
    /**
     * Holds the context most recently set on this thread by start, startHead or setContext; end
     * and clearContext remove it.
     */
    private val threadContext = ThreadLocal<PellaNorContext>()

    @JvmStatic
    fun setContext(myCtx: PellaNorContext) {
        threadContext.set(myCtx)
    }

    @JvmStatic
    fun getContext(): PellaNorContext? = threadContext.get()

    @JvmStatic
    fun clearContext() {
        threadContext.remove()
    }

    @JvmStatic
    fun setFlag(myCtx: PellaNorContext, flag: Int, value: Long) {
        val logContent = "setFlags() myCtx=$myCtx flag=$flag value=$value"
        // In debug mode the message is logged directly at debug level; otherwise an info log is
        // passed to flagLogDispatcher.
        if (TraceLog.isDebugEnabled()) {
            TraceLog.debug(TAG, logContent)
        } else {
            flagLogDispatcher.dispatch {
                TraceLog.info(TAG, logContent)
            }
        }
        runCatching {
            // A null result covers a null context, an empty trace id or a span id longer than 20
            // characters, and it ends the block without recording anything.
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            // Recording needs both a VALID context and the trace switch. Start time 0 with end
            // time now marks a point event, and the flag becomes a string pair, so flag 3 with
            // value 10 is recorded as {"3": "10"}.
            if (currentCtx.valid == VALID.value && TraceUtils.isTraceEnabled()) {
                PellaNorManager.addTrace2(
                    traceCtx = currentCtx,
                    startTime = 0L,
                    endTime = System.currentTimeMillis(),
                    status = START,
                    recordType = RecordType.TRACE_FLAG,
                    tags = mapOf(flag.toString() to value.toString()),
                )
            }
        }.onFailure {
            TraceLog.error(TAG, "setFlag failure ${it.message}", it)
        }
    }

    /**
     * 对于出错误的情况，需要调用该方法记录即可，调用完该方法并不表示当前追踪结束了
     *
     * @param myCtx    调用start或startHead返回的值
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    @JvmStatic
    fun error(myCtx: PellaNorContext, errorCode: Int, errorInfo: String) {
        // Only the debug log happens here; recordError also logs the error through logContext at
        // ERROR level.
        if (TraceLog.isDebugEnabled()) {
            TraceLog.debug(TAG, "error() myCtx=$myCtx errorCode=$errorCode errorInfo=$errorInfo")
        }
        runCatching {
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            recordError(currentCtx, errorCode, errorInfo)
        }.onFailure {
            TraceLog.error(TAG, "PellaNor.error failure ${it.message}", it)
        }
    }

    /**
     * 对于出错误的情况，需要调用该方法记录即可，调用完该方法并不表示当前追踪结束了
     *
     * @param myCtx     调用start或startHead返回的值
     * @param errorInfo 错误信息
     */
    @JvmStatic
    @Deprecated("请使用带 error code 的接口")
    fun error(myCtx: PellaNorContext, errorInfo: String) {
        if (TraceLog.isDebugEnabled()) {
            TraceLog.debug(TAG, "error() myCtx=$myCtx errorInfo=$errorInfo")
            // The exception is created at this point, so its stack trace shows who called the
            // deprecated overload; the warning only appears in debug mode.
            TraceLog.warn(
                TAG,
                "error(PellaNorContext, String) 方法已废弃，请调用 error(PellaNorContext, Int, String) 方法。",
                IllegalAccessException("本方法已废弃"),
            )
        }
        runCatching {
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            // A blank errorInfo maps to code -1 and any other text maps to -3, so "  " gives -1
            // and "timeout" gives -3.
            recordError(currentCtx, if (errorInfo.isBlank()) -1 else -3, errorInfo)
        }.onFailure {
            TraceLog.error(TAG, "error() failure ${it.message}", it)
        }
    }

    /**
     * 对于一些有标签的用户特征信息，可以调用该方法记录即可，调用完该方法并不表示当前追踪结束了
     *
     * @param myCtx 调用start或startHead返回的值
     * @param tags  标签
     */
    @JvmStatic
    fun addSpanTags(myCtx: PellaNorContext, tags: Map<String, String>) {
        if (TraceLog.isDebugEnabled()) {
            TraceLog.debug(TAG, "addSpanTags() myCtx=$myCtx tags=$tags")
        }
        runCatching {
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            // This log is written before the validity check, so calls on INVALID contexts are
            // still logged.
            logContext(currentCtx, Log.INFO, "addSpanTags, tags: $tags")
            if (currentCtx.valid == VALID.value && TraceUtils.isTraceEnabled()) {
                PellaNorManager.addTrace2(
                    traceCtx = currentCtx,
                    startTime = 0L,
                    endTime = System.currentTimeMillis(),
                    status = START,
                    recordType = RecordType.SPAN_TAG,
                    tags = tags,
                )
            }
        }.onFailure {
            TraceLog.error(TAG, "addSpanTags failure ${it.message}", it)
        }
    }

    /**
     * 结束一个任务中的子任务
     *
     * @param myCtx         调用start或startHead返回的值
     * @param completionType 子任务的结束状态，请参看[CompletionType]
     */
    @JvmStatic
    @JvmOverloads
    fun end(
        myCtx: PellaNorContext,
        completionType: CompletionType = GOAHEAD,
        crossDevice: Boolean = false
    ) {
        runCatching {
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            logContext(currentCtx, Log.INFO, "end, completionType: $completionType")
            if (currentCtx.valid == VALID.value && TraceUtils.isTraceEnabled()) {
                val now = System.currentTimeMillis()
                // COMPLETE maps to END_COMPLETE and RETURN to END_RETURN; GOAHEAD and any other
                // value map to END_GO_AHEAD.
                val status = when (completionType) {
                    COMPLETE -> END_COMPLETE
                    RETURN -> END_RETURN
                    else -> END_GO_AHEAD
                }
                PellaNorManager.addTrace2(currentCtx, 0L, now, status, RecordType.END)
            }
            // This clears the current thread's slot whatever context it holds, even when nothing
            // was recorded because the context was invalid or tracing was off. It is skipped when
            // toContextV2 rejects myCtx.
            clearContext()
        }.onFailure {
            TraceLog.error(TAG, "PellaNor.end failure ${it.message}", it)
        }
    }

    /**
     * 开始一个追踪，首次调用，myCtx需要传null，表示这是一个追踪的起点，之后的start的调用，需要把上一次start的返回值传入，
     * 这样，才可以把多个start调用添加的追踪点关联起来组成一条完整的追踪记录，如果发现有错误，需要调用error记录下，
     * 表示一个流程结束了，用end结束
     *
     * @param myCtx    如果没有之前的增量追踪过程，传null，否则把上一次start返回的值传入，表示新的追踪点，
     *                 是在之前的追踪点的基础上的增量处理，这样多个追踪点可以在界面上拼接成一条完整的追踪记录。
     * @param spanId    当前调用所在的子任务ID
     * @param spanName  调用名称字符串
     * @return          调用当前方法返回的值要保留，下次对start的调用需要传入这个返回值。
     */
    @JvmStatic
    @JvmOverloads
    fun start(myCtx: PellaNorContext?, spanId: String? = null, spanName: String? = null): PellaNorContext {
        // A null or rejected parent gives a fresh trace id, no parent node, the CodeSpans type and
        // INVALID validity. Because such a context is INVALID, the START record below is never
        // written for it, and it is not written for any context derived from it either.
        val parentCtx = toContextV2(myCtx)
        // The new node's parent is the parent context's current node, which links the spans into
        // one chain under the shared trace id.
        val currentCtx = PellaNorContextV2(
            parentCtx?.traceID ?: TraceUtils.newTraceId(),
            createNodeId(spanId),
            parentCtx?.current,
            parentCtx?.spanType ?: CodeSpans.value,
            parentCtx?.valid ?: INVALID.value,
            parentCtx?.tag,
        )
        // The thread slot is set before and outside runCatching, so the new context is stored even
        // if recording later fails.
        setContext(currentCtx)
        logContext(currentCtx, Log.INFO, "start, spanName: $spanName")
        runCatching {
            val switchOn = TraceUtils.isTraceEnabled()
            val logContent = "start() parentCtx=${currentCtx.parent} myCtx=${currentCtx} " +
                    "PellaNorApp.mEnabled=${PellaNorApp.mEnabled} switchOn=$switchOn " +
                    "SdkConfig.isEnabled=${SdkConfig.isEnabled} SdkConfig.coreAvailable=${SdkConfig.coreAvailable}"
            if (TraceLog.isDebugEnabled()) {
                TraceLog.debug(TAG, logContent)
            } else {
                startLogDispatcher.dispatch {
                    TraceLog.info(TAG, logContent)
                }
            }
            // Unlike startHead, this requires the inherited validity to be VALID as well as the
            // trace switch being on.
            if (currentCtx.valid == VALID.value && switchOn) {
                PellaNorManager.addTrace2(
                    traceCtx = currentCtx,
                    startTime = System.currentTimeMillis(),
                    endTime = 0L,
                    status = START,
                    recordType = RecordType.START,
                    spanName = spanName,
                )
            }
        }.onFailure {
            TraceLog.error(TAG, it.message, it)
        }
        // The context is returned even when recording failed or was skipped, so callers can always
        // pass it on to later calls.
        return currentCtx
    }

    /**
     * 开始一个链路头部，表示这是一个追踪的起点，之后的start的调用，需要把上一次的返回值传入，
     * 这样，才可以把多个追踪点关联起来组成一条完整的追踪记录，如果发现有错误，需要调用error记录下，
     * 表示一个流程结束了，用end结束
     *
     * @param spanId    当前调用所在的子任务ID
     * @param spanName  调用名称字符串
     * @param spanType  链路类型
     *
     * @return          调用当前方法返回的值要保留，下次对start的调用需要传入这个返回值。
     */
    @JvmStatic
    @JvmOverloads
    fun startHead(
        spanId: String? = null,
        spanName: String? = null,
        spanType: SpanType = CodeSpans,
    ): PellaNorContext {
        // Only four arguments are given here; the validity and tag come from the PellaNorContextV2
        // constructor.
        val currentCtx = PellaNorContextV2(
            TraceUtils.newTraceId(),
            createNodeId(spanId),
            null,
            spanType.value,
        )
        setContext(currentCtx)
        logContext(currentCtx, Log.INFO, "startHead, spanName: $spanName, spanType: $spanType")
        runCatching {
            val switchOn = TraceUtils.isTraceEnabled()
            if (TraceLog.isDebugEnabled()) {
                TraceLog.debug(
                    TAG,
                    "startHead() myCtx=$currentCtx PellaNorApp.mEnabled=${PellaNorApp.mEnabled} switchOn=$switchOn",
                )
            } else {
                startLogDispatcher.dispatch {
                    TraceLog.info(
                        TAG,
                        "startHead() myCtx=$currentCtx PellaNorApp.mEnabled=${PellaNorApp.mEnabled} switchOn=$switchOn " +
                                "SdkConfig.isEnabled=${SdkConfig.isEnabled} SdkConfig.coreAvailable=${SdkConfig.coreAvailable}",
                    )
                }
            }
            // Only the trace switch is checked here, not the context's validity, which differs
            // from start.
            if (switchOn) {
                PellaNorManager.addTrace2(
                    traceCtx = currentCtx,
                    startTime = System.currentTimeMillis(),
                    endTime = 0L,
                    status = START,
                    recordType = RecordType.START,
                    spanName = spanName,
                )
            }
        }.onFailure {
            TraceLog.error(TAG, it.message, it)
        }
        return currentCtx
    }

    /**
     * 添加调试信息，可以在追踪过程中任意代码点调用该方法来添加一些调试用的信息到追踪里记录
     *
     * @param myCtx 调用start或startHead返回的值
     * @param tags  标签
     */
    @JvmStatic
    fun addTraceTags(myCtx: PellaNorContext, tags: Map<String, String>) {
        if (TraceLog.isDebugEnabled()) {
            TraceLog.debug(TAG, "addTraceTags() myCtx=$myCtx tags=$tags")
        }
        runCatching {
            val currentCtx = toContextV2(myCtx) ?: return@runCatching
            logContext(currentCtx, Log.INFO, "addTraceTags, tags: $tags")
            if (currentCtx.valid == VALID.value && TraceUtils.isTraceEnabled()) {
                // This is the same as addSpanTags except that the record type is TRACE_TAG instead
                // of SPAN_TAG.
                PellaNorManager.addTrace2(
                    traceCtx = currentCtx,
                    startTime = 0L,
                    endTime = System.currentTimeMillis(),
                    status = START,
                    recordType = RecordType.TRACE_TAG,
                    tags = tags,
                )
            }
        }.onFailure {
            TraceLog.error(TAG, "addTraceTags failure ${it.message}", it)
        }
    }

    // Rejects contexts without a trace id or with over-long span ids; converts legacy contexts to V2.
    private fun toContextV2(ctx: PellaNorContext?): PellaNorContextV2? {
        ctx ?: return null
        if (TextUtils.isEmpty(ctx.traceID)) {
            return null
        }
        // The parent span id is checked only when a parent is present. A span id of 20 characters
        // passes, while one of 21 characters rejects the whole context.
        if (ctx.parent != null && ctx.parent!!.getSpanID().length > 20) {
            return null
        }
        if (ctx.current.getSpanID().length > 20) {
            return null
        }
        // A context that is not already V2 is converted with fromLegacyObj, so callers below
        // always work with the V2 form.
        return if (ctx is PellaNorContextV2) ctx else PellaNorContextV2.fromLegacyObj(ctx)
    }

    private fun truncateErrorInfo(errorInfo: String): String {
        // Error text is capped at 500 characters, so a 620-character message keeps only its first
        // 500.
        return if (errorInfo.length <= 500) {
            errorInfo
        } else {
            errorInfo.substring(0, 500)
        }
    }

    private fun truncateSpanId(spanId: String): String {
        // Caller span ids are cut to 20 characters before conversion, the same bound that
        // toContextV2 enforces; a 25-character id keeps its first 20.
        return if (spanId.length <= 20) {
            spanId
        } else {
            spanId.substring(0, 20)
        }
    }

    private fun recordError(currentCtx: PellaNorContextV2, errorCode: Int, errorInfo: String) {
        // The error is logged at ERROR before the validity check, although printLog may lower that
        // to DEBUG.
        logContext(
            ctx = currentCtx,
            expectLevel = Log.ERROR,
            message = "error, errorCode: $errorCode, errorInfo: $errorInfo",
        )
        if (currentCtx.valid == VALID.value && TraceUtils.isTraceEnabled()) {
            // The status stays START while the record type ERROR and logLevel ERROR.value mark
            // this as an error entry.
            PellaNorManager.addTrace2(
                traceCtx = currentCtx,
                startTime = 0L,
                endTime = System.currentTimeMillis(),
                status = START,
                recordType = RecordType.ERROR,
                errorCode = errorCode,
                errorInfo = truncateErrorInfo(errorInfo),
                logLevel = ERROR.value,
            )
        }
    }

    private fun createNodeId(spanId: String?): NodeID {
        return NodeID(
            spanId?.let { TraceUtils.toSpanId(truncateSpanId(it)) } ?: TraceUtils.currentProcessName(),
            (spanCounter.getAndIncrement() and 0x7FFFFFFF),
        )
    }

    // Falls back to DEBUG level when logging for this span type is not enabled.
    private fun printLog(spanType: Int, expectLevel: Int, message: String) {
        val logConfig = SdkConfig.logLevels()
        // Code spans and all other span types are controlled by separate switches in the log
        // configuration.
        val isEnabled = if (spanType == CodeSpans.value) {
            logConfig.codeSpanEnabled()
        } else {
            logConfig.otherSpanEnabled()
        }
        // A disabled type lowers every message to DEBUG; for example, an ERROR from recordError on
        // a code span whose logging is off is printed at DEBUG.
        val level = if (!isEnabled) Log.DEBUG else expectLevel
        ULog.println(level, TAG, message)
    }

    private fun logContext(ctx: PellaNorContextV2, expectLevel: Int, message: String) {
        // The context is placed in ULog.tempCtx just before printing and is left there afterwards,
        // so printLog must run after this assignment.
        ULog.tempCtx.set(ctx)
        printLog(ctx.spanType, expectLevel, message)
    }
}

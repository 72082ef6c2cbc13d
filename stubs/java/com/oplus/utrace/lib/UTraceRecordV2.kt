// Stand-in for the trace upload SDK's trace record, and the Bundle forms that the trace service
// takes.
package com.oplus.utrace.lib

import android.os.Bundle

data class UTraceRecordV2(
    val traceID: String? = null,
    val nodeID: NodeID? = null,
    val parent: NodeID? = null,
    val spanName: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val status: Int = Status.START.value,
    val info: String = "",
    val hasError: Int = StatusError.NO_ERROR.value,
    val statusCode: Int = 0,
    val recordType: Int = RecordType.START.value,
    val spanType: Int = SpanType.CodeSpans.value,
    val tags: Map<String, String> = emptyMap(),
    val errorCode: Int = 0,
    val errorInfo: String? = null,
    val logLevel: Int = 0,
) {
    val traceId: String? get() = traceID

    /** The record as text, for logs. */
    val record: String get() = toString()

    /** The record as the trace service takes it. */
    fun to(): Bundle = Bundle().apply {
        putString("traceID", traceID)
        putString("nodeID", nodeID?.let { "${it.getSpanID()}#${it.counter}" })
        putString("parent", parent?.let { "${it.getSpanID()}#${it.counter}" })
        putString("spanName", spanName)
        putLong("startTime", startTime)
        putLong("endTime", endTime)
        putInt("status", status)
        putString("info", info)
        putInt("hasError", hasError)
        putInt("statusCode", statusCode)
        putInt("recordType", recordType)
        putInt("spanType", spanType)
        putInt("errorCode", errorCode)
        putString("errorInfo", errorInfo)
        putInt("logLevel", logLevel)
        putBundle("tags", Bundle().apply { tags.forEach { (k, v) -> putString(k, v) } })
    }

    /** The record as an older trace service takes it (no tags, span type or log level). */
    fun toLegacyRecord(): Bundle = to().apply {
        remove("tags")
        remove("spanType")
        remove("logLevel")
    }

    enum class Status(val value: Int) {
        START(0),
        END_COMPLETE(1),
        END_RETURN(2),
        END_GO_AHEAD(3),
    }

    enum class StatusError(val value: Int) {
        NO_ERROR(0),
        ERROR(1),
    }

    enum class RecordType(val value: Int) {
        START(0),
        END(1),
        ERROR(2),
        TRACE_TAG(3),
        SPAN_TAG(4),
        TRACE_FLAG(5),
    }
}

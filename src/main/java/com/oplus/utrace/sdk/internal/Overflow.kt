/*
 * Rate-limits trace records per configured key and remembers traces that went over the limit.
 * checkIfOverflow2 first looks up the record's trace id in a small LRU of overflowed traces and
 * lets TRACE_FLAG records through. It then checks three keys taken from the record through
 * updateAndCheckFlowPt2: the span name, the error code, and a configured key found inside the
 * error info. If any check fails, the trace id is marked as overflowed. Each key's counter lives
 * in flowPoints and restarts when the current time moves into a new window of that key's
 * configured length.
 */
package com.oplus.utrace.sdk.internal

import android.util.LruCache
import com.oplus.utrace.lib.UTraceRecordV2
import config.UTraceConfig.FlowCtrl
import logging.SdkLogger

class Overflow {
    @JvmField
    val overflowTraceIds = LruCache<String, Boolean>(100)

    @JvmField
    val flowPoints: HashMap<String, FlowPoint> = HashMap()

    fun checkIfOverflow2(record: UTraceRecordV2): Boolean {
        if (overflowTraceIds.get(record.traceId) != null) {
            SdkLogger.d(
                "PellaNor.Sdk.Overflow",
                "checkIfOverflow() traceId=${record.traceId} is marked as overflow"
            )
            return true
        }

        // TRACE_FLAG records are never counted, so they are rejected only when their trace is
        // already marked.
        if (record.recordType == UTraceRecordV2.RecordType.TRACE_FLAG.value) {
            return false
        }

        // All three checks always run, even after one has failed, so every matching key's counter
        // is advanced for this record.
        val checkFlowPtSpanName = updateAndCheckFlowPt2(
            record,
            FlowKeyFrom.SPAN_NAME
        )
        val checkFlowPtErrorCode =
            updateAndCheckFlowPt2(record, FlowKeyFrom.ERROR_CODE)
        val checkFlowPtErrorInfo = updateAndCheckFlowPt2(
            record,
            FlowKeyFrom.ERROR_INFO
        )

        if (checkFlowPtSpanName && checkFlowPtErrorCode && checkFlowPtErrorInfo) {
            return false
        }

        SdkLogger.d(
            "PellaNor.Sdk.Overflow",
            "checkIfOverflow() overflow: record=$record overflow ( checkFlowPtSpanName=$checkFlowPtSpanName checkFlowPtErrorCode=$checkFlowPtErrorCode checkFlowPtErrorInfo=$checkFlowPtErrorInfo)"
        )
        overflowTraceIds.put(record.traceId, true)
        return true
    }

    fun extractErrorCode(record: UTraceRecordV2): String? {
        return if (record.recordType == UTraceRecordV2.RecordType.ERROR.value) {
            // Converted to text so it can be looked up among the string keys of flowCtrlMap.
            record.errorCode.toString()
        } else null
    }

    fun extractErrorInfo(record: UTraceRecordV2): String? {
        return if (record.recordType == UTraceRecordV2.RecordType.ERROR.value) {
            record.errorInfo
        } else null
    }

    fun extractSpanName(record: UTraceRecordV2): String {
        var spanName = record.spanName
        // Uses the text inside the last pair of parentheses as the key when there is one
        // (an opening parenthesis at index 0 is not taken into account).
        var idxStart =
            spanName.lastIndexOf('(')
        val idxEnd = spanName.lastIndexOf(')')
        if (idxStart > 0 && idxStart < spanName.length - 1 && idxEnd > idxStart && idxEnd < spanName.length) {
            // Example: "send(login)" gives idxStart 4 and idxEnd 10, so the key is "login". "a(b"
            // has idxEnd -1 and stays unchanged.
            spanName = spanName.substring(idxStart + 1, idxEnd)
        }
        return spanName
    }

    fun updateAndCheckFlowPt2(
        record: UTraceRecordV2,
        from: FlowKeyFrom
    ): Boolean {
        val config = SdkConfig
        // With no flow control configured, every check passes and no counters are created.
        if (config.flowCtrlMap().isEmpty()) {
            return true
        }
        val flowKey: String? = when (from) {
            FlowKeyFrom.SPAN_NAME -> extractSpanName(record)
            FlowKeyFrom.ERROR_CODE -> extractErrorCode(record)
            FlowKeyFrom.ERROR_INFO -> extractErrorInfo(record)?.let { info ->
                // first configured key that occurs in the error info
                var errorInfoKey: String? = null
                // When several configured keys occur in the text, the map's iteration order
                // decides which one is used.
                for (key in config.flowCtrlMap().keys) {
                    if (info.contains(
                            key
                        )
                    ) {
                        errorInfoKey = key
                        break
                    }
                }
                errorInfoKey
            }
        }

        val flowIdx = from.ordinal
        val flowCtrl: FlowCtrl? = if (flowKey != null) config.flowCtrlMap()
            .get(flowKey) else null
        if (flowCtrl == null || flowKey == null) {
            return true
        }

        var currentFlow = flowPoints.get(flowKey)
        if (currentFlow == null) {
            // Window 0 differs from any real window index, so the first record resets this counter
            // to 1.
            currentFlow = FlowPoint(window = 0, flow = 0, idx = flowIdx)
            flowPoints.put(flowKey, currentFlow)
        }

        // Window index, for example 12345 ms with windowMillis 1000 gives 12. A new index starts a
        // fresh count.
        val now = System.currentTimeMillis() / flowCtrl.windowMillis()
        SdkLogger.d(
            "PellaNor.Sdk.Overflow",
            "updateAndCheckFlowPt() from=$from flowKey=$flowKey currentFlow=$currentFlow now=$now recordType=${record.recordType} flowCtrl=$flowCtrl"
        )

        if (now != currentFlow.window) {
            currentFlow.window = now
            currentFlow.flow = 1
            currentFlow.isOverflow = false
            return true
        } else if (currentFlow.flow > flowCtrl.maxFlow()) { // fast overflow, no need to do more
            currentFlow.isOverflow = true
            return false
        } else {
            currentFlow.flow += 1
            // With maxFlow 3, records 1 to 3 in a window pass and the 4th fails.
            if (currentFlow.flow > flowCtrl.maxFlow()) {
                currentFlow.isOverflow = true
                return false
            } else {
                return true
            }
        }
    }

    companion object {}

    enum class FlowKeyFrom {
        SPAN_NAME,
        ERROR_CODE,
        ERROR_INFO
    }

    data class FlowPoint(
        var window: Long,
        var flow: Long,
        var isOverflow: Boolean = false,
        var idx: Int = 0
    ) {
        override fun toString(): String {
            return "FlowPt(window=$window, flow=$flow, isOverflow=$isOverflow, idx=$idx)"
        }
    }
}

// Stand-in for the trace upload SDK's span id: a span name and a counter.
package com.oplus.utrace.lib

data class NodeID(private val spanId: String, val counter: Int) {
    fun getSpanID(): String = spanId
}

// Stand-in for the trace upload SDK's span types.
package com.oplus.utrace.lib

enum class SpanType(val value: Int) {
    CodeSpans(0),
    IntentTrace(1),
}

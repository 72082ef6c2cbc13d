/*
 * Fans each tracing operation out over a list of contexts and picks per-element arguments by span
 * type. Each element is converted to its V2 form only to read spanType, and the original element
 * is then passed to the matching PellaNor method. Intent-trace contexts take the intent argument,
 * and every other type takes the code argument. startHead builds the two-element list [code head,
 * intent head] that the other batch calls accept.
 */
package com.oplus.utrace.sdk

import com.oplus.utrace.lib.SpanType

object PellaNorBatch {

    /**
     * Returns the argument unchanged when it is already V2; otherwise it builds a V2 view from it.
     * Callers here use the result only to read spanType.
     */
    fun toCtxV2(myCtx: PellaNorContext): PellaNorContextV2 {
        return if (myCtx is PellaNorContextV2) {
            myCtx
        } else {
            PellaNorContextV2.fromLegacyObj(myCtx)
        }
    }

    /**
     * Adds span tags to each context in [myCtx].
     *
     * @param myCtx Target pellanor context objects list.
     * @param all The tags will be applied to any type of contexts.
     * @param codeSpans The tags will be applied to the code type of contexts.
     * @param intentTrace The tags will be applied to the intent type of contexts.
     */
    fun addSpanTags(myCtx: List<PellaNorContext>, all: Map<String, String>? = null,
                    codeSpans: Map<String, String>? = null, intentTrace: Map<String, String>? = null) {
        myCtx.forEach {
            val ctxV2 = toCtxV2(it)
            // A non-null all map wins for every context. When all is null, the map is chosen by
            // type: an intent context uses intentTrace. A null result skips the element.
            val tags = all ?: if (ctxV2.spanType == SpanType.IntentTrace.value) intentTrace else codeSpans
            tags?.run {
                PellaNor.addSpanTags(it, this)
            }
        }
    }

    /**
     * Uses the same map selection as addSpanTags, but applies the tags as trace tags.
     */
    fun addTraceTags(myCtx: List<PellaNorContext>, all: Map<String, String>? = null,
                     codeSpans: Map<String, String>? = null, intentTrace: Map<String, String>? = null) {
        myCtx.forEach {
            val ctxV2 = toCtxV2(it)
            val tags = all ?: if (ctxV2.spanType == SpanType.IntentTrace.value) intentTrace else codeSpans
            tags?.run {
                PellaNor.addTraceTags(it, this)
            }
        }
    }

    /**
     * Every context is ended even when no arguments are given, because both completion types
     * default to GOAHEAD.
     */
    fun end(myCtx: List<PellaNorContext>, codeCompletionType: CompletionType = CompletionType.GOAHEAD, intentCompletionType: CompletionType = CompletionType.GOAHEAD) {
        myCtx.forEach {
            val ctxV2 = toCtxV2(it)
            PellaNor.end(it, if (ctxV2.spanType == SpanType.IntentTrace.value) intentCompletionType else codeCompletionType)
        }
    }

    fun error(myCtx: List<PellaNorContext>, all: Pair<Int, String>? = null,
              codeSpans: Pair<Int, String>? = null, intentTrace: Pair<Int, String>? = null) {
        myCtx.forEach {
            val ctxV2 = toCtxV2(it)
            // The all pair wins for both code and message. A context gets no error call when no
            // pair applies to its type.
            val code = all?.first ?: if (ctxV2.spanType == SpanType.IntentTrace.value) intentTrace?.first else codeSpans?.first
            val message = all?.second ?: if (ctxV2.spanType == SpanType.IntentTrace.value) intentTrace?.second else codeSpans?.second
            code?.run {
                PellaNor.error(it, code, message ?: "")
            }
        }
    }

    fun setFlag(myCtx: List<PellaNorContext>, flag: Int, value: Long) {
        myCtx.forEach {
            PellaNor.setFlag(it, flag, value)
        }
    }

    /**
     * Returns one child per parent, in parent order. A null span name is passed on to
     * PellaNor.start when no name was given for that parent's type.
     */
    fun start(parentCtx: List<PellaNorContext>, codeSpanName: String? = null, intentSpanName: String? = null): List<PellaNorContext> {
        val ret = mutableListOf<PellaNorContext>()
        parentCtx.forEach {
            val ctxV2 = toCtxV2(it)
            val child = PellaNor.start(it, spanName =
                    if (ctxV2.spanType == SpanType.IntentTrace.value) intentSpanName else codeSpanName)
            ret.add(child)
        }
        return ret
    }

    fun startHead(codeSpanName: String? = null, intentSpanName: String? = null): List<PellaNorContext> {
        return listOf(  // 头部的列表元素有codeHead（代码埋点span）、intentHead（跳转埋点span）
            PellaNor.startHead(spanName = codeSpanName),
            PellaNor.startHead(spanName = intentSpanName, spanType = SpanType.IntentTrace)
        )
    }
}

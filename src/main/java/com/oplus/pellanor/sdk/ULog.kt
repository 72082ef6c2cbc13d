/*
 * Sends log calls to two outputs: an optional pluggable IULogger held in mLogger, and Android
 * logcat. Every message first goes through appendTraceInfo, which appends the ids of the current
 * trace context and the package name, then formats the text with ContextDescriber. A null or blank
 * message is dropped, nothing is written, and the call returns 0. Overloads taking bypassLogcat
 * can skip logcat and return the pluggable logger's result instead. releaseLogger detaches the
 * logger before releasing it.
 */
package com.oplus.pellanor.sdk

import android.util.Log
import app.trace.utils.ContextDescriber
import kotlin.jvm.JvmStatic

object ULog {
    /**
     * Volatile so that a logger set or cleared on one thread is seen by log calls on others. While
     * it is null, only logcat receives messages.
     */
    @Volatile
    internal var mLogger: IULogger? = null

    // Fallback trace context of the current thread, cleared after each formatted message.
    internal val tempCtx = ThreadLocal<PellaNorContext>()

    /**
     * bufID is ignored, so every buffer id ends up in the same priority-based println.
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    @JvmStatic
    fun println(bufID: Int, priority: Int, tag: String?, msg: String?) = println(priority, tag, msg)

    /**
     * The return value is Log.v's result, and the sink's return value is discarded. For example,
     * message "  " returns 0 without formatting, so tempCtx is also left untouched.
     */
    @JvmStatic
    fun v(tag: String?, message: String?) = if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
        val safeTag = tag ?: ""
        mLogger?.v(safeTag, it)
        Log.v(safeTag, it)
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
        val safeTag = tag ?: ""
        mLogger?.d(safeTag, it)
        Log.d(safeTag, it)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) = if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
        val safeTag = tag ?: ""
        mLogger?.i(safeTag, it)
        Log.i(safeTag, it)
    }

    @JvmStatic
    fun w(tag: String?, message: String?) = if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
        val safeTag = tag ?: ""
        mLogger?.w(safeTag, it)
        Log.w(safeTag, it)
    }

    @JvmStatic
    fun e(tag: String?, message: String?) = if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
        val safeTag = tag ?: ""
        mLogger?.e(safeTag, it)
        Log.e(safeTag, it)
    }

    /**
     * priority is passed unchanged to both the sink and Log.println.
     */
    @JvmStatic
    fun println(priority: Int, tag: String?, message: String?) =
        if (message.isNullOrBlank()) 0 else message.appendTraceInfo().let {
            val safeTag = tag ?: ""
            mLogger?.println(priority, safeTag, it)
            Log.println(priority, safeTag, it)
        }

    /**
     * Clears the field before releasing the old instance, so calls that read mLogger afterwards no
     * longer forward to it. If no logger was set, nothing is released.
     */
    @JvmStatic
    internal fun releaseLogger() {
        val oldLogger = this.mLogger
        this.mLogger = null
        oldLogger?.let {
            it.release()
        }
    }

    /**
     * The message is tr.toString(). A null throwable, or one whose string is blank, returns 0. The
     * sink receives the trace-tagged text plus tr, while logcat gets only the throwable, without
     * the trace suffix.
     */
    @JvmStatic
    fun w(tag: String?, tr: Throwable?) = tr?.toString()?.takeIf { it.isNotBlank() }?.run {
        val safeTag = tag ?: ""
        val message = appendTraceInfo()
        mLogger?.w(safeTag, message, tr)
        Log.w(safeTag, tr)
    } ?: 0

    /**
     * Appends trace id, parent span, current span and package name of the active
     * trace context to the message, then formats it.
     */
    @JvmStatic
    fun String.appendTraceInfo(): String {
        // An active PellaNor context takes precedence over the thread-local fallback. The fallback
        // is removed below after every call, so a value set in tempCtx tags only the next message
        // formatted on this thread.
        val context = PellaNor.getContext() ?: tempCtx.get()
        // For example, "open" with traceID t1, no parent and current span s2 gives "open
        // [t1|null|s2|<pkgName>]". A null parent prints as the literal null.
        return (if (null != context) {
            "$this [${context.traceID}|${context.parent?.getSpanID(true)}|${context.current.getSpanID(true)}|${PellaNorApp.pkgName}]"
        } else this).let {
            // Formatting is applied whether or not a context was found.
            ContextDescriber.formatMessage(it)
        }.also {
            // Removal also happens when PellaNor.getContext() supplied the context, so a pending
            // fallback is dropped unused in that case.
            tempCtx.remove()
        }
    }

    /**
     * When bypassLogcat is false, the text goes to both outputs and Log.e's result is returned;
     * the sink's result is computed and discarded. When it is true, only the sink is written and
     * its result is returned, or 0 if no logger is set.
     */
    @JvmStatic
    @JvmName("e")
    fun e(tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            // Inside run the receiver is the logger, so e resolves to IULogger.e rather than this
            // object's e.
            val result = mLogger?.run {
                e(safeTag, text)
            } ?: 0
            // With bypassLogcat true and no logger set, the message is still formatted and tempCtx
            // cleared, but it is written nowhere.
            if (!bypassLogcat) {
                Log.e(safeTag, text)
            } else result
        } else 0

    /**
     * Same routing as the bypassLogcat variant of e, at debug level.
     */
    @JvmStatic
    @JvmName("d")
    fun d(tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                d(safeTag, text)
            } ?: 0
            if (!bypassLogcat) {
                Log.d(safeTag, text)
            } else result
        } else 0

    /**
     * Same routing at warning level, using isNotBlank, which matches !isBlank.
     */
    @JvmStatic
    @JvmName("w")
    fun w(tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && message.isNotBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                w(safeTag, text)
            } ?: 0
            if (!bypassLogcat) {
                Log.w(safeTag, text)
            } else result
        } else 0

    @JvmStatic
    @JvmName("v")
    fun v(tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                v(safeTag, text)
            } ?: 0
            if (!bypassLogcat) {
                Log.v(safeTag, text)
            } else result
        } else 0

    @JvmStatic
    @JvmName("i")
    fun i(tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                i(safeTag, text)
            } ?: 0
            if (!bypassLogcat) {
                Log.i(safeTag, text)
            } else result
        } else 0

    /**
     * priority reaches both outputs unchanged, and the same return rule applies.
     */
    @JvmStatic
    @JvmName("println")
    fun println(priority: Int, tag: String?, message: String?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                println(priority, safeTag, text)
            } ?: 0
            if (!bypassLogcat) {
                Log.println(priority, safeTag, text)
            } else result
        } else 0

    /**
     * As in the two-argument throwable w, only the sink gets the trace-tagged text, while logcat
     * receives just tr. With bypass on and no logger, it returns 0.
     */
    @JvmStatic
    @JvmName("w")
    fun w(tag: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        tr?.toString()?.takeIf { it.isNotBlank() }?.let {
            val safeTag = tag ?: ""
            val text = it.appendTraceInfo()
            val result = mLogger?.run {
                w(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.w(safeTag, tr)
            } else result
        } ?: 0

    /**
     * The throwable goes to both outputs alongside the same formatted text. A null tr is passed as
     * is, and a blank message returns 0 even when tr is non-null.
     */
    @JvmStatic
    @JvmName("d")
    fun d(tag: String?, message: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                d(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.d(safeTag, text, tr)
            } else result
        } else 0

    /**
     * Same routing as the debug throwable variant, at warning level.
     */
    @JvmStatic
    @JvmName("w")
    fun w(tag: String?, message: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        if (message != null && message.isNotBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                w(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.w(safeTag, text, tr)
            } else result
        } else 0


    /**
     * Error-level version of the throwable routing above.
     */
    @JvmStatic
    @JvmName("e")
    fun e(tag: String?, message: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                e(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.e(safeTag, text, tr)
            } else result
        } else 0

    /**
     * Info-level version, with the same bypass and return rules.
     */
    @JvmStatic
    @JvmName("i")
    fun i(tag: String?, message: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                i(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.i(safeTag, text, tr)
            } else result
        } else 0

    /**
     * Verbose-level version, with the same bypass and return rules.
     */
    @JvmStatic
    @JvmName("v")
    fun v(tag: String?, message: String?, tr: Throwable?, bypassLogcat: Boolean): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            val result = mLogger?.run {
                v(safeTag, text, tr)
            } ?: 0
            if (!bypassLogcat) {
                Log.v(safeTag, text, tr)
            } else result
        } else 0

    /**
     * Without a bypass flag, logcat is always written and its result returned. The sink only
     * receives a copy of the text.
     */
    @JvmStatic
    @JvmName("d")
    fun d(tag: String?, message: String?, tr: Throwable?): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            mLogger?.d(safeTag, text, tr)
            Log.d(safeTag, text, tr)
        } else 0

    @JvmStatic
    @JvmName("w")
    fun w(tag: String?, message: String?, tr: Throwable?): Int =
        if (message != null && message.isNotBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            mLogger?.w(safeTag, text, tr)
            Log.w(safeTag, text, tr)
        } else 0


    /**
     * Error level, returning Log.e's result.
     */
    @JvmStatic
    @JvmName("e")
    fun e(tag: String?, message: String?, tr: Throwable?): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            mLogger?.e(safeTag, text, tr)
            Log.e(safeTag, text, tr)
        } else 0

    @JvmStatic
    @JvmName("i")
    fun i(tag: String?, message: String?, tr: Throwable?): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            mLogger?.i(safeTag, text, tr)
            Log.i(safeTag, text, tr)
        } else 0

    /**
     * Verbose level; a blank message is dropped even if tr carries information.
     */
    @JvmStatic
    @JvmName("v")
    fun v(tag: String?, message: String?, tr: Throwable?): Int =
        if (message != null && !message.isBlank()) {
            val safeTag = tag ?: ""
            val text = message.appendTraceInfo()
            mLogger?.v(safeTag, text, tr)
            Log.v(safeTag, text, tr)
        } else 0
}

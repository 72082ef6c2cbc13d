/*
 * Declares the logger sink that ULog forwards formatted messages to, besides logcat. It adds
 * upload, release, availability and log-deletion operations to Android-style level methods. Some
 * level methods override AlarmEventBus members, while v, println and the three-argument i are new
 * here.
 */
package com.oplus.pellanor.sdk

import utils.AlarmEventBus

/**
 * 日志记录入口，支持模块化上传
 *
 */
interface IULogger : AlarmEventBus {
    /**
     * 上传日志
     */
    fun upload(business: String, traceId: String, startTime: Long, endTime: Long, useWifi: Boolean, subType: String)

    /**
     * 释放内存
     */
    fun release()

    /**
     * 检测是否可用
     */
    fun available(): Boolean

    /**
     * 清除日志
     */
    fun deleteLog()

    override fun d(tag: String?, message: String?): Int

    override fun e(tag: String?, message: String?): Int

    override fun i(tag: String?, message: String?): Int

    /**
     * Unlike the other level methods, tag is non-null here; ULog always passes its non-null
     * safeTag.
     */
    fun i(tag: String, message: String?, throwable: Throwable?): Int

    fun println(priority: Int, tag: String?, message: String?): Int

    fun v(tag: String?, message: String?): Int

    override fun w(tag: String?, message: String?): Int

    override fun d(tag: String?, message: String?, throwable: Throwable?): Int

    override fun e(tag: String?, message: String?, throwable: Throwable?): Int

    override fun w(tag: String?, message: String?, throwable: Throwable?): Int

    fun v(tag: String?, message: String?, tr: Throwable?): Int
}

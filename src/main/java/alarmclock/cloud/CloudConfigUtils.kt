/*
 * Fetches one of two holiday config files through CloudConfigLoader's controller and passes a
 * UTF-8 reader over the file to a callback. readCloudConfig and loadConfig differ only in the
 * config code they pass to load. load subscribes on TaskExecutor.io(), so read and the callback
 * run there.
 */
package alarmclock.cloud

import alarm.cloudconfig.CloudConfigLoader
import app.log.ClockLogger
import app.reactive.Observable2
import app.reactive.TaskExecutor
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Reads the holiday configs that CloudConfigLoader's controller fetches: the legal holidays for
 * LegalHolidayParser and the major holidays for MajorHolidaysDbUtils. The callback gets the file's
 * reader, closed once it returns, or null when the fetch or the read fails.
 */
object CloudConfigUtils {
    private const val TAG = "CloudConfigUtils"
    private const val CONFIG_LEGAL_HOLIDAY = "calendar_legal_holiday"
    private const val CONFIG_MAJOR_HOLIDAY = "calendar_major_holiday"

    @JvmStatic
    fun readCloudConfig(callback: (BufferedReader?) -> Unit) = load(CONFIG_LEGAL_HOLIDAY, callback)

    @JvmStatic
    fun loadConfig(callback: (BufferedReader?) -> Unit) = load(CONFIG_MAJOR_HOLIDAY, callback)

    private fun load(configCode: String, callback: (BufferedReader?) -> Unit) {
        // When loading isn't allowed, or the controller is null below, the method returns and the
        // callback is never called, not even with null.
        if (!CloudConfigLoader.canLoadConfig()) return
        CloudConfigLoader.initCloudConfig()
        val ctrl = CloudConfigLoader.cloudConfig ?: return
        ctrl.create(HolidaySource::class.java, configCode, 2).getFileTask()
            .subscribeOn(TaskExecutor.io())
            .observeOn(TaskExecutor.io())
            .subscribe({ read(it, callback) }, {
                ClockLogger.errorTagged(TAG, "fetch $configCode failed ${it.message}")
                callback(null)
            })
    }

    private fun read(file: File, callback: (BufferedReader?) -> Unit) {
        if (!file.exists()) {
            callback(null)
            return
        }
        try {
            // use closes the reader once the callback returns, so the callback must finish reading
            // inside. If the callback itself throws an IOException, that lands in the catch below,
            // and the callback is called again with null.
            BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { callback(it) }
        } catch (e: java.io.IOException) {
            ClockLogger.errorTagged(TAG, "read ${file.name} failed ${e.message}")
            callback(null)
        }
    }

    interface HolidaySource {
        fun getFileTask(): Observable2<File>
    }
}

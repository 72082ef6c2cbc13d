/*
 * Lazily builds one shared CloudConfigCtrl and uses it to fetch the max schedule count config
 * file, handing the caller a reader over that file. loadTimerNum checks the updated flag and
 * canLoadConfig, calls initCloudConfig, then subscribes to the file task on the io executor. The
 * success and error paths each end in the callback, which gets null for a missing file, a read
 * error or a fetch error. cloudConfig, subscription and updated are shared object state. A fetch
 * starts only after initCloudConfig has produced a controller.
 */
package alarm.cloudconfig

import app.log.ClockLogger
import app.reactive.Observable2
import app.reactive.Subscription
import app.reactive.TaskExecutor
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import obvivio.CloudConfigCtrl
import obvivio.Environment2
import obvivio.RegionHostProvider
import logging.LogLevel
import cloud.request.RequestParams
import com.oplus.alarmclock.AlarmClockApplication
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.text.Charsets

/**
 * 通过 CloudConfigCtrl 从云端加载配置文件
 */
object CloudConfigLoader {

    /**
     * Also used as the config id passed to create, and always added to the config list built in
     * initCloudConfig.
     */
    private const val CONFIG_TIMER_COUNT = "max_schedule_num_config" // 读取任务数配置

    private const val LEGAL_HOLIDAY_TAG = "BaseCloudConfig"

    var cloudConfig: CloudConfigCtrl? = null
        private set
    private var subscription: Subscription? = null
    /**
     * Once true, loadTimerNum returns without invoking the callback at all.
     */
    private var updated = false

    /**
     * 加载最大定时任务数量配置，通过回调返回读取到的配置
     * 回调结束后自动关闭 BufferedReader，失败时回调 null
     */
    @JvmStatic
    fun loadTimerNum(callback: (BufferedReader?) -> Unit) {
        ClockLogger.debugTagged(LEGAL_HOLIDAY_TAG, "getTimerNum isUpdated: $updated")

        if (updated) return

        if (!canLoadConfig()) return

        // Passing true registers only the timer count config, and only if this call is the one
        // that creates the controller; a controller built earlier with the default keeps the
        // holiday ids.
        initCloudConfig(true)

        // If building failed, nothing is subscribed and updated stays false, so a later call
        // retries.
        cloudConfig?.let { ctrl ->
            subscription?.dispose()
            val call = ctrl.create(TimerSource::class.java, CONFIG_TIMER_COUNT, 2)

            subscription = call.getFileTask()
                .subscribeOn(TaskExecutor.io())
                .observeOn(TaskExecutor.io())
                .subscribe(
                    { loadTimerFile(ctrl, callback, it) },
                    { onTimerError(callback, it) }
                )

            // Set right after subscribing rather than on success, so a failed fetch is not retried
            // by later calls.
            updated = true
        }
    }

    private fun loadTimerFile(ctrl: CloudConfigCtrl, callback: (BufferedReader?) -> Unit, file: File) {
        try {
            ClockLogger.debugTagged(LEGAL_HOLIDAY_TAG, "load TimerNum by cloud: ${file.name} -> ${file.length()}")

            if (!file.exists()) {
                ClockLogger.warnTagged(LEGAL_HOLIDAY_TAG, "load TimerNum by cloud fail, file not exist")
                callback(null)
                return
            }

            val reader = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192)
            // use closes the reader as soon as the callback returns, so the callback must finish
            // reading before it returns.
            reader.use { callback(it) }
        } catch (throwable: Throwable) {
            ClockLogger.errorTagged(LEGAL_HOLIDAY_TAG, "Error reading TimerNum file ${throwable.message}")
            callback(null)
        }
    }

    private fun onTimerError(callback: (BufferedReader?) -> Unit, throwable: Throwable) {
        ClockLogger.errorTagged(LEGAL_HOLIDAY_TAG, "Failed to fetch TimerNum config ${throwable.message}")
        callback(null)
    }

    fun canLoadConfig(): Boolean {
        val application = AlarmClockApplication.getInstance()
        if (application == null) {
            ClockLogger.errorTagged(LEGAL_HOLIDAY_TAG, "Application instance is null, skip cloud config")
            return false
        }
        // Returns true before the permission check, so the agreement flag is not consulted in this
        // case.
        if (AlarmSettings.isHealthAppExcluded(application)) {
            return true
        }
        // 用户未同意权限时不加载云配置
        if (!PrefUtils.getBoolean(application, "permission_sp_name", "is_agree_permission", false)) {
            ClockLogger.debugTagged(LEGAL_HOLIDAY_TAG, "User not agree permission, skip cloud config")
            return false
        }
        return true
    }

    /**
     * 初始化 CloudConfig
     */
    @Synchronized
    fun initCloudConfig(skipHolidays: Boolean = false) {
        // Together with @Synchronized, this check means concurrent callers build at most one
        // controller.
        if (cloudConfig != null) {
            return
        }

        val application = AlarmClockApplication.getInstance() ?: run {
            ClockLogger.errorTagged(LEGAL_HOLIDAY_TAG, "Application instance is null, cannot init cloud config")
            return
        }

        try {
            // Example: skipHolidays false gives calendar_legal_holiday, calendar_major_holiday and
            // max_schedule_num_config; true gives only max_schedule_num_config.
            val targetHoliday = mutableListOf<String>()
            if (!skipHolidays) {
                targetHoliday.add("calendar_legal_holiday")
                targetHoliday.add("calendar_major_holiday")
            }
            targetHoliday.add(CONFIG_TIMER_COUNT)
            val context = DeviceUtils.getDeviceProtectedContext(application)
            cloudConfig = h4.CloudConfig.Builder()
                .setProductId("YOUR_PRODUCT_ID")  // 产品ID
                .setEnv(Environment2.RELEASE)
                .setConfigs(targetHoliday)
                .setParams(
                    RequestParams(
                        version = "",
                    )
                )
                .setObviVio(RegionHostProvider())
                .setLogLevel(LogLevel.LEVEL_WARNING)
                .build(context)

            ClockLogger.debugTagged(LEGAL_HOLIDAY_TAG, "Cloud config initialized successfully")
        } catch (throwable: Throwable) {
            ClockLogger.errorTagged(LEGAL_HOLIDAY_TAG, "Failed to initialize cloud config ${throwable.message}")
        }
    }

    /**
     * Service type handed to create; getFileTask emits the file that loadTimerFile reads.
     */
    interface TimerSource {
        fun getFileTask(): Observable2<File>
    }

}

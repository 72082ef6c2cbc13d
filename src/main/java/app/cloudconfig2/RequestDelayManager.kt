/*
 * Decides whether a cloud config request may run now and how long to wait before it runs, using a
 * six-part comma string of minute values. initIntervalParams must run first: it records the prefs
 * key and the last check time, then applyIntervalParams turns the string into the
 * IntervalTimeParams held in memory. canRequestNow and computeRequestDelay compare the time
 * elapsed since lastCheckTime against those values. A per-product counter in PrefsHelper rises
 * with each random delay, and once it passes 2 it forces a one-off fixed wait.
 */
package app.cloudconfig2

import android.text.TextUtils
import storage.PrefsHelper
import obvivio.CloudConfigCtrl
import logging.Logger

class RequestDelayManager(
    private val cloudConfigCtrl: CloudConfigCtrl
) {
    // 分散时间参数
    private var intervalParams = IntervalTimeParams()

    // 最后检查更新的时间
    private var lastCheckTime = 0L

    private val logger: Logger = cloudConfigCtrl.getLogger()

    companion object {
        private const val TAG = "Delay"

        // Holds six zeros, and applyIntervalParams reads only the first five, so a fallback leaves
        // decentralization off, with no minimum gap and no delay windows.
        val zeroIntervals = listOf(0L, 0L, 0L, 0L, 0L, 0L)
    }

    /**
     * Stays empty until initIntervalParams assigns it, and parseIntervalParams uses it to find the
     * cached string when its input is invalid.
     */
    private var intervalParamsKey: String = ""

    /**
     * 初始化时间间隔参数
     */
    fun initIntervalParams(
        enableRandomTimeRequest: Boolean,
        intervalParamsKey: String,
        lastCheckUpdateTimeKey: String,
        defaultIntervalParams: String
    ) {
        val intervalParameter: String? = PrefsHelper.getString(intervalParamsKey)
        val lastCheckUpdateTime = PrefsHelper.getLong(lastCheckUpdateTimeKey)
        // Must be set before any applyIntervalParams call below, so that the cache fallback in
        // parseIntervalParams reads the right key.
        this.intervalParamsKey = intervalParamsKey
        setLastCheckTime(lastCheckUpdateTime)
        // With the built-in default, the switch is 1 and the required gap is drawn from 1440 to
        // 2880 minutes. maxInterval becomes 10080 minutes, and the two delay windows become 3 and
        // 10 minutes, which is 180000 and 600000 ms.
        val factualIntervalParams = if (defaultIntervalParams.isNotEmpty()) defaultIntervalParams.replace(" ", "")
        else "1,1440,2880,10080,3,10"
        val enableRandomRequest = enableRandomTimeRequest

        // A stored string overrides the default, but when random requests are disabled, both
        // branches apply all zeros whatever is stored.
        if (TextUtils.isEmpty(intervalParameter)) {
            if (enableRandomRequest) {
                applyIntervalParams(factualIntervalParams)
            } else {
                applyIntervalParams("0,0,0,0,0,0")
            }
        } else {
            if (enableRandomRequest) {
                logger.info(TAG, "intervalParameter is $intervalParameter")
                intervalParameter?.replace(" ", "")?.let { applyIntervalParams(it) }
            } else {
                applyIntervalParams("0,0,0,0,0,0")
            }
        }
        logger.info(TAG, "intervalParameter is $intervalParams")
    }

    /**
     * 设置lastCheckTime
     */
    fun setLastCheckTime(lastCheckUpdateTime: Long) {
        lastCheckTime = lastCheckUpdateTime
    }

    /**
     * 保存lastCheckTime
     */
    fun saveLastCheckTime(lastCheckUpdateTimeKey: String, lastCheckUpdateTime: Long) {
        setLastCheckTime(lastCheckUpdateTime)
        PrefsHelper.putLong(lastCheckUpdateTimeKey, lastCheckUpdateTime)
    }

    /**
     * 应用时间间隔参数（含非法参数检测）
     */
    fun applyIntervalParams(timeParams: String) {
        val params = IntervalTimeParams()
        // intervalRandom is drawn again on every call, so each apply can yield a different minimum
        // gap.
        val intervals = parseIntervalParams(timeParams)
        params.decentralizedSwitch = intervals[0]
        params.intervalRandom = intervals[1]
        params.maxInterval = intervals[2]
        params.discreteTime1 = intervals[3]
        params.discreteTime2 = intervals[4]
        intervalParams = params
    }

    /**
     * 分析间隔参数（含非法参数检测）
     */
    fun parseIntervalParams(timeParams: String): List<Long> {
        return try {
            // The expected layout is switch, gap low, gap high, maxInterval, window 1 and window
            // 2, with all times in minutes except the switch.
            var analyzeTimeParams = timeParams.split(",")
            if (!isValidParams(timeParams)) {
                val cacheValue = PrefsHelper.getString(intervalParamsKey)
                // Falls back to the last saved string, and to zeros only if that string is also
                // missing or invalid.
                if (TextUtils.isEmpty(cacheValue) || cacheValue == null || !isValidParams(cacheValue)) {
                    return zeroIntervals
                } else {
                    analyzeTimeParams = cacheValue.split(",")
                }
            }
            // Converts minutes to ms by multiplying by 60000, so 1440..2880 gives a random gap
            // between 86400000 and 172800000 ms. A non-numeric part, or a low value above the high
            // value, which makes the range empty, throws and lands in the catch.
            listOf(
                analyzeTimeParams[0].toLong(),
                (analyzeTimeParams[1].toLong() * 60L * 1000L..analyzeTimeParams[2].toLong() * 60L * 1000L).random(),
                analyzeTimeParams[3].toLong() * 60L * 1000L,
                analyzeTimeParams[4].toLong() * 60L * 1000L,
                analyzeTimeParams[5].toLong() * 60L * 1000L
            )
        } catch (e: Exception) {
            logger.info(TAG, "analyzeParams 服务端设置未配置离散参数或格式不正确")
            logger.error(TAG, "analyzeParams $e")
            zeroIntervals
        }
    }

    /**
     * 保存分散时间段（含非法参数检测）
     */
    fun saveIntervalParams(intervalParamsKey: String, partingProductMinutes: String) {
        // The check runs before spaces are stripped, and nothing is applied or stored when it
        // fails.
        if (TextUtils.isEmpty(partingProductMinutes) || !isValidParams(partingProductMinutes)) return
        val validAndClearPartingProductMinutes = partingProductMinutes.replace(" ", "")
        applyIntervalParams(validAndClearPartingProductMinutes)
        PrefsHelper.putString(intervalParamsKey, validAndClearPartingProductMinutes)
    }

    /**
     * 是否使用分散开关
     */
    fun isDecentralizedEnabled(): Boolean {
        return intervalParams.decentralizedSwitch == 1L
    }

    /**
     * 是否能立即进行请求
     */
    fun canRequestNow(): Boolean {
        val minTimeInterval = intervalParams.intervalRandom
        val currentTime = System.currentTimeMillis()
        // With all-zero params, any non-negative elapsed time passes.
        val canRequest = (currentTime - lastCheckTime) >= minTimeInterval
        if (!canRequest) {
            logger.info(TAG, "当前时间不满足请求必须间隔时间:${minTimeInterval / 1000 / 60}minutes")
        }
        return canRequest
    }

    /**
     * 绝对时间计数是否大于2
     */
    fun isAbsoluteDelayPending(): Boolean {
        // The counter lives in prefs under the product ID, so it persists across instances.
        val urlCount = PrefsHelper.getLong("${cloudConfigCtrl.getProductId()}-ABSOLUTETIME")
        return urlCount > 2L
    }

    /**
     * 清除绝对时间
     */
    fun clearAbsoluteTime() {
        val productId = cloudConfigCtrl.getProductId()
        PrefsHelper.putLong("$productId-ABSOLUTETIME", 0L)
    }

    fun incrementAbsoluteTime() {
        val productId = cloudConfigCtrl.getProductId()
        val absoluteTime = PrefsHelper.getLong("$productId-ABSOLUTETIME")
        PrefsHelper.putLong("$productId-ABSOLUTETIME", absoluteTime + 1)
    }

    /**
     * 计算要等待的时间，单位：毫秒
     */
    fun computeRequestDelay(): Long {
        var waitTime: Long
        val defendTimeLimit = 1L
        // Starting from 0, the first three calls draw random delays and raise the counter to 3.
        // The fourth call then returns 1 and resets the counter to 0.
        if (isAbsoluteDelayPending()) {
            waitTime = defendTimeLimit
            logger.info(TAG, "不再请求延迟时间: $waitTime seconds")
            clearAbsoluteTime()
        } else {
            // If the last check is at least maxInterval old, the delay comes from window 1;
            // otherwise it comes from window 2. Both ranges are inclusive of 0.
            if ((System.currentTimeMillis() - lastCheckTime) >= intervalParams.maxInterval) {
                logger.info(TAG, "离散时间1: ${(intervalParams.discreteTime1 / 1000)}seconds")
                waitTime = (0..intervalParams.discreteTime1).random()
            } else {
                logger.info(TAG, "离散时间2: ${(intervalParams.discreteTime2 / 1000)}seconds")
                waitTime = (0..intervalParams.discreteTime2).random()
            }
            logger.info(TAG, "请求延迟时间: ${(waitTime / 1000)}seconds")
            incrementAbsoluteTime()
        }
        return waitTime
    }

    /**
     * 间隔开关和参数合法检测
     */
    fun isValidParams(partingProductMinutes: String): Boolean {
        if (TextUtils.isEmpty(partingProductMinutes)) {
            return false
        }
        val analyzeParams = partingProductMinutes.split(",")
        // Only the part count is checked here, while numeric content and order are left to
        // parseIntervalParams.
        if (analyzeParams.size != 6) {
            logger.info(TAG, "${partingProductMinutes}服务端设置未配置离散参数或格式不正确")
            return false
        }
        return true
    }
}

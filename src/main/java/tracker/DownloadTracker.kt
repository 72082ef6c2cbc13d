package tracker

import android.content.Context
import cloud.torranor.ConfigListener
import obvivio.CloudConfigCtrl
import kotlin.random.Random

/**
 * Follows the download of one config item through its steps (0 download, 1 verify, 2 unpack,
 * 3 write, 4 done; a negative step is a failure code), hands each step to the config listener,
 * reports errors to the controller, and builds the statistics of the download for the sampled
 * share ([sampleRatio] percent) of downloads.
 */
class DownloadTracker private constructor(
    private val sampled: Boolean,
    private val productId: String,
    private val configId: String,
    private val configType: Int,
    private val version: Int,
    private val conditions: Map<String, String>,
    private val conditionsAlt: Map<String, String>,
    private val controller: CloudConfigCtrl,
    private val listener: ConfigListener,
    private val log: (String) -> Unit
) {
    /**
     * Cost_time is measured from construction, so build the tracker when the download begins.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Volatile fields: a read on another thread, such as the stats build, sees the latest write.
     * The step stays -1 until the first track.
     */
    @Volatile
    private var step = -1

    @Volatile
    private var errorCode = 0

    @Volatile
    private var error: Throwable? = null

    @Volatile
    private var path: String? = null

    fun track(step: Int) {
        // A negative step is stored as the error code and leaves step at the last step reached, so
        // the stats show where the download stopped. The listener still gets the negative value.
        if (step < 0) errorCode = step else this.step = step
        log("config[$configId] step $step")
        listener.onStatusChanged(configType, configId, step)
    }

    fun trackPath(step: Int, path: String) {
        this.path = path
        track(step)
        // The config is in place (step 4): its path goes to the listener with the new version.
        if (step == 4) listener.onConfigDownloaded(configType, configId, version, path)
    }

    fun reportError(e: Throwable) {
        error = e
        log("config[$configId] failed at step $step: $e")
        controller.error("config[$configId] download failed at step $step: ${e.message}", e)
    }

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    /** The failure code, or the step reached when the failure had none. */
    fun getErrorCode(): Int = if (errorCode != 0) errorCode else step

    /**
     * The throwable's message comes first, then its toString when it has no message, and the code
     * only when no throwable was reported.
     */
    fun getErrorMessage(): String = error?.message ?: error?.toString() ?: "error code ${getErrorCode()}"

    /**
     * A later setErrorCode or reportError turns a finished download (step 4) into a failure.
     */
    fun isSuccess(): Boolean = errorCode == 0 && error == null && step == 4

    /** The statistics of this download, or null when it is not in the sample. */
    fun buildStatMap(context: Context): Map<String, String>? {
        if (!sampled) return null
        // On a key shared by both maps, conditions win over conditionsAlt. The fixed keys are
        // added last and override both.
        return conditions + conditionsAlt.filterKeys { it !in conditions } + mapOf(
            "package_name" to context.packageName,
            "product_id" to productId,
            "config_id" to configId,
            "config_type" to configType.toString(),
            "config_version" to version.toString(),
            "step" to step.toString(),
            "success" to isSuccess().toString(),
            "error_code" to getErrorCode().toString(),
            "error_message" to (if (isSuccess()) "" else getErrorMessage()),
            "path" to (path ?: ""),
            "cost_time" to (System.currentTimeMillis() - startTime).toString()
        )
    }

    companion object {
        /**
         * Random.nextInt(100) gives 0..99, so a ratio of 10 samples about one download in ten. A
         * ratio of 0 or less samples none, and 100 or more samples all.
         */
        fun build(
            sampleRatio: Int,
            productId: String,
            configId: String,
            configType: Int,
            version: Int,
            conditions: Map<String, String>,
            conditionsAlt: Map<String, String>,
            controller: CloudConfigCtrl,
            listener: ConfigListener,
            log: (String) -> Unit
        ): DownloadTracker = DownloadTracker(
            Random.nextInt(100) < sampleRatio, productId, configId, configType, version,
            conditions, conditionsAlt, controller, listener, log
        )
    }
}

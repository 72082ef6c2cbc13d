package status

import android.app.Activity
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import status.UiConfig.UiStatus

/**
 * Holds the UI status and the screen orientation as LiveData; each changes only when a new
 * configuration differs from the last one.
 */
class UiStatusHolder private constructor() {
    private val status = MutableLiveData<UiStatus>()
    private val orientation = MutableLiveData<Int>()

    fun uiStatus(): LiveData<UiStatus> = status

    fun uiOrientation(): LiveData<Int> = orientation

    /**
     * setValue must run on the main thread.
     */
    fun onConfigurationChanged(config: Configuration) {
        val newStatus = UiConfig.statusOf(config)
        // Compared first so observers hear only real changes.
        if (status.value != newStatus) {
            status.value = newStatus
        }
        if (orientation.value != config.orientation) {
            orientation.value = config.orientation
        }
    }

    companion object {
        /**
         * Each call makes a new holder, filled at once so the first observer gets a value.
         */
        fun from(activity: Activity): UiStatusHolder =
            UiStatusHolder().apply { onConfigurationChanged(activity.resources.configuration) }
    }
}

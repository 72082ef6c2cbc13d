package app.util

import alarm.cloudconfig.CloudConfigLoader
import android.app.Application
import android.content.Context

/**
 * What the app's own code asks of the cloud config: the names that the legacy-alarm migration
 * reads (the legacy preferences file whose path AlarmMigrationUtils checks, and the tag a migrated
 * alarm starts with), the process name that the config directory is named after, and the refresh
 * on a configuration change, which sets up the config controller once the config may load.
 */
class CloudConfig {
    companion object {
        /**
         * The preferences file name that the legacy-alarm migration checks for.
         */
        val legacyPrefsName = "com.oneplus.deskclock_preferences"
        val defaultTag = ""

        @JvmStatic
        fun refresh(context: Context) {
            // Nothing happens while the config may not load; a later call tries again.
            if (CloudConfigLoader.canLoadConfig()) {
                CloudConfigLoader.initCloudConfig()
            }
        }

        /**
         * The package name is used when the platform reports no process name.
         */
        @JvmStatic
        fun getProcessName(context: Context): String = Application.getProcessName() ?: context.packageName
    }
}

package app.util

/**
 * Names that the legacy-alarm migration reads: the legacy preferences file whose path
 * AlarmMigrationUtils checks, and the tag a migrated alarm starts with.
 */
class CloudConfig {
    companion object {
        val legacyPrefsName = "com.oneplus.deskclock_preferences"
        val defaultTag = ""
    }
}

package dataupgrade

import android.database.sqlite.SQLiteDatabase
import app.alarm.dataupgrade.Version74Upgrader
import com.oplus.dataupgradelib.impl.facade.DatabaseUpgradeManager
import com.oplus.dataupgradelib.inf.model.VersionInfo

/**
 * The alarm database's versions as the upgrade library knows them: each registered upgrader's
 * major version is a database version of AlarmDatabaseHelper.
 */
object DataUpgradeManager {
    private val manager: DatabaseUpgradeManager by lazy {
        // Lazy, so the upgrader is registered on the first call to any method below.
        DatabaseUpgradeManager().apply { registerVersion(Version74Upgrader::class) }
    }

    @JvmStatic
    fun getLatestVersion(): Int = manager.latestVersion.major

    @JvmStatic
    fun getMinSupportedVersion(): Int = manager.oldestVersion.major

    @JvmStatic
    fun createLatestTables(db: SQLiteDatabase) = manager.create(db)

    /**
     * Only the major part carries the database version. Minor and patch are always 0.
     */
    @JvmStatic
    fun upgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        manager.upgradeDatabase(VersionInfo(oldVersion, 0, 0), VersionInfo(newVersion, 0, 0), db)

    @JvmStatic
    fun downgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        manager.downgradeDatabase(VersionInfo(oldVersion, 0, 0), VersionInfo(newVersion, 0, 0), db)

    /** Drops every table and view that the app made (a table takes its indexes and triggers along). */
    @JvmStatic
    fun dropAllTables(db: SQLiteDatabase) {
        val objects = mutableListOf<Pair<String, String>>()
        // Skips SQLite's own objects and android_metadata, where Android keeps the database
        // locale.
        db.rawQuery("SELECT type, name FROM sqlite_master WHERE name NOT LIKE 'sqlite_%' "
            + "AND name != 'android_metadata' AND type IN ('table', 'view')", null).use { cursor ->
            while (cursor.moveToNext()) {
                // Names are collected first and dropped after the cursor closes, so the schema
                // does not change while sqlite_master is being read.
                objects.add(cursor.getString(0) to cursor.getString(1))
            }
        }
        // The name is quoted, so names with spaces or keywords still parse.
        objects.forEach { (type, name) -> db.execSQL("DROP ${type.uppercase()} IF EXISTS \"$name\"") }
    }
}

/*
 * Drives creating, upgrading and downgrading an SQLite database against the versions held in a
 * DataUpgradeManagerRegistry, which is filled by registerVersion or handed in through the
 * constructor. Each public operation wraps the database in a fresh UpgradeContext and hands the
 * work to DataUpgradeEngine or DataDowngradeEngine when the starting version is registered. For an
 * unregistered starting version, it diffs a current DatabaseDefine against a target DatabaseDefine
 * rebuilt from the declared upgraders. Every context shares the single params map exposed by
 * putObject and getObject. Failures are logged and then rethrown unchanged to the caller.
 */
package com.oplus.dataupgradelib.impl.facade

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.oplus.dataupgradelib.engine.DataDowngradeEngine
import com.oplus.dataupgradelib.engine.DataUpgradeEngine
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.core.SQLiteDatabaseOperations
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDataUpgradeManager
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * <pre>
 * Description:
 *     数据库升级管理器
 *     负责管理数据库升级流程
 * </pre>
 */
class DatabaseUpgradeManager(
    managerRegistry: DataUpgradeManagerRegistry? = null,
) {
    /**
     * A null argument yields a new, empty registry, so versions must then be added through
     * registerVersion before any upgrade can find them.
     */
    val registry: DataUpgradeManagerRegistry = managerRegistry ?: DataUpgradeManagerRegistry()
    /**
     * Passed into every UpgradeContext this manager builds, so values stored with putObject stay
     * visible to upgraders across all later create, upgrade and downgrade calls.
     */
    private val params = mutableMapOf<String, Any>()

    /**
     * Reads registry.latestVersion at call time, so versions registered afterwards are not
     * included in this creation.
     */
    fun create(database: SQLiteDatabase, slowSqlThresholdMs: Long = 30L) {
        create(database, registry.latestVersion, slowSqlThresholdMs)
    }

    /**
     * 创建数据库
     * @param database 数据库实例
     * @param slowSqlThresholdMs 慢SQL阈值(毫秒), 为负数或者为0则不检查 默认: 30
     */
    fun create(database: SQLiteDatabase, toVersion: VersionInfo, slowSqlThresholdMs: Long = 30L) {
        // The onFailure block logs and then rethrows the original throwable, so callers still see
        // the exception instead of a failed Result.
        runCatching {
            val upgradeContext = getUpgradeContext(database, slowSqlThresholdMs)
            DataUpgradeEngine(registry, upgradeContext).create(toVersion)
            Log.i(TAG, "创建数据库成功")
        }.onFailure {
            Log.e(TAG, "创建数据库失败", it)
            throw it
        }
    }

    /**
     * 考虑到DDL脚本的表定义和实际表或者索引定义可能存在偏差
     * 例如 类型为 TEXT, 实际定义为 VARCHAR(10)
     * 直接比较这个表和实际库中的表可能存在偏差
     * 故此方法将会按照定义生成，而不是实际库中生成
     *
     * @see DatabaseDefineUpgradeManager
     */
    private fun buildDatabaseDefine(version: VersionInfo, context: UpgradeContext): DatabaseDefine {
        // The target schema is obtained by replaying declared upgraders into an empty builder
        // rather than by reading the database.
        val builder: DatabaseBuilder = DatabaseBuilder()
        // Every manager class registered from VersionInfo.DEFAULT up to the target version is
        // instantiated reflectively through createInstance, which throws for classes without a
        // no-argument constructor; its upgraders then run in the order findInRange returns them.
        registry
            .findInRange(VersionInfo.DEFAULT, version)
            .map { it.createInstance() as IDataUpgradeManager }
            .forEach { manager ->
                manager.upgraders.forEach {
                    it.exec(builder)
                }
            }
        return builder.toDatabaseDefine(context.sqlBuilder, version)
    }

    val oldestVersion: VersionInfo
        get() = registry.oldestVersion
    val latestVersion: VersionInfo
        get() = registry.latestVersion

    /**
     * 注册版本
     */
    fun registerVersion(vararg versions: KClass<out IDataUpgradeManager>) {
        // Registration happens first, and the printout below then lists the whole registry,
        // including entries registered by earlier calls.
        versions.forEach { registry.register(it) }

        // 打印所有已注册的类型
        val upgradeManagerTypes = registry.getUpgradeManagerTypes()
        // Output goes to standard output through println, not to the Android Log used elsewhere in
        // this class.
        println("已注册 ${upgradeManagerTypes.size} 个数据升级管理器类型:")
        upgradeManagerTypes.forEach { (version, clazz) ->
            println("  版本 $version -> ${clazz.simpleName}")
        }

        val snapshotTypes = registry.getSnapshotTypes()
        // The snapshot section is printed only when at least one snapshot type is registered.
        if (snapshotTypes.isNotEmpty()) {
            println("已注册 ${snapshotTypes.size} 个数据升级快照类型:")
            snapshotTypes.forEach { (version, clazz) ->
                println("  版本 $version -> ${clazz.simpleName}")
            }
        }
    }

    /**
     * 升级数据库到最新版本
     *
     * @param fromVersion 当前数据库版本
     * @param database 数据库实例
     */
    fun upgradeToLatestVersion(fromVersion: VersionInfo, database: SQLiteDatabase) {
        // Uses the default 30 ms slow-SQL threshold.
        upgradeDatabase(fromVersion, registry.latestVersion, database)
    }

    /**
     * 升级数据库到指定版本
     *
     * @param fromVersion 当前数据库版本
     * @param toVersion 目标数据库版本
     * @param database 数据库实例
     * @param slowSqlThresholdMs 慢SQL阈值(毫秒), 为负数或者为0则不检查 默认: 30
     */
    fun upgradeDatabase(
        fromVersion: VersionInfo,
        toVersion: VersionInfo,
        database: SQLiteDatabase,
        slowSqlThresholdMs: Long = 30L,
    ) {
        runCatching {
            // A failed require throws IllegalArgumentException inside runCatching, so it is logged
            // and rethrown like any other failure; for example, upgrading from version 3 to
            // version 3 is rejected.
            require(fromVersion < toVersion) {
                "fromVersion($fromVersion) should < toVersion($toVersion)"
            }

            val upgradeContext = getUpgradeContext(database, slowSqlThresholdMs)

            // A registered start version is stepped through the registered upgraders; any other
            // start version falls back to a schema diff.
            if (registry.hasVersion(fromVersion)) {
                DataUpgradeEngine(registry, upgradeContext).upgrade(fromVersion, toVersion)
            } else {
                upgradeByDatabaseDefine(fromVersion, toVersion, upgradeContext)
            }

            Log.i(TAG, "数据库从版本 $fromVersion 升级到 $toVersion 成功")
        }.onFailure {
            Log.e(TAG, "数据库升级失败: ${it.message}", it)
            throw it
        }
    }

    /**
     * 降级数据库到指定版本
     *
     * @param fromVersion 当前数据库版本
     * @param toVersion 目标数据库版本
     * @param database 数据库实例
     * @param slowSqlThresholdMs 慢SQL阈值(毫秒), 为负数或者为0则不检查 默认: 30
     */
    fun downgradeDatabase(
        fromVersion: VersionInfo,
        toVersion: VersionInfo,
        database: SQLiteDatabase,
        slowSqlThresholdMs: Long = 30L,
    ) {
        runCatching {
            // Strictly greater is required, so equal versions are rejected here as well.
            require(fromVersion > toVersion) {
                "fromVersion($fromVersion) should > toVersion($toVersion)"
            }

            val upgradeContext = getUpgradeContext(database, slowSqlThresholdMs)

            if (registry.hasVersion(fromVersion)) {
                DataDowngradeEngine(registry, upgradeContext).downgrade(fromVersion, toVersion)
            } else {
                // The same definition diff serves downgrades, because it only compares the current
                // definition with the target definition, whatever the direction.
                upgradeByDatabaseDefine(fromVersion, toVersion, upgradeContext)
            }

            Log.i(TAG, "数据库从版本 $fromVersion 降级到 $toVersion 成功")
        }.onFailure {
            Log.e(TAG, "数据库升级失败: ${it.message}", it)
            throw it
        }
    }

    private fun getUpgradeContext(db: SQLiteDatabase, slowSqlThresholdMs: Long): UpgradeContext {
        // A new operations wrapper is created around db on each call, while the params map is
        // shared.
        return UpgradeContext(SQLiteDatabaseOperations(db), slowSqlThresholdMs = slowSqlThresholdMs, params = params)
    }

    /**
     * 通过数据库定义进行升级
     *
     * 此方法构建当前数据库定义和目标版本定义，
     * 然后计算差异并执行必要的DDL语句
     */
    private fun upgradeByDatabaseDefine(
        currentVersion: VersionInfo,
        toVersion: VersionInfo,
        context: UpgradeContext,
    ) {
        // The current definition comes from DatabaseDefineBuilder using the context, while the
        // target comes from the declared upgraders, so differences between the two drive the
        // emitted DDL.
        val currentDefine = DatabaseDefineBuilder.build(context, currentVersion)
        val targetDefine = buildDatabaseDefine(toVersion, context)
        val databaseDefineUpgradeManager = DatabaseDefineUpgradeManager()

        databaseDefineUpgradeManager.upgrade(context, currentDefine, targetDefine)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: String): T? {
        return params[key] as? T
    }

    fun putObject(key: String, value: Any) {
        // Replaces any value already stored under the same key.
        params.put(key, value)
    }


    companion object {
        private const val TAG = "DatabaseUpgradeManager"
    }
}

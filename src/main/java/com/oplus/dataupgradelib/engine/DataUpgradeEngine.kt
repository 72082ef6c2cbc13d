/*
 * Builds the ordered list of upgrade managers for a version range from the registry, creates them
 * by reflection, and runs them one after another inside a single transaction held by the shared
 * UpgradeContext. Creating a database is treated as an upgrade from VersionInfo.DEFAULT, but the
 * newest manager with a registered snapshot type replaces itself and every earlier manager. Each
 * manager runs beforeUpgrade, then its upgraders, then afterUpgrade. Any throwable is logged and
 * rethrown as UpgradeException at each level, so the transaction is never marked successful.
 */
package com.oplus.dataupgradelib.engine

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.core.DatabaseSnapshot
import com.oplus.dataupgradelib.inf.core.IDataUpgradeManager
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.exception.UpgradeException
import com.oplus.dataupgradelib.inf.model.VersionInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * 数据库升级引擎<br>
 * 负责编排整个升级流程：筛选管理器、执行升级<br>
 *
 * @param registry 管理器注册表
 * @param context  升级上下文
 */
class DataUpgradeEngine(
    private val registry: DataUpgradeManagerRegistry,
    private val context: UpgradeContext
) {

    companion object {
        private const val TAG = "DataUpgradeEngine"
    }

    /**
     * 创建数据库<br>
     */
    fun create() {
        return create(registry.latestVersion)
    }

    /**
     * 升级数据库到最新版本<br>
     *
     * @param fromVersion 当前数据库版本
     */
    fun upgrade(fromVersion: VersionInfo) {
        return upgrade(fromVersion, registry.latestVersion)
    }

    /**
     * 创建指定版本的数据库<br>
     *
     * @param version 目标版本
     */
    fun create(version: VersionInfo) {
        Log.i(TAG, "创建数据库")

        // 执行创建
        val managerInstances = createManagerInstancesForCreate(version)
        // Starting from DEFAULT means the version must be greater than VersionInfo.DEFAULT, or the
        // range check throws before any work starts.
        return execManagerInstances(managerInstances, VersionInfo.DEFAULT, version)
    }

    /**
     * 执行数据库升级<br>
     * 流程：管理器筛选 → 事务管理 → 逐个执行升级管理器<br>
     *
     * @param fromVersion 当前数据库版本
     * @param toVersion   目标版本
     */
    fun upgrade(fromVersion: VersionInfo, toVersion: VersionInfo) {
        // The manager lookup below runs outside execManagerInstances, so a fromVersion not below
        // toVersion surfaces as IllegalArgumentException, not UpgradeException, and no transaction
        // is opened.
        Log.i(TAG, "数据库升级开始: $fromVersion -> $toVersion")

        // 筛选需要执行的升级管理器
        val managerInstances = createManagerInstancesForUpgrade(fromVersion, toVersion)

        // 执行升级
        return execManagerInstances(managerInstances, fromVersion, toVersion)
    }

    /**
     * 创建完整升级管理器实例<br>
     * 由upgrade流程扩展而成<br>
     *
     * @param version 目标版本
     */
    private fun createManagerInstancesForCreate(version: VersionInfo): List<IDataUpgradeManager> {

        val upgradeManagerInstances = createManagerInstancesForUpgrade(VersionInfo.DEFAULT, version)

        // 从后向前查找第一个存在创建类（快照）的升级管理器
        val resultInstances = mutableListOf<IDataUpgradeManager>()
        // Walks backwards so the newest snapshot wins. Example: managers for v1..v5 with a
        // snapshot type only at v3 collect v5, then v4, then a snapshot holding v1..v3, and stop.
        // After reversal the result is [snapshot, v4, v5]. With no snapshot at all, every manager
        // is kept and reversal restores the original order.
        var left = upgradeManagerInstances.size - 1
        while (left >= 0) {
            val instance = upgradeManagerInstances[left]
            val instanceVersion = this.registry.getVersion(instance::class)
            val createTypeInstance = registry.getSnapshotType(instanceVersion)
            if (createTypeInstance != null) {

                // 仅需要一个创建类，其余的均已被创建类取代
                val snapshot = createTypeInstance.createInstance() as DatabaseSnapshot
                // The end index left + 1 is exclusive, so the snapshot receives the manager at its
                // own version plus all earlier ones; subList is a view over
                // upgradeManagerInstances.
                snapshot.registerManagers(upgradeManagerInstances.subList(0, left + 1))
                resultInstances.add(snapshot)
                break
            } else {
                resultInstances.add(instance)
            }
            left--
        }

        resultInstances.reverse()
        return resultInstances
    }

    /**
     * 创建升级管理器实例<br>
     *
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    private fun createManagerInstancesForUpgrade(oldVersion: VersionInfo, newVersion: VersionInfo):
            List<IDataUpgradeManager> {
        // 查找适用的升级管理器
        val upgradeManagers = findUpgradeManagersInRange(oldVersion, newVersion)
        // createInstance needs a constructor whose parameters are all optional, and a fresh
        // instance is made for every manager on every call.
        return upgradeManagers.map { upgradeManager ->
            upgradeManager.createInstance() as IDataUpgradeManager
        }
    }

    /**
     * 执行指定的升级管理器<br>
     *
     * @param manager        升级管理器实例
     * @param currentVersion 当前版本
     */
    private fun execManager(manager: IDataUpgradeManager, currentVersion: VersionInfo): VersionInfo {

        // 获取管理器目标版本
        val targetVersion = this.registry.getVersion(manager::class)

        // The target version is looked up in the registry by class, not asked of the instance, and
        // is returned so the caller logs the next step from it.
        Log.i(TAG, "现在执行从 $currentVersion 版本到 $targetVersion 版本的升级操作")

        Log.d(TAG, "管理器开始: ${manager::class.simpleName} (版本: $targetVersion)")
        val startTime = System.currentTimeMillis()

        try {
            // 执行升级前钩子
            manager.beforeUpgrade(context)

            // 执行更新器
            for (updater in manager.upgraders) {
                // Upgraders run in list order; the first failure stops the rest and skips
                // afterUpgrade, and its UpgradeException is wrapped again in the catch below.
                execUpgrader(updater)
            }

            // 执行升级完成后钩子
            manager.afterUpgrade(context)

            val duration = System.currentTimeMillis() - startTime
            Log.d(TAG, "管理器完成: ${manager::class.simpleName} (耗时: ${duration}ms)")
        } catch (e: Throwable) {
            val duration = System.currentTimeMillis() - startTime
            Log.e(TAG, "管理器执行失败: ${manager::class.simpleName} (耗时: ${duration}ms)", e)
            throw UpgradeException("Failed to execute upgrade manager ${manager::class.simpleName}", e)
        }

        return targetVersion
    }

    /**
     * 使用指定的升级管理器实例执行相应升级操作<br>
     *
     * @param managerInstances 管理器实例列表
     */
    private fun execManagerInstances(managerInstances: List<IDataUpgradeManager>,
                                     oldVersion: VersionInfo, newVersion: VersionInfo) {
        try {
            // 开始数据库事务
            context.beginTransaction()

            try {
                // currentVersion only feeds the log line in execManager; it does not decide which
                // managers run.
                var currentVersion = oldVersion // 当前数据库版本

                // 逐个执行升级管理器
                managerInstances.forEach { upgradeManager ->
                    currentVersion = execManager(upgradeManager, currentVersion)
                }

                // Reached only when every manager returned normally; any throw skips this flag,
                // and the finally still calls endTransaction either way.
                context.setTransactionSuccessful()
            } finally {
                context.endTransaction()
            }

            Log.i(TAG, "数据库升级完成: $oldVersion -> $newVersion")
        } catch (e: Throwable) {
            Log.e(TAG, "数据库升级失败: $oldVersion -> $newVersion", e)
            // Also catches failures from beginTransaction and endTransaction, wrapping everything
            // once more with the version range.
            throw UpgradeException("Failed to upgrade database from $oldVersion to $newVersion", e)
        }
    }

    /**
     * 执行指定的更新器<br>
     *
     * @param updater 更新器实例
     */
    private fun execUpgrader(updater: IDdlUpgrader) {
        val updaterName = updater::class.simpleName
        Log.v(TAG, "更新器开始: $updaterName")

        val startTime = System.currentTimeMillis()
        try {
            updater.upgrade(context)
            val duration = System.currentTimeMillis() - startTime
            Log.v(TAG, "更新器完成: $updaterName (耗时: ${duration}ms)")
        } catch (e: Throwable) {
            val duration = System.currentTimeMillis() - startTime
            Log.e(TAG, "更新器执行失败: $updaterName (耗时: ${duration}ms)", e)
            throw UpgradeException("Failed to execute upgrader $updaterName", e)
        }
    }

    /**
     * 筛选需要执行的升级管理器<br>
     * 起始版本必须小于结束版本<br>
     *
     * @param fromVersion 起始版本
     * @param toVersion   结束版本
     * @return List<升级管理器类> 符合条件的管理器类列表
     */
    private fun findUpgradeManagersInRange(fromVersion: VersionInfo,
                                           toVersion: VersionInfo): List<KClass<out IDataUpgradeManager>> {
        // Equal versions are rejected too, so upgrading a database already at toVersion throws
        // rather than doing nothing.
        require(fromVersion < toVersion) { "fromVersion[$fromVersion] must be less than toVersion[$toVersion]" }
        return registry.findInRange(fromVersion, toVersion)
    }
}

/*
 * Downgrades data from a higher version to a lower one by running registered manager classes
 * inside one transaction on the UpgradeContext. downgrade asks the registry for the manager
 * classes between the two versions and rejects the whole run if any of them does not implement
 * IDataDowngradeManager. It then instantiates them all before opening the transaction. Within it,
 * each manager runs beforeDowngrade, its downgraders in list order, then afterDowngrade, in the
 * reverse of the order the registry returned. Failures are logged and wrapped in
 * DowngradeException at both the downgrader and manager level. The transaction is marked
 * successful only when every manager finishes.
 */
package com.oplus.dataupgradelib.engine

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.core.IDataDowngradeManager
import com.oplus.dataupgradelib.inf.core.IDataUpgradeManager
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.exception.DowngradeException
import com.oplus.dataupgradelib.inf.model.VersionInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

/**
 * 降级引擎。
 *
 */
class DataDowngradeEngine(
    private val registry: DataUpgradeManagerRegistry,
    private val context: UpgradeContext
) {

    companion object {
        private const val TAG = "DataDowngradeEngine"
    }

    /**
     * 创建指定版本范围内的降级管理器实例。
     *
     * @param fromVersion 开始版本
     * @param toVersion 目标版本
     * @return 降级管理器实例列表
     */
    private fun createDowngradeManagerInstances(fromVersion: VersionInfo, toVersion: VersionInfo): List<IDataDowngradeManager> = findDowngradeManagersInRange(fromVersion, toVersion).map { kClass ->
        runCatching {
            // createInstance needs a no-argument constructor; any failure, including a failed
            // cast, becomes an IllegalStateException naming the class.
            kClass.createInstance() as IDataDowngradeManager
        }.getOrElse { throwable ->
            throw IllegalStateException("Failed to create instance of ${kClass.simpleName}", throwable)
        }
    }

    /**
     * 执行单个降级器。
     *
     * @param downgrader 降级器实例
     */
    private fun execDowngrader(downgrader: IDdlDowngrader) {
        // simpleName is null for anonymous classes, which toString turns into the text "null".
        val downgraderName = downgrader.javaClass.kotlin.simpleName.toString()
        Log.i(TAG, "降级器开始: $downgraderName")

        val beginOn = System.currentTimeMillis()
        runCatching {
            downgrader.downgrade(context)
            Log.i(TAG, "降级器完成: $downgraderName (耗时: ${System.currentTimeMillis() - beginOn}ms)")
        }.onFailure { throwable ->
            Log.e(TAG, "降级器执行失败: $downgraderName (耗时: ${System.currentTimeMillis() - beginOn}ms)", throwable)
            // Throwing inside onFailure escapes runCatching. execManager's own runCatching then
            // wraps it again, so a downgrader failure reaches downgrade as a manager-level
            // DowngradeException whose cause is this downgrader-level one.
            throw DowngradeException("Failed to execute downgrader $downgraderName", throwable)
        }
    }

    /**
     * 执行单个降级管理器的所有降级操作。
     *
     * @param manager 降级管理器实例
     */
    private fun execManager(manager: IDataDowngradeManager) {
        val managerName = manager::class.simpleName
        // The version is looked up from the registry by class, and only for logging.
        val managerVersion = registry.getVersion(manager::class)
        Log.i(TAG, "现在执行 $managerVersion 版本的降级操作")
        Log.d(TAG, "降级管理器开始: $managerName (版本: $managerVersion)")

        val beginOn = System.currentTimeMillis()
        runCatching {
            // If any downgrader throws, the remaining downgraders and afterDowngrade are skipped
            // for this manager and for every later manager.
            manager.beforeDowngrade(context)
            manager.getDowngraders().forEach { downgrader ->
                execDowngrader(downgrader)
            }
            manager.afterDowngrade(context)
            Log.d(TAG, "降级管理器完成: $managerName (耗时: ${System.currentTimeMillis() - beginOn}ms)")
        }.onFailure { throwable ->
            Log.e(TAG, "降级管理器执行失败: $managerName (耗时: ${System.currentTimeMillis() - beginOn}ms)", throwable)
            throw DowngradeException("Failed to execute downgrade manager $managerName", throwable)
        }
    }

    /**
     * 查找指定版本范围内的所有降级管理器类型。
     *
     *  只要版本在fromVersion - > toVersion 范围内，都应该有降级管理器
     * @param fromVersion 开始版本
     * @param toVersion 目标版本
     * @return 降级管理器类列表
     */

    private fun findDowngradeManagersInRange(fromVersion: VersionInfo, toVersion: VersionInfo): List<KClass<out IDataUpgradeManager>> {
        // The versions must differ, with from strictly greater; for example downgrade(3, 3) fails
        // here with IllegalArgumentException before any transaction is opened.
        require(fromVersion > toVersion) {
            "fromVersion[$fromVersion] must be greater than toVersion[$toVersion]"
        }

        // The registry is queried with the lower version first.
        val managersInRange = registry.findInRange(toVersion, fromVersion)
        // All-or-nothing check: a single manager that cannot downgrade aborts the run before any
        // instance is created, and the message lists every offending version.
        val unsupportedManagers = managersInRange.filter { !it.isSubclassOf(IDataDowngradeManager::class) }
        if (unsupportedManagers.isNotEmpty()) {
            throw DowngradeException(
                "from $fromVersion to $toVersion  降级失败 ，版本 ${
                    unsupportedManagers.joinToString(",") {
                        registry.getVersion(it).toString()
                    }
                } 不支持降级",
            )
        }
        // Managers run in the reverse of the order the registry returns them.
        return managersInRange.reversed()
    }

    /**
     * 执行从一个版本到另一个版本的降级。
     *
     * @param fromVersion 开始版本
     * @param toVersion 目标版本
     * @throws DowngradeException 当降级失败时抛出
     */
    fun downgrade(fromVersion: VersionInfo, toVersion: VersionInfo) {
        Log.i(TAG, "数据库降级开始: $fromVersion -> $toVersion")

        // Instance creation and the range checks run outside runCatching and before
        // beginTransaction, so their exceptions skip the failure log below and leave the data
        // untouched.
        val managers = createDowngradeManagerInstances(fromVersion, toVersion)

        runCatching {
            context.beginTransaction()
            try {
                managers.forEach { manager ->
                    execManager(manager)
                }
                // This is reached only when every manager succeeded. endTransaction runs in
                // finally either way, so after a failure the transaction ends without the success
                // mark.
                context.setTransactionSuccessful()
            } finally {
                context.endTransaction()
            }

            Log.i(TAG, "数据库降级完成: $fromVersion -> $toVersion")
        }.onFailure { throwable ->
            Log.e(TAG, "数据库降级失败: $fromVersion -> $toVersion", throwable)
            // Rethrows the same throwable after logging, so the caller sees the manager-level
            // DowngradeException unchanged.
            throw throwable
        }
    }
}

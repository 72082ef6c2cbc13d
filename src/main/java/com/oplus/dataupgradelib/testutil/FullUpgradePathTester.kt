/*
 * Upgrades a database from VersionInfo.DEFAULT to the registry's latest version and reports the
 * versions on that path; the optional databaseInitializer runs once beforehand with the latest
 * version.
 */
package com.oplus.dataupgradelib.testutil

import com.oplus.dataupgradelib.engine.DataUpgradeEngine
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.model.VersionInfo

class FullUpgradePathTester(private val registry: DataUpgradeManagerRegistry) {

    /**
     * 回调：在升级之前调用，传入上下文和目标版本
     */
    var databaseInitializer: ((UpgradeContext, VersionInfo) -> Unit)? = null

    fun test(context: UpgradeContext): TestResult {
        val latest = registry.latestVersion
        // A latestVersion equal to DEFAULT means nothing is registered, so no upgrade is
        // attempted.
        if (latest == VersionInfo.DEFAULT) {
            return TestResult(
                success = false,
                targetVersion = latest,
                executedVersions = emptyList(),
                errorMessage = "注册表中没有注册任何版本管理器"
            )
        }

        val engine = DataUpgradeEngine(registry, context)
        databaseInitializer?.invoke(context, latest)
        // 从默认版本升级到最新版本
        engine.upgrade(VersionInfo.DEFAULT, latest)

        // The version list is read back from the registry's range lookup, not recorded by the
        // engine; an exception from upgrade propagates, so a result returned here always has
        // success set to true.
        val metas = registry.findInRange(VersionInfo.DEFAULT, latest)
        return TestResult(
            success = true,
            targetVersion = latest,
            executedVersions = metas.map { registry.getVersion(it) }
        )
    }

    data class TestResult(
        val success: Boolean,
        val targetVersion: VersionInfo,
        val executedVersions: List<VersionInfo>,
        val errorMessage: String? = null
    )
}

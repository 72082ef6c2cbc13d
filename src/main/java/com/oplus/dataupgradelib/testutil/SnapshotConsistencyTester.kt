/*
 * Checks, for each snapshot version the registry lists, that building the database straight from
 * the snapshot gives the same structure as upgrading step by step from VersionInfo.DEFAULT to that
 * version. testAll wipes both contexts before each version and then calls testSnapshot.
 * testSnapshot runs creation on snapshotContext and the upgrade on upgradeContext, then has
 * DatabaseComparator compare the two at the same version. validateUpgraders is a lighter check
 * that touches no database and only asks the registry which snapshot versions have no upgrade
 * manager type.
 */
package com.oplus.dataupgradelib.testutil

import com.oplus.dataupgradelib.engine.DataUpgradeEngine
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.comparator.DatabaseComparator
import com.oplus.dataupgradelib.impl.comparator.DatabaseCompareResult
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.model.VersionInfo

/**
 * 快照一致性测试工具
 *
 * 验证快照版本对应的建表器能够正确创建与快照相同的数据库结构。
 * 通过对比"从快照创建"和"从零升级"两种路径创建的数据库结构是否一致，
 * 验证升级器的建表逻辑是否正确。
 *
 * ## 测试流程
 * 1. 验证流程：
 * - 从快照直接创建该版本 (create snapshotVersion)
 * - 从零升级到该快照版本 (DEFAULT -> snapshotVersion)
 * - 对比两种方式创建的数据库结构
 *
 */
class SnapshotConsistencyTester(private val registry: DataUpgradeManagerRegistry) {

    /**
     * isConsistent is false in two cases: when no upgrader exists, the comparison result is an
     * empty default; otherwise it is false when the comparison shows differences. errorMessage is
     * null only for a consistent result.
     */
    data class TestResult(
        val isConsistent: Boolean,
        val targetVersion: VersionInfo,  // 快照的目标版本
        val hasCorrespondingUpgrader: Boolean,
        val comparisonResult: DatabaseCompareResult,
        val errorMessage: String? = null
    )

    data class UpgraderValidationResult(
        val isValid: Boolean,
        val totalSnapshots: Int,
        val snapshotsWithoutUpgrader: List<VersionInfo>
    ) {
        /**
         * Missing versions are listed only when the result is invalid and the list is non-empty.
         * For example, 3 snapshots with one missing upgrader print total 3, [失败], and one "  -
         * version" line under the missing header.
         */
        fun getReport(): String {
            return buildString {
                appendLine("=== 快照升级器验证报告 ===")
                appendLine("总快照数: $totalSnapshots")
                appendLine("验证结果: ${if (isValid) "[通过]" else "[失败]"}")

                if (!isValid && snapshotsWithoutUpgrader.isNotEmpty()) {
                    appendLine()
                    appendLine("缺少升级器的快照版本:")
                    snapshotsWithoutUpgrader.forEach { version ->
                        appendLine("  - $version")
                    }
                }
            }
        }
    }

    /**
     * 测试单个快照版本的一致性
     *
     * 验证流程：
     * 1. 使用快照直接创建快照版本的数据库
     * 2. 从 DEFAULT 版本升级到快照版本
     * 3. 对比两种方式创建的数据库结构
     *
     * 注意：调用者负责在测试前清理数据库
     *
     * @param snapshotContext 用于创建快照的上下文
     * @param upgradeContext 用于升级的上下文
     * @param snapshotVersion 快照的目标版本
     * @return 测试结果
     */
    private fun testSnapshot(
        snapshotContext: UpgradeContext,
        upgradeContext: UpgradeContext,
        snapshotVersion: VersionInfo
    ): TestResult {
        // 检查是否有对应的升级器
        val hasUpgrader = registry.getUpgradeManagerType(snapshotVersion) != null
        // Without an upgrader, creation, upgrade and comparison are all skipped, but callers still
        // get a non-null comparison result.
        if (!hasUpgrader) {
            return TestResult(
                isConsistent = false,
                targetVersion = snapshotVersion,
                hasCorrespondingUpgrader = false,
                comparisonResult = DatabaseCompareResult(),
                errorMessage = "快照版本 $snapshotVersion 没有对应的升级器"
            )
        }

        // 步骤1: 使用快照数据创建完整数据库
        val creationEngine = DataUpgradeEngine(registry, snapshotContext)
        // Each engine is built on its own context, so the comparator can read the snapshot path
        // from snapshotContext and the upgrade path from upgradeContext.
        creationEngine.create(snapshotVersion)

        // 步骤2: 从 DEFAULT 版本逐级升级到快照版本
        val migrationEngine = DataUpgradeEngine(registry, upgradeContext)
        migrationEngine.upgrade(VersionInfo.DEFAULT, snapshotVersion)

        // 步骤3: 对比数据库
        val comparisonResult = DatabaseComparator.compare(
            snapshotContext, snapshotVersion,
            upgradeContext, snapshotVersion
        )

        // A result is consistent exactly when the comparison reports no differences, and the same
        // check decides whether an error message is set.
        return TestResult(
            isConsistent = !comparisonResult.hasDifferences(),
            targetVersion = snapshotVersion,
            hasCorrespondingUpgrader = true,
            comparisonResult = comparisonResult,
            errorMessage = if (comparisonResult.hasDifferences()) {
                "快照创建的数据库与升级创建的数据库结构不一致"
            } else null
        )
    }

    /**
     * 批量测试所有快照版本
     *
     * 注意：此方法会清理并重建数据库上下文
     *
     * @param snapshotContext 用于创建快照的上下文
     * @param upgradeContext 用于升级的上下文
     * @return 所有测试结果
     */
    fun testAll(
        snapshotContext: UpgradeContext,
        upgradeContext: UpgradeContext
    ): List<TestResult> {
        val allSnapshots = registry.getSnapshotTypes()
        // With no snapshots registered, neither database is cleaned and no engine runs.
        if (allSnapshots.isEmpty()) {
            return emptyList()
        }

        // Only the version component of each snapshot entry is used, and the results keep the
        // registry's order.
        return allSnapshots.map { (version, _) ->
            // 清理数据库
            DatabaseCleaner.cleanAll(snapshotContext)
            DatabaseCleaner.cleanAll(upgradeContext)

            testSnapshot(
                snapshotContext,
                upgradeContext,
                version
            )
        }
    }

    /**
     * 验证所有快照是否都有对应的升级器
     *
     * @return 验证结果
     */
    fun validateUpgraders(): UpgraderValidationResult {
        val allSnapshots = registry.getSnapshotTypes()

        // Having no snapshots counts as valid, with a total of zero.
        if (allSnapshots.isEmpty()) {
            return UpgraderValidationResult(
                isValid = true,
                totalSnapshots = 0,
                snapshotsWithoutUpgrader = emptyList()
            )
        }

        // Versions that the registry cannot map to an upgrade manager type are kept, in registry
        // order, and the result is valid only when none remain.
        val snapshotsWithoutUpgrader = allSnapshots
            .filter { (version, _) -> registry.getUpgradeManagerType(version) == null }
            .map { (version, _) -> version }

        return UpgraderValidationResult(
            isValid = snapshotsWithoutUpgrader.isEmpty(),
            totalSnapshots = allSnapshots.size,
            snapshotsWithoutUpgrader = snapshotsWithoutUpgrader
        )
    }
}

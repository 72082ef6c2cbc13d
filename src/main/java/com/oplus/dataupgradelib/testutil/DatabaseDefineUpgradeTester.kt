/*
 * Checks that an upgrade driven by DatabaseDefine produces the same schema as creating the latest
 * version directly. testAll builds the expected define once on a separate context. For each older
 * registered version it wipes the working database, creates that version, reads its define back,
 * and builds the latest define offline from the upgraders. It then applies the difference and
 * compares what it reads back. The working database is reused, so the wipe must come before each
 * run.
 */
package com.oplus.dataupgradelib.testutil

import com.oplus.dataupgradelib.engine.DataUpgradeEngine
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.comparator.DatabaseComparator
import com.oplus.dataupgradelib.impl.comparator.DatabaseCompareResult
import com.oplus.dataupgradelib.impl.facade.DatabaseDefineBuilder
import com.oplus.dataupgradelib.impl.facade.DatabaseDefineUpgradeManager
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo
import kotlin.reflect.full.createInstance

/**
 * DatabaseDefine 升级测试工具
 * 
 * 核心思想：模拟业务升级流程
 * 1. 在某版本数据库上构建该版本的 DatabaseDefine（作为前一次升级结束的状态）
 * 2. 对 DatabaseDefine 离线执行升级（修改 define，包括重命名、删除等操作）
 * 3. 将升级后的 DatabaseDefine 应用到真实数据库
 * 4. 构建新的 DatabaseDefine，与最新版本直接创建的数据库结构比对
 * 
 * 重要说明：
 * - 第二步在 DatabaseDefine 上执行升级时，会执行重命名、删除表/字段等操作
 *   这样构建的新 DatabaseDefine 中，表名可能已经被重命名为新名称
 * - 当将这个新修改的 DatabaseDefine 应用到真实数据库时，需要根据 DatabaseDefine 中的表来修改真实数据库
 *   下一步构建新 define 并能与比较的结构结果匹配上，就说明离线对比的 DatabaseDefine 是能够准确反应数据库结构
 */
class DatabaseDefineUpgradeTester(
    private val registry: DataUpgradeManagerRegistry
) {

    /**
     * 构建指定版本的 DatabaseDefine（用于生成期望结果）
     */
    private fun buildDatabaseDefine(version: VersionInfo, context: UpgradeContext): DatabaseDefine {
        // Replays every upgrader of each manager registered from VersionInfo.DEFAULT up to version
        // into one builder, in the order findInRange returns them. No database is touched; only
        // context.sqlBuilder is used.
        val builder = com.oplus.dataupgradelib.inf.core.DatabaseBuilder()
        // createInstance throws unless each registered class has a constructor callable without
        // arguments.
        val availableTypes = registry.findInRange(VersionInfo.DEFAULT, version)
            .map { it.createInstance() as com.oplus.dataupgradelib.inf.core.IDataUpgradeManager }

        for (upgradeManager in availableTypes) {
            for (upgrader in upgradeManager.upgraders) {
                upgrader.exec(builder)
            }
        }

        return builder.toDatabaseDefine(context.sqlBuilder, version)
    }

    /**
     * 对于给定的预先构建的期望的数据库 define，测试指定版本的升级
     * 用于验证通过 DatabaseDefine 升级后的数据库结构是否与 expectedDefine 一致
     *
     * @param upgradeContext 业务升级上下文
     * @param expectedDefine 预先构建的期望的最终数据库状态（作为测试基准）
     * @param fromVersion 起始版本
     */
    private fun testVersionWithExpectedDefine(
        upgradeContext: UpgradeContext,
        expectedDefine: DatabaseDefine,
        fromVersion: VersionInfo,
    ): TestResult {
        val toVersion = registry.latestVersion

        // 第一步：在业务db上创建起始版本，生成起始 DatabaseDefine
        val engine = DataUpgradeEngine(registry, upgradeContext)
        engine.create(fromVersion)

        // Read back from the database just created, so firstDefine reflects the real tables rather
        // than the declared schema.
        val firstDefine = DatabaseDefineBuilder.build(upgradeContext, fromVersion)

        // 第二步：离线构建最新版本的 DatabaseDefine
        val secondDefine = buildDatabaseDefine(toVersion, upgradeContext)

        // 第三步：将 firstDefine -> secondDefine 之间的升级应用到业务db
        val upgrader = DatabaseDefineUpgradeManager()
        // Changes the working database to match secondDefine; the next build reads that result
        // back.
        upgrader.upgrade(upgradeContext, firstDefine, secondDefine)

        // 第四步：从升级后的业务db构建 DatabaseDefine
        val upgradedDefine = DatabaseDefineBuilder.build(upgradeContext, toVersion)

        // 第五步：比较最新升级的db结构与直接创建的最新版本db结构
        val comparisonResult = DatabaseComparator.compare(upgradedDefine, expectedDefine)
        // Consistent only when the comparator reports no difference at all; the message is set
        // only in the other case.
        val isConsistent = !comparisonResult.hasDifferences()
        val errorMessage = if (!isConsistent) {
            "版本 $fromVersion 通过 DatabaseDefine 升级到 $toVersion 后，数据库结构与直接创建的数据库不一致"
        } else {
            null
        }

        // 返回测试结果（包含比较结果，方便调用者使用）
        return TestResult(
            isConsistent = isConsistent,
            fromVersion = fromVersion,
            toVersion = toVersion,
            comparisonResult = comparisonResult,
            errorMessage = errorMessage
        )
    }

    /**
     * 批量测试所有版本的升级
     * 对于每个版本，都使用在 expectedContext 上直接创建的最新版本结构作为基准来验证
     * 
     * @param upgradeContext 业务升级上下文
     * @param expectedContext 用于直接创建最新版本数据库的上下文（作为测试基准）
     */
    fun testAll(
        upgradeContext: UpgradeContext,
        expectedContext: UpgradeContext
    ): List<TestResult> {
        val versions = registry.getUpgradeManagerTypes().map { it.first }
        if (versions.isEmpty()) {
            return emptyList()
        }
        val results = mutableListOf<TestResult>()

        val latestVersion = registry.latestVersion
        
        // 清理期望数据库
        DatabaseCleaner.cleanAll(expectedContext)

        val engine = DataUpgradeEngine(registry, expectedContext)
        engine.create(latestVersion)
        val expectedDefine = DatabaseDefineBuilder.build(expectedContext, latestVersion)

        for (fromVersion in versions) {
            // With versions 1, 2, 3 and latest 3, the loop tests 1→3 and 2→3 and returns two
            // results.
            if (fromVersion >= latestVersion) {
                continue
            }

            // Without this wipe, creating fromVersion would start on the previous run's upgraded
            // schema.
            DatabaseCleaner.cleanAll(upgradeContext)

            val result = testVersionWithExpectedDefine(upgradeContext, expectedDefine, fromVersion)
            results.add(result)
        }

        return results
    }
    
    /**
     * 测试结果
     */
    data class TestResult(
        val isConsistent: Boolean,
        val fromVersion: VersionInfo,
        val toVersion: VersionInfo,
        val comparisonResult: DatabaseCompareResult,
        val errorMessage: String? = null
    )
}

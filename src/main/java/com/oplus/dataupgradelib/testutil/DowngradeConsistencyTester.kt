/*
 * Checks that downgrading a database gives the same structure as creating the lower version
 * directly. test creates the target version in one context, creates the higher version in a second
 * context and downgrades it, then compares both with DatabaseComparator. testAll takes each
 * downgrade pair from the registry, wipes both contexts before each pair, and calls test once per
 * pair. The optional databaseInitializer runs before each create, so it runs twice per test.
 */
package com.oplus.dataupgradelib.testutil

import com.oplus.dataupgradelib.engine.DataDowngradeEngine
import com.oplus.dataupgradelib.engine.DataUpgradeEngine
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.comparator.DatabaseComparator
import com.oplus.dataupgradelib.impl.comparator.DatabaseCompareResult
import com.oplus.dataupgradelib.inf.core.DataUpgradeManagerRegistry
import com.oplus.dataupgradelib.inf.model.VersionInfo

class DowngradeConsistencyTester(private val registry: DataUpgradeManagerRegistry) {

    /**
     * 回调：在创建数据库之前调用，传入上下文和要创建的版本
     */
    var databaseInitializer: ((UpgradeContext, VersionInfo) -> Unit)? = null

    fun test(
        upgradeContext: UpgradeContext,
        downgradeContext: UpgradeContext,
        fromVersion: VersionInfo,
        toVersion: VersionInfo
    ): TestResult {
        // Throws IllegalArgumentException when the versions are equal or in the wrong order; when
        // called from testAll, the exception escapes instead of becoming a failed TestResult.
        require(fromVersion > toVersion) { "fromVersion ($fromVersion) 必须大于 toVersion ($toVersion)" }

        // upgradeContext：直接创建 to 版本的数据库
        val upgradeEngine = DataUpgradeEngine(registry, upgradeContext)
        databaseInitializer?.invoke(upgradeContext, toVersion)
        upgradeEngine.create(toVersion)

        // downgradeContext：先创建 from 版本的数据库，再降级回 to
        val upgradeToFromEngine = DataUpgradeEngine(registry, downgradeContext)
        databaseInitializer?.invoke(downgradeContext, fromVersion)
        upgradeToFromEngine.create(fromVersion)

        val downgradeEngine = DataDowngradeEngine(registry, downgradeContext)
        // Both engines share downgradeContext, so the downgrade runs on the database created just
        // above.
        downgradeEngine.downgrade(fromVersion, toVersion)

        // 比较两个数据库
        val result = DatabaseComparator.compare(upgradeContext, toVersion, downgradeContext, toVersion)
        // hasDifferences decides both isConsistent and whether an error message is set, so the two
        // always agree.
        return TestResult(
            isConsistent = !result.hasDifferences(),
            fromVersion = fromVersion,
            toVersion = toVersion,
            comparisonResult = result,
            errorMessage = if (result.hasDifferences()) "降级后的数据库与直接创建的数据库结构不一致" else null
        )
    }

    fun testAll(upgradeContext: UpgradeContext, downgradeContext: UpgradeContext): List<TestResult> {
        val upgradeVersions = registry.getUpgradeManagerTypes().map { it.first }
        val downgradeVersions = registry.getDowngradeManagerTypes().map { it.first }
        // With no downgrade managers, this returns a single failing result with DEFAULT versions
        // instead of an empty list.
        if (downgradeVersions.isEmpty()) {
            return listOf(
                TestResult(
                    isConsistent = false,
                    fromVersion = VersionInfo.DEFAULT,
                    toVersion = VersionInfo.DEFAULT,
                    comparisonResult = DatabaseCompareResult(),
                    errorMessage = "注册表中没有可降级的版本"
                )
            )
        }
        val results = mutableListOf<TestResult>()
        downgradeVersions.forEach { fromVersion ->
            val idx = upgradeVersions.indexOf(fromVersion)
            // indexOf gives -1 when the version has no upgrade manager and 0 when it is the first
            // entry; both give a failing result.
            if (idx <= 0) {
                results.add(
                    TestResult(
                        isConsistent = false,
                        fromVersion = fromVersion,
                        toVersion = VersionInfo.DEFAULT,
                        comparisonResult = DatabaseCompareResult(),
                        errorMessage = "版本 $fromVersion 没有前一个版本，无法进行降级测试"
                    )
                )
            } else {
                // The target is the entry just before it in the upgrade list; for [v1, v2, v3], a
                // downgrade from v3 is tested against v2.
                val toVersion = upgradeVersions[idx - 1]
                // Cleaning first keeps databases from the previous pair out of this comparison.
                DatabaseCleaner.cleanAll(upgradeContext)
                DatabaseCleaner.cleanAll(downgradeContext)
                results.add(test(upgradeContext, downgradeContext, fromVersion, toVersion))
            }
        }
        return results
    }

    data class TestResult(
        val isConsistent: Boolean,
        val fromVersion: VersionInfo,
        val toVersion: VersionInfo,
        val comparisonResult: DatabaseCompareResult,
        val errorMessage: String? = null
    )
}

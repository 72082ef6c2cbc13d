/*
 * Records manager classes by the VersionInfo taken from their @DataVersion annotation. Classes
 * that extend DatabaseSnapshot go into their own map. Every other class goes into two parallel
 * lists that stay sorted by version, because each insert uses a binary search. findInRange walks
 * these lists and returns the managers whose versions lie after the start version and up to the
 * end version. Downgrade managers are the registered classes in those lists that also implement
 * IDataDowngradeManager.
 */
package com.oplus.dataupgradelib.inf.core

import com.oplus.dataupgradelib.inf.annotation.DataVersion
import com.oplus.dataupgradelib.inf.model.VersionInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

/**
 * 管理器注册器，管理三类对象：
 * 1. 升级管理器 (IDataUpgradeManager)
 * 2. 降级管理器 (IDataDowngradeManager)
 * 3. 数据库快照管理器 (DatabaseSnapshot)
 */
class DataUpgradeManagerRegistry  {

    /**
     * upgradeManagers and versionInfos are parallel lists: register changes both at the same
     * index, so position i of one matches position i of the other. versionInfos stays in ascending
     * order, and binarySearch plus oldestVersion/latestVersion rely on that.
     */
    private val upgradeManagers = mutableListOf<KClass<out IDataUpgradeManager>>()
    private val versionInfos = mutableListOf<VersionInfo>()

    /**
     * Snapshots are stored apart from the version lists, so a snapshot and an ordinary manager may
     * share a version. Snapshots are not counted by managerCount, hasVersion or findInRange.
     */
    private val snapshots = mutableMapOf<VersionInfo, KClass<out IDataUpgradeManager>>()

    /**
     * 获取数据库快照类型
     */
    fun getSnapshotType(version: VersionInfo) = snapshots[version]

    /**
     * 获取数据库快照类型
     */
    fun getSnapshotTypes() = snapshots.map { it.key to it.value }.sortedBy { it.first }

    /**
     * Does a linear indexOf over the sorted versions and returns null for an unregistered version;
     * the snapshot map is not searched.
     */
    fun getUpgradeManagerType(version: VersionInfo): KClass<out IDataUpgradeManager>? {
        val index = versionInfos.indexOf(version)
        return if (index != -1) upgradeManagers[index] else null
    }

    /**
     * 获取升级管理器类型
     */
    fun getUpgradeManagerTypes(): List<Pair<VersionInfo, KClass<out IDataUpgradeManager>>> =
        versionInfos.indices.map {
            Pair(versionInfos[it], upgradeManagers[it])
        }

    /**
     * 获取降级管理器类型
     */
    fun getDowngradeManagerTypes(): List<Pair<VersionInfo, KClass<out IDataUpgradeManager>>> =
        getUpgradeManagerTypes().filter {
            // Keeps the version order of getUpgradeManagerTypes and drops any class that does not
            // implement IDataDowngradeManager.
            it.second.isSubclassOf(IDataDowngradeManager::class)
        }

    fun getVersion(managerType: KClass<out IDataUpgradeManager>) : VersionInfo{
        val version = managerType.annotations
            .filterIsInstance<DataVersion>()
            .firstOrNull()
        // Only the first @DataVersion found is used. A class without one fails here with
        // IllegalArgumentException, both on register and on direct calls.
        requireNotNull(version){ "Manager type ${managerType.simpleName} must have @DataVersion annotation" }
        return VersionInfo.fromAnnotation(version)
    }

    /**
     * 获取指定版本范围内的所有升级管理器
     */
    fun findInRange(
        fromVersion: VersionInfo,
        toVersion: VersionInfo,
    ): List<KClass<out IDataUpgradeManager>> {
        // VersionInfo.DEFAULT is accepted as a start version even when it is not registered. Any
        // other start version, and every end version, must be registered, or an
        // IllegalStateException is thrown.
        if (!versionInfos.contains(fromVersion) && fromVersion != VersionInfo.DEFAULT) {
            throw IllegalStateException(getVersionMissMsg(fromVersion))
        }
        if (!versionInfos.contains(toVersion)) {
            throw IllegalStateException(getVersionMissMsg(toVersion))
        }

        val result = mutableListOf<KClass<out IDataUpgradeManager>>()
        for (i in versionInfos.indices) {
            val version = versionInfos[i]
            // The range is open at fromVersion and closed at toVersion. With 1.0.0, 1.1.0 and
            // 2.0.0 registered, going from 1.0.0 to 2.0.0 yields the managers for 1.1.0 and 2.0.0,
            // in that order. If from is not below to, the list is empty.
            if (version > fromVersion && version <= toVersion) {
                result.add(upgradeManagers[i])
            }
        }
        return result
    }

    /**
     * 检查是否注册了指定版本的升级管理器
     */
    fun hasVersion(version: VersionInfo): Boolean {
        return versionInfos.contains(version)
    }

    private  fun getVersionMissMsg(version: VersionInfo) =
        "No manager found for current version $version. Cannot verify current database structure. " +
                "Please register a manager for version $version to ensure database integrity."

    fun register(
        managerType: KClass<out IDataUpgradeManager>,
    ) {
        val version = getVersion(managerType)

        if (managerType.isSubclassOf(DatabaseSnapshot::class)) {
            require(!snapshots.containsKey(version)) {
                "SnapShot for version $version is already registered: ${managerType.simpleName}"
            }
            snapshots[version] = managerType
        } else {
            // binarySearch returns the match's index when found, which rejects a duplicate.
            // Otherwise it returns -(insertionPoint + 1).
            val searchResult = versionInfos.binarySearch(version)
            require(searchResult < 0) {
                "Manager for version $version is already registered: ${upgradeManagers[searchResult].simpleName}"
            }
            // Example: with [1.0.0, 2.0.0] registered, registering 1.5.0 gives searchResult -2, so
            // index is 1 and the list becomes [1.0.0, 1.5.0, 2.0.0].
            val index = -(searchResult + 1)
            upgradeManagers.add(index, managerType)
            versionInfos.add(index, version)
        }
    }

    val managerCount: Int get() = versionInfos.size

    /**
     * When no non-snapshot manager is registered, both oldestVersion and latestVersion return
     * VersionInfo.DEFAULT.
     */
    val oldestVersion: VersionInfo get() = versionInfos.firstOrNull() ?: VersionInfo.DEFAULT
    val latestVersion: VersionInfo get() = versionInfos.lastOrNull() ?: VersionInfo.DEFAULT
}

/*
 * Sets a manager class's major.minor.patch version, kept at runtime so DataUpgradeManagerRegistry
 * can read it by reflection.
 */
package com.oplus.dataupgradelib.inf.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class DataVersion(
    val major: Int,    // 主版本号（不兼容的API修改）
    val minor: Int,    // 次版本号（向下兼容的功能新增）
    val patch: Int,     // 修订号（向下兼容的问题修正）
)

/*
 * Holds a three-part version that orders by major, then minor, then patch. It can be built from a
 * DataVersion annotation or parsed from a dotted string. isAtLeast and isLessThan both rely on
 * compareTo.
 */
package com.oplus.dataupgradelib.inf.model

import com.oplus.dataupgradelib.inf.annotation.DataVersion

/**
 * 版本信息数据类
 * 包含major、minor、patch三级版本号
 */
data class VersionInfo(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<VersionInfo> {

    /**
     * A later field only breaks ties: 1.9.9 sorts below 2.0.0 because major 1 < 2 decides the
     * result before minor is read.
     */
    override fun compareTo(other: VersionInfo): Int {
        // 先比较major
        if (major != other.major) {
            return major.compareTo(other.major)
        }
        // major相同，比较minor
        if (minor != other.minor) {
            return minor.compareTo(other.minor)
        }
        // minor也相同，比较patch
        return patch.compareTo(other.patch)
    }

    /**
     * 检查当前版本是否 >= 目标版本
     */
    fun isAtLeast(other: VersionInfo): Boolean {
        return this.compareTo(other) >= 0
    }

    /**
     * 检查当前版本是否 < 目标版本
     */
    fun isLessThan(other: VersionInfo): Boolean {
        return this.compareTo(other) < 0
    }

    override fun toString(): String {
        // Always prints three parts, so the input "1.0" comes back as "1.0.0".
        return "$major.$minor.$patch"
    }

    companion object {
        /**
         * 从@DataVersion注解创建VersionInfo对象
         */
        fun fromAnnotation(annotation: DataVersion): VersionInfo {
            return VersionInfo(
                major = annotation.major,
                minor = annotation.minor,
                patch = annotation.patch
            )
        }

        /**
         * 默认版本信息(v0.0.0)
         */
        val DEFAULT: VersionInfo = VersionInfo(0, 0, 0)

        /**
         * 从版本字符串解析版本信息
         * 支持格式: "1.0" 或 "1.0.5"
         *
         * @param versionString 版本字符串
         * @return VersionInfo对象
         * @throws IllegalArgumentException 如果版本字符串格式无效
         */
        fun fromString(versionString: String): VersionInfo {
            return try {
                val parts = versionString.split(".")

                val major = parts.getOrNull(0)?.toIntOrNull()
                    ?: throw IllegalArgumentException("Major version is missing or not a valid integer")

                val minor = parts.getOrNull(1)?.toIntOrNull()
                    ?: throw IllegalArgumentException("Minor version is missing or not a valid integer")

                // A missing or non-numeric patch becomes 0, so "1.0" and "1.0.x" both give 1.0.0,
                // while a bad major or minor throws.
                val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0

                // 版本号为负数时视为无效
                if (major < 0 || minor < 0 || patch < 0) {
                    throw IllegalArgumentException("Version numbers must be non-negative, but got: major=$major, minor=$minor, patch=$patch")
                }

                VersionInfo(major, minor, patch)
            } catch (e: IllegalArgumentException) {
                // Exceptions thrown by the checks above pass through unchanged, and any other
                // Throwable is wrapped together with the input string.
                throw e
            } catch (e: Throwable) {
                throw IllegalArgumentException("Failed to parse version string '$versionString': ${e.message}", e)
            }
        }
    }
}

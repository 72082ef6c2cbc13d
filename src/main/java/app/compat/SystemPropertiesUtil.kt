/*
 * Reads system properties as a string, boolean or int, and chooses the access path by platform
 * version. When VersionCompat reports version 30.6 or later, each getter first tries the wrapper
 * SystemProperties and falls back to SystemPropertiesNative if that call throws. On older versions
 * only SystemPropertiesNative is tried. The getters differ on failure: getString throws when every
 * path fails, while getBoolean and getInt return the caller's default.
 */
package app.compat

import com.oplus.compat.os.SystemPropertiesNative
import com.oplus.wrapper.os.SystemProperties

object SystemPropertiesUtil {
    /**
     * 获取System Property。
     * @param key property key
     * @return 返回system property字面量
     */
    @JvmStatic
    fun getString(key: String, def: String = ""): String {
        // Example: on 30.6+ with a wrapper read that throws, the native read's result is returned.
        // If the native read throws too, the caller gets an IllegalArgumentException naming the
        // key, not def.
        return if (VersionCompat.isOplusVersionAtLeast30_6()) {
            runCatching {
                SystemProperties.get(key, def)
            }.getOrElse {
                runCatching {
                    SystemPropertiesNative.get(key, def)
                }.getOrElse {
                    throw IllegalArgumentException("read prop $key error!")
                }
            }
        } else {
            runCatching {
                SystemPropertiesNative.get(key, def)
            }.getOrElse {
                throw IllegalArgumentException("read prop $key error!")
            }
        }
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (VersionCompat.isOplusVersionAtLeast30_6()) {
            runCatching {
                SystemProperties.getBoolean(
                    key,
                    defaultValue
                )
            }.getOrElse {
                // A failing wrapper read falls through to the native read, and a failure there
                // yields defaultValue, so neither failure escapes to the caller.
                runCatching {
                    SystemPropertiesNative.getBoolean(key, defaultValue)
                }.getOrElse { defaultValue }
            }
        } else {
            runCatching {
                SystemPropertiesNative.getBoolean(
                    key,
                    defaultValue
                )
            }.getOrElse { defaultValue }
        }
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        return if (VersionCompat.isOplusVersionAtLeast30_6()) {
            runCatching {
                SystemProperties.getInt(
                    key,
                    defaultValue
                )
            }.getOrElse {
                runCatching {
                    SystemPropertiesNative.getInt(key, defaultValue)
                }.getOrElse { defaultValue }
            }
        } else {
            runCatching {
                SystemPropertiesNative.getInt(
                    key,
                    defaultValue
                )
            }.getOrElse { defaultValue }
        }
    }
}

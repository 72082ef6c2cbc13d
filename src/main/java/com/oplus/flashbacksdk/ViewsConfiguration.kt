/*
 * Holds the service package, action and component name used to reach the service side, each stored
 * Base64-encoded and decoded as UTF-8 once, on first access, via lazy.
 */
package com.oplus.flashbacksdk

import android.util.Base64
import java.nio.charset.StandardCharsets

/**
 * 用于与服务实现进行群组配置的抽象
 *
 */
internal object ViewsConfiguration {

    /**
     * JvmStatic gives Java callers static getters.
     */
    @JvmStatic
    val SERVICE_PKG: String by lazy {
        String(Base64.decode("Y29tLmFuZHJvaWQuc3lzdGVtdWk=", 0), StandardCharsets.UTF_8)
    }

    @JvmStatic
    val SERVICE_ACTION: String by lazy {
        String(Base64.decode("b3BsdXMuaW50ZW50LmFjdGlvbi5GTEFTSF9WSUVXU19TRVJWSUNF", 0), StandardCharsets.UTF_8)
    }

    @JvmStatic
    val SERVICE_COMPONENT_NAME: String by lazy {
        String(Base64.decode("Y29tLm9wbHVzLmZsYXNoYmFjay5zZXJ2aWNlLkZsYXNoVmlld3NTZXJ2aWNl", 0), StandardCharsets.UTF_8)
    }
}

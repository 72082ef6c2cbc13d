package com.oplus.dataupgradelib.inf.exception

/**
 * 通用异常
 */
open class UpgradeException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

package com.oplus.dataupgradelib.inf.exception

/**
 * 降级异常
 * 当数据库降级过程中发生错误时抛出此异常
 */
class DowngradeException(message: String, cause: Throwable? = null) : UpgradeException(message, cause)

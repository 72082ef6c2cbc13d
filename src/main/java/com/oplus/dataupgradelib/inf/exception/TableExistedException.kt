package com.oplus.dataupgradelib.inf.exception

/**
 * 表已存在异常
 *
 * 当尝试创建一个已存在的表时抛出此异常。
 */
class TableExistedException(message: String) : UpgradeException(message)

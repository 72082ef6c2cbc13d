package com.oplus.dataupgradelib.inf.exception

/**
 * 表不存在异常
 *
 * 当尝试操作一个不存在的表时抛出此异常。
 */
class TableNotExistsException(message: String) : UpgradeException(message)

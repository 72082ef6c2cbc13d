package com.oplus.dataupgradelib.inf.exception

/**
 * 列不存在异常
 *
 * 当尝试操作一个不存在的列时抛出此异常，如删除列。
 */
class ColumnNotExistsException(message: String) : UpgradeException(message)

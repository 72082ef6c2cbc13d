package com.oplus.dataupgradelib.inf.exception

/**
 * 列已存在异常
 *
 * 当尝试添加一个已经存在的列时抛出此异常。
 */
class ColumnExistedException(message: String) : UpgradeException(message)

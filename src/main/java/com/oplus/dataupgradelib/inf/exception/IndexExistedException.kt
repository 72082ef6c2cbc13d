package com.oplus.dataupgradelib.inf.exception

/**
 * 索引已存在异常
 *
 * 当尝试创建一个已存在的索引时抛出此异常。
 */
class IndexExistedException(message: String) : UpgradeException(message)

package com.oplus.dataupgradelib.inf.exception

/**
 * 索引不存在异常
 *
 * 当尝试操作一个不存在的索引时抛出此异常，如删除索引。
 */
class IndexNotExistsException(message: String) : UpgradeException(message)

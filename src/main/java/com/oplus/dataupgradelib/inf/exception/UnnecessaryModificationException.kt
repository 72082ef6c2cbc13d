package com.oplus.dataupgradelib.inf.exception

/**
 * 无需修改异常
 *
 * 当尝试修改一个不需要修改的表时抛出此异常。
 */
class UnnecessaryModificationException(message: String) : UpgradeException(message)

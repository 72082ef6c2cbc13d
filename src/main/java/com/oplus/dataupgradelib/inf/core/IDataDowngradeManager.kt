package com.oplus.dataupgradelib.inf.core

/**
 * Extends the upgrade interface, so the registry can find downgrade managers with a subclass
 * check.
 */
interface IDataDowngradeManager: IDataUpgradeManager {
    /**
     * 返回需要执行的降级SQL语句
     * @return List<IDdlDowngrader> 降级SQL语句列表
     */
    fun getDowngraders(): List<IDdlDowngrader>

    /**
     * 降级前的准备工作
     * @param context 数据更新上下文
     */
    fun beforeDowngrade(context: IUpdaterContext)

    /**
     * 降级后的收尾工作
     * @param context 数据更新上下文
     */
    fun afterDowngrade(context: IUpdaterContext)
}

package com.oplus.dataupgradelib.inf.core

import android.database.Cursor
import com.oplus.dataupgradelib.inf.model.VersionInfo

/**
 * 数据库操作接口
 * 定义数据库的基本操作方法
 */
interface IDatabaseOperations {
    /**
     * 执行SQL语句（无返回值）
     * @param sql SQL语句
     * @param bindArgs 参数绑定
     */
    fun execSQL(sql: String, bindArgs: Array<Any?>? = null)

    /**
     * 执行查询（返回游标）
     * @param sql 查询SQL语句
     * @param selectionArgs 查询参数
     * @return 查询结果游标
     */
    fun rawQuery(sql: String, selectionArgs: Array<String>? = null): Cursor

    /**
     * 开始事务
     */
    fun beginTransaction()

    /**
     * 设置事务成功
     * 调用此方法后，事务在endTransaction时会被提交
     */
    fun setTransactionSuccessful()

    /**
     * 结束事务
     * 如果setTransactionSuccessful已调用，则提交事务
     * 否则，回滚事务
     */
    fun endTransaction()

    /**
     * 获取SQLite版本信息
     * @return 版本信息对象，失败返回null
     */
    fun getSQLiteVersion(): VersionInfo
}

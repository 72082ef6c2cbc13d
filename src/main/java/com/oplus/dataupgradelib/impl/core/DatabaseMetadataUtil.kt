package com.oplus.dataupgradelib.impl.core

import android.database.Cursor
import android.util.Log
import com.oplus.dataupgradelib.inf.core.ColumnMatchResult
import com.oplus.dataupgradelib.inf.core.IDatabaseMetadataOperations
import com.oplus.dataupgradelib.inf.core.IDatabaseOperations
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.exception.UpgradeException
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.DatabaseObjectType
import com.oplus.dataupgradelib.inf.model.DdlSql
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.ForeignKeyAction
import com.oplus.dataupgradelib.inf.model.ForeignKeyDefine
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.StorageClass
import com.oplus.dataupgradelib.inf.model.TableDefine

/**
 * DatabaseMetadataUtil - 数据库元数据查询与操作工具类
 *
 * 该类封装了所有的数据库元数据查询和操作方法。
 */
class DatabaseMetadataUtil(
    private val databaseOperations: IDatabaseOperations
) : IDatabaseMetadataOperations {

    companion object {
        private const val TAG = "DatabaseMetadataUtil"
    }

    // ==================== 列检查 ====================

    override fun columnExists(tableName: String, columnName: String): Boolean {
        databaseOperations.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                // The comparison is an exact, case-sensitive Kotlin string equality, so "ID" does
                // not match a column reported as "id". Returning from inside use still closes the
                // cursor.
                if (name == columnName) {
                    return true
                }
            }
        }
        return false
    }

    // ==================== 内部工具方法 ====================

    /**
     * 构建类型转换表达式
     *
     * 根据目标 SQLite 存储类，生成安全的 CAST 表达式。
     *
     * @param toType 目标数据类型（用于确定存储类）
     * @param columnName 列名
     * @return CAST 表达式字符串，如 "CAST(visits AS INTEGER)"
     */
    private fun buildTypeConversionExpression(toType: EDataType, columnName: String): String {
        // Picks one CAST target per storage class of the destination type. For example, a toType
        // whose storage class is TEXT and a source column "price" give "CAST(price AS TEXT)". The
        // column name is inserted unquoted.
        return when (toType.storageClass) {
            StorageClass.INTEGER -> "CAST($columnName AS INTEGER)"
            StorageClass.REAL -> "CAST($columnName AS REAL)"
            StorageClass.TEXT -> "CAST($columnName AS TEXT)"
            StorageClass.BLOB -> "CAST($columnName AS BLOB)"
            StorageClass.NUMERIC -> "CAST($columnName AS NUMERIC)"
        }
    }

    /**
     * 检查列是否为自增主键
     *
     * SQLite 中自增主键必须同时满足：PRIMARY KEY + AUTOINCREMENT
     * PRAGMA table_info 的 pk 字段只能标识主键，无法区分是否自增
     *
     * @param columnName 列名
     * @param isPrimaryKey 是否为主键
     * @param createSql CREATE TABLE 语句
     * @return 是否为自增主键
     */
    private fun checkAutoIncrement(
        columnName: String,
        isPrimaryKey: Boolean,
        createSql: String
    ): Boolean {
        // 非主键列肯定不可能是自增主键
        if (!isPrimaryKey || createSql.isEmpty()) {
            // createSql is empty when getCreateTableSql found no row or a null sql value, and in
            // that case no column is reported as autoincrement.
            return false
        }

        // 构建正则表达式模式
        // 模式说明：
        // \b列名\b       - 匹配列名（单词边界）
        // .*?           - 匹配中间的任意字符（包括类型、PRIMARY KEY等）
        // \bAUTOINCREMENT\b - 匹配 AUTOINCREMENT 关键字（单词边界）
        //
        // 示例匹配：
        // - "id INTEGER PRIMARY KEY AUTOINCREMENT" ✓ 匹配
        // - "id INTEGER PRIMARY KEY" ✗ 不匹配
        // - "myid INTEGER ..." 不会误匹配 "id" ✓ 单词边界保护
        val pattern = "\\b${columnName.uppercase()}\\b.*?\\bAUTOINCREMENT\\b"
        // createSql was uppercased by getCreateTableSql, which is why the column name is
        // uppercased here. The Regex has no DOT_MATCHES_ALL option, so '.' stops at line breaks:
        // the column name and AUTOINCREMENT must sit on the same line of the stored SQL.
        return Regex(pattern).containsMatchIn(createSql)
    }

    /**
     * 复制表数据
     *
     * @param context 升级器上下文
     * @param oldTableName 旧表名（数据源）
     * @param newTableName 新表名（目标）
     * @param finalColumns 最终列定义（新表结构）
     * @param columnNameMapping 列名映射（新列名 -> 旧列名）
     * @param effectiveTypeMap 有效的类型转换映射（已过滤相同存储类的转换）
     */
    private fun copyTableData(
        context: IUpdaterContext,
        oldTableName: String,
        newTableName: String,
        finalColumns: List<ColumnDefine>,
        columnNameMapping: Map<String, String>,
        effectiveTypeMap: Map<String, Pair<EDataType, EDataType>>
    ) {
        // 生成数据复制 SQL
        val targetColumns = finalColumns.joinToString(", ") { it.name }
        // The SELECT list is built in the same order as the target list, because INSERT ... SELECT
        // pairs the columns by position. For example, with finalColumns [id, title], the mapping
        // title→name and a conversion for title to a TEXT-class type, this yields "id, CAST(name
        // AS TEXT)".
        val selectColumns = finalColumns.joinToString(", ") { col ->
            // 确定源列名（考虑列名映射）
            val sourceColumn = columnNameMapping[col.name] ?: col.name

            // 处理类型转换（仅对存储类不同的转换）
            val typeConversion = effectiveTypeMap[col.name]
            // effectiveTypeMap is keyed by the new column name, but the CAST wraps the source
            // column, so a renamed column is converted from its old name.
            val expression = if (typeConversion != null) {
                val (_, toType) = typeConversion
                buildTypeConversionExpression(toType, sourceColumn)
            } else {
                sourceColumn
            }

            // 处理 NULL 值（如果目标列NOT NULL且有默认值）
            if (!col.nullable && col.defaultValue != null) {
                "COALESCE($expression, ${col.defaultValue})"
            } else {
                expression
            }
        }

        // Every selected name must exist in the old table. In the callers here, each final column
        // is either an existing column or is mapped back to one through columnNameMapping.
        val copyDataSql = "INSERT INTO $newTableName ($targetColumns) SELECT $selectColumns FROM $oldTableName"
        Log.d(TAG, "数据复制 SQL: $copyDataSql")

        // The INSERT runs through the context, like the rest of the rebuild, and not through
        // databaseOperations.
        context.execSQL(copyDataSql)
        Log.i(TAG, "复制数据: ${finalColumns.size} 列")
    }

    /**
     * 获取列级外键定义
     *
     * @param tableName 表名
     * @param columnName 列名
     * @return 外键定义，如果没有外键则返回 null
     */
    private fun getColumnForeignKey(
        tableName: String,
        columnName: String
    ): ForeignKeyDefine? {
        // Only the first foreign_key_list row whose "from" column matches is returned.
        // getTableForeignKeys keeps the last such row instead.
        databaseOperations.rawQuery("PRAGMA foreign_key_list($tableName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                // A parse failure raises UpgradeException. use closes the cursor as the exception
                // leaves the block.
                val (from, foreignKey) = parseForeignKeyInfoFromCursor(cursor)

                if (from == columnName) {
                    return foreignKey
                }
            }
        }
        return null
    }

    /**
     * 获取 CREATE TABLE 语句
     *
     * 用于检测自增主键等需要从 SQL 中分析的信息
     *
     * @param tableName 表名
     * @return CREATE TABLE 语句
     */
    private fun getCreateTableSql(tableName: String): String {
        databaseOperations.rawQuery(
            "SELECT sql FROM sqlite_master WHERE type='table' AND name=?",
            arrayOf(tableName)
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // The SQL is uppercased so that checkAutoIncrement can match keywords whatever
                // case the schema used. A null sql value becomes "".
                return cursor.getString(0)?.uppercase() ?: ""
            }
        }
        return ""
    }

    /**
     * 获取索引的列
     *
     * @param indexName 索引名
     * @return 列名列表
     */
    private fun getIndexColumns(indexName: String): List<String> {
        val columns = mutableListOf<String>()
        // index_info returns one row per key column, in the order the columns appear in the index,
        // so the list keeps that order.
        databaseOperations.rawQuery("PRAGMA index_info($indexName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            }
        }
        return columns
    }

    /**
     * 获取表的所有外键信息
     *
     * @param tableName 表名
     * @return 映射：列名 -> 外键定义
     */
    private fun getTableForeignKeys(tableName: String): Map<String, ForeignKeyDefine> {
        val foreignKeys = mutableMapOf<String, ForeignKeyDefine>()

        databaseOperations.rawQuery("PRAGMA foreign_key_list($tableName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                val (from, foreignKey) = parseForeignKeyInfoFromCursor(cursor)

                // Rows that share the same "from" column overwrite each other, so the last row
                // read wins.
                foreignKeys[from] = foreignKey
            }
        }

        return foreignKeys
    }

    /**
     * 从 PRAGMA table_info 的 cursor 中解析列定义
     *
     * @param cursor 当前行的 cursor
     * @return 列定义 ColumnDefine
     */
    private fun parseColumnFromPragma(cursor: Cursor): ColumnDefine {
        // The columns are read by name through getColumnIndexOrThrow, so a result that lacks a
        // column throws instead of reading the wrong field.
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
        val notnull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull"))
        // dflt_value is null when the column has no default. Otherwise it is the default's SQL
        // text, for example 'abc' including its quotes.
        val defaultValue = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"))
        // pk is 0 for columns outside the primary key and the 1-based position inside it
        // otherwise, so every member of a composite key gets isPrimaryKey = true.
        val pk = cursor.getInt(cursor.getColumnIndexOrThrow("pk"))

        // isAutoIncrement always starts as false here. getTableColumns and getColumnInfo fill it
        // in afterwards from the CREATE TABLE SQL.
        return ColumnDefine(
            name = name,
            type = mapSqliteTypeToEDataType(type),
            nullable = notnull != 1,
            defaultValue = defaultValue,
            isPrimaryKey = pk > 0,
            isAutoIncrement = false
        )
    }

    /**
     * 解析外键动作
     *
     * @param actionStr 动作字符串
     * @return 外键动作枚举
     */
    private fun parseForeignKeyAction(
        actionStr: String?
    ): ForeignKeyAction? {
        // The value is trimmed and uppercased before matching, so " cascade " maps to CASCADE.
        val normalized = actionStr?.trim()?.uppercase()
        return when (normalized) {
            // A null or blank action counts as NO_ACTION. An unrecognized string yields null,
            // which the caller also turns into NO_ACTION.
            null, "" -> ForeignKeyAction.NO_ACTION
            "NO ACTION" -> ForeignKeyAction.NO_ACTION
            "RESTRICT" -> ForeignKeyAction.RESTRICT
            "SET NULL" -> ForeignKeyAction.SET_NULL
            "SET DEFAULT" -> ForeignKeyAction.SET_DEFAULT
            "CASCADE" -> ForeignKeyAction.CASCADE
            else -> null
        }
    }

    /**
     * 构建外键定义
     *
     * 从 cursor 中提取引用表、引用列、ON DELETE 和 ON UPDATE 动作，
     * 并构建完整的 ForeignKeyDefine 对象。
     *
     * @param cursor 当前行的 PRAGMA foreign_key_list cursor
     * @return Pair<from, ForeignKeyDefine>，其中 from 为外键列名
     * @throws UpgradeException 解析失败时抛出
     */
    private fun parseForeignKeyInfoFromCursor(
        cursor: android.database.Cursor
    ): Pair<String, ForeignKeyDefine> {
        // Any Throwable, including a missing cursor column reported by getColumnIndexOrThrow, is
        // logged and rethrown wrapped in UpgradeException with the original as its cause.
        return try {
            val from = cursor.getString(cursor.getColumnIndexOrThrow("from"))
            val table = cursor.getString(cursor.getColumnIndexOrThrow("table"))
            val to = cursor.getString(cursor.getColumnIndexOrThrow("to"))
            val onDelete = cursor.getString(cursor.getColumnIndexOrThrow("on_delete"))
            val onUpdate = cursor.getString(cursor.getColumnIndexOrThrow("on_update"))

            val foreignKey = ForeignKeyDefine(
                table = table,
                column = to,
                onDelete = parseForeignKeyAction(onDelete) ?: ForeignKeyAction.NO_ACTION,
                onUpdate = parseForeignKeyAction(onUpdate) ?: ForeignKeyAction.NO_ACTION
            )

            // "from" is the column in this table. table and to name the referenced table and
            // column.
            Pair(from, foreignKey)
        } catch (e: Throwable) {
            Log.w(TAG, "解析外键信息失败: ${e.message}")
            throw UpgradeException("解析外键信息失败: ${e.message}", e)
        }
    }

    // ==================== 表重建（内部实现） ====================

    /**
     * 表重建（内部通用方法）
     *
     * 标准流程：
     * 1. 创建临时表（新表结构）
     * 2. 拷贝数据（根据映射关系和类型转换）
     * 3. 删除旧表
     * 4. 重命名临时表
     * 5. 重建索引（在新表上重建所有索引）
     * 6. 重建原表上的触发器
     *
     * @param context 升级器上下文
     * @param oldTableName 旧表名（数据源）
     * @param finalColumns 最终列定义（新表结构）
     * @param finalIndices 最终索引定义（新表结构）
     * @param columnNameMapping 列名映射（新列名 -> 旧列名），用于重命名场景
     * @param typeConversionMap 类型转换映射（列名 -> (旧类型, 新类型)）
     */
    private fun rebuildTable(
        context: IUpdaterContext,
        oldTableName: String,
        finalColumns: List<ColumnDefine>,
        finalIndices: List<IndexDefine>,
        columnNameMapping: Map<String, String> = emptyMap(),
        typeConversionMap: Map<String, Pair<EDataType, EDataType>> = emptyMap()
    ) {
        // The temp name is built from the table name and the current time in milliseconds, for
        // example "notes_temp_<millis>".
        val tempTableName = "${oldTableName}_temp_${System.currentTimeMillis()}"

        // ✅ 优化：过滤存储类相同的类型转换（避免不必要的 CAST）
        val effectiveTypeMap = typeConversionMap.filter { (_, types) ->
            val (fromType, toType) = types
            // A conversion whose two types share a storage class is removed, so that column is
            // copied without a CAST.
            fromType.storageClass != toType.storageClass
        }

        // The trigger SQL is captured before step 3. Dropping a table in SQLite also drops its
        // triggers and indices, which is why steps 5 and 6 recreate them.
        val oldTriggerSqls = getTableTriggerDdlSqls(oldTableName).map { it.sql }

        val sqlBuilder = context.sqlBuilder

        try {
            // 步骤 1：创建临时表（新表结构）
            val createTempTableSql = sqlBuilder.buildCreateTableSql(
                TableDefine(
                    name = tempTableName,
                    columns = finalColumns
                )
            )
            // The temp table gets only the columns from finalColumns. It has no indices or
            // triggers yet.
            context.execSQL(createTempTableSql)
            Log.i(TAG, "创建临时表: $tempTableName")

            // 步骤 2：拷贝数据（根据映射关系和类型转换）
            copyTableData(
                context = context,
                oldTableName = oldTableName,
                newTableName = tempTableName,
                finalColumns = finalColumns,
                columnNameMapping = columnNameMapping,
                effectiveTypeMap = effectiveTypeMap
            )

            // 步骤 3：删除旧表
            val dropTableSql = sqlBuilder.buildDropTableSql(oldTableName)
            // This drop removes the old table's data, indices and triggers. From this point on,
            // the copied rows exist only in the temp table.
            context.execSQL(dropTableSql)
            Log.i(TAG, "删除旧表: $oldTableName")

            // 步骤 4：重命名临时表
            val renameTableSql = sqlBuilder.buildRenameTableSql(tempTableName, oldTableName)
            // After the rename the table has its original name again, so the recreated indices and
            // the saved trigger SQL, which refer to that name, can be applied.
            context.execSQL(renameTableSql)
            Log.i(TAG, "重命名表: $tempTableName → $oldTableName")

            // 步骤 5：重建索引
            finalIndices.forEach { indexDef ->
                val createIndexSql = context.sqlBuilder.buildCreateIndexSql(indexDef)
                // The indices are created after the rename so that they attach to the table under
                // its final name. Their names were freed when the old table was dropped.
                context.execSQL(createIndexSql)
                Log.i(TAG, "重建索引: ${indexDef.name}")
            }

            // 步骤 6：重建触发器
            for (triggerSql in oldTriggerSqls) {
                // The saved trigger statements are run again exactly as they were stored in
                // sqlite_master.
                context.execSQL(triggerSql)
            }

            Log.i(TAG, "表重建完成")

        } catch (ex: Throwable) {
            // 异常清理 - 删除不完整的临时表，避免残留
            runCatching {
                // Only the temp table is dropped here. runCatching keeps a failed cleanup from
                // hiding the original exception, which is rethrown below.
                val cleanupSql = context.sqlBuilder.buildDropTableSql(tempTableName)
                context.execSQL(cleanupSql)
            }.onFailure { cleanupEx ->
                Log.w(TAG, "清理临时表失败: $tempTableName", cleanupEx)
            }
            // 重新抛出原始异常
            throw ex
        }
    }

    /**
     * changeColumnByRebuild - 修改列定义（内部通过表重建实现）
     *
     * @param tableName 表名
     * @param newColumnDefine 新的列定义
     * @throws IllegalStateException 表中不存在该列时抛出
     */
    override fun changeColumnByRebuild(context: IUpdaterContext, tableName: String, newColumnDefine: ColumnDefine) {
        val columnName = newColumnDefine.name
        Log.i(TAG, "使用表重建方式修改列: $tableName.$columnName")

        // The order of currentColumns is kept, so the rebuilt table lists its columns in the same
        // order, with only the target column replaced.
        val currentColumns = getTableColumns(tableName)

        val oldColumn = currentColumns.find { it.name == columnName }
        val finalColumns = currentColumns.map { col ->
            if (col.name == columnName) {
                newColumnDefine
            } else {
                col
            }
        }

        if (oldColumn == null) {
            // The lookup of the old column happens before this check. A missing table returns no
            // columns and ends up here too.
            throw IllegalStateException("Column '$columnName' not found in table '$tableName'")
        }

        // The existing indices are reused unchanged. The column keeps its name, so an index on it
        // is recreated as it was.
        val existingIndices = getTableIndices(tableName)

        // A single type entry is passed. rebuildTable drops it when the old and new types share a
        // storage class. No name mapping is needed because the column name does not change.
        rebuildTable(
            context = context,
            oldTableName = tableName,
            finalColumns = finalColumns,
            finalIndices = existingIndices,
            typeConversionMap = mapOf(columnName to (oldColumn.type to newColumnDefine.type))
        )

        Log.i(
            TAG,
            "列修改完成（通过表重建）: $tableName.$columnName | " +
                    "旧定义: ${oldColumn.formatString} | 新定义: ${newColumnDefine.formatString}"
        )
    }

    /**
     * 使用表重建方式删除列（内部通用方法）
     *
     * 标准流程：
     * 1. 重建表（指定要删除的列）
     * 2. 重建表时处理相关索引（删除或保留）
     *
     * @param context 升级器上下文
     * @param tableName 表名
     * @param columnToDrop 要删除的列名
     */
    override fun dropColumnByRebuild(
        context: IUpdaterContext,
        tableName: String,
        columnToDrop: String
    ) {
        // This method and renameColumnByRebuild log under the literal tag "DataUpgrade" rather
        // than TAG.
        Log.i("DataUpgrade", "使用表重建方式删除列: $tableName.$columnToDrop (SQLite版本不支持原生DROP COLUMN)")

        // 获取当前表结构
        val currentColumns = getTableColumns(tableName)

        // 过滤掉要删除的列
        val finalColumns = currentColumns.filter { it.name != columnToDrop }

        // 验证：至少保留一列
        if (finalColumns.isEmpty()) {
            // This is hit when the dropped column was the table's only column, or when the table
            // reports no columns at all. If columnToDrop does not exist, nothing is filtered out
            // and the table is still rebuilt with its current columns.
            throw IllegalStateException("Cannot drop all columns from table '$tableName'")
        }

        // 获取当前索引并过滤掉包含被删除列的索引
        val currentIndices = getTableIndices(tableName)
        val finalIndices = mutableListOf<IndexDefine>()
        val droppedIndexes = mutableListOf<String>()

        // Any index that names the column is dropped whole rather than narrowed. For example, an
        // index on (a, b) disappears when b is dropped.
        currentIndices.forEach { index ->
            if (index.columns.contains(columnToDrop)) {
                // 索引包含被删除的列，需要删除该索引
                droppedIndexes.add(index.name)
                Log.i("DataUpgrade", "删除索引 ${index.name}（包含被删除的列 $columnToDrop）")
            } else {
                // 索引不包含被删除的列，保留该索引
                finalIndices.add(index)
            }
        }

        if (droppedIndexes.isNotEmpty()) {
            Log.i("DataUpgrade", "共删除 ${droppedIndexes.size} 个索引：${droppedIndexes.joinToString(", ")}")
        }

        // 调用核心表重建方法
        rebuildTable(
            context = context,
            oldTableName = tableName,
            finalColumns = finalColumns,
            finalIndices = finalIndices
        )

        Log.i("DatabaseMetadataUtil", "列删除完成（通过表重建）: $tableName.$columnToDrop")
    }

    /**
     * The NOT LIKE 'sqlite_%' filter leaves out SQLite's internal indices. The result is sorted by
     * name.
     */
    override val allIndexNames: List<String> get() {
        val indexNames = mutableListOf<String>()
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='index' AND name NOT LIKE 'sqlite_%' ORDER BY name"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val indexName = cursor.getString(0)
                indexNames.add(indexName)
            }
        }
        return indexNames
    }

    override val allIndexes: List<IndexDefine> get() {
        // Each index name costs further queries in getIndexInfo. Names that no longer resolve to
        // an index are skipped by mapNotNull.
        return allIndexNames.mapNotNull { getIndexInfo(it) }
    }

    // ==================== 表和索引查询 ====================

    override val allTableNames: List<String> get() {
        val tableNames = mutableListOf<String>()
        // Internal sqlite_ tables and android_ tables are left out. In LIKE, '_' matches any
        // single character, so these patterns also exclude names such as "sqliteX..." or
        // "androidX...".
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%' ORDER BY name"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val tableName = cursor.getString(0)
                tableNames.add(tableName)
            }
        }
        return tableNames
    }

    override val allTriggerNames: List<String> get() {
        val triggerNames = mutableListOf<String>()
        // Unlike the table and index queries, triggers are not filtered by name.
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='trigger' ORDER BY name"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val triggerName = cursor.getString(0)
                triggerNames.add(triggerName)
            }
        }
        return triggerNames
    }

    override val allViewDdlSqls: List<DdlSql> get() {
        val views = mutableListOf<DdlSql>()
        databaseOperations.rawQuery(
            "SELECT name, sql FROM sqlite_master WHERE type='view' ORDER BY name"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                // A view row with a null sql value is skipped, and the loop moves on to the next
                // row.
                val sql = cursor.getString(1) ?: continue
                views.add(
                    DdlSql(
                        databaseObjectType = DatabaseObjectType.VIEW,
                        name = name,
                        sql = sql
                    )
                )
            }
        }
        return views
    }

    override val allViewNames: List<String> get() {
        val viewNames = mutableListOf<String>()
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='view' ORDER BY name"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val viewName = cursor.getString(0)
                viewNames.add(viewName)
            }
        }
        return viewNames
    }

    override fun getColumnInfo(tableName: String, columnName: String): ColumnDefine? {
        // The use block evaluates to the parsed column, or to null when no row matches. The elvis
        // then returns null from the method, so a missing table or column yields null.
        val baseColumn = databaseOperations.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))

                if (name == columnName) {
                    return@use parseColumnFromPragma(cursor)
                }
            }

            return@use null
        } ?: return null

        // The same enrichment as getTableColumns is applied to one column: the autoincrement flag
        // is read from the CREATE SQL and the first matching foreign key is attached.
        val createTableSql = getCreateTableSql(tableName)
        val columnDefine1 = baseColumn.copy(
            isAutoIncrement = checkAutoIncrement(columnName, baseColumn.isPrimaryKey, createTableSql)
        )

        val foreignKey = getColumnForeignKey(tableName, columnName)
        if (foreignKey != null) {
            return columnDefine1.copy(foreignKey = foreignKey)
        }

        return columnDefine1
    }

    override fun getIndexInfo(indexName: String): IndexDefine? {
        databaseOperations.rawQuery(
            "SELECT tbl_name, sql FROM sqlite_master WHERE type='index' AND name=?",
            arrayOf(indexName)
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // tbl_name is the table the index belongs to.
                val oresTableName = cursor.getString(0)
                val sql = cursor.getString(1)

                val columns = getIndexColumns(indexName)
                // Uniqueness is detected by a substring search in the uppercased SQL. Indices that
                // have null SQL are treated as not unique.
                val unique = sql?.uppercase()?.contains("UNIQUE") == true

                return IndexDefine(
                    name = indexName,
                    table = oresTableName,
                    columns = columns,
                    isUnique = unique
                )
            }
        }
        return null
    }

    override fun getTableColumns(tableName: String): List<ColumnDefine> {
        val columns = mutableListOf<ColumnDefine>()
        databaseOperations.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
            while (cursor.moveToNext()) {
                columns.add(parseColumnFromPragma(cursor))
            }
        }
        columns.sortedBy { it.name }

        // 获取完整的 CREATE TABLE SQL（用于检测自增主键）
        val createTableSql = getCreateTableSql(tableName)
        // The CREATE SQL is fetched once and checked against each column in turn.
        val columnsWithAutoIncrement = columns.map { column ->
            val hasAutoIncrement = checkAutoIncrement(column.name, column.isPrimaryKey, createTableSql)
            column.copy(isAutoIncrement = hasAutoIncrement)
        }

        // Foreign keys are fetched once for the whole table and joined to the columns by name.
        // Columns without an entry are left unchanged.
        val foreignKeys = getTableForeignKeys(tableName)
        val columnsWithForeignKey = if (foreignKeys.isNotEmpty()) {
            columnsWithAutoIncrement.map { column ->
                val foreignKey = foreignKeys[column.name]
                if (foreignKey != null) {
                    column.copy(foreignKey = foreignKey)
                } else {
                    column
                }
            }
        } else {
            columnsWithAutoIncrement
        }

        return columnsWithForeignKey
    }

    override fun getTableIndices(tableName: String): List<IndexDefine> {
        val indices = mutableListOf<IndexDefine>()
        // The index names are bound as a parameter and filtered by tbl_name. getIndexInfo runs
        // further queries while this cursor is still open.
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='index' AND tbl_name=? AND name NOT LIKE 'sqlite_%'",
            arrayOf(tableName)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val indexName = cursor.getString(0)
                val index = getIndexInfo(indexName)
                if (index != null) {
                    indices.add(index)
                }
            }
        }
        return indices
    }

    override fun getTableTriggerDdlSqls(tableName: String): List<DdlSql> {
        val triggers = mutableListOf<DdlSql>()
        databaseOperations.rawQuery(
            "SELECT name, sql FROM sqlite_master WHERE type='trigger' AND tbl_name=? ORDER BY name",
            arrayOf(tableName)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                // A trigger row with a null sql value is skipped, so the returned list holds only
                // statements that can be run again.
                val sql = cursor.getString(1) ?: continue
                triggers.add(
                    DdlSql(
                        databaseObjectType = DatabaseObjectType.TRIGGER,
                        name = name,
                        sql = sql
                    )
                )
            }
        }
        return triggers
    }

    /**
     * An index exists when at least one sqlite_master row of type index has this name. Unlike
     * allIndexNames, this check does not exclude sqlite_ names.
     */
    override fun indexExists(indexName: String): Boolean {
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='index' AND name=?",
            arrayOf(indexName)
        ).use { cursor ->
            return cursor.count > 0
        }
    }

    // ==================== 类型映射 ====================

    /**
     * SQLite 类型到 EDataType 的映射
     *
     * @param sqliteType SQLite 类型字符串（可能包含括号参数，如 "VARCHAR(50)"）
     * @return 对应的 EDataType
     */
    override fun mapSqliteTypeToEDataType(sqliteType: String): EDataType {
        // An empty declared type, such as a column declared with no type, maps to BLOB.
        if (sqliteType.isEmpty()) {
            return EDataType.BLOB
        }

        // 去掉括号及其内容: "VARCHAR(50)" -> "VARCHAR"
        val normalizedType = sqliteType.substringBefore('(').trim()

        // 精确匹配
        EDataType.fromString(normalizedType)?.let { return it }

        // 模糊匹配（处理未知类型）
        val typeUpper = sqliteType.uppercase()
        // The fuzzy match tests the full uppercased original string. The order matters: INT is
        // checked first, so "UNSIGNED BIG INT" gives INTEGER, and a type containing both CHAR and
        // TEXT gives VARCHAR. Anything that matches nothing becomes NUMERIC.
        return when {
            typeUpper.contains("INT") -> EDataType.INTEGER
            typeUpper.contains("CHAR") -> EDataType.VARCHAR
            typeUpper.contains("CLOB") -> EDataType.CLOB
            typeUpper.contains("TEXT") -> EDataType.TEXT
            typeUpper.contains("BLOB") -> EDataType.BLOB
            typeUpper.contains("REAL") -> EDataType.REAL
            typeUpper.contains("FLOA") -> EDataType.FLOAT
            typeUpper.contains("DOUB") -> EDataType.DOUBLE
            else -> EDataType.NUMERIC
        }
    }

    // ==================== 表重建 ====================

    /**
     * 使用表重建方式重命名列（内部通用方法）
     *
     * SQLite 限制：旧版本不支持标准 DROP COLUMN 和 RENAME COLUMN
     * 解决方案：通过表重建（创建新表 -> 复制数据 -> 删除旧表 -> 重命名）
     *
     * 标准流程：
     * 1. 创建临时表（新表结构，列名已更新）
     * 2. 拷贝数据（使用映射关系）
     * 3. 删除旧表
     * 4. 重命名临时表（恢复原表名）
     * 5. 重建索引（在新表上重建所有索引）
     *
     * @param context 升级器上下文
     * @param tableName 表名
     * @param oldColumnName 旧列名
     * @param newColumnName 新列名
     */
    override fun renameColumnByRebuild(
        context: IUpdaterContext,
        tableName: String,
        oldColumnName: String,
        newColumnName: String
    ) {
        Log.i(
            "DataUpgrade",
            "使用表重建方式重命名列: $tableName.$oldColumnName → $newColumnName (SQLite版本不支持原生RENAME COLUMN)"
        )

        // 获取当前表结构
        val currentColumns = getTableColumns(tableName)
        // The indices are read before the rebuild, while they still use the old column name.
        val currentIndices = getTableIndices(tableName)

        // 构建新的列定义列表（只重命名目标列）
        val finalColumns = currentColumns.map { col ->
            if (col.name == oldColumnName) {
                // Only the name changes. The type, nullability, default, key flags and foreign key
                // are carried over from the current definition.
                col.copy(name = newColumnName)
            } else {
                col
            }
        }

        // 更新索引中的列名引用（如果索引包含被重命名的列）
        val finalIndices = currentIndices.map { index ->
            val updatedColumns = index.columns.map { colName ->
                if (colName == oldColumnName) newColumnName else colName
            }
            // Index names stay the same. Only the column references change, so an index on
            // (oldName, other) becomes (newName, other).
            index.copy(columns = updatedColumns)
        }

        // 构建列名映射：新列名 -> 旧列名（仅被重命名的列）
        val columnNameMapping = mapOf(newColumnName to oldColumnName)

        // 调用核心表重建方法
        rebuildTable(
            context = context,
            oldTableName = tableName,
            finalColumns = finalColumns,
            finalIndices = finalIndices,
            columnNameMapping = columnNameMapping
        )

        // The mapping holds only newColumnName → oldColumnName. Every other column is selected
        // from the old table under its own name.
        Log.i("DataUpgrade", "列重命名完成（通过表重建）: $tableName.$oldColumnName → $newColumnName")
    }

    /**
     * 检查表是否存在
     *
     * @param tableName 表名
     * @return true=表存在，false=表不存在
     */
    override fun tableExists(tableName: String): Boolean {
        // The table name is bound as a parameter, and the table exists when at least one matching
        // sqlite_master row is returned.
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
            arrayOf(tableName)
        ).use { cursor ->
            return cursor.count > 0
        }
    }

    /**
     * 检查视图是否存在
     *
     * @param viewName 视图名
     * @return true=视图存在，false=视图不存在
     */
    override fun viewExists(viewName: String): Boolean {
        // The view name is bound as a parameter, and the view exists when at least one matching
        // row is returned.
        databaseOperations.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='view' AND name=?",
            arrayOf(viewName)
        ).use { cursor ->
            return cursor.count > 0
        }
    }

    /**
     * This overload compares a whole expected definition rather than just checking the name.
     */
    override fun columnExists(tableName: String, expectedColumn: ColumnDefine): ColumnMatchResult {
        // actualColumn includes the autoincrement and foreign-key enrichment, so the expected
        // definition must carry the same values to match.
        val actualColumn = getColumnInfo(tableName, expectedColumn.name)

        return when {
            actualColumn == null -> ColumnMatchResult.NotExists
            // The comparison uses ==, so every property compared by ColumnDefine's equals must
            // agree. Any difference returns the actual definition inside ExistsButDifferent.
            actualColumn == expectedColumn -> ColumnMatchResult.ExistsAndMatches
            else -> ColumnMatchResult.ExistsButDifferent(actualColumn)
        }
    }
}

package com.oplus.dataupgradelib.inf.model

data class ColumnDefine (
    //! 字段名
    val name: String,
    //! 字段类型
    val type: EDataType,
    //! 是否可为null
    val nullable: Boolean,
    //! 字段默认值
    val defaultValue: String? = null,
    //! 是否为主键
    val isPrimaryKey: Boolean = false,
    //! 是否为自增
    val isAutoIncrement: Boolean = false,
    //! 是否为unique
    val isUnique: Boolean = false,
    //! 外键定义
    val foreignKey: ForeignKeyDefine? = null
) {
    /**
     * The form that the app's upgraders write, by name: notnull is the reverse of nullable. It
     * leads with notnull so that a call by position still means the primary constructor.
     */
    constructor(
        notnull: Boolean,
        name: String,
        type: EDataType,
        primary: Boolean = false,
        autoincrement: Boolean = false,
        defaultValue: String? = null,
        foreignKey: ForeignKeyDefine? = null
    ) : this(name, type, !notnull, defaultValue, primary, autoincrement, false, foreignKey)

    /// 获取 DDL 格式
    val formatString: String
        get() = buildString {
            // Yields the column's type and constraints only, not its name; the caller prefixes the
            // name. The foreign key is not emitted here.
            append("${type.toDDL()}")
            if (!nullable) append(" NOT NULL")
            if (isPrimaryKey) append(" PRIMARY KEY")
            if (isAutoIncrement) append(" AUTOINCREMENT")
            // The default is appended verbatim, so a text default must already carry its own
            // quotes.
            defaultValue?.let { append(" DEFAULT $it") }
            if (isUnique) append(" UNIQUE")
        }
}

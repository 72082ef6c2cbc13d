package com.oplus.dataupgradelib.inf.model

/**
 * The column types that a schema may declare, each with the SQLite storage class that its values
 * take.
 */
enum class EDataType(val storageClass: StorageClass) {
    INTEGER(StorageClass.INTEGER),
    /**
     * Several names share one storage class. LONG stores as INTEGER, FLOAT and DOUBLE as REAL.
     */
    LONG(StorageClass.INTEGER),
    REAL(StorageClass.REAL),
    FLOAT(StorageClass.REAL),
    DOUBLE(StorageClass.REAL),
    TEXT(StorageClass.TEXT),
    VARCHAR(StorageClass.TEXT),
    CLOB(StorageClass.TEXT),
    BLOB(StorageClass.BLOB),
    NUMERIC(StorageClass.NUMERIC);

    /** The type name as written in a CREATE TABLE statement. */
    fun toDDL(): String = name

    /**
     * fromString matches enum names only: "varchar" gives VARCHAR, but "int" or "VARCHAR(20)" give
     * null.
     */
    companion object {
        /** The type of this exact name (case ignored), or null. */
        fun fromString(type: String): EDataType? = entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}

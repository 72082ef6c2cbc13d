/*
 * Kinds of value storage a column may declare in the database.
 */
package com.oplus.dataupgradelib.inf.model

enum class StorageClass {
    INTEGER, REAL, TEXT, BLOB, NUMERIC
}

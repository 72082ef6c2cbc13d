/*
 * Tags each DdlSql with the schema object kind it defines.
 */
package com.oplus.dataupgradelib.inf.model

enum class DatabaseObjectType {
    INDEX, TRIGGER, VIEW
}

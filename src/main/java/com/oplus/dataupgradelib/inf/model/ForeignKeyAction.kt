/*
 * Choices for ForeignKeyDefine's onDelete and onUpdate; both default to NO_ACTION.
 */
package com.oplus.dataupgradelib.inf.model

enum class ForeignKeyAction {
    NO_ACTION, RESTRICT, SET_NULL, SET_DEFAULT, CASCADE
}

/*
 * Lists the three events a TriggerDefine can fire on.
 */
package com.oplus.dataupgradelib.inf.model

/**
 * 触发事件
 */
enum class TriggerEvent {
    INSERT, UPDATE, DELETE
}

/*
 * Lists when a TriggerDefine fires relative to its event.
 */
package com.oplus.dataupgradelib.inf.model

/**
 * 触发时机
 */
enum class TriggerTiming {
    BEFORE, AFTER, INSTEAD_OF
}

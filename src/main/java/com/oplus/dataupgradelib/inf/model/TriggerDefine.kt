/*
 * Holds the parts of a trigger and, at construction, rejects a blank name, table or body, and any
 * column list on a trigger that is not UPDATE.
 */
package com.oplus.dataupgradelib.inf.model

/**
 * 触发器定义
 */
data class TriggerDefine(
    val name: String,
    val table: String,
    val timing: TriggerTiming,      // BEFORE, AFTER, INSTEAD_OF
    val event: TriggerEvent,        // INSERT, UPDATE, DELETE
    val updateColumns: List<String>? = null,  // 仅UPDATE触发器使用
    val forEachRow: Boolean = true,
    val whenCondition: String? = null,         // WHEN条件
    val triggerBody: String                    // 触发器SQL体
) {
    init {
        require(name.isNotBlank()) { "Trigger name cannot be blank" }
        require(table.isNotBlank()) { "Table name cannot be blank" }
        require(triggerBody.isNotBlank()) { "Trigger body cannot be blank" }
        // A null list passes for every event, but a non-null one, even an empty one, needs UPDATE.
        require(updateColumns == null || event == TriggerEvent.UPDATE) {
            "updateColumns can only be specified for UPDATE triggers"
        }
    }
}

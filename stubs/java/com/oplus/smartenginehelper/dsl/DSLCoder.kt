// Stand-in for the card engine SDK's DSL coder: collects the values that a card's data pack sets
// (per view id, key and value) as the JSON that the card host reads.
package com.oplus.smartenginehelper.dsl

import org.json.JSONObject

class DSLCoder {
    private val customData = JSONObject()

    fun setCustomData(id: String, key: String, value: Any?) {
        val values = customData.optJSONObject(id) ?: JSONObject().also { customData.put(id, it) }
        values.put(key, value ?: JSONObject.NULL)
    }

    fun toJson(): JSONObject = JSONObject().put("customData", customData)
}

// Stand-in for the seedling (live card) host SDK's request to start or end a card.
package com.oplus.pantanal.seedling.bean

import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import org.json.JSONObject

class SeedlingIntent(
    val requestCode: Long = 0L,
    val action: String = "",
    val mActionIntentFlag: SeedlingIntentFlagEnum = SeedlingIntentFlagEnum.START,
    val mActionIntentResultContent: JSONObject? = null,
    val mActionIntentResultCodeContent: JSONObject? = null,
    val showOptions: SeedlingCardOptions? = null,
) {
    var supportMultiInstance: Boolean = false
    private var serviceInstanceId: String? = null

    fun setServiceInstanceId(id: String?) {
        serviceInstanceId = id
    }

    fun getServiceInstanceId(): String? = serviceInstanceId
}

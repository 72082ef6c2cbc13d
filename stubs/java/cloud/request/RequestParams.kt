// Stand-in for the cloud-config SDK's request parameters (outside code): what the app tells the
// config server about itself. Empty values are filled from the device by the controller.
package cloud.request

import q4.InstanceKey

data class RequestParams(
    val version: String = "",
    private val region: String = "",
    private val osVersion: String = "",
    private val brand: String = "",
    private val romVersion: String = "",
    private val buildVersion: Int = 0,
    private val customParams: Map<String, String> = emptyMap()
) {
    fun region(): String = region
    fun osVersion(): String = osVersion
    fun brand(): String = brand
    fun romVersion(): String = romVersion
    fun buildVersion(): Int = buildVersion
    fun customParams(): Map<String, String> = customParams

    fun instanceKey(productId: String): InstanceKey = InstanceKey(productId, this)
}

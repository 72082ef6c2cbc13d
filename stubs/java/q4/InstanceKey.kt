// Stand-in for the cloud-config SDK's instance key (outside code): one controller per product and
// request parameters.
package q4

import cloud.request.RequestParams

data class InstanceKey(val productId: String, val params: RequestParams)

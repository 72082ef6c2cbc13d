// Stand-in for the cloud-config SDK's request parameters (outside code): what the app tells the
// config server about itself.
package cloud.request

data class RequestParams(val version: String = "")

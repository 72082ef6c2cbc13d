// Stand-in for the cloud-config SDK's HTTP response (outside code): status, headers and the whole
// body, read at once.
package http

class HttpResponse(
    val code: Int,
    val message: String,
    private val headerMap: Map<String, String>,
    val body: ByteArray?
) {
    val isSuccessful: Boolean
        get() = code in 200..299

    val isNotModified: Boolean
        get() = code == 304

    fun headers(): Map<String, String> = headerMap

    fun bytes(): ByteArray? = body
}

// Stand-in for the cloud-config SDK's HTTP request (outside code): a URL, headers, optional form
// fields (sent as a POST form) and the connect/read/write timeouts in milliseconds (-1: default).
package http

class HttpRequest private constructor(
    val url: String,
    val headers: Map<String, String>,
    val formFields: Map<String, String>,
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int
) {
    class Builder {
        private var url = ""
        private val headers = LinkedHashMap<String, String>()
        private val formFields = LinkedHashMap<String, String>()
        private var connectTimeout = -1
        private var readTimeout = -1
        private var writeTimeout = -1

        fun url(url: String) = apply { this.url = url }
        fun header(name: String, value: String) = apply { headers[name] = value }
        fun formField(name: String, value: String) = apply { formFields[name] = value }
        fun timeouts(connect: Int, read: Int, write: Int) = apply {
            connectTimeout = connect
            readTimeout = read
            writeTimeout = write
        }

        fun build() = HttpRequest(url, headers, formFields, connectTimeout, readTimeout, writeTimeout)
    }
}

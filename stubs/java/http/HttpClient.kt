// Stand-in for the cloud-config SDK's HTTP client (outside code): runs an HttpRequest through
// OkHttp; form fields make it a POST, else a GET.
package http

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpClient private constructor(private val okHttp: OkHttpClient) {

    @Throws(IOException::class)
    fun execute(request: HttpRequest): HttpResponse {
        val client = okHttp.newBuilder().apply {
            if (request.connectTimeout >= 0) connectTimeout(request.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            if (request.readTimeout >= 0) readTimeout(request.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            if (request.writeTimeout >= 0) writeTimeout(request.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        }.build()
        val builder = Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        if (request.formFields.isNotEmpty()) {
            val form = FormBody.Builder()
            request.formFields.forEach { (name, value) -> form.add(name, value) }
            builder.post(form.build())
        }
        client.newCall(builder.build()).execute().use { response ->
            val headers = LinkedHashMap<String, String>()
            response.headers.names().forEach { name -> response.header(name)?.let { headers[name] = it } }
            return HttpResponse(response.code, response.message, headers, response.body?.bytes())
        }
    }

    companion object {
        private val shared by lazy { HttpClient(OkHttpClient()) }

        fun defaultClient(): HttpClient = shared

        fun create(): HttpClient = HttpClient(OkHttpClient())
    }
}

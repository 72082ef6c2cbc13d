/*
 * Retrofit API for the questionnaire content endpoint, with a factory that builds it. create sets
 * up an OkHttp client with equal connect, read and write timeouts and full request and response
 * logging through QuestionnaireLog. It then builds Retrofit with Gson conversion against either
 * the base URL from a system property or the default. getContent posts the params as JSON with the
 * given headers and decodes the reply into a QuestionnaireDto.
 */
package com.oplus.questionnaire.data.remote

import app.questionnaire.util.QuestionnaireLog
import com.oplus.questionnaire.data.entity.QuestionnaireDto
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface QuestionnaireService {
    /**
     * Because this is a suspend function with a plain return type, a non-2xx reply or an
     * unparsable body is thrown as an exception rather than returned.
     */
    @POST("operate_service/v1/prod/get_content")
    suspend fun getContent(
        @HeaderMap header: HashMap<String, String>,
        @Body body: InputServiceInfoParams
    ): QuestionnaireDto

    companion object {
        private const val BASE_URL = "https://traffic-operation-cn.example/"
        /** Setting that points the app at another questionnaire server, such as one on this machine. */
        const val BASE_URL_PROPERTY = "questionnaire.base_url"
        /**
         * Value in seconds, applied to the connect, read and write timeouts alike.
         */
        private const val TIME_OUT = 30L
        private const val HTTP_LOGGER_TAG = "QuestionnaireNetworkHelper"

        fun create(): QuestionnaireService {
            val logging = HttpLoggingInterceptor { message ->
                QuestionnaireLog.debug(HTTP_LOGGER_TAG, message)
            }
            // BODY level logs headers and full bodies of every request and response.
            logging.level = HttpLoggingInterceptor.Level.BODY

            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
            // System.getProperty returns null when the property is unset, so the default is used.
            // Retrofit rejects a base URL whose path does not end in a slash.
            return Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(QuestionnaireService::class.java)
        }
    }
}

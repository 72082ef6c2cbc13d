/*
 * Holds one service's content record, which Gson fills through the SerializedName keys. It
 * converts the record in two ways: into request parameters that carry the service id as text, and
 * into a structured Content parsed from the JSON held in the content string. A parse failure is
 * logged and yields null instead of throwing.
 */
package com.oplus.questionnaire.data.entity

import app.questionnaire.util.QuestionnaireLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class ServiceContentsInfo(
    @SerializedName("content")
    val content: String,
    @SerializedName("serviceId")
    val serviceId: Int,
    @SerializedName("version")
    val version: Int
) {

    data class ServiceInfoParams(
        val serviceId: String = "",
        val version: Int = 0
    )

    data class Content (
        val attributes: String ,
        val desc: Map<String, String>,
        val operatePositions: List<OperatePosition>,
        val picUrl: String
    )


    fun mapperToServiceInfoParams(): ServiceInfoParams {
        /**
         * An id of 42 becomes the string "42", and the version is copied unchanged.
         */
        return ServiceInfoParams(serviceId = serviceId.toString(),
                                        version = version )
    }


    fun mapperContent( ): Content? {
        var serviceContent : Content?  = null


        fun getContent(): Content? {
            // Empty text skips Gson entirely and returns null.
            if (content.isNotEmpty()) {
                try {
                    val typeToken: Type = object : TypeToken<Content>() {}.type
                    return Gson().fromJson<Content>(content, typeToken)
                } catch (e: Exception) {
                    QuestionnaireLog.errorMessage("mapperContent has error -> $e")
                }
            }
            return null
        }

        serviceContent = getContent()

        return serviceContent

    }

}

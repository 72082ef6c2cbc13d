/*
 * Gson model of a response payload: status code, module id, optional timestamp and a list of
 * service content entries.
 */
package com.oplus.questionnaire.data.entity

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("code")
    val code: Int,
    @SerializedName("moduleId")
    val moduleId: String,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("serviceContentsInfos")
    val serviceContentsInfos: List<ServiceContentsInfo>,
)

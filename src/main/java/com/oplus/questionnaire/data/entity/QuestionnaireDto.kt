/*
 * Turns the server response envelope into a flat list of Questionnaire entities, one for each
 * service content entry. Each entity is tagged with the response's module id and timestamp, plus a
 * sort value read from its own content.
 */
package com.oplus.questionnaire.data.entity

import com.google.gson.annotations.SerializedName

data class QuestionnaireDto(
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var `data`: Data?,
    @SerializedName("message")
    var message: String
) {
    /**
     * Returns -1 when the mapped content is null or lists no operate positions.
     */
    private fun getSortFromContent(serviceContentsInfo: ServiceContentsInfo):Int {
        val info = serviceContentsInfo.mapperContent()
        if(info != null && !info.operatePositions.isNullOrEmpty()) {
            // Only the first operate position's sort is used
            return info.operatePositions[0].sort
        }
        return -1
    }

    fun mapperToQuestionnaireEntity(): List<Questionnaire>{
        val questionnaireList = mutableListOf<Questionnaire>()
        // A null data field gives an empty list.
        if(data != null) {
            // Takes a local non-null copy of the var property so the loop works with one value.
            val data = data!!
            for (i in data.serviceContentsInfos.indices) {
                val moduleId = data.moduleId
                val timestamp = data.timestamp
                val serviceId = data.serviceContentsInfos[i].serviceId
                val version = data.serviceContentsInfos[i].version
                val sort = getSortFromContent(data.serviceContentsInfos[i])
                val content = data.serviceContentsInfos[i].content
                questionnaireList.add(Questionnaire(serviceId, moduleId, timestamp, version, sort, content))
            }
        }
        return questionnaireList
    }
}

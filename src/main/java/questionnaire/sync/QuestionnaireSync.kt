/*
 * Pulls the latest questionnaire list from the server and mirrors it into the local database.
 * syncQuestionnaires first calls buildRequestArgs. That gets a device id, created once and cached
 * in preferences, plus the stored service parameters, and signs the parameter JSON into the
 * request headers. On an OK body it stores the server's new service parameters so the next request
 * sends them back. It then inserts questionnaires whose service is not ignored and removes ones
 * the server no longer lists. It returns false when the request throws or the body is not OK, and
 * true otherwise.
 */
package questionnaire.sync

import android.content.Context
import app.questionnaire.util.IdentifierManager
import app.questionnaire.util.PreferencesUtils
import app.questionnaire.util.QuestionnaireLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.questionnaire.data.entity.QuestionnaireDto
import com.oplus.questionnaire.data.entity.ServiceContentsInfo
import com.oplus.questionnaire.data.local.AppDatabase
import com.oplus.questionnaire.data.remote.BuildHeader
import com.oplus.questionnaire.data.remote.InputServiceInfoParams
import com.oplus.questionnaire.data.remote.QuestionnaireService
import java.security.MessageDigest

/**
 * 问卷同步流程。
 *
 * 入口：[syncQuestionnaires]。
 *
 * 总体思路：
 * 1. 从持久化配置里读出当前的服务选项（没有存储时用默认值 `030301`），解析成 [InputServiceInfoParams] 作为请求参数；
 * 2. 构造带签名的请求头，请求服务端拉取最新问卷列表；
 * 3. 服务端返回成功时把最新的服务选项落盘，并把问卷列表入库。
 */
object QuestionnaireSync {

    /**
     * Subclassed so that Gson receives the full InputServiceInfoParams type when it deserializes
     * the stored JSON.
     */
    class ServiceInfoParamsToken : TypeToken<InputServiceInfoParams>() {}
    suspend fun syncQuestionnaires(context: Context, service: QuestionnaireService): Boolean {
        val (headers, params) = buildRequestArgs(context)
        val dto = try {
            service.getContent(headers, params)
        } catch (e: Exception) {
            QuestionnaireLog.error(TAG, "getQuestionnairesFromServer has error -> $e")
            return false
        }
        QuestionnaireLog.info(TAG, "getQuestionnairesFromServer -> StatusCode = ${dto.code}")
        // The sync timestamp depends only on the HTTP-level code, so it is written even when the
        // body's own code later fails isResponseOk.
        if (dto.code == HTTP_OK) {
            PreferencesUtils.putValue(context, key = "lastSyncTimestamp", value = System.currentTimeMillis())
        }
        val isNeed = dto.isResponseOk()
        QuestionnaireLog.info(TAG, "getQuestionnairesFromServer -> is need = $isNeed")
        if (!isNeed) return false

        // Parameters are saved before the list check, so an empty answer still updates what the
        // next request sends.
        saveServiceInfoParams(context, dto)
        val infos = dto.data?.serviceContentsInfos
        // A missing or empty list clears every stored questionnaire and still counts as success.
        if (infos.isNullOrEmpty()) {
            AppDatabase.getInstance(context).questionnaireDao().deleteAllQuestionnaire()
            return true
        }
        val questionnaires = dto.mapperToQuestionnaireEntity().filterNot { isServiceIgnored(context,it.serviceId) }
        AppDatabase.getInstance(context).questionnaireDao().insertQuestionnaireList(questionnaires)
        // Deletion keys on every serviceId the server listed, including the ones filtered out as
        // ignored above.
        AppDatabase.getInstance(context).questionnaireDao().deleteQuestionnaireNotInServiceIdList(
            dto.data?.serviceContentsInfos?.map { it.serviceId } ?: emptyList()
        )
        return true
    }

    fun isServiceIgnored(ctx: Context,serviceId: Int):Boolean{
        return (AppDatabase.getInstance(ctx).ignoredServiceDao().getIgnoredServiceByServiceId(serviceId)).isNotEmpty()
    }

    /**
     * The response is OK only when a body is present and its code is 0; a null body gives false.
     */
    fun QuestionnaireDto.isResponseOk(): Boolean {
        val rc = data ?: return false
        return rc.code == 0
    }

    fun getOrCreateDuid(context: Context): String {
        var duid = readStoredDuid(context)
        // An empty id is treated like a missing one, so a lookup that produced an empty string is
        // retried on the next call.
        if (duid.isNullOrEmpty()) {
            duid = generateDuid(context)
            saveDuid(context, duid)
        }
        return duid
    }

    fun generateDuid(context: Context): String {
        IdentifierManager.initSdk(context)
        val id = IdentifierManager.getIdentifier(context)
        // The SDK is initialised and cleared around each single lookup, and a null identifier
        // becomes an empty string.
        IdentifierManager.clear(context)
        return id ?: ""
    }

    fun readStoredDuid(context: Context): String? {
        return PreferencesUtils.getString(context, key = "duid")
    }

    fun saveDuid(context: Context, duid: String) {
        PreferencesUtils.putValue(context, key = "duid", value = duid)
    }

    fun loadServiceInfoParams(context: Context): Pair<InputServiceInfoParams, String> {
        val json = readStoredServiceInfo(context)
        QuestionnaireLog.verbose(TAG, "getLocalServiceInfo =$json")
        // The second value is the exact string that gets signed: either the stored JSON unchanged
        // or the serialized default when nothing is stored.
        return if (json.isNullOrEmpty()) {
            val params = InputServiceInfoParams(moduleId = DEFAULT_MODULE_ID, serviceInfo = null, timestamp = null)
            params to Gson().toJson(params)
        } else {
            val type = ServiceInfoParamsToken().type
            val params: InputServiceInfoParams = Gson().fromJson(json, type)
            params to json
        }
    }

    fun readStoredServiceInfo(context: Context): String? {
        return PreferencesUtils.getString(context, key = "serviceInfoParams")
    }

    fun buildRequestArgs(context: Context): Pair<HashMap<String, String>, InputServiceInfoParams> {
        val duid = getOrCreateDuid(context)
        QuestionnaireLog.debug(TAG, "getQuestionnairesFromServer duid =$duid")
        val (params, serviceInfoParams) = loadServiceInfoParams(context)
        val headers = buildSignedHeaders(context, serviceInfoParams, duid)
        return headers to params
    }
    fun buildSignedHeaders(
        context: Context, serviceInfoParams: String, duid: String
    ): HashMap<String, String> {
        // The signature reads its timestamp back from these generated headers, so the sign can
        // only be computed after generateHeader.
        val headers = BuildHeader.generateHeader(context, duid)

        // 签名为 SHA-256(服务参数 JSON & 密钥 & 请求头中的时间戳)
        headers["sign"] = sha256Hex(buildSignSource(serviceInfoParams, headers))
        return headers
    }

    /**
     * Joins the three parts with '&'; a missing "ts" header is interpolated as the text null.
     */
    fun buildSignSource(serviceInfoParams: String, headers: HashMap<String,String>): String =
        "$serviceInfoParams&$BACK_SIGNATURE&${headers["ts"]}"

    /**
     * A non-numeric timestamp string is stored as null rather than causing a failure.
     */
    fun saveServiceInfoParams(context: Context, dto: QuestionnaireDto) {
        val rc = dto.data ?: return
        val params = InputServiceInfoParams(
            moduleId = rc.moduleId,
            serviceInfo = rc.serviceContentsInfos.toServiceInfoParamsList(),
            timestamp = rc.timestamp?.toLongOrNull()
        )
        PreferencesUtils.putValue(context, key = "serviceInfoParams", value = Gson().toJson(params))
    }

    /**
     * Maps a null or empty list to null, so an empty array is never persisted.
     */
    fun List<ServiceContentsInfo>?.toServiceInfoParamsList(): List<ServiceContentsInfo.ServiceInfoParams>? =
        this?.map { it.mapperToServiceInfoParams() }?.takeIf { it.isNotEmpty() }

    /**
     * Each digest byte is printed as two lowercase hex digits, so byte -1 becomes ff and the
     * result is 64 characters long.
     */
    fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    private const val TAG = "DoNetworkRequest"
    private const val DEFAULT_MODULE_ID = "030301"
    private const val HTTP_OK = 200
    private const val BACK_SIGNATURE = "SIGN_SECRET_PLACEHOLDER"
}

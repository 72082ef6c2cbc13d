/*
 * Exposes a method to a web page's JavaScript. After a successful questionnaire submission, it
 * removes that questionnaire locally, records its service id as ignored with the current time and
 * stores that time in preferences.
 */
package questionnaire.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.JavascriptInterface
import app.questionnaire.util.PreferencesUtils
import app.questionnaire.util.QuestionnaireLog
import com.google.gson.Gson
import com.oplus.questionnaire.data.entity.IgnoredRecord
import com.oplus.questionnaire.data.entity.SubmitResult
import com.oplus.questionnaire.data.local.AppDatabase

class QuestionnaireBridge(var activity: Activity, var serviceId: Int?) {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun submitHeytapWenjuan(result: String) {
        QuestionnaireLog.debugMessage("submitHeytapWenjuan result is =$result")
        val submitResult = Gson().fromJson(result, SubmitResult::class.java)
        QuestionnaireLog.debugMessage("submitHeytapWenjuan submitResult is =$submitResult ; serviceId = $serviceId")
        // Nothing is stored if the activity is going away, the submission failed or serviceId is
        // null.
        if (!activity.isDestroyed && !activity.isFinishing && submitResult.success) {
            serviceId?.let { it ->
                AppDatabase.getInstance(activity).questionnaireDao().deleteQuestionnaireByServiceId(it)
                AppDatabase.getInstance(activity).ignoredServiceDao().insertIgnoredService(
                    IgnoredRecord(
                        it,
                        System.currentTimeMillis()
                    )
                )
                PreferencesUtils.putValue(activity, key = "ignoreTimestamp", value = System.currentTimeMillis())
            }
        }
    }
}

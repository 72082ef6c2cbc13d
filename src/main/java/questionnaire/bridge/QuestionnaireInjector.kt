/*
 * Shows a questionnaire card in a host activity's layout. Injection launches in the activity's
 * lifecycle scope and repeats a check each time the activity reaches STARTED. While the timestamp
 * check reports the expiry window open, any existing card is hidden. Otherwise questionnaires are
 * collected on the IO dispatcher, and each emitted result goes to the result handler, which
 * switches to the main thread to hide, refresh or inflate the card.
 */
package questionnaire.bridge

import android.view.ViewStub
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.questionnaire.util.QuestionnaireLog
import app.questionnaire.util.TimestampChecker
import com.oplus.questionnaire.data.QuestionnaireFactory
import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId
import com.oplus.questionnaire.data.local.AppDatabase
import com.oplus.questionnaire.data.remote.QuestionnaireResult
import com.oplus.questionnaire.data.remote.QuestionnaireService
import questionnaire.card.QuestionnaireCardHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * 【本页面功能描述】
 * 调查问卷注入外壳类
 *
 */
object QuestionnaireInjector {

    @JvmStatic
    fun injectQuestionnaire(passedInActivity: WeakReference<ComponentActivity>, targetView: ViewStub) {
        QuestionnaireLog.info("QuestionnaireApi", "injectQuestionnaire")

        // If the activity has already been garbage-collected, nothing is launched.
        val activity = passedInActivity.get() ?: return

        activity.lifecycleScope.launch {
            QuestionnaireLog.info("QuestionnaireApi", "injectQuestionnaire -> launch")

            // The helper and repository are created once per injection, outside the repeating
            // block, so the card loader they hold survives stop and start cycles.
            val cardHelper = QuestionnaireCardHelper(WeakReference(activity))
            val repository = QuestionnaireFactory.makeQuestionnaireRepository(
                activity,
                QuestionnaireService.create(),
                AppDatabase.getInstance(activity)
            )
            // The block is cancelled when the activity falls below STARTED and runs again on the
            // next start, so collection stops in the background and the expiry check repeats on
            // each return.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

                if (TimestampChecker.isWithinExpiry(activity)) {
                    if (cardHelper.cardLoader != null) {
                        cardHelper.cardLoader?.hideCard()
                    }

                } else {
                    // Collection runs on IO; the result handler does its own switch to Main before
                    // touching views.
                    withContext(Dispatchers.IO) {
                        repository.getQuestionnaires().collect {
                            handleResult(it, activity, cardHelper, targetView)
                        }
                    }
                }

            }
        }
    }

    private suspend fun handleResult(result: QuestionnaireResult<List<QuestionnaireUiDataWithServiceId>>,
                                     activity: ComponentActivity, cardHelper: QuestionnaireCardHelper, stub: ViewStub) {
        when (result) {
            is QuestionnaireResult.Success<List<QuestionnaireUiDataWithServiceId>> -> {
                QuestionnaireLog.info(
                    "QuestionnaireApi",
                    "injectQuestionnaire -> getQuestionnaire doSuccess " + result.value.size
                )
                // 只处理返回列表中的第一个问卷
                withContext(Dispatchers.Main) {
                    if (result.value.isNotEmpty()) {
                        QuestionnaireLog.info(
                            "QuestionnaireApi",
                            "injectQuestionnaire -> getQuestionnaire ${result.value[0]}"
                        )

                        val questionnaire = result.value[0]

                        // Expiry is checked again because time may pass between the first check
                        // and a later emission; hiding also requires an existing loader.
                        if (TimestampChecker.isWithinExpiry(activity) && cardHelper.cardLoader != null) {
                            // 调用隐藏卡片
                            cardHelper.cardLoader?.hideCard()

                        } else {
                            val cardLoader = cardHelper.cardLoader
                            // A loader whose view is already inflated is refreshed in place;
                            // otherwise the stub is inflated through the helper.
                            if (cardLoader != null && cardLoader.isViewInitialized) {
                                cardHelper.cardLoader?.updateCardLayoutByUiData(activity, questionnaire)
                            } else {
                                cardHelper.setUpQuestionnaireCard(activity, stub, questionnaire)
                            }

                        }

                    } else {
                        // 隐藏卡片
                        if (cardHelper.cardLoader != null) {
                            // An empty list hides a card that is already shown.
                            cardHelper.cardLoader?.hideCard()
                        }
                    }
                }
            }

            is QuestionnaireResult.Failure -> {
                // Only a log line is written on failure; the throwable is not passed to it.
                val it = result.throwable

                QuestionnaireLog.info("QuestionnaireApi", "injectQuestionnaire -> getQuestionnaire doFailure")
            }

        }
    }
}

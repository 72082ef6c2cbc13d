/*
 * Builds the questionnaire card inside a ViewStub placeholder. It creates a
 * QuestionnaireCardLoader for the card layout, inflates and binds its views, then fills them from
 * the given UI data. The loader is kept and exposed read-only through cardLoader.
 */
package questionnaire.card

import android.view.View
import android.view.ViewStub
import androidx.activity.ComponentActivity
import app.questionnaire.util.QuestionnaireLog
import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId
import java.lang.ref.WeakReference
import questionnaire.bridge.R

class QuestionnaireCardHelper(private val weakReference: WeakReference<ComponentActivity>) {
    private var placeHolder: View? = null
    var cardLoader: QuestionnaireCardLoader? = null
        private set

    fun setUpQuestionnaireCard(
        activity: ComponentActivity,
        placeholder: ViewStub,
        questionnaireUiData: QuestionnaireUiDataWithServiceId
    ) {
        QuestionnaireLog.info(TAG, "serUpQuestionnaireCard")
        this.placeHolder = placeholder
        if (placeholder is ViewStub) {
            // If the held activity has been collected, this stops without creating a loader and
            // leaves cardLoader as it was.
            val activity = weakReference.get() ?: return
            cardLoader = QuestionnaireCardLoader(
                placeholder,
                WeakReference<ComponentActivity>(activity),
                R.layout.questionnaire_card_layout
            )
            // bindViews must come first because it inflates the stub and caches the child views.
            // Without it, the update finds only null views and showCard sees nothing inflated.
            cardLoader?.bindViews()
            cardLoader?.updateCardLayoutByUiData(activity, questionnaireUiData)
        }
    }

    companion object {
        private const val TAG = "QuestionnaireCardHelper"
    }
}

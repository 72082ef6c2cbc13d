/*
 * Inflates a questionnaire card from a ViewStub on first use and fills it with localized text, an
 * icon and click actions. bindViews forces the lazy inflation and caches the four child views. The
 * bind methods then write to those cached views, so calls made before bindViews change nothing.
 * The action button opens QuestionnaireActivity when a network is available. The ignore button
 * records the dismissal, deletes the questionnaire locally and hides the card. The activity is
 * held only through a WeakReference, so steps that need it are skipped once it is gone.
 */
package questionnaire.card

import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.questionnaire.util.formatLocale
import app.util3.AlarmSettings
import app.questionnaire.util.PreferencesUtils
import app.questionnaire.util.QuestionnaireLog
import com.bumptech.glide.Glide
import com.oplus.questionnaire.QuestionnaireActivity
import com.oplus.questionnaire.data.entity.IgnoredRecord
import com.oplus.questionnaire.data.entity.QuestionnaireUiData
import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId
import com.oplus.questionnaire.data.local.AppDatabase
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import questionnaire.bridge.R

class QuestionnaireCardLoader(
    private val stub: ViewStub,
    private val weakReference: WeakReference<ComponentActivity>,
    @param:LayoutRes private val layoutRes: Int
) {

    /**
     * This is lazy so the stub is inflated at most once, since a ViewStub cannot be inflated again
     * after it replaces itself in the hierarchy.
     */
    private val lazyView = lazy { inflate() }
    /**
     * Lets hideCard and showCard check for inflation without triggering it.
     */
    val isViewInitialized get() = lazyView.isInitialized()

    private var iconView: ImageView? = null
    private var contentView: TextView? = null
    private var ignoreView: TextView? = null
    private var actionView: TextView? = null

    fun updateCardLayoutByUiData(
        activity: ComponentActivity,
        questionnaireUiData: QuestionnaireUiDataWithServiceId
    ) {
        QuestionnaireLog.info(TAG, "updateCardLayoutByUiData")
        val data = questionnaireUiData.questionnaireUiData
        bindDescText(data)
        loadPicture(data)
        bindJumpText(data)
        // Click handlers and the close text are bound only while the activity is still reachable.
        // The description, picture and action text are set regardless.
        weakReference.get()?.run {
            bindActionClick(this, data, questionnaireUiData)
            bindCloseBtnText(data)
            bindIgnoreClick(this, questionnaireUiData)
        }
        showCard()
    }

    fun bindViews() {
        iconView = lazyView.value.findViewById(R.id.icon)
        contentView = lazyView.value.findViewById(R.id.content)
        ignoreView = lazyView.value.findViewById(R.id.ignore)
        actionView = lazyView.value.findViewById(R.id.action)
    }

    fun hideCard() {
        if (isViewInitialized) {
            lazyView.value.isVisible = false
        }
    }

    fun showCard() {
        if (isViewInitialized && !lazyView.value.isVisible) {
            lazyView.value.isVisible = true
        }
    }

    private fun inflate(): View {
        // A layout already set on the stub is kept, and layoutRes is used only when the stub has
        // none (0).
        if (stub.layoutResource == 0) {
            stub.layoutResource = layoutRes
        }
        return stub.inflate()
    }

    fun bindCloseBtnText(questionnaireUiData: QuestionnaireUiData) {
        // Uses the closeBtnText entry for the current locale key. If that entry is missing or
        // empty, the zh-CN entry is shown, and if zh-CN is absent too, the text is set to null.
        // Example: a map holding an empty string under the current key shows the zh-CN text.
        ignoreView?.text =
            questionnaireUiData.attributes.closeBtnText[formatLocale(Locale.getDefault())]?.takeIf { it.isNotEmpty() }?.let {
                questionnaireUiData.attributes.closeBtnText[formatLocale(Locale.getDefault())]
            } ?: questionnaireUiData.attributes.closeBtnText["zh-CN"]
    }

    fun bindActionClick(
        activity: ComponentActivity,
        questionnaireUiData: QuestionnaireUiData,
        questionnaireUiDataWithServiceId: QuestionnaireUiDataWithServiceId
    ) {
        actionView?.setOnClickListener {
            onActionClick(
                questionnaireUiData,
                questionnaireUiDataWithServiceId,
                it
            )
        }
    }

    fun bindJumpText(questionnaireUiData: QuestionnaireUiData) {
        // Applies the same locale lookup and zh-CN fallback as bindCloseBtnText, here to jumpText.
        actionView?.text =
            questionnaireUiData.attributes.jumpText[formatLocale(Locale.getDefault())]?.takeIf { it.isNotEmpty() }?.let {
                questionnaireUiData.attributes.jumpText[formatLocale(Locale.getDefault())]
            } ?: questionnaireUiData.attributes.jumpText["zh-CN"]
    }

    fun bindDescText(questionnaireUiData: QuestionnaireUiData) {
        contentView?.text =
            questionnaireUiData.desc[formatLocale(Locale.getDefault())]?.takeIf { it.isNotEmpty() }
                ?.let { questionnaireUiData.desc[formatLocale(Locale.getDefault())] }
                ?: questionnaireUiData.desc["zh-CN"]
    }

    fun loadPicture(questionnaireUiData: QuestionnaireUiData) {
        iconView?.let { img ->
            val activity = lazyView.value.context
            activity?.let {
                Glide.with(activity)
                    .load(questionnaireUiData.picUrl)
                    .into(img)
            }
        }
    }

    fun bindIgnoreClick(
        activity: ComponentActivity,
        questionnaireUiDataWithServiceId: QuestionnaireUiDataWithServiceId
    ) {
        ignoreView?.setOnClickListener {
            onIgnoreClick(
                questionnaireUiDataWithServiceId,
                it
            )
        }
    }

    private fun onActionClick(
        questionnaireUiData: QuestionnaireUiData,
        questionnaireUiDataWithServiceId: QuestionnaireUiDataWithServiceId,
        view: View?
    ) {
        QuestionnaireLog.info(TAG, "updateCardLayoutByUiData -> click DoAction")
        weakReference.get()?.run {
            // With no network, a short toast is shown. The return inside the inline run then
            // leaves onActionClick, so no activity is started.
            if (!AlarmSettings.isNetworkAvailable(this@run)) {
                Toast.makeText(
                    this@run, this@run.getResources()
                        .getText(R.string.no_internet_connection), Toast.LENGTH_SHORT
                ).show()
                return
            }
            val intent = Intent(this@run, QuestionnaireActivity::class.java)
            // A null linkUrl is sent as an empty string, and the service id travels under the id
            // extra.
            intent.putExtra(
                "url",
                questionnaireUiData.attributes.linkUrl ?: ""
            )
            intent.putExtra(
                "id",
                questionnaireUiDataWithServiceId.serviceId
            )
            // Restricting the intent to this app's package makes it resolve only within the app
            // itself.
            intent.setPackage(packageName)
            startActivity(intent)
        }
    }

    private fun onIgnoreClick(
        questionnaireUiDataWithServiceId: QuestionnaireUiDataWithServiceId,
        view: View?
    ) {
        QuestionnaireLog.info(TAG, "updateCardLayoutByUiData -> click ignore")
        weakReference.get()?.run {
            // Runs on the IO dispatcher because it writes preferences and the database.
            // lifecycleScope cancels the work if the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                // The preference and the ignored record share one timestamp, so both mark the same
                // dismissal.
                val timeMillis = System.currentTimeMillis()

                PreferencesUtils.putValue(
                    this@run,
                    key = "ignoreTimestamp",
                    value = timeMillis
                )
                AppDatabase.getInstance(this@run)
                    .ignoredServiceDao()
                    .insertIgnoredService(
                        IgnoredRecord(
                            questionnaireUiDataWithServiceId.serviceId,
                            timeMillis
                        )
                    )

                AppDatabase.getInstance(this@run)
                    .questionnaireDao()
                    .deleteQuestionnaireByServiceId(questionnaireUiDataWithServiceId.serviceId)
                // Switches back to the main thread before hiding, since view visibility must
                // change on the UI thread.
                withContext(Dispatchers.Main) {
                    hideCard()
                }
            }
        }
    }

    companion object {
        private const val TAG = "QuestionnaireCardLazyLoader"
    }
}

/*
 * Shows a web page in a WebView inside an activity whose toolbar up button finishes it. onCreate
 * runs in a fixed order: layout, toolbar, WebView creation with the "url" and "id" extras, force
 * dark, then page load, because the later steps act on the webView built in initWebView. The view
 * with id loading_view stays until the page first reports 100% progress; then it fades out and the
 * WebView fades in. The page's JavaScript reaches QuestionnaireBridge through the name
 * "nativeApiBridge".
 */
package com.oplus.questionnaire

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.compat.ContextCompat2
import app.questionnaire.util.QuestionnaireLog
import utils.DeviceUtils
import com.coui.appcompat.progressbar.COUILoadingView
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import questionnaire.bridge.QuestionnaireBridge
import questionnaire.bridge.R
import registry.ActivityRegistry

class QuestionnaireActivity : AppCompatActivity() {

    private var contentLayout: LinearLayout? = null
    private var webView: WebView? = null
    private var loadingView: COUILoadingView? = null
    private var url: String? = null
    private var serviceId: Int? = null
    /**
     * Set on the first 100% progress report and never reset, so revealContent runs only once even
     * if later loads reach 100 again.
     */
    private var pageFinished = false

    private fun initToolbar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        if (appBarLayout != null) {
            // Status bar height plus a dimen offset, so the app bar sits below the status bar that
            // onCreate makes transparent.
            val padding =
                DeviceUtils.getStatusBarHeight(this) + resources.getDimensionPixelOffset(R.dimen.tab_searchview_margin_top)
            appBarLayout.setPadding(0, padding, 0, 0)
        }
        val toolbar = findViewById<COUIToolbar>(R.id.toolbar)
        toolbar?.titleMarginTop
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @SuppressLint("SetJavaScriptEnabled", "SetJavaScriptEnabledFixDetector", "WebViewDomStorage")
    private fun initWebView() {
        // Prefers a context from createCredentialProtectedContext; when that returns null, the
        // WebView is built on the application context, never on the activity.
        val deviceProtectedStorage =
            ContextCompat2.createCredentialProtectedContext(applicationContext)
        webView = if (deviceProtectedStorage != null) {
            WebView(deviceProtectedStorage)
        } else {
            WebView(applicationContext)
        }
        contentLayout = findViewById(R.id.linearLayout)
        contentLayout?.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        url = intent.extras?.getString("url")
        // With extras present but no "id" key, getInt gives 0; with no extras at all, serviceId
        // stays null.
        serviceId = intent.extras?.getInt("id")
        // 放大功能
        webView?.settings?.setJavaScriptEnabled(true)
        webView?.settings?.setBuiltInZoomControls(true)
        webView?.settings?.setDisplayZoomControls(true)
        webView?.settings?.setDomStorageEnabled(true)
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                QuestionnaireLog.debug(TAG, "onProgressChanged $newProgress")
                // The pageFinished check stops a second 100 from starting the fades again.
                if (newProgress == 100 && !pageFinished) {
                    pageFinished = true
                    revealContent()
                }
            }
        }
        // The bridge gets this activity and the serviceId read above, so the "id" extra must be
        // read before this line.
        webView?.addJavascriptInterface(QuestionnaireBridge(this, serviceId), "nativeApiBridge")

    }

    private fun revealContent() {
        // Looked up on each reveal; if the layout has no such view, only the WebView fades in.
        loadingView = findViewById(R.id.loading_view)
        loadingView?.let {
            fadeOut(it)
        }
        webView?.let {
            fadeIn(it)
        }
    }

    private fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 100
            interpolator = LinearInterpolator()
            // Makes the view VISIBLE when the fade starts, so a hidden WebView becomes visible as
            // its alpha rises from 0.
            addListener(ShowOnStartListener(view))
            start()
        }
    }

    private fun fadeOut(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 100
            interpolator = LinearInterpolator()
            // Sets the view to GONE after its alpha reaches 0.
            addListener(HideOnEndListener(view))
            start()
        }
    }

    private fun loadPage(url: String?) {
        // A missing "url" extra loads nothing, so the progress callback never fires and the
        // content is never revealed.
        url?.let {
            webView?.loadUrl(it)
        }
    }

    private fun applyForceDark(forceDark: Boolean) {
        webView?.let {
            val mode = it.resources.configuration.uiMode
            val isNightMode = (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // Does nothing outside system night mode; in night mode each setting is applied only
            // if the WebView supports that feature.
            if (isNightMode) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(it.settings, WebSettingsCompat.FORCE_DARK_ON)
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettingsCompat.setForceDarkStrategy(
                        it.settings,
                        if (forceDark) WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING else WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.questionnaire_activity)
        initToolbar()
        initWebView()
        applyForceDark(true)
        loadPage(url)
        DeviceUtils.setStatusBarTransparent(this)
        ActivityRegistry.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView built in initWebView.
        webView?.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled in initToolbar.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "QuestionnaireH5Activity"
    }
}

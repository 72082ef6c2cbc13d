/*
 * Runs a ringtone picking screen backed by SpotifyMainVM. It reads any existing ringtone URI from
 * the launching intent and reacts to the view model's connection state by showing loading, showing
 * failure, or adding the recommendation fragment. It listens on LiteEventBus for pick, play, stop
 * and load-complete events, keyed by this activity's hash code so onDestroy can remove them
 * together. The view model's currentUri is shared state: it is set from the intent or a pick and
 * passed to the fragment on connect. Resources come from a default-density context captured in
 * attachBaseContext, and the saved configuration is reapplied in onDestroy.
 */
package com.oplus.spotify

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.media.RingtoneManager
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.oplus.anim.EffectiveAnimationView
import com.oplus.clock.common.mvvm.base.BaseAVMActivity
import com.oplus.spotify.databinding.ActivitySpotifyBinding
import com.oplus.spotify.viewmodel.SpotifyMainVM
import app.log.ClockLogger
import app.log.DisplayUtils
import app.analytics.LiteEventBus
import spotify.fragment.SpotifyRecommendFragment
import model.SearchTypes
import spotify.EventTracker
import spotify.SpotifyPrefs
import spotify.SpotifyUtils
import spotify.StatusBarHelper
import app.support.AppFunctionSupport
import darkmode.DarkModeUtils

class SpotifyActivity : BaseAVMActivity<ActivitySpotifyBinding, SpotifyMainVM>() {
    /**
     * Non-null only between attachBaseContext and onDestroy; getResources returns it when set and
     * falls back to super otherwise.
     */
    private var contextResources: Resources? = null
    private var searchMenuItem: MenuItem? = null
    private var originalConfiguration: Configuration? = null

    override fun isStatusBarFitted(): Boolean = false

    override fun initViews() {
        if (intent.hasExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI)) {
            // The entry event is tracked only while the view model holds no uri yet.
            if (mViewModel.currentUri == null) {
                EventTracker.trackEvent(applicationContext, "event_enter_spotify_ringtone")
            }
            // If reading the extra or the saved name throws, currentUri is left unchanged and only
            // an error is logged.
            try {
                val uri = intent.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI)
                ClockLogger.debugTagged(TAG, "has EXTRA_RINGTONE_EXISTING_URI $uri")
                mViewModel.setRingtoneTitle(SpotifyPrefs.getSpotifyRingtoneName(this))
                mViewModel.currentUri = uri?.toString()
            } catch (e: Exception) {
                ClockLogger.errorTagged(TAG, "init data error extra")
            }
        }
        // A pick is accepted only when its payload is a SearchTypes with a non-null link; its
        // title and link are stored before the result is written.
        LiteEventBus.getInstance().observe("set_spotify_ringtone", hashCode().toString()).observe(this) {
            if (it is SearchTypes && it.link != null) {
                mViewModel.setRingtoneTitle(it.title)
                mViewModel.currentUri = it.link
                returnRingtoneResult(it)
            }
        }
        // Loading is hidden on every completion; a payload of exactly true is also treated as a
        // failure, so FAILURE is posted and the failure animation plays.
        LiteEventBus.getInstance().observe("spotify_recommend_complete", hashCode().toString()).observe(this){
            hideLoading()
            if (it == true) {
                mViewModel.connectState.postValue(SpotifyMainVM.ConnectState.FAILURE)
            }
        }
        LiteEventBus.getInstance().observe("spotify_item_playing", hashCode().toString()).observe(this){
            if (it is SearchTypes) {
                // Items without a link are ignored.
                val link = it.link ?: return@observe
                mViewModel.playUri(link)
            }
        }

        LiteEventBus.getInstance().observe("spotify_item_stop", hashCode().toString()).observe(this){
            mViewModel.stopPlaying()
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        setupToolbar()
        AppFunctionSupport.applyStyle(mViewBinding.layoutLogin.btnAuth)
        AppFunctionSupport.applyStyle(mViewBinding.loadFailed.textDsc)
    }

    override fun getLayoutId(): Int = R.layout.activity_spotify
    override fun prepareBinding() {
        mViewBinding.viewModel = mViewModel
        mViewModel.connectState.observe(this) { state ->
            ClockLogger.debugTagged(TAG, "connect state changed:$state")
            when (state) {
                // CONNECTED does not hide loading; the spinner stays until the recommend fragment
                // posts its completion event.
                SpotifyMainVM.ConnectState.CONNECTING -> {
                    showLoading()
                }
                SpotifyMainVM.ConnectState.CONNECTED -> {
                    searchMenuItem?.isVisible = true
                    addRecommendFragment()
                }
                SpotifyMainVM.ConnectState.FAILURE -> {
                    searchMenuItem?.isVisible = false
                    hideLoading()
                    showLoadFailed()
                }
                // These states hide the search item and spinner but, unlike FAILURE, show no
                // failure animation.
                SpotifyMainVM.ConnectState.UNINSTALLED,
                SpotifyMainVM.ConnectState.NONETWORK,
                SpotifyMainVM.ConnectState.OFFLINE,
                SpotifyMainVM.ConnectState.UNLOGIN -> {
                    searchMenuItem?.isVisible = false
                    hideLoading()
                }
                else -> {}
            }
        }
        // The view model is added as a lifecycle observer only after its connectState observer is
        // in place.
        lifecycle.addObserver(mViewModel)
    }

    override fun shouldApplyInsets(): Boolean = true

    override fun getViewModelClass(): Class<SpotifyMainVM> {
        return SpotifyMainVM::class.java
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Kept so that onDestroy can restore the original configuration
        originalConfiguration = Configuration(resources.configuration)
        // If withDefaultDensity returns null, contextResources stays null and getResources keeps
        // using the base resources.
        contextResources = DisplayUtils.withDefaultDensity(this)?.resources
    }

    override fun onClickTop() {
        super.onClickTop()
        LiteEventBus.getInstance().post("scroll_to_top")
    }

    override fun getResources(): Resources {
        return contextResources ?: super.getResources()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_spotify_main, menu)
        searchMenuItem = menu?.findItem(R.id.searchIcon)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        contextResources = null
        // contextResources is already null here, so resources resolves to super.getResources() and
        // the saved configuration is written back there.
        resources.updateConfiguration(originalConfiguration, resources.displayMetrics)
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.searchIcon) {
            SpotifyUtils.startSpotifySearch(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Both animations are stopped when the screen leaves view, so none keeps running in the
        // background.
        hideLoading()
        hideLoadFailed()
    }

    private fun setupToolbar() {
        // Adds the status bar height as top padding to the app bar.
        mViewBinding.appbar.setPadding(0, StatusBarHelper.getStatusBarHeight(this@SpotifyActivity), 0, 0)
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mViewBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.spotify_main_bg_color)
    }

    fun showLoading() {
        val spotifyLoadingEa:EffectiveAnimationView = mViewBinding.loading.loadingView
        spotifyLoadingEa.clearAnimation()
        // The night or day asset is chosen from the view's context. For example, night mode loads
        // loading_night.json. The asset is set inside post, while the layout is made visible at
        // once.
        if (DarkModeUtils.isNightMode(spotifyLoadingEa.context)) {
            spotifyLoadingEa.post {
                spotifyLoadingEa.setAnimation("loading_night.json")
                spotifyLoadingEa.playAnimation()
            }
        } else {
            spotifyLoadingEa.post {
                spotifyLoadingEa.setAnimation("loading.json")
                spotifyLoadingEa.playAnimation()
            }
        }
        mViewBinding.loading.loadingLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        val spotifyLoadingEa:EffectiveAnimationView = mViewBinding.loading.loadingView
        spotifyLoadingEa.cancelAnimation()
        spotifyLoadingEa.clearAnimation()
        mViewBinding.loading.loadingLayout.visibility = View.GONE
    }

    /**
     * Only the animation is started here; the failure view's visibility is not changed, and
     * hideLoadFailed likewise only stops it.
     */
    fun showLoadFailed() {
        val loadingEa:EffectiveAnimationView = mViewBinding.loadFailed.loadFailedView
        loadingEa.clearAnimation()
        if (DarkModeUtils.isNightMode(loadingEa.context)) {
            loadingEa.post {
                loadingEa.setAnimation("load_failed_night.json")
                loadingEa.playAnimation()
            }
        } else {
            loadingEa.post {
                loadingEa.setAnimation("load_failed.json")
                loadingEa.playAnimation()
            }
        }
    }

    fun hideLoadFailed() {
        val loadingEa:EffectiveAnimationView = mViewBinding.loadFailed.loadFailedView
        loadingEa.cancelAnimation()
        loadingEa.clearAnimation()
    }

    private fun addRecommendFragment() {
        ClockLogger.debugTagged(TAG, "addFragment:${mViewModel.currentUri}")
        val fragment = SpotifyRecommendFragment.newInstance(mViewModel.currentUri)
        // replace swaps out any fragment already in the container, so a repeated CONNECTED state
        // does not stack a second one. The uri passed in is null when none was set.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "recommend_fragment").commit()
    }

    companion object {
        private const val TAG = "SpotifyActivity"
    }

    /**
     * The result is written into the activity's own launching intent and set with RESULT_OK, so a
     * later pick overwrites the earlier extras. The picked URI is parsed from the item's link, and
     * the type extra is fixed at 1001.
     */
    fun returnRingtoneResult(it: SearchTypes) {
        ClockLogger.debugTagged(TAG, "setRingResult:${it.title}, ${it.link}")
        intent.putExtra("oplus_spotify_ringtone_display", it.title)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(it.link))
        intent.putExtra("com.oplus.alarmclock.ring.TYPE", 1001)
        setResult(RESULT_OK, intent)
    }

}

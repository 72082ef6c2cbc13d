/*
 * Runs a search screen whose queries come from a search view, its extra button or history chips,
 * and all three end in performSearch. performSearch passes a non-empty word to a tagged
 * SpotifySearchFragment, may save it through the view model, records it as currentWord and hides
 * the history. The view model's history LiveData rebuilds the chip group on every emission. A
 * Boolean capability event from LiteEventBus re-runs currentWord without saving it. Resources are
 * swapped in attachBaseContext and put back in onDestroy.
 */
package com.oplus.spotify.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.coui.appcompat.chip.COUIChip
import com.coui.appcompat.searchview.COUISearchViewAnimate
import com.oplus.clock.common.mvvm.base.BaseAVMActivity
import com.oplus.spotify.databinding.ActivitySpotifySearchBinding
import com.oplus.spotify.viewmodel.SpotifySearchMainVM
import app.analytics.LiteEventBus
import spotify.fragment.SpotifySearchFragment
import app.resources.ColorIds
import app.res.IdResources
import app.res.LayoutIds
import app.resources.StringIds as StringResources
import spotify.StatusBarHelper
import app.log.ClockLogger
import app.log.DisplayUtils
import widget.ChipUtils

class SpotifySearchActivity : BaseAVMActivity<ActivitySpotifySearchBinding, SpotifySearchMainVM>() {

    companion object {
    }

    override fun initViews() {
        // The event subscription is registered before the first refresh, and refreshSearch does
        // nothing until a word has been searched.
        observeCapabilities()
        refreshSearch()
    }

    override fun setupBinding() {
        super.setupBinding()
        setupToolbar()
        setupSearchView()
        // This reads the history value once at setup; later changes come through the observer
        // registered in prepareBinding.
        initHistory()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_spotify_search
    }

    override fun prepareBinding() {
        super.prepareBinding()
        mViewBinding.viewModel = mViewModel
        // Each emission clears and rebuilds the chip group through onHistoryChanged.
        mViewModel.history.observe(this) {
            onHistoryChanged(it)
        }
        lifecycle.addObserver(mViewModel)
    }

    override fun shouldApplyInsets(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<SpotifySearchMainVM> {
        return SpotifySearchMainVM::class.java
    }

    private var originalConfiguration: Configuration? = null
    private var baseResources: Resources? = null
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // At this point baseResources is still null, so this copies the configuration of super's
        // resources, which onDestroy later restores.
        originalConfiguration = Configuration(resources.configuration)
        // If the helper or its context is null, baseResources stays null and getResources falls
        // back to super.
        baseResources = DisplayUtils.withDefaultDensity(this)?.resources
    }

    override fun isStatusBarFitted(): Boolean {
        return false
    }

    fun initHistory() {
        val data = mViewModel.history.value
        // A null history leaves showHistory unchanged, while an empty list explicitly hides the
        // history area.
        if (data != null) {
            if (data.isNotEmpty()) {
                mViewModel.showHistory.postValue(true)
                showSearchHistory(data)
            } else {
                mViewModel.showHistory.postValue(false)
            }
        }
        mViewBinding.delete.setOnClickListener {
            onDeleteClick(it)
        }
    }

    override fun getResources(): Resources {
        return baseResources ?: super.getResources()
    }

    fun setupSearchView() {
        val searchView = mViewBinding.searchView
        searchView.J(1)
        searchView.functionalButton.text = searchView.getResources().getString(StringResources.spotify_search_text)
        searchView.functionalButton.setOnClickListener {
            onFunctionalClick(searchView, it)
        }
        searchView.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                performSearch(query)
                // Returning false tells SearchView the listener did not fully handle the submit,
                // so its default submit action also runs.
                return false
            }

            // Returning true consumes each text change, so no search starts while the user is
            // typing.
            override fun onQueryTextChange(newText: String?): Boolean = true
        })
    }

    fun getSearchFragment(): SpotifySearchFragment? {
        // The tag lets an existing fragment be reused, and a fragment is created and added to the
        // container only when it is missing or not yet added.
        var fragment = supportFragmentManager.findFragmentByTag("SpotifySearchFragment")
        if (fragment == null) {
            fragment = SpotifySearchFragment.newInstance()
        }
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(IdResources.container, fragment, "SpotifySearchFragment")
                .commit()
        }
        // This yields null if the tag belongs to a fragment of another type.
        return fragment as? SpotifySearchFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        ClockLogger.debugTagged("SpotifySearchActivity", "onDestroy")
        // Clearing baseResources makes getResources return super's resources before the saved
        // configuration is reapplied to them.
        baseResources = null
        resources.updateConfiguration(originalConfiguration, resources.displayMetrics)
    }

    fun onUserCapabilitiesChanged(capabilities: Boolean) {
        ClockLogger.debugTagged("SpotifySearchActivity", "onUserCapabilitiesChanged: $capabilities")
        if (capabilities) {
            // refresh search
            refreshSearch()
        }
    }

    fun refreshSearch() {
        ClockLogger.debugTagged("SpotifySearchActivity", "research")
        mViewModel.currentWord?.let {
            performSearch(it, false)
        }
    }

    /**
     * For example, "  " is searched and becomes currentWord but is not saved because it is blank.
     * An empty or null word does nothing at all.
     */
    fun performSearch(word: String?, save: Boolean = true) {
        ClockLogger.debugTagged("SpotifySearchActivity", "search word:$word save:$save")
        if (!word.isNullOrEmpty()) {
            getSearchFragment()?.search(word)
            if (save && word.isNotBlank()) {
                mViewModel.saveSearchHistory(word)
            }
            mViewModel.currentWord = word
            mViewModel.showHistory.postValue(false)
        }
    }

    fun showSearchHistory(words: List<String>) {
        ClockLogger.debugTagged("SpotifySearchActivity", "setSearchHistory: ${words.size}, $words")
        // Clearing first keeps repeated history emissions from duplicating chips.
        mViewBinding.chipGroup.removeAllViews()
        // Newest entries are at the end of the list, so add them first.
        for (i in words.size - 1 downTo 0) {
            val chip = layoutInflater.inflate(
                LayoutIds.item_search_history, mViewBinding.chipGroup, false
            ) as COUIChip
            chip.text = words[i]
            chip.setOnClickListener {
                onHistoryChipClick(words, i, it)
            }
            ChipUtils.applyStyle(chip, 4)
            mViewBinding.chipGroup.addView(chip)
        }
    }

    private fun observeCapabilities() {
        // The subscription is keyed by this activity's hashCode and scoped to its lifecycle.
        // Payloads that are not Boolean are ignored, and only true triggers a refresh.
        LiteEventBus.getInstance()
            .observe("spotify_user_capabilities_changed", hashCode().toString())
            .observe(this) {
                if (it is Boolean) {
                    onUserCapabilitiesChanged(it)
                }
            }
    }

    private fun setupToolbar() {
        // The app bar is padded by the status bar height so the toolbar sits below the status bar.
        mViewBinding.appbarLayout.setPadding(0, (StatusBarHelper.getStatusBarHeight(this)), 0, 0)
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mViewBinding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        window.navigationBarColor = ContextCompat.getColor(this, ColorIds.spotify_main_bg_color)
    }

    private fun onNavigationClick(view : View) {
        finish()
    }

    private fun onFunctionalClick(searchView: COUISearchViewAnimate, view: View) {
        // The button searches the current query text with saving enabled, just like a keyboard
        // submit.
        performSearch(searchView.searchView.query.toString())
        searchView.g0(false)
    }

    private fun onDeleteClick(view : View) {
        // The chips are removed right away instead of waiting for the history LiveData to emit.
        mViewBinding.chipGroup.removeAllViews()
        mViewModel.clearHistory()
    }

    private fun onHistoryChanged(it : List<String>) {
        showSearchHistory(it)
    }

    private fun onHistoryChipClick(words: List<String>, i: Int, view: View) {
        // Passing true submits the query, so onQueryTextSubmit runs performSearch and saves the
        // word to history again.
        mViewBinding.searchView.searchView?.setQuery(words[i], true)
    }
}

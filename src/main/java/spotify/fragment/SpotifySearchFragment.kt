/*
 * Hosts a pager of search-result tabs and plays a loading animation while the view model reports a
 * search in progress. setupBinding builds the pager adapter and links tab titles from a string
 * array to the pages. onPrepare binds the view model into the layout, maps searchState to showing
 * or hiding the animation, and adds the view model as a lifecycle observer. search forwards a word
 * to the view model, or keeps it in pendingWord when that call chain yields null; onBindingCreated
 * then replays it. Each non-empty word also switches the pager's tabs depending on whether it
 * contains Chinese text.
 */
package spotify.fragment

import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.resources.ArrayResIds as ArrayIds
import app.res.LayoutIds
import app.spotify.ui.SpotifySearchPagerAdapter
import app.ui.base.BaseAVMFragment
import darkmode.DarkModeUtils
import com.coui.appcompat.tablayout.COUITabLayoutMediator
import com.oplus.anim.EffectiveAnimationView
import com.oplus.spotify.databinding.FragmentSpotifySearchBinding
import com.oplus.spotify.viewmodel.SpotifySearchVM
import spotify.SpotifyUtils
import com.google.android.material.tabs.TabLayout.Tab as TabItem

class SpotifySearchFragment : BaseAVMFragment<FragmentSpotifySearchBinding, SpotifySearchVM>() {

    /**
     * Factory
     */
    companion object Factory {
        /**
         * New fragment instance
         *
         * @return SpotifySearchFragment
         */
        fun newInstance(): SpotifySearchFragment {
            return SpotifySearchFragment()
        }
    }

    private var tabLayoutMediator: COUITabLayoutMediator? = null
    /**
     * This is set only by search when the view model call yields null. onBindingCreated reads it
     * and never clears it.
     */
    private var pendingWord: String? = null
    private var pagerAdapter: SpotifySearchPagerAdapter? = null

    /**
     * The title array is read lazily from resources, so the fragment must be attached by the first
     * access. bindTab indexes it by pager position with no bounds check, so it needs at least as
     * many entries as pages.
     */
    val tabTitles: Array<String> by lazy {
        readTabTitles()
    }

    override fun getLayoutId() = LayoutIds.fragment_spotify_search

    override fun getViewModelClass() = SpotifySearchVM::class.java

    override fun onBindingCreated() {
        ClockLogger.debugTagged("SpotifySearchFragment", "initData $pendingWord")
        pendingWord?.let {
            // This replays a word that arrived before the view model could take it, and updates
            // the tabs for it as well.
            viewModel?.search(viewLifecycleOwner, it)
            updateSearchAdapter(it)
        }
    }

    override fun setupBinding() {
        // initTabs uses mViewBinding, so it runs after super.setupBinding rather than before it.
        super.setupBinding()
        initTabs()
    }

    override fun onPrepare() {
        mViewBinding.viewModel = viewModel
        viewModel?.apply {
            // Searching shows loading animation
            searchState.observe(viewLifecycleOwner) { state ->
                ClockLogger.debugTagged("SpotifySearchFragment", "searchState observe:$state")
                // Every state other than SEARCHING hides the animation.
                when (state) {
                    SpotifySearchVM.SearchState.SEARCHING -> {
                        showLoading()
                    }
                    else -> hideLoading()
                }
            }
        }

        viewModel?.run {
            // The view model is observed against the fragment's lifecycle, not viewLifecycleOwner.
            lifecycle.addObserver(this)
        }
    }

    /**
     * bind ui content to tab
     *
     * @param tab        current tab
     * @param position   current position
     */
    private fun bindTab(tab: TabItem, position: Int) {
        // A position at or beyond tabTitles.size throws ArrayIndexOutOfBoundsException.
        tab.text = tabTitles[position]
    }

    /**
     * Read tab titles
     */
    private fun readTabTitles(): Array<String> {
        return resources.getStringArray(ArrayIds.spotify_search_tab_title)
    }

    /** Show loading animation when searching */
    private fun showLoading() {
        mViewBinding.loading.loadingView.run {
            // Any running animation is stopped first so that a repeated SEARCHING state restarts
            // it. The asset chosen by dark mode is then set inside post, so it runs later from the
            // view's message queue.
            cancelAnimation()
            clearAnimation()

            if (DarkModeUtils.isDarkMode(context)) {
                post {
                    loadNightAnimation(this)
                }
            } else {
                post {
                    loadDayAnimation(this)
                }
            }
        }
    }

    /** Load night animation */
    private fun loadNightAnimation(view: EffectiveAnimationView) {
        view.run {
            // The night and day loaders differ only in the asset file they load.
            setAnimation("loading_night.json")
            playAnimation()
        }
    }

    /** Load day animation */
    private fun loadDayAnimation(view: EffectiveAnimationView) {
        view.run {
            setAnimation("loading.json")
            playAnimation()
        }
    }

    /** Dismiss animation after searched */
    private fun hideLoading() {
        mViewBinding.loading.loadingView.run {
            cancelAnimation()
            clearAnimation()
        }
    }

    /**
     * Init tab layout
     */
    fun initTabs() {
        val viewPage = mViewBinding.viewpager

        viewPage.run {
            // This keeps one page on each side of the current page alive.
            offscreenPageLimit = 1

            // The pager's first child is taken as its inner list, and nested scrolling is turned
            // off on it.
            val recyclerView = getChildAt(0)
            recyclerView.isNestedScrollingEnabled = false
        }

        pagerAdapter = SpotifySearchPagerAdapter(this).also {
            // The adapter is assigned to the pager before the mediator below is built and
            // attached.
            viewPage.adapter = it
        }

        tabLayoutMediator = COUITabLayoutMediator(
            mViewBinding.tabLayout, mViewBinding.viewpager) { tab, position ->
            bindTab(tab, position)
        }.also {
            // Until attach is called, the tab layout is not linked to the pager and bindTab is
            // never invoked.
            it.attach()
        }
    }

    /**
     * Entry to search words
     */
    fun search(word: String) {
        // If the call chain yields null, as when viewModel is null, the word is stored instead.
        // The tabs are updated in either case, but this does nothing while pagerAdapter is still
        // null.
        viewModel?.search(viewLifecycleOwner, word) ?: let {
            pendingWord = word
        }

        updateSearchAdapter(word)
    }

    /**
     * Update pager tabs according to the search word
     */
    fun updateSearchAdapter(word: String) {
        // An empty word leaves the tabs as they are.
        if (word.isEmpty()) {
            return
        }

        pagerAdapter?.run {
            val isMeta = SpotifyUtils.containsChinese(word)
            ClockLogger.errorTagged("SpotifySearchFragment", "updateSearchAdapter: $isMeta")
            // The argument is the inverse of containsChinese. For example, "hello" gives isMeta
            // false and so calls updateTabs(true), while a word containing Chinese characters
            // calls updateTabs(false).
            updateTabs(!isMeta)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
    }
}

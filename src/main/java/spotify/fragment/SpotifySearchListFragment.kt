/*
 * Shows the search results for one category in a load-more list and reloads them whenever a
 * search-complete event arrives. The category comes from newInstance's arguments and is read
 * lazily once. It is passed to the view model both to load data and to decide, through needsVip,
 * whether the adapter's header is shown. Event observers are registered under this fragment's
 * hashCode string, and that id is passed to removeByObserverId in onDestroyView.
 */
package spotify.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.res.LayoutIds
import model.SearchTypes
import app.spotify.ui.SpotifyLoadMoreAdapter
import app.ui.base.BaseVMFragment
import com.oplus.spotify.databinding.FragmentSpotifyDataBinding
import com.oplus.spotify.viewmodel.SpotifyDataVM
import com.oplus.spotify.viewmodel.SpotifyItemVM

class SpotifySearchListFragment : BaseVMFragment<FragmentSpotifyDataBinding, SpotifyDataVM>() {

    /**
     * Factory used to build the fragment
     */
    companion object Factory {
        private const val TAG = "SpotifySearchListFragment"
        private const val KEY_CATEGORY = "key_category"

        /**
         * New fragment instance
         *
         * @param category Media category
         * @return SpotifySearchListFragment
         */
        fun newInstance(category: Int?): SpotifySearchListFragment {
            return SpotifySearchListFragment().apply {
                arguments = Bundle().apply {
                    // A null category leaves the key out of the bundle, so readCategory returns
                    // null.
                    category?.let { putInt(KEY_CATEGORY, it) }
                }
            }
        }
    }

    private var adapter: SpotifyLoadMoreAdapter? = null

    val category: Int? by lazy {
        readCategory()
    }

    override fun getLayoutId() = LayoutIds.fragment_spotify_data

    override fun getViewModelClass() = SpotifyDataVM::class.java

    override fun onBindingCreated() {
        initAdapter()
        observeEvents()
        loadData()
    }

    private fun readCategory(): Int? {
        // The containsKey check is needed because getInt returns 0 for a missing key, which could
        // not be told apart from a real category 0.
        return if (arguments?.containsKey(KEY_CATEGORY) == true) {
            arguments?.getInt(KEY_CATEGORY)
        } else {
            null
        }
    }

    private fun initAdapter() {
        ClockLogger.debugTagged(TAG, "initAdapter:$category")
        // The adapter instance is kept across view recreation; only the layout manager is new each
        // time.
        if (adapter == null) {
            adapter = SpotifyLoadMoreAdapter()
        }

        mViewBinding.ringList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SpotifySearchListFragment.adapter
        }

        // If there is no view model the header is hidden. This value is computed again after each
        // load in onDataLoaded.
        adapter?.headerVisible = viewModel?.needsVip(category) ?: false
    }

    private fun observeEvents() {
        // Set ringtone
        LiteEventBus.getInstance().observe("set_spotify_ringtone", hashCode().toString())
            .observe(viewLifecycleOwner) {
                if (it is SearchTypes) {
                    // The set-ringtone and search-complete observers follow viewLifecycleOwner,
                    // while the item-playing observer below follows the fragment itself.
                    adapter?.refreshMatching(it.keyword)
                }
            }

        // Search complete, reload page
        LiteEventBus.getInstance().observe("spotify_search_complete", hashCode().toString())
            .observe(viewLifecycleOwner) {
                ClockLogger.debugTagged(TAG, "EVENT_SEARCH_COMPLETE")
                // Each search-complete event reloads this category's whole list through the same
                // path used at startup.
                loadData()
            }

        // Item playing
        LiteEventBus.getInstance().observe("spotify_item_playing", hashCode().toString())
            .observe(this) {
                if (it is SearchTypes) {
                    adapter?.refreshState(it.keyword)
                }
            }
    }

    private fun loadData() {
        try {
            // requireContext throws IllegalStateException when the fragment is detached, and the
            // catch logs that instead.
            viewModel?.loadData(requireContext(), category, false) {
                @Suppress("UNCHECKED_CAST")
                onDataLoaded(it)
            }
        } catch (e: IllegalStateException) {
            ClockLogger.errorTagged(TAG, "loadData:${e.message}")
        }
    }

    private fun onDataLoaded(list: ArrayList<SpotifyItemVM>?) {
        ClockLogger.debugTagged(TAG, "loadData $category")
        // The header flag is refreshed before the list is set, so it reflects the view model's
        // state after the load.
        adapter?.headerVisible = viewModel?.needsVip(category) ?: false
        adapter?.setData(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ClockLogger.debugTagged(TAG, "onDestroyView")

        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
    }
}

/*
 * Shows a list of recommended media in a RecyclerView and keeps each row's selected and playing
 * marks in step with LiteEventBus events. When the binding is created, the adapter is attached
 * first, then four event observers are registered, and then the list is requested through
 * asyncLoad and the view model's callback. The selected keyword comes from the arguments built by
 * newInstance and is read lazily once. It is reapplied to the adapter when the
 * recommendation-complete event arrives. Observers are registered under this fragment's hashCode
 * string, and onDestroyView passes that same id to removeByObserverId.
 */
package spotify.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.LiteEventBus
import app.log.ClockLogger
import app.res.LayoutIds
import model.SearchTypes
import app.spotify.ui.SpotifySimpleAdapter
import app.ui.base.BaseVMFragment
import com.oplus.spotify.databinding.FragmentSpotifyDataBinding
import com.oplus.spotify.viewmodel.SpotifyDataVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spotify.asyncLoad

class SpotifyRecommendFragment : BaseVMFragment<FragmentSpotifyDataBinding, SpotifyDataVM>() {

    /**
     * Factory used to build the fragment
     */
    companion object Factory {
        private const val TAG = "SpotifyRecommendFragment"
        private const val KEY_SELECTED_MEDIA = "key_selected_media"

        /**
         * New fragment instance
         *
         * @param selectedMedia Selected media keyword for auto-select behavior
         * @return SpotifyRecommendFragment
         */
        fun newInstance(selectedMedia: String?): SpotifyRecommendFragment {
            return SpotifyRecommendFragment().apply {
                arguments = Bundle().apply {
                    // A null keyword leaves the key out of the bundle, so readSelectedMedia later
                    // returns null and the complete event changes nothing.
                    selectedMedia?.let { putString(KEY_SELECTED_MEDIA, it) }
                }
            }
        }
    }

    private var adapter: SpotifySimpleAdapter? = null

    /**
     * This is evaluated on first access and then cached, so arguments must already be set by that
     * point; later changes to arguments are not seen.
     */
    val selectedMedia: String? by lazy {
        readSelectedMedia()
    }

    override fun getLayoutId() = LayoutIds.fragment_spotify_data

    override fun getViewModelClass() = SpotifyDataVM::class.java

    override fun onBindingCreated() {
        // The order matters: every adapter?. call in the event handlers and in the load callback
        // does nothing until initRecyclerView has created the adapter.
        ClockLogger.debugTagged(TAG, "initData start: ${Thread.currentThread()}")
        initRecyclerView()
        observeEvents()
        loadData()
    }

    private fun observeEvents() {
        // Set ringtone
        LiteEventBus.getInstance().observe("set_spotify_ringtone", hashCode().toString())
            .observe(this) {
                // The observer id is this fragment's hashCode string. These observers use the
                // fragment itself as the lifecycle owner, not viewLifecycleOwner.
                onSetRingtoneEvent(it)
            }

        // Item playing
        LiteEventBus.getInstance().observe("spotify_item_playing", hashCode().toString())
            .observe(this) {
                onItemPlayingEvent(it)
            }

        // Recommendation complete
        LiteEventBus.getInstance().observe("spotify_recommend_complete", hashCode().toString())
            .observe(this) {
                onRecommendCompleteEvent(it)
            }

        // Scroll to top
        LiteEventBus.getInstance().observe("scroll_to_top", hashCode().toString())
            .observe(this) {
                onScrollToTopEvent(it)
            }
    }

    /**
     * Refresh selected state when ringtone is set
     */
    private fun onSetRingtoneEvent(it: Any?) {
        // Payloads that are not SearchTypes are ignored; only the keyword is passed to the
        // adapter.
        if (it is SearchTypes) {
            adapter?.refreshMatching(it.keyword)
        }
    }

    /**
     * Refresh playing state when item starts playing
     */
    private fun onItemPlayingEvent(it: Any?) {
        if (it is SearchTypes) {
            adapter?.refreshState(it.keyword)
        }
    }

    /**
     * Refresh selected media when recommendation completes
     */
    private fun onRecommendCompleteEvent(it: Any?) {
        // The event payload is not used; the keyword received at creation is reapplied instead.
        selectedMedia?.let { selected -> adapter?.refreshMatching(selected) }
    }

    /**
     * Scroll to top
     */
    private fun onScrollToTopEvent(it: Any?) {
        scrollToTop()
    }

    private fun loadData() {
        asyncLoad {
            loadRecommendList()
        }
    }

    private fun loadRecommendList() {
        try {
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // the catch turns that into a log line. A null result leaves the adapter's current
            // data untouched.
            viewModel?.loadData(requireContext()) { result ->
                result?.let { adapter?.setData(it) }
            }
        } catch (e: IllegalStateException) {
            ClockLogger.errorTagged(TAG, "loadData:${e.message}")
        }
    }

    private fun readSelectedMedia(): String? {
        // This returns null both when the fragment has no arguments and when newInstance was given
        // a null keyword.
        return if (arguments?.containsKey(KEY_SELECTED_MEDIA) == true) {
            arguments?.getString(KEY_SELECTED_MEDIA)
        } else {
            null
        }
    }

    /**
     * Init RecyclerView
     */
    fun initRecyclerView() {
        // The same adapter instance is kept when the view is recreated, while a new
        // LinearLayoutManager is made each time.
        if (adapter == null) {
            adapter = SpotifySimpleAdapter()
        }

        mViewBinding.ringList.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SpotifyRecommendFragment.adapter
        }
    }

    /** Scroll the list to top */
    fun scrollToTop() {
        // Nothing happens before the binding is initialized. The scroll is launched in
        // lifecycleScope on the main dispatcher, so it is tied to the fragment's lifecycle.
        if (isBindingInitialized()) {
            lifecycleScope.launch(Dispatchers.Main) {
                mViewBinding.ringList.run {
                    ClockLogger.errorTagged(TAG, "scrollToTop")
                    smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ClockLogger.debugTagged(TAG, "onDestroyView")

        LiteEventBus.getInstance().removeByObserverId(hashCode().toString())
    }
}

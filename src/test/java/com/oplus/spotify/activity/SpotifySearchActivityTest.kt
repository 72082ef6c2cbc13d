/*
 * Runs a search in SpotifySearchActivity against the app that SpotifyApp.install sets up with
 * signedIn and onDemand, then reads the SpotifySearchFragment's binding. The connector must first
 * reach a connected media browser before the activity is built and performSearch runs. The
 * fragment is then awaited by its tag until its binding is initialized. A word that matches leads
 * to visible tabs and a list of tracks; a word with no match leads to the empty layout and hidden
 * tabs.
 */
package com.oplus.spotify.activity

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.IdResources
import com.oplus.spotify.databinding.FragmentSpotifySearchBinding
import com.oplus.spotify.databinding.ItemSpotifyRingBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import spotify.SpotifyApp
import spotify.SpotifyConnector
import spotify.fragment.SpotifySearchFragment

@RunWith(RobolectricTestRunner::class)
class SpotifySearchActivityTest {

    @After
    fun disconnect() = SpotifyConnector.obtain().disconnect()

    /** Connects to the signed-in Spotify stand-in as the main screen does, then searches [word]. */
    private fun search(word: String): FragmentSpotifySearchBinding {
        SpotifyApp.install(signedIn = true, onDemand = true)
        SpotifyConnector.obtain().requestMediaController(RuntimeEnvironment.getApplication())
        // Waits until the connector's browser exists and reports that it is connected.
        SpotifyApp.waitFor { SpotifyConnector.obtain().browser?.takeIf { it.isConnected } }
        val activity = Robolectric.buildActivity(SpotifySearchActivity::class.java).setup().get()
        activity.performSearch(word)
        // The fragment is looked up by its tag and taken only once isBindingInitialized is true,
        // so mViewBinding can be read.
        val fragment = SpotifyApp.waitFor {
            (activity.supportFragmentManager.findFragmentByTag("SpotifySearchFragment") as? SpotifySearchFragment)
                ?.takeIf { it.isBindingInitialized() }
        }
        return fragment.mViewBinding
    }

    @Test
    fun listsTheTracksFound() {
        val binding = search("morning")
        // Waits for the tab layout to turn visible before looking for the list.
        SpotifyApp.waitFor { binding.tabLayout.takeIf { it.visibility == View.VISIBLE } }
        val list = SpotifyApp.waitFor {
            // The list is inside the view pager; it is taken once its adapter has any item at all.
            binding.viewpager.findViewById<RecyclerView>(IdResources.ring_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // A fixed 1080×2000 px measure and layout, so the list binds the rows that fit and they
        // become its children.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 2000)
        val titles = (0 until list.childCount).mapNotNull {
            (DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ItemSpotifyRingBinding)?.viewModel?.item?.name
        }
        // Exactly one track row, with the title Morning Light, is expected for the word morning.
        assertEquals(listOf("Morning Light"), titles)
        assertEquals(View.GONE, binding.emptyLayout.root.visibility)
    }

    @Test
    fun nothingFoundShowsTheEmptyResult() {
        val binding = search("zzz")
        SpotifyApp.waitFor { binding.emptyLayout.root.takeIf { it.visibility == View.VISIBLE } }
        // With nothing found, the tab layout is GONE rather than merely invisible.
        assertEquals(View.GONE, binding.tabLayout.visibility)
    }
}

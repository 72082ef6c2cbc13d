/*
 * Loads recommended media-browser content as lists of view models, one list per browsable
 * category. load takes the browser from SpotifyConnector and subscribes to its root. The root's
 * children go to loadGroups, which subscribes to each browsable category that has a mediaId. Each
 * category list starts with a heading entry, followed by that category's children, and is handed
 * to onSuccess separately, so onSuccess can run several times. A counter shared under a lock makes
 * onCompleted run once, after every category subscription has loaded or failed.
 */
package recommend

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import app.log.ClockLogger
import com.oplus.spotify.viewmodel.SpotifyItemVM
import model.SearchTypes as SpotifyTypes
import java.util.concurrent.locks.ReentrantLock
import loader.ContentLoader
import spotify.SpotifyConnector

class RecommendModel : ContentLoader<ArrayList<SpotifyItemVM>>() {
    /**
     * When the connector has no browser, this returns without subscribing, so none of the three
     * callbacks run.
     */
    override fun load(
        context: Context?,
        onSuccess: (ArrayList<SpotifyItemVM>) -> Unit,
        onFailed: () -> Unit,
        onCompleted: () -> Unit
    ) {
        SpotifyConnector.obtain().browser?.let {
            val rootId: String = it.root
            loadRecommendContent(it, rootId, onSuccess, onFailed, onCompleted)
        }
    }

    /**
     * Turns a child media item into a TYPE_RNS entry from its media URI, icon URI and title. An
     * empty subtitle becomes null, so "" gives null while "Mix" is kept as "Mix".
     */
    private fun addItem(
        streamItem: MediaBrowserCompat.MediaItem,
        items: ArrayList<SpotifyItemVM>
    ) {
        val typeDesc = SpotifyTypes(
            streamItem.description.mediaUri.toString(),
            streamItem.description.iconUri.toString(),
            streamItem.description.title.toString(),
            streamItem.description.subtitle?.let {
                if (it.isNotEmpty()) {
                    it.toString()
                } else {
                    null
                }
            },
            SpotifyTypes.ItemType.TYPE_RNS
        )
        ClockLogger.debugTagged(TAG, "addItem $typeDesc")

        val vmData = SpotifyItemVM(typeDesc)
        items.add(vmData)
    }

    /**
     * Builds the heading entry for a category. It is keyed by mediaId rather than by media URI,
     * has no icon or subtitle, and is typed TYPE_CATEGORY.
     */
    private fun addTag(
        categoryItem: MediaBrowserCompat.MediaItem,
        items: ArrayList<SpotifyItemVM>
    ) {
        val typeDesc = SpotifyTypes(
            categoryItem.description.mediaId.toString(),
            null,
            categoryItem.description.title.toString(),
            null,
            SpotifyTypes.ItemType.TYPE_CATEGORY
        )
        ClockLogger.debugTagged(TAG, "addTag $typeDesc")
        val vmData = SpotifyItemVM(typeDesc)
        items.add(vmData)
    }

    /**
     * Treats the root's children as categories. If the root subscription errors, only onFailed
     * runs, not onCompleted.
     */
    private fun loadRecommendContent(
        browser: MediaBrowserCompat,
        rootId: String,
        onSuccess: (ArrayList<SpotifyItemVM>) -> Unit,
        onFailed: () -> Unit,
        onCompleted: () -> Unit
    ) {
        ClockLogger.debugTagged(TAG, "getRecommendContent")
        val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(
                parentId: String,
                children: List<MediaBrowserCompat.MediaItem>
            ) {
                ClockLogger.debugTagged(TAG, "parentId:$parentId  ${children.size}")
                loadGroups(browser, children, onSuccess, onFailed, onCompleted)
            }

            override fun onError(parentId: String) {
                super.onError(parentId)
                ClockLogger.errorTagged(
                    TAG,
                    "failed to subscribe recommend parentId:[$parentId]"
                )
                onFailed()
            }
        }

        browser.subscribe(rootId, subscriptionCallback)
    }

    /**
     * An empty list counts as a failure and also completes. A non-empty list with no subscribable
     * category completes without calling onFailed.
     */
    fun loadGroups(
        browser: MediaBrowserCompat,
        list: List<MediaBrowserCompat.MediaItem>,
        onSuccess: (ArrayList<SpotifyItemVM>) -> Unit,
        onFailed: () -> Unit,
        onCompleted: () -> Unit
    ) {
        if (list.isEmpty()) {
            onFailed()
            onCompleted()
            return
        }
        // Counts only browsable categories with a mediaId, since only those ever decrement it.
        var counter = list.count { it.isBrowsable && it.mediaId != null }
        if (counter == 0) {
            onCompleted()
            return
        }
        // Counter decrements from the per-category callbacks happen under this lock, so the step
        // that reaches zero is the one that runs onCompleted.
        val lock = ReentrantLock()
        for (category in list) {
            ClockLogger.debugTagged(
                TAG,
                "Group for : ${category.mediaId} ${category.description.title} ${category.isBrowsable}"
            )

            // Non-browsable entries are only logged. They get no list and never touch the counter.
            if (category.isBrowsable) {
                // 创建一个概述标题
                val items: ArrayList<SpotifyItemVM> = ArrayList()
                addTag(category, items)

                // A browsable category without a mediaId is skipped here, which matches its
                // exclusion from the counter.
                category.mediaId?.let {
                    val subscriptionCallback = object :
                        MediaBrowserCompat.SubscriptionCallback() {
                        override fun onChildrenLoaded(
                            parentId: String,
                            children: List<MediaBrowserCompat.MediaItem>
                        ) {
                            // Children are appended after the heading, so each delivered list
                            // holds the category entry first and then its items in the order the
                            // browser returned them.
                            children.forEach { mediaItem ->
                                addItem(mediaItem, items)
                            }

                            if (items.isNotEmpty()) {
                                // Each category that loads delivers its own list, so three loaded
                                // categories give three onSuccess calls.
                                onSuccess.invoke(items)
                            } else {
                                ClockLogger.debugTagged(TAG, "load recommend is empty!")
                            }
                            lock.lock()
                            if (--counter == 0) {
                                onCompleted.invoke()
                            }
                            lock.unlock()
                        }

                        override fun onError(parentId: String) {
                            super.onError(parentId)
                            ClockLogger.errorTagged(
                                TAG,
                                "failed to subscribe recommend parentId:[$parentId]"
                            )
                            // A failing category still reports onFailed and still decrements the
                            // counter. With a counter of 3 and one error, onCompleted still runs
                            // once the other two finish.
                            onFailed()
                            lock.lock()
                            if (--counter == 0) {
                                onCompleted.invoke()
                            }
                            lock.unlock()

                        }
                    }
                    browser.subscribe(it, subscriptionCallback)
                }
            }
        }
    }

    companion object {
        private const val TAG = "RecommendModel"
    }
}

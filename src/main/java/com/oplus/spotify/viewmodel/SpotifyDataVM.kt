/*
 * Builds the item list for a Spotify picker from one of two sources, chosen by the recommend flag
 * in loadData. The recommendation path clears the shared items list and fills it from repo one
 * batch at a time. A batch whose first mediaId marks recently played music goes to the front. The
 * third callback given to repo.load passes the list to callBack and posts whether it ended up
 * empty. The category path answers null when a VIP item must be shown; otherwise it hands back the
 * repository list for that category.
 */
package com.oplus.spotify.viewmodel

import android.content.Context
import com.oplus.clock.common.mvvm.vm.BaseVM
import app.analytics.LiteEventBus
import app.log.ClockLogger
import model.SearchTypes
import recommend.RecommendModel
import repository.ResultRepository
import spotify.SpotifyConnector

class SpotifyDataVM : BaseVM() {

    val items: ArrayList<SpotifyItemVM> by lazy { ArrayList<SpotifyItemVM>() }

    val repo: RecommendModel by lazy { RecommendModel() }


    /**
     * A null recommend loads nothing and never calls callBack, true takes the recommendation path,
     * and false takes the category path using category.
     */
    fun loadData(context: Context, category: Int? = null, recommend: Boolean? = true,
                 callBack: (ArrayList<SpotifyItemVM>?) -> Unit = {
                         //Dummy callback
                     }) {
        ClockLogger.debugTagged(TAG, "load data category:$category, $recommend")
        if (recommend != null) {
            if (recommend) {
                loadRecommendData(context, callBack)
            } else {
                loadSearchData(category, callBack)
            }
        }
    }

    /**
     *
     * recommended
     */
    fun loadRecommendData(context: Context,
                          callBack: (items:ArrayList<SpotifyItemVM>?) -> Unit) {
        ClockLogger.debugTagged(TAG, "load recommend data:$context")
        // items is reused across calls, so clearing it first stops a reload from appending to the
        // previous results.
        items.clear()
        repo.load(context, {
            ClockLogger.debugTagged(TAG, "load data success!")
            //first item
            it?.let {
                itemsStart->
                ClockLogger.debugTagged(TAG,
                    "loadRecommendData:${
                        itemsStart.first().item?.mediaId} ${
                            itemsStart.first().item?.title}"
                )
                val mediaId = itemsStart.first().item?.mediaId
                // A recently played batch goes to index 0, ahead of batches added earlier; a
                // category batch followed by a recently played batch ends up recently played
                // first.
                if (mediaId != null && mediaId.contains("com.spotify.recently-played")) {
                    ClockLogger.debugTagged(TAG, "loadData is RECENTLY_PLAYED")
                    items.addAll(0, itemsStart)
                } else {
                    items.addAll(itemsStart)
                }
            }
        }, {
            ClockLogger.debugTagged(TAG, "load data failed!")
        }, {
            ClockLogger.debugTagged(TAG, "load data completed!")
            // callBack receives the shared items instance itself, and the posted flag is true when
            // no batch was added.
            callBack(items)
            LiteEventBus.getInstance().post(
                "spotify_recommend_complete",
               items.isEmpty())
        })
    }

    /**
     *
     * result data
     */
    fun loadSearchData(category: Int?,
                       callBack: (items:ArrayList<SpotifyItemVM>?) -> Unit) {
        //if need vip service, show VipItem instead
        if (needsVip(category)) {
            ClockLogger.debugTagged(TAG, "loadSearchData show vip item!")
            // null, not an empty list, tells the caller to show the VIP item.
            callBack(null)
        } else {
            // When category is null or the repository returns null, callBack is not called at all.
            category?.let {categoryId->
                ResultRepository.instance.loadList(categoryId)?.let {
                    list ->
                    callBack(list)
                }
            }
        }
    }

    fun needsVip(category: Int?): Boolean {
        //if search track, need Vip, search data return null items
        val trackType = SearchTypes.ItemType.TYPE_TRACK.ordinal
        // Comparing true with onDemandEnabled treats null as not enabled, so the track category
        // with a null flag needs VIP; every other category never does.
        return (category == trackType
            && true != SpotifyConnector.obtain().onDemandEnabled)
    }

    companion object {
        private const val TAG = "SpotifyDataVM"
    }

}

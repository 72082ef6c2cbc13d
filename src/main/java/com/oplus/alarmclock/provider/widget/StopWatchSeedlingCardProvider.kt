package com.oplus.alarmclock.provider.widget

import android.content.Context
import android.os.Bundle
import app.log.ClockLogger
import app.util3.PrefUtils
import com.oplus.alarmclock.stopwatch.StopWatchCardHelper
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum

/**
 * The status bar host is the only one that drives the stopwatch helper.
 */
class StopWatchSeedlingCardProvider : SeedlingCardWidgetProvider() {

    companion object {
        private const val TAG = "StopWatchSeedlingCardProvider"
    }

    override fun onCardCreate(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onCardCreate: ${card.host}")
        // Stored under a key separate from the timer card id so the two cards do not overwrite
        // each other.
        if (card.host == SeedlingHostEnum.StatusBar) {
            PrefUtils.putString(context, "seedling_pref_file_name",
                "seedling_stopwatch_card_id", card.seedlingCardId)
        }
    }

    override fun onCardObserve(
        context: Context,
        clientName: String,
        cards: MutableList<SeedlingCard>
    ) {
        ClockLogger.debugTagged(TAG, "onCardObserve")
    }

    override fun onShow(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onShow")
    }

    override fun onHide(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onHide")
    }

    override fun onSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onSubscribed")
    }

    override fun onUnSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onUnSubscribed")
    }

    override fun onDestroy(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onDestroy")
        // Errors from releasing the helper are swallowed so destruction of the card always
        // completes.
        runCatching {
            if (card.host == SeedlingHostEnum.StatusBar) {
                // Release is not tied to a particular card id, so destroying any status bar
                // stopwatch card releases the shared helper.
                StopWatchCardHelper.resetCardByDestroy()
            }
        }
    }

    override fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {
        ClockLogger.debugTagged(TAG, "onUpdateData")
        if (card.host == SeedlingHostEnum.StatusBar) {
            // The incoming bundle is ignored, and the helper refreshes from its own state.
            StopWatchCardHelper.asyncDataByRecreateCard()
        }
    }

    override fun onSizeChanged(context: Context, card: SeedlingCard, oldSize: Int, newSize: Int) {
        ClockLogger.debugTagged(TAG, "onSizeChanged")
    }

}

/*
 * Backs a status-bar seedling card for an alarm and hands its lifecycle events to
 * GarbAlarmSeedlingHelper; events from any other host are ignored. onCardCreate records the card
 * id, while destruction, specific size transitions and data updates pass the card to the helper's
 * onCardDestroyed, onCardSizeChanged and recreateCardAsync. Observe, hide, show, subscribe and
 * unsubscribe only log. Size-change and destroy handling swallow any Throwable.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.Context
import android.os.Bundle
import app.log.ClockLogger
import app.util3.PrefUtils
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum

/**
 * Class Desc:绑架闹钟的seedling provider类
 *
 */
class GarbAlarmSeedlingCardProvider : SeedlingCardWidgetProvider() {
    companion object {
        private const val TAG = "GarbAlarmSeedlingCardProvider"
    }

    override fun onCardObserve(
        context: Context,
        clientName: String,
        cards: MutableList<SeedlingCard>
    ) {
        ClockLogger.debugTagged(TAG, "onCardObserve")
    }

    override fun onCardCreate(context: Context, card: SeedlingCard) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onCardCreate: ${card.host}")
            // Stored under a key separate from the snooze card's id, so the two providers do not
            // overwrite each other.
            PrefUtils.putString(
                context,
                "seedling_pref_file_name",
                "seedling_alarm_garb_card_id",
                card.seedlingCardId
            )
        }
    }

    override fun onDestroy(context: Context, card: SeedlingCard) {
        // Failures from the helper are caught and dropped so the host callback completes.
        try {
            if (card.host == SeedlingHostEnum.StatusBar) {
                ClockLogger.debugTagged(TAG, "onDestroy")
                GarbAlarmSeedlingHelper.onCardDestroyed(context, card)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onHide(context: Context, card: SeedlingCard) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onHide")
        }
    }

    override fun onShow(context: Context, card: SeedlingCard) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onShow")
        }
    }

    override fun onSizeChanged(context: Context, card: SeedlingCard, oldSize: Int, newSize: Int) {
        try {
            // Same transitions as the snooze provider: oldSize 9 to newSize 7 or 0; e.g. 9 to 7
            // calls the helper.
            val fluidCardInvisible = newSize == 7 && oldSize == 9
            val fluidCapsuleInvisible = newSize == 0 && oldSize == 9
            // Identity comparison on an enum gives the same result as the == used elsewhere here.
            if (SeedlingHostEnum.StatusBar === card.host && (fluidCardInvisible || fluidCapsuleInvisible)) {
                ClockLogger.debugTagged(TAG, "onSizeChanged")
                GarbAlarmSeedlingHelper.onCardSizeChanged(context, card)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onSubscribed(context: Context, card: SeedlingCard) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onSubscribed")

        }
    }

    override fun onUnSubscribed(context: Context, card: SeedlingCard) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onUnSubscribed")

        }
    }

    override fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {
        if (card.host == SeedlingHostEnum.StatusBar) {
            ClockLogger.debugTagged(TAG, "onUpdateData ")
            // Each data update rebuilds the card through the helper; the data bundle itself is not
            // passed on.
            GarbAlarmSeedlingHelper.recreateCardAsync(context, card)

        }
    }
}

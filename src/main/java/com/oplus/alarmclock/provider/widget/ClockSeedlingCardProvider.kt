package com.oplus.alarmclock.provider.widget

import android.content.Context
import android.os.Binder
import android.os.Bundle
import app.log.ClockLogger
import app.util3.PrefUtils
import com.oplus.alarmclock.timer.TimerFloatingViewService
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum

class ClockSeedlingCardProvider : SeedlingCardWidgetProvider() {
    companion object {
        private const val TAG = "ClockSeedlingCardProvider"

        /**
         * Shared across provider instances and never cleared here, so cards accumulate for the
         * life of the process.
         */
        var statusBarCardList = arrayListOf<SeedlingCard>()
            private set

        var otherCardList = arrayListOf<SeedlingCard>()
            private set

        /**
         * Holds the status bar instance id until a card without an id claims it.
         */
        private var tempServiceInstanceId: String? = null
    }

    override fun onCardCreate(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onCardCreate: ${card.host}: ${card.serviceInstanceId}")
        when (card.host) {
            SeedlingHostEnum.StatusBar -> {
                // Only the status bar card id is persisted, and each new status bar card
                // overwrites the previous one.
                PrefUtils.putString(context, "seedling_pref_file_name",
                    "seedling_card_id", card.seedlingCardId)
                tempServiceInstanceId = card.serviceInstanceId
                statusBarCardList.add(card)
            }
            else -> {
                otherCardList.add(card)
            }
        }

        // Cards created without an instance id take the pending status bar instance id
        tempServiceInstanceId?.let { tempId ->
            otherCardList.filter { it.serviceInstanceId.isEmpty() }.forEach {
                it.serviceInstanceId = tempId
                tempServiceInstanceId = null
            }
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
        ClockLogger.debugTagged(TAG, "onShow ${card.serviceInstanceId}")
    }

    override fun onHide(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onHide ${card.serviceInstanceId}")
    }

    override fun onSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onSubscribed ${card.serviceInstanceId}")
    }

    override fun onUnSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onUnSubscribed ${card.serviceInstanceId}")
    }

    override fun onDestroy(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onDestroy ${card.serviceInstanceId}")
        // Failures while stopping the timer are swallowed so card destruction always completes.
        runCatching {
            if (card.host == SeedlingHostEnum.StatusBar) {
                // Only status bar cards that belong to a timer are stopped, and the card is
                // deleted rather than merely paused.
                if (TimerSeedlingHelper.containsInstance(card.serviceInstanceId)) {
                    TimerSeedlingHelper.closeTimer(context, instanceId = card.serviceInstanceId,
                        isLiveUpdate = false, destroyCallback = true)
                }
            }
        }
    }

    override fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {
        ClockLogger.debugTagged(TAG, "onUpdateData ${card.serviceInstanceId}")
        // Data updates from other hosts are ignored.
        if (card.host == SeedlingHostEnum.StatusBar) {
            TimerSeedlingHelper.onUpdateData(context, card)
        }
    }

    override fun onSizeChanged(context: Context, card: SeedlingCard, oldSize: Int, newSize: Int) {
        ClockLogger.debugTagged(TAG, "onSizeChanged ${card.serviceInstanceId}")
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        ClockLogger.debugTagged(TAG, "call method:$method")
        // Runs under the provider's own identity rather than the caller's until restored before
        // delegating to the base class.
        val ident: Long = Binder.clearCallingIdentity()
        when (method) {
            "onCreate" -> {
                // Nothing to do.
            }
            "onDestroy" -> {
                // Nothing to do.
            }
            "onHide" -> {
                // Nothing to do.
            }
            "onShow" -> {
                // Nothing to do.
            }
            "onSizeChanged" -> {
                extras?.let {
                    // Sizes are read untyped, so these equality checks hold only when the extras
                    // carry boxed Int values.
                    val oldSize = it.get("oldSize")
                    val newSize = it.get("newSize")
                    // Going from size 3 to 1 counts as leaving the table view, and going from 3 to
                    // 0 counts as leaving the app view.
                    val fromTable = (newSize == 1 && oldSize == 3)
                    val fromApp = (newSize == 0 && oldSize == 3)
                    ClockLogger.debugTagged(TAG, "onSizeChanged oldSize:$oldSize, newSize:$newSize," +
                        "fromTable:$fromTable, fromApp:$fromApp")
                    // Shrinking from the largest size stops the timer alert
                    if (fromTable || fromApp) {
                        context?.let { TimerFloatingViewService.stopTimerAlert(it, false) }
                    }
                }
            }
        }
        Binder.restoreCallingIdentity(ident)
        // Every method, including those handled above, still reaches the base class dispatch.
        return super.call(method, arg, extras)
    }
}

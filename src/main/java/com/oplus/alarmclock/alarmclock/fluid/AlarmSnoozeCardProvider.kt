/*
 * Backs the status-bar seedling card for a ringing or snoozed alarm and reacts to the card host's
 * lifecycle callbacks. Size changes arrive two ways: through onSizeChanged with one set of size
 * codes, and through call() with "oldSize"/"newSize" extras using the constants below. A matching
 * hide transition goes to AlarmSnoozeSeedingHelper.onRingCardSnooze or
 * FluidCardManager.onCardSizeChange. onCardCreate stores the status-bar card id in preferences,
 * and onDestroy checks it before dismissing the alarm id saved under "current_ring_alarm".
 * mAlarmRing is set in onSizeChanged and read and cleared by dismissCard, which both onDestroy and
 * onHide call.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.Context
import android.os.Binder
import android.os.Bundle
import app.log.ClockLogger
import app.util3.PrefUtils
import alarm.ui.ScheduleUtils
import com.oplus.alarmclock.alarmclock.AlarmStateManager
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum

class AlarmSnoozeCardProvider : SeedlingCardWidgetProvider() {
    /**
     * Sticky flag: once set through the OR in onSizeChanged it stays true until dismissCard resets
     * it for a status-bar card.
     */
    private var mAlarmRing = false

    companion object {
        private const val TAG = "AlarmSnoozeCardProvider"

        const val METHOD_ON_HIDE = "onHide"
        const val METHOD_ON_SHOW = "onShow"
        const val METHOD_ON_CREATE = "onCreate"
        const val METHOD_ON_DESTROY = "onDestroy"
        const val METHOD_ON_SIZECHANGED = "onSizeChanged"
        const val OLD_SIZE = "oldSize"
        const val NEW_SIZE = "newSize"
        const val LIGHT_FLUID_CLOUD_SIZE_NONE = 0
        const val LIGHT_FLUID_CLOUD_SIZE_CAPSULE = 1
        const val LIGHT_FLUID_CLOUD_SIZE_CARD = 3
    }

    override fun onSizeChanged(context: Context, card: SeedlingCard, oldSize: Int, newSize: Int) {
        ClockLogger.debugTagged(TAG, "onSizeChanged")
        try {
            // OR keeps an earlier true even if the helper's flag has since gone false.
            mAlarmRing = mAlarmRing or AlarmSnoozeSeedingHelper.mIsAlarmRing
            // The card host reports its own size values here, unlike the ones passed to call()
            val fluidCardInvisible =
                newSize == 7 && oldSize == 9
            val fluidCapsuleInvisible =
                newSize == 0 && oldSize == 9
            // Only the status-bar host counts; e.g. oldSize 9 to newSize 7 snoozes, while 9 to 3
            // does nothing.
            if (SeedlingHostEnum.StatusBar == card.host && (fluidCardInvisible || fluidCapsuleInvisible)) {
                AlarmSnoozeSeedingHelper.onRingCardSnooze(context)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Any Throwable thrown inside is caught and ignored, so the host callback never sees a
     * failure.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        ClockLogger.debugTagged(TAG, "call method:$method")
        // Runs the branch below under this app's identity instead of the caller's; it is restored
        // before super.call is reached.
        val token = Binder.clearCallingIdentity()
        when (method) {
            // These lifecycle names are accepted but take no action here; they still reach
            // super.call.
            METHOD_ON_HIDE,
                -> {
            }

            METHOD_ON_SHOW,
                -> {
            }

            METHOD_ON_CREATE,
                -> {
            }

            METHOD_ON_DESTROY,
                -> {
            }

            METHOD_ON_SIZECHANGED,
                -> {
                extras?.let {
                    // Missing keys give -1, which matches no size constant, so absent sizes never
                    // trigger anything.
                    val oldSize = it.getInt(OLD_SIZE, -1)
                    val newSize = it.getInt(NEW_SIZE, -1)
                    ClockLogger.debugTagged(
                        TAG,
                        "onSizeChanged oldSize:$oldSize, newSize:$newSize"
                    )
                    // E.g. oldSize 3 with newSize 1 or 0 reaches FluidCardManager; oldSize 1 with
                    // newSize 0 does not.
                    if ((newSize == LIGHT_FLUID_CLOUD_SIZE_CAPSULE && oldSize == LIGHT_FLUID_CLOUD_SIZE_CARD) ||
                        (newSize == LIGHT_FLUID_CLOUD_SIZE_NONE && oldSize == LIGHT_FLUID_CLOUD_SIZE_CARD)// 灵动胶囊或卡片隐藏
                    ) {
                        // The provider's context is nullable, so nothing is done when it is
                        // absent.
                        context?.let { FluidCardManager.onCardSizeChange(it) }
                    }
                }
            }
        }
        Binder.restoreCallingIdentity(token)
        return super.call(method, arg, extras)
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
            ClockLogger.debugTagged(TAG, "onCardCreate")
            // The saved id lets onDestroy tell whether the destroyed card is the one created here.
            PrefUtils.putString(
                context,
                "seedling_pref_file_name",
                "seedling_alarm_snooze_card_id",
                card.seedlingCardId
            )
        }
    }

    /**
     * Snoozes only when all four hold: remind-disappear, status-bar host, mAlarmRing set and fluid
     * enabled; the flag is then cleared for any status-bar card.
     */
    private fun dismissCard(context: Context, card: SeedlingCard) {
        val helper = AlarmSnoozeSeedingHelper
        val remindDisappear = helper.isRemindDisappear()
        if (remindDisappear && card.host === SeedlingHostEnum.StatusBar && mAlarmRing && helper.isFluidEnabled()) {
            AlarmSnoozeSeedingHelper.onRingCardSnooze(context)
        }
        if (card.host === SeedlingHostEnum.StatusBar) {
            mAlarmRing = false
        }
    }

    override fun onDestroy(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(
            TAG, "onDestroy mAlarmRing:" + mAlarmRing + " slideType " +
                    AlarmSnoozeSeedingHelper.isRemindDisappear() + " host:" +
                    (card.host === SeedlingHostEnum.StatusBar)
        )
        try {
            // Empty default when no card id has been stored yet.
            val cardId = PrefUtils.getString(
                context,
                "seedling_pref_file_name",
                "seedling_alarm_snooze_card_id", ""
            )
            if (card.host === SeedlingHostEnum.StatusBar) {
                // Returning here also skips dismissCard, so mAlarmRing is left as it was.
                if (card.seedlingCardId != cardId) {
                    ClockLogger.infoTagged(TAG, "Card ids are not equal, ignore")
                    // 非同一入口创建的闹钟提醒卡片只处理卡片显示，不处理闹钟
                    return
                }
                // -1 means no ringing alarm is recorded.
                val alarmId = PrefUtils.getLong(
                    context,
                    "current_ring_alarm",
                    "current_ring_alarm_key", -1
                )
                if (alarmId != -1L) {
                    val schedule =
                        ScheduleUtils.getScheduleById(context, alarmId)
                    if (schedule != null) {
                        ClockLogger.debugTagged(TAG, "card onDestroy schedule:" + alarmId)
                        AlarmStateManager.setDismissState(context, schedule)
                        // Resetting to -1 stops a later destroy from dismissing the same alarm
                        // again.
                        PrefUtils.putLong(
                            context,
                            "current_ring_alarm",
                            "current_ring_alarm_key", -1
                        )
                    }
                }
            }
        } catch (e:
                Throwable) {
        }

        // Also runs when the try block threw, but not after the id-mismatch return.
        dismissCard(context, card)
    }

    override fun onHide(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(
            TAG, "onHide mAlarmRing:" + mAlarmRing +
                    " slideType " + AlarmSnoozeSeedingHelper.isRemindDisappear() + " host:" +
                    (card.host === SeedlingHostEnum.StatusBar)
        )
        // Unlike onDestroy, hide goes straight to dismissCard with no card id check.
        dismissCard(context, card)
    }


    override fun onSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onSubscribed")
    }

    override fun onUnSubscribed(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onUnSubscribed")
    }

    override fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {
        ClockLogger.debugTagged(TAG, "onUpdateData")
    }

    override fun onShow(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onShow")
    }
}

/*
 * Shows and removes the live card of a ringing garb alarm through SeedlingTool. A map links each
 * alarm id to the service instance id that its confirmed START used. Every END is sent with the id
 * from that map, so only cards whose START the host answered with result 0 are ever closed here.
 * The capsuleShown flag follows the map and clears once the last card is closed or destroyed. The
 * host's destroy and recreate callbacks find cards by instance id in the same map.
 */
package com.oplus.alarmclock.alarmclock.fluid

import android.content.Context
import alarm.ui.ScheduleUtils
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import app.log.ClockLogger
import app.util3.AsyncWorker
import app.util3.AlarmSettings
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.util.SeedlingTool
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The live card (and its status-bar capsule) of a ringing garb alarm. The card is asked of the
 * seedling host with START and taken down with END; where the host can't show cards, showCardSecure
 * answers false and the caller falls back to the floating view.
 */
object GarbAlarmSeedlingHelper {
    private const val TAG = "GarbAlarmSeedlingHelper"
    /**
     * One action serves both START and END, and the instance id tells the cards apart.
     */
    private const val ACTION = "pantanal.intent.business.app.system.GARB_ALARM"

    /** Alarm id to the service instance id of its card, for each card shown. */
    private val instances = ConcurrentHashMap<Long, String>()

    /** Whether the capsule of a garb alarm's card is shown now. */
    @Volatile
    private var capsuleShown = false

    /** Whether the device offers the capsule that a garb alarm runs in (its features, as initFeatures read them). */
    @JvmStatic
    fun isCapsuleActive(): Boolean = TimerSeedlingHelper.isCapsuleFeatureActive() || TimerSeedlingHelper.isSupportTimerSeedling()

    /**
     * A card needs seedling availability and no card restriction in the settings. showCardSecure
     * adds the super power-save check on top.
     */
    private fun canShow(context: Context): Boolean =
        TimerSeedlingHelper.isSeedlingAvailable() && !AlarmSettings.isCardRestricted(context)

    @JvmStatic
    fun showCardSecure(context: Context, schedule: AlarmSchedule, callback: AlarmSnoozeSeedingHelper.ShowResultCallback) {
        // The callback hears false at once, which the caller takes as its cue to use the floating
        // view.
        if (!canShow(context) || AlarmSettings.isSuperPowerSaveMode(context)) {
            callback.onResult(false)
            return
        }
        // A fresh instance id for every show, kept only if the host accepts it.
        val instanceId = SeedlingTool.genServiceInstanceId()
        val data = JSONObject().put("alarmId", schedule.alarmId).put("title", schedule.title ?: "")
            .put("triggerTime", schedule.triggerTime)
        val intent = SeedlingIntent(schedule.alarmId, ACTION, SeedlingIntentFlagEnum.START, data)
        intent.setServiceInstanceId(instanceId)
        SeedlingTool.sendSeedling(context, intent, object : IIntentResultCallBack {
            override fun onIntentResultCodeCallBack(action: String, flag: Int, resultCode: Int) {
                ClockLogger.debugTagged(TAG, "showCard result:$resultCode")
                // Only result 0 counts as shown. Any other code leaves no map entry, so a later
                // close for this alarm sends nothing.
                if (resultCode == 0) {
                    // A second successful show for the same alarm replaces its entry, so only the
                    // newest instance id can be closed later.
                    instances[schedule.alarmId] = instanceId
                }
                callback.onResult(resultCode == 0)
            }
        })
    }

    @JvmStatic
    fun showCapsuleSecure(context: Context, schedule: AlarmSchedule) {
        // capsuleShown takes the show's result, which is true only for result 0.
        showCardSecure(context, schedule) { shown -> capsuleShown = shown }
    }

    /** Takes down the card of one alarm. */
    @JvmStatic
    fun closeInstance(context: Context, alarmId: Long) {
        // A second close for the same alarm finds no entry and sends nothing.
        val instanceId = instances.remove(alarmId) ?: return
        val intent = SeedlingIntent(alarmId, ACTION, SeedlingIntentFlagEnum.END)
        intent.setServiceInstanceId(instanceId)
        SeedlingTool.sendSeedling(context, intent)
        // The capsule flag clears only when no card is left.
        if (instances.isEmpty()) {
            capsuleShown = false
        }
    }

    @JvmStatic
    fun closeGarbAlarmCard(context: Context, alarmId: Long) = closeInstance(context, alarmId)

    @JvmStatic
    fun removeSeedlingCard(context: Context, alarmId: Long) = closeInstance(context, alarmId)

    /** Takes down every card shown. */
    @JvmStatic
    fun closeCard(context: Context) {
        // Iterates over a snapshot of the keys, since closeInstance removes entries as it goes.
        instances.keys.toList().forEach { closeInstance(context, it) }
    }

    /** The alarm stopped ringing: the card goes; with [all], the capsule too. */
    @JvmStatic
    fun retractCard(context: Context, all: Boolean) {
        closeCard(context)
        // With all, the flag clears even when closeCard found no card to close.
        if (all) {
            capsuleShown = false
        }
    }

    @JvmStatic
    fun onCardDestroyed(context: Context, card: SeedlingCard) {
        // Drops the destroyed card's entry by matching its instance id. No END is sent here.
        instances.entries.removeIf { it.value == card.serviceInstanceId }
        // Unlike closeInstance, this sets the flag back to true when other cards remain.
        capsuleShown = instances.isNotEmpty()
    }

    @JvmStatic
    fun onCardSizeChanged(context: Context, card: SeedlingCard) {
        ClockLogger.debugTagged(TAG, "onCardSizeChanged:${card.serviceInstanceId}")
    }

    /** The host asks for the card again: show it anew for the alarm whose card it was. */
    @JvmStatic
    fun recreateCardAsync(context: Context, card: SeedlingCard) {
        // Unknown instance ids are ignored, so only a card this helper started can be recreated.
        val alarmId = instances.entries.firstOrNull { it.value == card.serviceInstanceId }?.key ?: return
        // The alarm and schedule lookups run on AsyncWorker, off the caller's thread.
        AsyncWorker.post {
            val alarm = AlarmUtils.getAlarmById(context, alarmId)
            // Uses the alarm's first schedule. With no alarm or no schedule, the old entry stays.
            val schedule = alarm?.let { ScheduleUtils.getSchedulesOfAlarm(context, it.alarmId).firstOrNull() }
            if (schedule != null) {
                // The old entry goes before the new START, and a successful START adds the alarm
                // back under a new instance id. A failed one leaves no entry.
                instances.remove(alarmId)
                showCardSecure(context, schedule) { }
            }
        }
    }
}

/*
 * Shows and maintains the timer's live cards through the seedling host and the mini capsule. It
 * decides from feature flags, system settings and a brand check whether a card may appear, sends
 * START, update and END intents through SeedlingTool, and reacts to host callbacks, card button
 * presses, alert broadcasts, screen-off and fold changes. The shared state is serviceInstanceMap,
 * which pairs each timer schedule id with the host's service instance id, a load status (1
 * loading, 2 failed, 3 loaded, 0 uninitialised) and the last timer entity sent. pausedInstanceIds
 * marks an instance switched into the immersive view. initFeatures must run before the
 * availability checks can return true, and showTimerCard creates the entry that every later update
 * and close looks up by schedule id or instance id. Closing removes the entry and unregisters the
 * receivers once no card is left.
 */
package com.oplus.alarmclock.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import alarm.stats.TimedKeyCache

import app.timer2.FluidCloudTimerEntity
import app.timer2.TimerState
import app.analytics.LiteEventBus
import app.feature.FeatureConfig
import app.util.FoldingModeHelper
import app.util.FoldingModeObserver
import app.log.ClockLogger
import app.log.VersionUtils2
import feature.FeatureQueryBase
import app.timer.schedule.TimerScheduleRepository
import app.resources.StringIds
import app.ringtone.ActiveTimerState
import app.ringtone.TimerUtils
import app.timer.TimerCountdown
import app.timer.TimerNotificationManager
import app.timer.TimerWakeLock
import app.timer.formatCurrentTimer
import app.timer.formatDuration
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.FluidWakeLock
import app.util3.PrefUtils
import app.util3.Providers
import app.util3.TimeFormatter
import util.UserUtils
import app.alarm2.AlarmRingVolumeUtils

import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.provider.widget.ClockSeedlingCardProvider
import com.oplus.alarmclock.timer.service.TimerImmersiveService
import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.PanelActionEnum
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.SeedlingTool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.util.concurrent.atomic.AtomicInteger

/**
 * Helper class for Timer seedling card and capsule notification functionality.
 */
object TimerSeedlingHelper {

    /**
     * Set from the device feature config in initFeatures and read again once fluid cloud support
     * is confirmed; it gates isSeedlingAvailable and isSupportTimerSeedling.
     */
    private var isSeedlingFeature = false
    /**
     * Only assigned under the brand check in initFeatures, so on other devices it keeps its false
     * default.
     */
    private var isCapsuleFeature = false
    /**
     * Written from the asynchronous SeedlingTool callback in initFeatures and false until that
     * answer arrives, so early availability checks fail.
     */
    private var isSupportFluidCloud = false
    /**
     * Becomes true once the support callback has run, whatever its answer, and nothing here sets
     * it back to false.
     */
    private var fluidCloudChecked = false
    /**
     * When true, START, END and update intents carry the service instance id so several timer
     * cards can be addressed separately; otherwise one shared card is addressed.
     */
    private var isSupportMultiInstance = false
    /**
     * Wake lock session holding an AOD registration; showTimerCard replaces it, and the close
     * paths release or unregister it.
     */
    private var seedlingSession: FluidWakeLock? = null
    /**
     * Obtained lazily by each method that needs a schedule, so callers need not initialise it.
     */
    private var mTimerRepository: TimerScheduleRepository? = null
    /**
     * Fold observer created in showFinishPageSecure and released and nulled by
     * unregisterReceivers.
     */
    private var mFoldListener: FoldingModeObserver? = null
    /**
     * Created in registerReceivers and nulled in unregisterReceivers, so the next registration
     * fetches the manager again.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * Unregistered and cleared by unregisterReceivers when set.
     */
    private var mSettingsObserver: ContentObserver? = null

    /**
     * Per-timer entry keyed by schedule id, with the service instance id as value plus a status
     * code and the last FluidCloudTimerEntity. Lookups go both ways (hasKey/getValue and
     * hasValue/getKeyByValue), so an instance id must map back to exactly one schedule id.
     */
    private val serviceInstanceMap = TimedKeyCache<String, String, Int>()
    /**
     * Instance ids that have switched into the immersive state; updateTimerCard clears the set
     * before adding, so it holds at most one id at a time.
     */
    private val pausedInstanceIds = mutableSetOf<String>()
    private var mSeedlingCount = AtomicInteger(0)

    /**
     * Whether the mini capsule card can be used.
     */
    @JvmStatic
    fun isCapsuleCardEnabled(): Boolean {
        // All three must hold: the brand check, the capsule feature flag from initFeatures, and
        // both capsule switches in system settings.
        return AlarmSettings.isRealmeBrand() && isCapsuleFeature && isMiniCapsuleSwitchOn()
    }

    /**
     * A missing setting reads as 1, so the capsule counts as on unless one of the two system
     * settings holds another value. Example: mini_capsule_switch absent and
     * mini_capsule_timer_switch set to 0 gives false.
     */
    @JvmStatic
    fun isMiniCapsuleSwitchOn(): Boolean {
        return 1 == Settings.System.getInt(
            AlarmClockApplication.instance.contentResolver,
            "mini_capsule_switch",
            1
        ) && 1 == Settings.System.getInt(
            AlarmClockApplication.instance.contentResolver,
            "mini_capsule_timer_switch",
            1
        )
    }

    /**
     * @return true if the seedling feature and the fluid cloud are both supported
     */
    @JvmStatic
    fun isSeedlingAvailable(): Boolean {
        // Both flags come from initFeatures, and the fluid cloud flag is filled asynchronously, so
        // calls before the host answers return false.
        return isSeedlingFeature && isSupportFluidCloud
    }

    /** Whether the device offers the timer's seedling (live) card at all. */
    @JvmStatic
    fun isSupportTimerSeedling(): Boolean = isSeedlingFeature

    /** Whether cards are barred for the app, such as in a restricted user or mode. */
    @JvmStatic
    fun isSeedlingRestricted(): Boolean = AlarmSettings.isCardRestricted(AlarmClockApplication.instance)

    /** Whether a timer card is shown now. */
    @JvmStatic
    fun isCardVisible(): Boolean = serviceInstanceMap.size() != 0

    /** Forgets every shown card, as after the cards were dropped by the host. */
    @JvmStatic
    fun resetSeedlingState() = clearCardState()

    /** Whether the fluid cloud support check of initFeatures has answered yet. */
    @JvmStatic
    fun hasCachedSupportState(): Boolean = fluidCloudChecked

    /**
     * Last known fluid cloud answer, false until the check has run; hasCachedSupportState tells
     * whether the value is real.
     */
    @JvmStatic
    fun getCachedSupportState(): Boolean = isSupportFluidCloud

    /** Fluid cloud support as known now; initFeatures asks the host for it. */
    @JvmStatic
    fun isFluidCloudSupported(context: Context): Boolean = isSupportFluidCloud

    /**
     * Reflects the latest SeedlingTool query made by initFeatures, which may be repeated inside
     * its support callback.
     */
    @JvmStatic
    fun isMultiInstanceActive(): Boolean {
        return isSupportMultiInstance
    }

    /**
     * Check if a seedling instance is known.
     * @param instanceId service instance id.
     * @return true if known, false otherwise.
     */
    @JvmStatic
    fun containsInstance(instanceId: String): Boolean {
        // Looks up by value, so the argument is a service instance id, not a schedule id.
        return serviceInstanceMap.hasValue(instanceId)
    }

    /**
     * Capsule feature state, only on realme devices.
     */
    @JvmStatic
    fun isCapsuleFeatureActive(): Boolean {
        // Outside the brand check this returns false whatever the capsule flag holds.
        return if (AlarmSettings.isRealmeBrand()) {
            isCapsuleFeature
        } else {
            false
        }
    }

    /**
     * Sends an explicit broadcast to TimerNotificationReceiver with the schedule id as timerIndex,
     * then posts the same action and id as a pair on LiteEventBus so listeners of the immersive
     * parameters see the change. handleMethodCall uses it for resume, pause, restart and stop.
     */
    @JvmStatic
    private fun sendTimerBroadcast(context: Context, action: String, timerIndex: String) {
        val intent = Intent(context, TimerNotificationReceiver::class.java).apply {
            this.action = action
            putExtra("timerIndex", timerIndex)
        }
        context.sendBroadcast(intent)
        LiteEventBus.getInstance()
            .post("lite_event_immersive_params_string", Pair(action, timerIndex))
    }

    @JvmStatic
    fun getChannelId(context: Context): String {
        // Picks one of two fixed channel ids: the first only when the desk clock check passes and
        // the state source reports channel 5, otherwise the second. The context argument is not
        // read.
        return if (AlarmSettings.isOnePlusDeskClock() && Providers.getInstance().getStateSource().channel == 5) {
            "268451943"
        } else {
            "268451854"
        }
    }

    /**
     * Registers the local receiver for the three stop and timeout alert actions, the ring volume
     * helper, and the screen-off receiver restricted to senders holding the given permission. If
     * one step throws, the later steps in the try block are skipped and the error is only logged;
     * unregisterReceivers undoes each part.
     */
    @JvmStatic
    private fun registerReceivers(context: Context) {
        val alertIntentFilter = IntentFilter()
        alertIntentFilter.addAction("com.oplus.alarmclock.Timer.STOP_TIMER_ALERT")
        alertIntentFilter.addAction("OPLUS_TIMER_STOP_ALERT")
        alertIntentFilter.addAction("timer_alert_timeout")

        val screenOffIntentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)

        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager =
                LocalBroadcastManager.getInstance(AlarmClockApplication.instance)
        }
        try {
            mLocalBroadcastManager?.registerReceiver(
                alertActionReceiver,
                alertIntentFilter
            )
            AlarmRingVolumeUtils.register(context, false)
            AlarmClockApplication.instance?.registerReceiver(
                screenOffReceiver,
                screenOffIntentFilter,
                "oppo.permission.OPPO_COMPONENT_SAFE",
                null,
                Context.RECEIVER_EXPORTED
            )
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                "TimerSeedlingHelper",
                "registerReceiver error ${e.message}"
            )
        }
    }

    @JvmStatic
    private fun clearCardState() {
        // Drops every cached instance, both provider card lists and the paused set without telling
        // the host; callers that need the host to remove cards send an END intent themselves.
        serviceInstanceMap.clearAll()
        ClockSeedlingCardProvider.statusBarCardList.clear()
        ClockSeedlingCardProvider.otherCardList.clear()
        pausedInstanceIds.clear()
    }

    @JvmStatic
    private fun dispatchCardData(
        context: Context,
        instanceId: String?,
        isActive: Boolean,
        obj: JSONObject,
        isThanHour: Boolean
    ) {
        // Without a stored card id nothing can be addressed, so an empty or missing preference
        // ends the dispatch before anything is sent.
        val cardId = PrefUtils.getString(
            context,
            "seedling_pref_file_name",
            "seedling_card_id",
            ""
        ).let { if (TextUtils.isEmpty(it)) null else it } ?: return
        // Over-an-hour timers update each known card through updateHourlyCards with per-card
        // options; shorter ones go through a single updateAllCardData call.
        if (isThanHour) {
            updateHourlyCards(context, instanceId, obj, isActive)
        } else {
            sendCardUpdate(context, instanceId, cardId, obj, isActive)
        }
        // Only the shorter timers start the countdown, and only when none is running; its tick and
        // finish callbacks set mPlayState, which buildCardData reads for timer_capsule_play.
        if (!isThanHour) {
            if (capsuleStateListener.timer == null) {
                capsuleStateListener.startTimer()
            }
        }
    }

    /**
     * Countdown whose callbacks drive the capsule animation flag: every tick turns it on and
     * finishing turns it off.
     */
    private val capsuleStateListener = object : TimerCountdown() {
        override fun onTimerFinished() {
            mPlayState = false
        }

        override fun onTimerTick() {
            mPlayState = true
        }
    }
    private var mPlayState = true // 是否播放动效

    @JvmStatic
    private fun showTimerCard(
        context: Context,
        isRestart: Boolean,
        scheduleId: String,
        description: String?,
        timerEntity: FluidCloudTimerEntity?,
        callback: ResultCallback?
    ) {
        // A new id is generated on every call, even when the call then returns early for a
        // schedule id that already has an entry.
        val serviceInstanceId = SeedlingTool.genServiceInstanceId()
        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "showTimerCard serviceInstanceId = $serviceInstanceId, timeMsg:$timerEntity"
        )
        // One card per schedule id: a second call for a known id returns here without sending
        // anything or invoking the callback.
        if (serviceInstanceMap.hasKey(scheduleId)) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "showTimerCard serviceInstanceMap has contains $scheduleId, skip"
            )
            return
        }
        // status 1: card loading
        serviceInstanceMap.putWithState(
            scheduleId,
            serviceInstanceId,
            1
        )
        // Storing the entity now lets the first update compare against it in isInvalidSend and
        // lets closeTimer decide whether the timer has expired.
        serviceInstanceMap.setInfo(scheduleId, timerEntity)
        val cardData = buildCardData(
            context,
            scheduleId,
            isRestart,
            description,
            timerEntity
        )
        // The host receives the same payload twice: as the intent data and wrapped under initData.
        val previousTimerEntryData =
            JSONObject()
        previousTimerEntryData.put("initData", cardData)
        // Over-an-hour timers get the hour variant of the options; a null entity, as on the finish
        // page, is treated as under an hour.
        val cardOptions = timerEntity?.let {
            buildCardOptions(
                context,
                isRestart,
                it.thanHour
            )
        } ?: buildCardOptions(context, isRestart, false)

        val intent = SeedlingIntent(
            0L,
            "pantanal.intent.business.app.system.TIMER",
            SeedlingIntentFlagEnum.START,
            cardData,
            previousTimerEntryData,
            cardOptions
        )
        // Without multi-instance support the intent carries no instance id, so the host addresses
        // a single card.
        if (isMultiInstanceActive()) {
            intent.supportMultiInstance = true
            intent.setServiceInstanceId(serviceInstanceId)
        }
        SeedlingTool.sendSeedling(context, intent, object : IIntentResultCallBack {
            override fun onIntentResultCodeCallBack(
                action: String,
                flag: Int,
                resultCode: Int
            ) {
                if ("pantanal.intent.business.app.system.TIMER" == action) {
                    // Result codes 0 and 2 both count as success; any other code marks the
                    // instance failed (2).
                    val isSuccess = resultCode == 0 || resultCode == 2
                    ClockLogger.debugTagged(
                        "TimerSeedlingHelper",
                        "timerScheduleId:$scheduleId onIntentResult resultCode: $resultCode , isSuccess = $isSuccess"
                    )
                    callback?.onResult(isSuccess)
                    // status 3: loaded, 2: failed
                    serviceInstanceMap.putWithState(
                        scheduleId,
                        serviceInstanceId,
                        if (isSuccess) {
                            3
                        } else {
                            2
                        }
                    )
                }
            }
        })
        // Three-second watchdog: if no host result has moved the instance out of loading (1) by
        // then, the callback gets false and the instance is set to failed.
        CoroutineScope(Dispatchers.IO).launch {
            ClockLogger.debugTagged("TimerSeedlingHelper", "id=$scheduleId , DELAY_CHECK")
            delay(3000L)
            withContext(Dispatchers.Main) {
                val instanceStatus = serviceInstanceMap.getStateByValue(serviceInstanceId)
                ClockLogger.debugTagged(
                    "TimerSeedlingHelper",
                    "instanceStatus:id=$scheduleId,$instanceStatus"
                )
                // still loading after the delay: mark as failed
                if (instanceStatus != 3 &&
                    instanceStatus == 1
                ) {
                    callback?.onResult(false)
                    ClockLogger.debugTagged(
                        "TimerSeedlingHelper",
                        "showTimerCard: STATUS_LOADCARD_LOADING"
                    )
                    serviceInstanceMap[serviceInstanceId] = 2
                }
            }
        }
        // Only one session exists at a time; the previous session's AOD registration is dropped
        // before the new session registers its own.
        seedlingSession?.unregisterAod()
        seedlingSession = FluidWakeLock("TimerSeedlingHelper", context).also {
            it.registerAod(context)
        }
    }

    /**
     * show timer card secure
     * @param context
     * @param timeEntry
     * @param callback
     */
    @JvmStatic
    fun showTimerCardSecure(
        context: Context,
        timeEntry: FluidCloudTimerEntity,
        callback: ResultCallback?
    ) {
        // Refuses when neither the seedling card nor the capsule may be shown, reporting false
        // through the callback.
        if (!isSeedlingCardShowable(context) && !isCapsuleCardEnabled()) {
            callback?.onResult(false)
            return
        }
        var serviceInstanceId: String? = null
        val timerScheduleId = timeEntry.timerScheduleId.toString()
        // For a schedule id already in the map the existing instance is reused instead of starting
        // a second card.
        if (timerScheduleId.isNotEmpty()) {
            if (serviceInstanceMap.hasKey(timerScheduleId)) {
                serviceInstanceId = serviceInstanceMap.getValue(timerScheduleId)
                val instanceId = serviceInstanceId ?: run {
                    ClockLogger.debugTagged(
                        "TimerSeedlingHelper",
                        "timerScheduleId:$timerScheduleId,showTimerCardSecure no instanceID"
                    )
                    callback?.onResult(false)
                    return
                }
                // Loading (1) or failed (2) instances reject the call with false; a loaded one (3)
                // gets an update; any other state, such as 0 or null, returns without calling
                // back.
                val instanceState = serviceInstanceMap.getStateByValue(instanceId)
                if (instanceState == 1 ||
                    instanceState == 2
                ) {
                    ClockLogger.debugTagged(
                        "TimerSeedlingHelper",
                        "timerScheduleId:$timerScheduleId" +
                            " showTimerCardSecure invalid statues $instanceState"
                    )
                    callback?.onResult(false)
                    return
                }
                when (instanceState) {
                    3 -> {
                        // The update path returns without invoking the callback.
                        updateTimerCard(
                            context,
                            true,
                            timeEntry.timerScheduleId.toString(),
                            serviceInstanceId,
                            timeEntry.timerName,
                            timeEntry
                        )
                        return
                    }

                    else -> return
                }
            }
        }
        // At most three cards are started; with three entries already present the call ends
        // without showing a card or calling back.
        if (serviceInstanceMap.size() < 3) {
            showTimerCard(
                context,
                true,
                timeEntry.timerScheduleId.toString(),
                timeEntry.timerName,
                timeEntry,
                callback
            )
        }
    }

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ClockLogger.infoTagged("TimerSeedlingHelper", "Received broadcast:$action")
            if (Intent.ACTION_SCREEN_OFF == action) {
                // Only a screen-off for which DeviceUtils.isScreenOffReasonFour reports true
                // closes a card; every other screen-off is ignored.
                if (DeviceUtils.isScreenOffReasonFour()) {
                    ClockLogger.infoTagged(
                        "TimerSeedlingHelper",
                        "screen off by user return."
                    )
                    // Only the timer whose schedule id equals ActiveTimerState.claimedId is
                    // closed, and only if it has an entry in the map.
                    val ring1Id = ActiveTimerState.claimedId
                    if (ring1Id != null && serviceInstanceMap.hasKey(ring1Id)) {
                        val serviceInstanceId = serviceInstanceMap.getValue(ring1Id)
                        serviceInstanceId?.let { closeTimer(context, true, it, false, false) }
                            ?: ClockLogger.warnTagged(
                                "TimerSeedlingHelper",
                                "mExportReceiver: instanceId is null for timerScheduleId=$ring1Id"
                            )
                    }
                }
            }
        }
    }
    private val alertActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val ring1Id = ActiveTimerState.claimedId
            // When the claimed timer has no entry the instance id stays null, and closeTimer then
            // returns at once.
            val serviceInstanceId =
                if (ring1Id != null && serviceInstanceMap.hasKey(ring1Id)) {
                    serviceInstanceMap.getValue(ring1Id)
                } else {
                    null
                }
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "Received broadcast: action=$action, scheduleId = $ring1Id , instanceId = $serviceInstanceId"
            )
            when (action) {
                "com.oplus.alarmclock.Timer.STOP_TIMER_ALERT",
                "OPLUS_TIMER_STOP_ALERT",
                "timer_alert_timeout" -> {
                    // 关闭闹钟后统一关闭卡片
                    closeTimer(context, true, serviceInstanceId, false, false)
                }
            }
        }
    }
    /**
     * Update timer card.
     * @param context Application context.
     * @param isActive true if card is active.
     * @param timerIndex Index of the timer.
     * @param description Description of the timer.
     * @param timerEntity Timer entity.
     */
    @JvmStatic
    @Synchronized
    private fun updateTimerCard(
        context: Context,
        isActive: Boolean,
        timerIndex: String,
        instanceId: String?,
        description: String?,
        timerEntity: FluidCloudTimerEntity?
    ) {
        // The @Synchronized lock serialises callers, including the IO coroutines launched by
        // onUpdateData, around the reads and writes of pausedInstanceIds and the cached entity
        // below. The repository is fetched lazily on first use.
        if (this.mTimerRepository == null) {
            this.mTimerRepository = TimerScheduleRepository.getInstance(context)
        }
        // Defaults describe a plain visible update; the immersive branches below override them.
        var cardDescription = description
        var isSwitching = false
        var isShown = true
        var transform = "none"
        if (instanceId == null) {
            ClockLogger.warnTagged("TimerSeedlingHelper", "updateTimerCard: instanceId is null, skip update")
            return
        }
        // The immersive service's map tells, per instance id, whether the card is in the immersive
        // state (true) or has left it (false); instances absent from it are in the list state.
        val state = TimerImmersiveService.getStateMap()
        if (state.containsKey(instanceId)) {
            if (state[instanceId] == true) {
                // The first true update for an instance replaces any other paused id; later true
                // updates take the else branch.
                if (!pausedInstanceIds.contains(instanceId)) {
                    // 沉浸态切换：第一次下发
                    pausedInstanceIds.clear()
                    pausedInstanceIds.add(instanceId)
                    ClockLogger.debugTagged("TimerSeedlingHelper", "updateTimerCard: instanceId=$instanceId state=true, send current data and pause subsequent sends")
                } else {
                    // 沉浸态计时更新，更新数据
                    val oldTimerInfo = serviceInstanceMap.getInfo(timerIndex)
                    // While immersive, only a change of run state is sent; ticks with the same
                    // state return here, so the countdown text stops changing on the card.
                    if (oldTimerInfo?.timerState == timerEntity?.timerState) return
                    serviceInstanceMap.setInfo(timerIndex, timerEntity)
                }
                // The description becomes the running or paused string, chosen from the entity's
                // state.
                cardDescription = if (timerEntity?.timerState == TimerState.STARTED) {
                    context.getString(StringIds.timer_running)
                } else {
                    context.getString(StringIds.text_timer_btn_pause)
                }
                // The shown time becomes the schedule's full duration instead of the remaining
                // time. Example: a ten-minute timer paused with 03:12 left shows its ten-minute
                // total.
                serviceInstanceMap.getKeyByValue(instanceId)?.let { scheduleId ->
                    val schedule = mTimerRepository?.getSchedule(scheduleId.toLong())
                    schedule?.duration?.let { duration ->
                        timerEntity?.timerMsg = formatDuration(context, duration)
                    }
                }
                // These values are written into timer_transform, immersive_switching and
                // immersive_shown of the payload.
                transform = "fade"
                isSwitching = true
                isShown = false
            } else {
                // 从沉浸态恢复：恢复后发送当前真实数据
                if (pausedInstanceIds.contains(instanceId)) {
                    pausedInstanceIds.remove(instanceId)
                    ClockLogger.debugTagged("TimerSeedlingHelper", "updateTimerCard: instanceId=$instanceId state=false, resume sending data")
                    transform = "fade"
                    isSwitching = true
                }
            }
        } else {
            // 列表态直接发送
            pausedInstanceIds.remove(instanceId)
        }
        // Immersive switches that hide the digits are always sent; any other update is dropped
        // when isInvalidSend finds it identical to the entity last stored for this schedule id.
        if ((isSwitching && !isShown) ||
            !isInvalidSend(timerIndex, timerEntity?.timerMsg, timerEntity?.timerState, isActive)
        ) {
            // Stored after the check, so the next comparison in isInvalidSend sees this update.
            serviceInstanceMap.setInfo(timerIndex, timerEntity)
            val cardData = buildCardData(
                context,
                timerIndex,
                isActive,
                cardDescription,
                timerEntity,
                isSwitching,
                isShown,
                transform,
                description
            )
            // A null entity, as sent for the finish page, is dispatched as an under-an-hour card.
            if (timerEntity == null) {
                dispatchCardData(context, instanceId, isActive, cardData, false)
            } else {
                dispatchCardData(
                    context, instanceId, isActive, cardData, timerEntity.thanHour
                )
            }
        }
    }

    /** Refreshes the card of the timer with this schedule id, if it has one. */
    @JvmStatic
    fun updateTimerCard(context: Context, timerIndex: String?) {
        // Translates the schedule id to its instance id; an unknown id gives null, which
        // updateTimerCardBySchedule logs and ignores.
        updateTimerCardBySchedule(context, getInstanceId(timerIndex), true)
    }

    /**
     * Rebuilds the card from the repository rather than from a caller-supplied entity: instance
     * id, then schedule id, then schedule, then a formatted entity. Only loaded (3) instances are
     * updated, and any exception is logged, so the call never throws.
     */
    @JvmStatic
    fun updateTimerCardBySchedule(context: Context, instanceId: String?, isActive: Boolean) {
        try {
            if (instanceId == null) {
                ClockLogger.warnTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: instanceId is null")
                return
            }
            val timerScheduleId = serviceInstanceMap.getKeyByValue(instanceId)
            if (timerScheduleId == null) {
                ClockLogger.warnTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: timerScheduleId is null for instanceId=$instanceId")
                return
            }
            val instanceState = serviceInstanceMap.getStateByValue(instanceId)
            if (instanceState != 3) {
                ClockLogger.debugTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: instanceId=$instanceId status=$instanceState is not SUCCESS, skip update")
                return
            }
            // Schedule ids are stored as strings; one that does not parse as a Long is logged and
            // skipped.
            val scheduleId = timerScheduleId.toLongOrNull()
            if (scheduleId == null) {
                ClockLogger.errorTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: invalid timerScheduleId format: $timerScheduleId")
                return
            }
            if (mTimerRepository == null) {
                mTimerRepository = TimerScheduleRepository.getInstance(context)
            }
            val schedule = mTimerRepository?.getSchedule(scheduleId)
            if (schedule == null) {
                ClockLogger.warnTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: schedule is null for timerScheduleId=$scheduleId")
                return
            }
            // A schedule without a remaining time ends the update silently.
            val remainTime = schedule.remainTime ?: return
            val timerName = TimerUtils.getDisplayName(context, schedule)
            val timerEntity = TimeFormatter.createTimerItem(
                remainTime,
                context,
                scheduleId,
                timerName,
                schedule.state
            )
            // An expired schedule switches the card to the finished layout, and any other state
            // keeps the running layout.
            val isActive = schedule.state != TimerState.EXPIRED
            // 更新计时数据到所有卡片
            updateTimerCard(context, isActive, timerScheduleId, instanceId, timerName, timerEntity)
        } catch (e: Throwable) {
            ClockLogger.errorTagged("TimerSeedlingHelper", "updateTimerCardBySchedule: onFailure ${e.message}")
        }
    }

    /**
     * Initialize feature flags.
     * @param context Application context.
     */
    @JvmStatic
    fun initFeatures(context: Context) {
        // Flags that can be read at once are set before returning; the host-dependent ones follow
        // asynchronously.
        val featureHelper = FeatureConfig.getInstance(context)
        isSeedlingFeature =
            featureHelper
                .isFeatureSupported("oplus.software.support_fluid_entry")

        if (AlarmSettings.isRealmeBrand()) {
            isCapsuleFeature = FeatureQueryBase.isFeatureSupported(
                context.contentResolver,
                "com.oplus.software.support.mini_capsule"
            )
        }
        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "isSeedlingFeature:$isSeedlingFeature, isCapsuleFeature:$isCapsuleFeature"
        )

        // The host queries run in GlobalScope on the IO dispatcher, so isSupportMultiInstance and
        // isSupportFluidCloud can change after initFeatures returns.
        GlobalScope.launch(Dispatchers.IO) {
            isSupportMultiInstance = SeedlingTool.isSupportMultiInstance(context)
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "isSupportMultiInstance:$isSupportMultiInstance"
            )
            SeedlingTool.isSupportFluidCloud(context) { isSupport ->
                isSupportFluidCloud = isSupport
                fluidCloudChecked = true
                // If the host reports fluid cloud support while multi-instance is still false,
                // both multi-instance and the seedling feature flag are queried again.
                if (isSupportFluidCloud && !isSupportMultiInstance) {
                    isSupportMultiInstance =
                        SeedlingTool.isSupportMultiInstance(context)
                    isSeedlingFeature =
                        FeatureConfig.getInstance(context)
                            .isFeatureSupported("oplus.software.support_fluid_entry")
                }
                ClockLogger.debugTagged(
                    "TimerSeedlingHelper",
                    "isSupportFluidCloud:$isSupport isSeedlingFeature:$isSeedlingFeature isSupportMultiInstance：$isSupportMultiInstance"
                )
            }
        }
    }

    @JvmStatic
    fun isSeedlingCardShowable(context: Context): Boolean {
        // Needs both seedling flags and no card restriction for the app.
        return isSeedlingAvailable() && !AlarmSettings.isCardRestricted(context)
    }

    /**
     * Close card.
     * @param context Application context.
     * @param isRestart true if restart.
     * @param isLiveUpdate true if live update.
     * @param isLockScreenAlert true if lock screen alert.
     */
    @JvmStatic
    fun closeCard(
        context: Context,
        isRestart: Boolean,
        isLiveUpdate: Boolean,
        isLockScreenAlert: Boolean
    ) {
        // Acts only on the claimed timer; without a claimed id nothing happens.
        val timerScheduleId = ActiveTimerState.claimedId
        timerScheduleId?.let {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "closeCard: isRestart: $isRestart isLiveUpdate: $isLiveUpdate isLockScreenAlert：$isLockScreenAlert"
            )
            // A live-update card is closed by cancelling its notification with the numeric id;
            // otherwise the seedling instance is ended, unless the alert is on the lock screen.
            // The heads-up is removed too unless isRestart is set.
            when {
                isLiveUpdate -> TimerNotificationManager.cancelTimerNotification(
                    context,
                    it.toInt()
                )

                !isLockScreenAlert -> closeSeedlingInstance(context, it)
            }
            if (!isRestart) {
                removeTimer(context, it)
            }
        }
    }

    /**
     * close seedling card
     */
    @JvmStatic
    fun closeSeedlingCard(context: Context) {
        // Ends every card at once when any seedling card is tracked or the capsule is enabled.
        // Local state is cleared and the countdown cancelled before one END intent without an
        // instance id is sent.
        if ((isSeedlingAvailable() && serviceInstanceMap.size() != 0) || isCapsuleCardEnabled()) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeSeedlingCard")
            seedlingSession?.release()
            seedlingSession?.unregisterAod()
            clearCardState()
            capsuleStateListener.cancelTimer()
            val intent = SeedlingIntent(
                0L,
                "pantanal.intent.business.app.system.TIMER",
                SeedlingIntentFlagEnum.END
            )
            // On multi-instance hosts the END intent goes out with supportMultiInstance false and
            // no instance id.
            if (isMultiInstanceActive()) intent.supportMultiInstance = false
            SeedlingTool.sendSeedling(context, intent)
            unregisterReceivers(context)
        }
    }

    @JvmStatic
    fun closeCardByUpkVersion(context: Context, timerScheduleId: String) {
        // Only runs when isAndroid14OrLater is false; otherwise the call does nothing.
        if (VersionUtils2.isAndroid14OrLater) return
        ClockLogger.debugTagged("TimerSeedlingHelper", "closeSeedlingCardByUpkVersion")
        closeSeedlingInstance(context, timerScheduleId)
    }

    @JvmStatic
    @Synchronized
    fun closeSeedlingInstance(context: Context, timerScheduleId: String) {
        var scheduleId: Long? = timerScheduleId.toLongOrNull()
        // Continues when the seedling is available and the id is a non-negative number, or
        // whenever the capsule is enabled. Example: "-1" with seedling available and capsule off
        // returns; "abc" logs the format warning and returns.
        if ((!isSeedlingAvailable() || scheduleId == null || scheduleId < 0) && !isCapsuleCardEnabled()) {
            if (scheduleId == null) {
                ClockLogger.warnTagged("TimerSeedlingHelper", "closeSingleSeedlingCard: Invalid timerScheduleId format: $timerScheduleId")
            }
            return
        }
        if (!serviceInstanceMap.hasKey(timerScheduleId)) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeSeedlingInstance no instance")
            return
        }
        // A NoSuchElementException from the lookup is treated as having no instance.
        val instanceId = try {
            serviceInstanceMap.getValue(timerScheduleId)
        } catch (e: NoSuchElementException) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeSeedlingInstance: no instanceID")
            return
        }
        if (instanceId != null) {
            val instanceStatus = serviceInstanceMap.getStateByValue(instanceId)
            // 如果实例状态为0（未初始化），则不发送关闭指令
            if (instanceStatus == 0) {
                ClockLogger.debugTagged("TimerSeedlingHelper", "closeSeedlingInstance instance status default")
                return
            }
            val intent = SeedlingIntent(
                0L,
                "pantanal.intent.business.app.system.TIMER",
                SeedlingIntentFlagEnum.END
            )
            if (isMultiInstanceActive()) {
                intent.setServiceInstanceId(instanceId)
                intent.supportMultiInstance = true
            }
            // The END intent goes out before the local cleanup; removeSeedlingCard then drops the
            // map entry, the paused mark and the provider cards.
            SeedlingTool.sendSeedling(context, intent)
            removeSeedlingCard(timerScheduleId, instanceId)
            // Closing the last card also unregisters the receivers and the AOD registration.
            if (serviceInstanceMap.size() == 0) {
                unregisterReceivers(context)
                seedlingSession?.unregisterAod()
            }
        }
    }

    @JvmStatic
    fun unregisterReceivers(context: Context) {
        // Reverses registerReceivers and the fold observer from showFinishPageSecure, nulling each
        // part so a later registration starts fresh. Any throw is logged, and the steps after it
        // in the block are skipped.
        try {
            mSettingsObserver?.let {
                context.contentResolver.unregisterContentObserver(it)
                mSettingsObserver = null
            }
            mLocalBroadcastManager?.unregisterReceiver(alertActionReceiver)
            mLocalBroadcastManager = null
            AlarmRingVolumeUtils.unregister(context)
            mFoldListener?.let {
                FoldingModeHelper.releaseObserver(context, it)
                mFoldListener = null
            }
            AlarmClockApplication.instance.unregisterReceiver(screenOffReceiver)
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                "TimerSeedlingHelper",
                "unregisterReceiver error ${e.message}"
            )
        }
    }

    @JvmStatic
    fun showFinishPageSecure(
        context: Context,
        timerIndex: String,
        description: String?,
        callback: ResultCallback?
    ) {
        // May be null when the timer has no card yet; the status is then null too.
        val instanceId = serviceInstanceMap.getValue(timerIndex)
        val instanceStatus = instanceId?.let { serviceInstanceMap.getStateByValue(it) }
        // canShowFinishPage returns true for a blocked case, so true here means refuse. Example:
        // status 1 (still loading) with the capsule off calls back false.
        if (canShowFinishPage(instanceStatus) && !isCapsuleCardEnabled()) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "showFinishPageSecure false"
            )
            callback?.onResult(false)
            return
        }
        // Sub-users never get the finish card.
        if (UserUtils.isSubUser) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper","subUser timer ring"
            )
            callback?.onResult(false)
            return
        }

        // Receivers and the fold observer are registered before the card is shown, so alert stops
        // and screen-off can close it.
        registerReceivers(context)
        // The fold listener closes this instance's card on any folding change; the captured
        // instanceId may be null, in which case closeTimer returns at once.
        mFoldListener = FoldingModeHelper.obtainObserver(
            context, mFoldListener,
            object : FoldingModeObserver.FoldingListener {
                override fun onFoldingChanged(isFolding: Boolean) {
                    closeTimer(context, true, instanceId, false, false)
                }
            }
        )

        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "showFinishPageSecure scheduleId: $timerIndex , instanceId: $instanceId , status: $instanceStatus"
        )
        // A loaded card gets the callback true first, then an update with isActive false and no
        // entity, which buildCardData turns into the finished layout.
        if (instanceStatus == 3) {
            callback?.onResult(true)
            updateTimerCard(context, false, timerIndex, instanceId, description, null)
            return
        }
        // Any other state, including no entry, goes to showTimerCard; an existing entry there ends
        // the call without a card or callback.
        showTimerCard(context, false, timerIndex, description, null, callback)
    }

    @JvmStatic
    fun onUpdateData(context: Context, card: SeedlingCard) {
        // Refreshes a card the host passes in, using the entity last stored for its schedule id
        // rather than reading the repository.
        val instanceId = card.serviceInstanceId
        if (!serviceInstanceMap.hasValue(instanceId)) return
        val scheduleId = serviceInstanceMap.getKeyByValue(instanceId)
        val oldTimerState = serviceInstanceMap.getStateByValue(instanceId)
        if (scheduleId == null || oldTimerState == null) return
        val timerEntity = serviceInstanceMap.getInfo(scheduleId)
        // isUpdatableStatus returns true for the skip case: seedling unavailable, or a loading or
        // failed instance; an enabled capsule lets the update through.
        if (isUpdatableStatus(oldTimerState) && !isCapsuleCardEnabled()) {
            return
        }
        // The claimed timer is left alone here; its card is driven by the alert paths.
        if (scheduleId == ActiveTimerState.claimedId) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "onUpdateData updateCardTimerData: $scheduleId isRing"
            )
            return
        }
        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "onUpdateData updateCardTimerData timerEntity:$timerEntity"
        )
        // Receiving the card marks the instance loaded (3) before the update runs.
        serviceInstanceMap[instanceId] = 3
        timerEntity?.let {
            val isActive = it.timerState != TimerState.EXPIRED
            // The update runs on the IO dispatcher, serialised with other callers by
            // updateTimerCard's lock. An expired entity is replaced by null so the finished layout
            // is built.
            CoroutineScope(Dispatchers.IO).launch {
                updateTimerCard(
                    context,
                    isActive,
                    scheduleId,
                    instanceId,
                    it.timerName,
                    if (isActive) it else null
                )
            }
        }
    }

    @JvmStatic
    fun closeTimer(
        context: Context,
        isCloseCard: Boolean = true,
        instanceId: String?,
        isLiveUpdate: Boolean,
        destroyCallback: Boolean = false
    ) {
        // Resolves the instance to its schedule id and stored entity, then either stops the alert
        // and closes the card (expired or no entity) or just ends the card.
        if (instanceId == null) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeTimer: instanceId is null")
            return
        }
        if (!serviceInstanceMap.hasValue(instanceId)) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeTimer: instanceId not found in serviceInstanceMap")
            return
        }
        val timerScheduleId = serviceInstanceMap.getKeyByValue(instanceId)
        val timerStatus = serviceInstanceMap.getStateByValue(instanceId)
        // Failed (2), uninitialised (0) or unknown entries are refused unless the capsule is
        // enabled.
        if ((timerStatus == null || timerStatus == 2 ||
                timerStatus == 0 || timerScheduleId == null) && !isCapsuleCardEnabled()
        ) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "closeTimer: invalid params")
            return
        }
        val timerEntity = timerScheduleId?.let { serviceInstanceMap.getInfo(it) }
        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "closeTimer: scheduleId = $timerScheduleId , status = $timerStatus , timerEntity = $timerEntity , isCloseCard = $isCloseCard, destroyCallback = $destroyCallback"
        )
        // A missing entity also counts as expired, so a finish-page card, stored without an entity
        // by showTimerCard, always goes through stopAlertAndClose.
        if (isTimerExpired(timerEntity)) {
            timerScheduleId?.let { stopAlertAndClose(context, isCloseCard, isLiveUpdate, it) }
            return
        }
        timerScheduleId?.let { closeSeedlingInstance(context, it) }
    }

    @JvmStatic
    fun getInstanceId(timerIndex: String?): String? {
        // Null or unknown schedule ids give null.
        return timerIndex?.takeIf { serviceInstanceMap.hasKey(it) }
            ?.let { serviceInstanceMap.getValue(it) }
    }

    /**
     * Builds the display options shared by START and update calls. Over-an-hour timers get grade 1
     * and no status-bar host, others grade 4 and the status bar. isRestart chooses the remindType
     * and the panel reactions: slide and outside tap both retract for a restart, while otherwise a
     * slide makes the panel disappear and an outside tap does nothing.
     */
    @JvmStatic
    private fun buildCardOptions(
        context: Context,
        isRestart: Boolean,
        isThanHour: Boolean
    ): SeedlingCardOptions {
        // The immersive service intent is serialised with URI_INTENT_SCHEME and passed under
        // liveAlertService.
        val service = Intent(context, TimerImmersiveService::class.java)
        val extras: Map<String, Any?> = mapOf(
            "liveAlertService" to
                service.toUri(Intent.URI_INTENT_SCHEME),
            "immersiveCardType" to -1,
            "requestLockScreenImmersive" to 1,
            "ignoreEntry" to 0
        )
        val seedlingCard =
            SeedlingCardOptions(map = extras).apply {
                pageId = "pages/index"
                isMilestone = true
                grade = if (isThanHour) {
                    1
                } else {
                    4
                }
                // The lock screen never shows the status-bar host, whatever the timer length.
                lockScreenShowHostMap = mapOf(SeedlingHostEnum.StatusBar to false)
                showHostMap = if (isThanHour) {
                    mapOf(SeedlingHostEnum.StatusBar to false)
                } else {
                    mapOf(SeedlingHostEnum.StatusBar to true)
                }
                if (isRestart) {
                    remindType = 0
                    panelActionConfigMap =
                        mapOf(
                            PanelActionEnum.PANEL_SLIDE to
                                CancelPanelActionConfigEnum.Retract,
                            PanelActionEnum.OUTSIDE_CLICK to
                                CancelPanelActionConfigEnum.Retract
                        )
                } else {
                    remindType = 13
                    panelActionConfigMap =
                        mapOf(
                            PanelActionEnum.PANEL_SLIDE to
                                CancelPanelActionConfigEnum.Disappear,
                            PanelActionEnum.OUTSIDE_CLICK to
                                CancelPanelActionConfigEnum.NoAction
                        )
                }
            }
        return seedlingCard
    }

    @JvmStatic
    fun getScheduleId(instanceId: String?): String? {
        // Reverse of getInstanceId; null or unknown instance ids give null.
        return instanceId?.takeIf { serviceInstanceMap.hasValue(it) }
            ?.let { serviceInstanceMap.getKeyByValue(it) }
    }

    @JvmStatic
    fun handleMethodCall(context: Context, method: String, extras: Bundle?) {
        // Maps a card method name and its extras to timer actions; without extras nothing happens.
        if (extras == null) {
            ClockLogger.debugTagged("TimerSeedlingHelper", "extras is empty return")
            return
        }
        // A missing timerIndex becomes "0", which then normally has no instance.
        val timerIndex = extras.getString("timerIndex", "0")
        val instanceId =
            if (serviceInstanceMap.hasKey(timerIndex)) {
                serviceInstanceMap.getValue(timerIndex)
            } else {
                null
            }
        val scheduleId = ActiveTimerState.claimedId
        ClockLogger.debugTagged(
            "TimerSeedlingHelper",
            "handleMethodCalls: method: $method , ringId: $scheduleId , timerIndex: $timerIndex , instanceId: $instanceId"
        )
        if ("operateTimer" == method) {
            val timerOperateMethod = extras.getString("timerOperateMethod")
            ClockLogger.debugTagged("TimerSeedlingHelper", "timerOperateMethod:$timerOperateMethod")
            when (timerOperateMethod) {
                "resumeTimer" -> sendTimerBroadcast(context, "com.oplus.alarmclock.Timer.RESUME_TIMER", timerIndex)
                "pauseTimer" -> sendTimerBroadcast(context, "com.oplus.alarmclock.Timer.PAUSE_TIMER", timerIndex)
                "restartTimer" -> {
                    // The card is ended before the restart broadcast; with isCloseCard false an
                    // expired timer stops its alert without closing the card, while a running one
                    // still has its instance ended.
                    closeTimer(context, false, instanceId, true, false)
                    sendTimerBroadcast(context, "com.oplus.alarmclock.Timer.RESTART_TIMER", timerIndex)
                }
            }
        } else if ("cancelTimer" == method) {
            // Cancelling the claimed timer closes its card directly; any other timer is stopped by
            // broadcast.
            if (scheduleId != null && scheduleId == timerIndex) {
                closeTimer(context, true, instanceId, false, false)
            } else {
                sendTimerBroadcast(context, "com.oplus.alarmclock.Timer.STOP_TIMER", timerIndex)
            }
        }
    }

    @JvmStatic
    private fun isInvalidSend(timerScheduleId: String, timerMsg: String?, timerState: TimerState?, isActive: Boolean): Boolean {
        val oldTimerInfo = serviceInstanceMap.getInfo(timerScheduleId)
        // Logs only state changes; the result is computed separately below.
        if (oldTimerInfo?.timerState != timerState) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "isInvalidSend: newTimerState: id:$timerScheduleId old:${serviceInstanceMap.getInfo(timerScheduleId)?.timerState.toString()},new:$timerState"
            )
        }
        return timerScheduleId.let {
            if (serviceInstanceMap.hasKey(it)) {
                val timerInfo = serviceInstanceMap.getInfo(it)
                timerInfo?.timerMsg == timerMsg && isActive &&
                    serviceInstanceMap.getInfo(it)?.timerState == timerState
            } else {
                // A schedule id without an entry never counts as a duplicate.
                false
            }
        }
    }

    /**
     * Returns true when the finish page must not be shown as a seedling card.
     */
    fun canShowFinishPage(instanceStatus: Int?): Boolean {
        // Blocked when isAndroid14OrLater is false, the seedling is unavailable, cards are
        // restricted, or the instance is loading (1) or failed (2). A null status alone does not
        // block.
        return !VersionUtils2.isAndroid14OrLater || !isSeedlingAvailable() ||
            AlarmSettings.isCardRestricted(AlarmClockApplication.instance) ||
            instanceStatus == 1 || instanceStatus == 2
    }

    /**
     * Returns true when a card data update must be skipped for this status.
     */
    private fun isUpdatableStatus(status: Int): Boolean {
        // Skip when the seedling is unavailable or the instance is loading (1) or failed (2).
        return !isSeedlingAvailable() || (
            status == 1 ||
                status == 2
            )
    }

    private fun isTimerExpired(timerEntity: FluidCloudTimerEntity?): Boolean {
        // A null entity is treated as expired, so callers cannot tell a missing entity from an
        // expired one.
        return (timerEntity != null && timerEntity.timerState == TimerState.EXPIRED) || timerEntity == null
    }

    private fun removeTimer(context: Context, scheduleId: String) {
        // Cancels the timer's heads-up through the repository; a non-numeric id is logged, and any
        // exception is logged, not thrown.
        try {
            if (mTimerRepository == null) {
                mTimerRepository = TimerScheduleRepository.getInstance(context)
            }
            // Convert String ID to Long for repository method
            val timerId = scheduleId.toLongOrNull()
            if (timerId != null) {
                mTimerRepository?.cancelTimerHeadsUp(timerId)
            } else {
                ClockLogger.errorTagged("TimerSeedlingHelper", "removeTimer: Invalid timer id format: $scheduleId")
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged("TimerSeedlingHelper", "removeTimer: onFailure ${e.message}")
        }
    }

    /**
     * Removes all local traces of one card: the map entry, the paused mark and the provider cards
     * with this instance id. The status-bar list loses only its first matching card and the other
     * list every match, and failures on either list are swallowed.
     */
    fun removeSeedlingCard(timerScheduleId: String?, instanceId: String?) {
        timerScheduleId?.let {
            if (serviceInstanceMap.hasKey(it)) {
                serviceInstanceMap.remove(it)
            }
        }
        pausedInstanceIds.remove(instanceId)
        try {
            val seedlingCard = ClockSeedlingCardProvider.statusBarCardList.find {
                it.serviceInstanceId == instanceId
            }
            seedlingCard?.let {
                ClockSeedlingCardProvider.statusBarCardList.remove(it)
            }
        } catch (e: Throwable) {
            // Ignore
        }
        try {
            // filter builds a new list, so removing from otherCardList inside forEach does not
            // disturb the loop.
            ClockSeedlingCardProvider.otherCardList.filter {
                it.serviceInstanceId == instanceId
            }.forEach {
                ClockSeedlingCardProvider.otherCardList.remove(it)
            }
        } catch (e: Throwable) {
            // Ignore
        }
    }

    private fun sendCardUpdate(
        context: Context,
        instanceId: String?,
        cardId: String,
        obj: JSONObject,
        isActive: Boolean
    ) {
        val card = SeedlingCard.build(cardId)
        // isActive is passed as isRestart, and the options always use the under-an-hour variant,
        // because dispatchCardData sends only shorter timers here.
        val cardOptions = buildCardOptions(
            context,
            isActive,
            false
        )
        // With multi-instance and an id only that instance is updated; otherwise the whole card id
        // is updated.
        if (isMultiInstanceActive() && instanceId != null) {
            SeedlingTool.updateAllCardData(card, instanceId, obj, cardOptions, 1)
        } else {
            SeedlingTool.updateAllCardData(card, obj, cardOptions)
        }
    }

    /**
     * Over-an-hour timers: the status-bar card gets the hour options and every other card the
     * standard ones, so each host keeps its own layout. With multi-instance only cards of this
     * instance are touched; otherwise the first status-bar card and all other cards. Failures are
     * logged.
     */
    private fun updateHourlyCards(
        context: Context,
        instanceId: String?,
        obj: JSONObject,
        isActive: Boolean
    ) {
        try {
            if (isSupportMultiInstance && instanceId != null) {
                val statusBarCard = ClockSeedlingCardProvider.statusBarCardList.find {
                    it.serviceInstanceId == instanceId
                }
                statusBarCard?.let {
                    val options = buildCardOptions(
                        context,
                        isActive,
                        true
                    )
                    SeedlingTool.updateData(it, instanceId, obj, options)
                }
                val otherCards = ClockSeedlingCardProvider.otherCardList.filter {
                    instanceId == it.serviceInstanceId
                }
                val options = buildCardOptions(
                    context,
                    isActive,
                    false
                )
                otherCards.forEach {
                    SeedlingTool.updateData(it, instanceId, obj, options)
                }
            } else {
                val statusBarCard =
                    ClockSeedlingCardProvider.statusBarCardList.getOrNull(0)
                statusBarCard?.let {
                    val options = buildCardOptions(
                        context,
                        isActive,
                        true
                    )
                    SeedlingTool.updateData(it, obj, options)
                }
                val options = buildCardOptions(
                    context,
                    isActive,
                    false
                )
                ClockSeedlingCardProvider.otherCardList.forEach {
                    SeedlingTool.updateData(it, obj, options)
                }
            }
        } catch (e: Throwable) {
            ClockLogger.debugTagged(
                "TimerSeedlingHelper",
                "updateHourlyCards: onFailure ${e.message}"
            )
        }
    }

    private fun closeCardAndRemove(
        context: Context,
        isLiveUpdate: Boolean,
        scheduleId: String
    ) {
        // The heads-up is removed only for non-live-update closes.
        closeSeedlingInstance(context, scheduleId)
        if (!isLiveUpdate) {
            removeTimer(context, scheduleId)
        }
    }

    private fun stopAlertAndClose(
        context: Context,
        isCloseCard: Boolean,
        isFloatingStop: Boolean,
        scheduleId: String
    ) {
        // Stops the ringing service, tells the floating view to stop, optionally closes the card,
        // and always releases the full wake lock. isFloatingStop is the caller's isLiveUpdate and
        // also decides whether the heads-up is removed.
        context.stopService(Intent(context, TimerKlaxon::class.java))
        TimerFloatingViewService.sendStopTimer(context, isFloatingStop)
        if (isCloseCard) {
            closeCardAndRemove(context, isFloatingStop, scheduleId)
        }
        TimerWakeLock.releaseFullWakeLock()
    }

    private fun buildCardData(
        context: Context,
        timerIndex: String,
        isRunning: Boolean,
        description: String?,
        timerEntity: FluidCloudTimerEntity?,
        isSwitching: Boolean = false,
        isShown: Boolean = true,
        transform: String = "none",
        lcDescription: String? = ""
    ): JSONObject {
        // Builds the JSON payload. isRunning picks the running layout or the finished layout; the
        // lc_ fields and the immersive flags are always set. Keys whose value is null, such as
        // lc_timer_time without an entity, are left out of the object, because JSONObject.put with
        // a null value removes the key.
        val cardData = JSONObject()
        val thanHour = timerEntity?.includeHours
        val isStart = timerEntity?.timerState == TimerState.STARTED
        cardData.put("timer_runing", isRunning)
        cardData.put("timer_ring", !isRunning)
        cardData.put("immersive_switching", isSwitching)
        cardData.put("immersive_shown", isShown)
        cardData.put("timer_transform", transform)
        cardData.put("lc_timer_time", timerEntity?.timerMsg)
        cardData.put("lc_timer_description", lcDescription)
        // Over-an-hour timers fill timer_hour and leave minute, split and second empty; shorter
        // ones do the reverse. Example: with thanHour true the card gets the hour text and empty
        // minute, ":"-less split and second.
        if (isRunning) {
            cardData.put("timer_index", timerIndex)
            // A hidden immersive switch shows the full duration instead of the entity's message.
            if (isShown) {
                cardData.put("timer_time", timerEntity?.timerMsg)
            } else {
                timerEntity?.let {
                    cardData.put("timer_time", formatDuration(context, it.duration))
                }
            }
            cardData.put(
                "timer_font_size",
                "lg-font"
            )
            cardData.put("timer_description", description)
            cardData.put("lc_timer_description", lcDescription)
            cardData.put(
                "voice_str",
                timerEntity?.voiceStr
            )
            cardData.put(
                "voice_card_str",
                timerEntity?.voiceCardStr
            )
            cardData.put(
                "timer_hour",
                if (thanHour == true) timerEntity?.hour else ""
            )
            cardData.put(
                "timer_btton_image",
                if (isStart) "\$r('images.icon_pause')" else "\$r('images.icon_start')"
            )
            cardData.put(
                "timer_minute",
                if (thanHour == true) "" else timerEntity?.minute
            )
            cardData.put(
                "timer_split",
                if (thanHour == true) "" else ":"
            )
            cardData.put(
                "timer_second",
                if (thanHour == true) "" else timerEntity?.second
            )
            cardData.put(
                "timer_operate_checked",
                isStart
            )

            // A started timer over ten minutes forces the capsule animation on and resets
            // mPlayState; a started shorter timer follows mPlayState from the countdown; a paused
            // timer is always off.
            if (isStart) {
                if (timerEntity?.thanTenMinute == true) {
                    mPlayState = true
                    cardData.put(
                        "timer_capsule_play",
                        true
                    )
                } else {
                    cardData.put(
                        "timer_capsule_play",
                        mPlayState
                    )
                }
            } else {
                cardData.put(
                    "timer_capsule_play",
                    false
                )
            }
            cardData.put(
                "timer_status_description",
                if (isStart) "\$t('strings.start_description')" else "\$t('strings.pause_description')"
            )
            cardData.put(
                "timer_operate_voice",
                if (isStart) "\$t('strings.pause')" else "\$t('strings.continue')"
            )
            cardData.put(
                "timer_operate_method",
                if (isStart) "pauseTimer" else "resumeTimer"
            )
            cardData.put(
                "panel_click_uri",
                "nativeapp://com.oplus.alarmclock.AlarmClock"
            )
            cardData.put("timer_index", timerIndex)
        } else {
            // Finished layout: the timer name and the current time joined by a bullet, with a
            // restart button. An empty name still yields the bullet and time.
            cardData.put("timer_index", timerIndex)
            cardData.put("timer_time", "\$t('strings.timer_finished')")
            cardData.put("timer_hour", "\$t('strings.timer_finished')")
            cardData.put("timer_minute", "")
            cardData.put("timer_split", "")
            cardData.put("timer_second", "")
            cardData.put(
                "timer_description",
                (description ?: "") + " \u2022 " + formatCurrentTimer(context)
            )
            cardData.put(
                "timer_operate_voice",
                AlarmClockApplication.instance.getString(StringIds.repeat)
            )
            cardData.put(
                "voice_card_str",
                AlarmClockApplication.instance.getString(
                    StringIds.timer_finished
                )
            )
            cardData.put(
                "timer_operate_method",
                "restartTimer"
            )
            cardData.put(
                "timer_btton_image",
                "\$r('images.icon_restart')"
            )
            cardData.put("panel_click_uri", "")
        }
        return cardData
    }

    /**
     * Receives true when a card was shown or reused, false when it was refused, failed, or still
     * loading after the watchdog delay.
     */
    interface ResultCallback {
        fun onResult(isSuccess: Boolean)
    }
}

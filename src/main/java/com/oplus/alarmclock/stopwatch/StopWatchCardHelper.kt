/*
 * Shows and updates a stopwatch card through the pantanal seedling SDK, using the current
 * stopwatch state. refreshStopWatchCard is the entry point. It either starts the card with
 * showCard or pushes new JSON through updateCardIfChanged and updateCardData. The object keeps the
 * last elapsed text, status and entity, plus an atomic card status that moves from CLOSE to
 * LOADING and then to SHOW or REMOVING, and goes back to CLOSE only through resetState. closeCard
 * sends END, clears that state and drops the wake-lock helper, while handleOperate forwards card
 * button presses to StopWatchService.
 */
package com.oplus.alarmclock.stopwatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.log.ClockLogger
import app.log.VersionUtils2
import app.resources.StringIds
import app.stopwatch.StopWatchState
import app.util3.AlarmSettings
import app.util3.FluidWakeLock
import app.util3.PrefUtils
import app.util3.Providers
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.timer.TimerSeedlingHelper
import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.PanelActionEnum
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.SeedlingTool
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object StopWatchCardHelper {

    private const val TAG = "StopWatchSeedlingHelper"

    /**
     * Every SeedlingIntent sent here carries this action, and the result callback ignores results
     * whose action differs.
     */
    private const val SEEDLING_STOP_WATCH_INTENT_ACTION = "pantanal.intent.business.app.system.STOPWATCH"

    /**
     * Values held in cardStatus; while the card is LOADING or REMOVING, the refresh, recreate and
     * destroy-reset paths back off.
     */
    private const val SEEDLING_CARD_STATUS_CLOSE = 0
    private const val SEEDLING_CARD_STATUS_LOADING = 1
    private const val SEEDLING_CARD_STATUS_REMOVING = 2
    private const val SEEDLING_CARD_STATUS_SHOW = 3

    /**
     * Last status given to refreshStopWatchCard, where 2 makes buildDescription report a pause; it
     * is kept with elapsedTime so asyncDataByRecreateCard can rebuild the description.
     */
    private var stopWatchStatus = 0

    private var elapsedTime: String? = null

    /**
     * Entity last pushed to the card; isSameEntity compares against it and asyncDataByRecreateCard
     * resends it.
     */
    private var currentEntity: StopWatchState? = null

    /**
     * Created and AOD-registered on each showCard, then unregistered, released and cleared in
     * closeCard.
     */
    private var seedlingCardHelper: FluidWakeLock? = null

    /**
     * Atomic because the seedling result callback, IO coroutines and the delayed Main-thread check
     * all read or change it.
     */
    private var cardStatus: AtomicInteger = AtomicInteger(SEEDLING_CARD_STATUS_CLOSE)

    /**
     * 统一的表盘方法调用
     */
    @JvmStatic
    fun handleOperate(mContext: Context, method: String, params: Bundle?) {
        // Any other method name is ignored, and params is never read.
        when (method) {
            "controlOperate" -> sendActionIntent(mContext, 1)
            "functionOperate",
                -> sendActionIntent(mContext, 2)
        }
    }

    /**
     * 是否与当前表盘数据相同
     * @param newEntity
     * @param shouldCheckEntity  不需要检查的话  默认可以更新
     */
    @JvmStatic
    fun isSameEntity(newEntity: StopWatchState?, shouldCheckEntity: Boolean): Boolean {
        // When checking is off, the answer is "not same", so the caller always pushes the update.
        if (!shouldCheckEntity) {
            return false
        }
        // With no current entity, or one whose timerMsg is null, this returns false, so
        // updateCardIfChanged pushes the update.
        val currentMsg = currentEntity?.timerMsg ?: return false
        // Only timerMsg is compared, so changes to other fields alone are skipped; for example, a
        // current "00:05" and a new "00:05" give true, and a null newEntity gives false.
        return currentMsg == newEntity?.timerMsg
    }

    /**
     * 获取表盘id
     * @param context 上下文
     */
    @JvmStatic
    fun getCardId(context: Context): String {
        // The first id is used only when both the health-app exclusion setting and state-source
        // channel 5 hold; otherwise the second id is used.
        return if (AlarmSettings.isHealthAppExcluded(context) && Providers.instance.getStateSource().channel == 5) {
            "268451950"
        } else {
            "268451930"
        }
    }

    /**
     * 重置表盘状态信息
     */
    @JvmStatic
    fun resetState(shouldClear: Boolean = true) {
        ClockLogger.debugTagged(TAG, "resetHelper")
        // Passing false keeps the cached data, so a recreated card can be refilled by
        // asyncDataByRecreateCard.
        if (shouldClear) {
            stopWatchStatus = 0
            elapsedTime = null
            currentEntity = null
        }
        // The status always returns to CLOSE, so the next refreshStopWatchCard goes down the
        // showCard path.
        cardStatus.set(SEEDLING_CARD_STATUS_CLOSE)
    }

    /**
     * 只重置表盘状态，数据杀死的时候调用，不需要清空数据
     */
    @JvmStatic
    fun resetCardByDestroy() {
        // Only a card in SHOW is reset; a load or removal still in flight is left for the result
        // callback or the timeout to settle.
        if (cardStatus.get() == SEEDLING_CARD_STATUS_CLOSE ||
            cardStatus.get() == SEEDLING_CARD_STATUS_LOADING || cardStatus.get() == SEEDLING_CARD_STATUS_REMOVING) {
            return
        }
        ClockLogger.debugTagged(TAG, "resetSeedlingCardByDestroy")
        resetState(false)
    }

    /**
     * 更新表盘
     * @param context 上下文
     * @param option 数据体
     */
    @JvmStatic
    fun updateCardData(context: Context, option: JSONObject) {
        // TextUtils.isEmpty also treats null as empty, which is what lets the !! below hold;
        // without a stored id no update is sent.
        val cardId = PrefUtils.getString(
            context, "seedling_pref_file_name",
            "seedling_stopwatch_card_id", ""
        )
        if (!TextUtils.isEmpty(cardId)) {
            SeedlingTool.updateAllCardData(SeedlingCard.build(cardId!!), option, createCardOptions())
        }
    }

    /**
     * 创建表盘Option
     * @return SeedlingCardOptions
     */
    @JvmStatic
    fun createCardOptions(): SeedlingCardOptions {
        // The same options go with the START intent and with every update: shown on the status bar
        // host but not on the lock-screen status bar, and retracted when the panel is slid or
        // clicked outside.
        return SeedlingCardOptions().apply {
            setPageId("pages/index")
            setMilestone(true)
            setGrade(4)
            setLockScreenShowHostMap(mapOf(SeedlingHostEnum.StatusBar to false))
            setShowHostMap(mapOf(SeedlingHostEnum.StatusBar to true))
            setRemindType(0)
            setPanelActionConfigMap(
                mapOf(
                    PanelActionEnum.PANEL_SLIDE to CancelPanelActionConfigEnum.Retract,
                    PanelActionEnum.OUTSIDE_CLICK to CancelPanelActionConfigEnum.Retract
                )
            )
        }
    }

    /**
     * 重新创建表盘时，用当前数据刷新表盘
     */
    @JvmStatic
    fun asyncDataByRecreateCard() {
        // Nothing is done while a load or removal is pending. After resetState(true) the cache is
        // null and 0, so buildDescription(null, 0) gives (true, start description) and the entity
        // fields go out as null.
        if (TimerSeedlingHelper.isSeedlingAvailable() &&
            cardStatus.get() != SEEDLING_CARD_STATUS_LOADING && cardStatus.get() != SEEDLING_CARD_STATUS_REMOVING) {
            ClockLogger.debugTagged(TAG, "asynDataByReCreateCard")
            CoroutineScope(Dispatchers.IO).launch {
                // SHOW is set before the data is sent, so later refreshes take the update path
                // instead of starting a new card.
                cardStatus.set(SEEDLING_CARD_STATUS_SHOW)
                val data = buildCardJson(buildDescription(elapsedTime, stopWatchStatus), currentEntity)
                updateCardData(AlarmClockApplication.getInstance(), data)
            }
        }
    }

    @JvmStatic
    fun closeCard(context: Context) {
        // Only a card in LOADING or SHOW is closed; with seedling unavailable, or a card already
        // closed or being removed, this is a no-op.
        if (!TimerSeedlingHelper.isSeedlingAvailable() || cardStatus.get() == SEEDLING_CARD_STATUS_REMOVING ||
            cardStatus.get() == SEEDLING_CARD_STATUS_CLOSE) {
            return
        }
        ClockLogger.debugTagged(TAG, "closeSeedlingCard")
        // Cached data and status are cleared before END is sent, so the next refresh starts a
        // fresh card.
        resetState()
        SeedlingTool.sendSeedling(
            context, SeedlingIntent(
                action = SEEDLING_STOP_WATCH_INTENT_ACTION,
                mActionIntentFlag = SeedlingIntentFlagEnum.END
            )
        )
        // The helper is nulled after release, so the next showCard builds a new one.
        seedlingCardHelper?.run {
            unregisterAod()
            release()
        }
        seedlingCardHelper = null

    }

    @JvmStatic
    fun showCard(
        context: Context, isRunningPair: Pair<Boolean, String>, entity: StopWatchState?,
        notificationCallback: NotificationCallback?
    ) {
        ClockLogger.debugTagged(TAG, "showStopWatchCard entity:$entity")
        // Stored before sending, so isSameEntity compares later refreshes against what the card
        // started with.
        currentEntity = entity
        val data = buildCardJson(isRunningPair, entity)
        // The same JSON goes out twice: as the result content, and wrapped under "initData" as the
        // result-code content.
        val initData = JSONObject().apply {
            put("initData", data)
        }
        // LOADING is set before sending, so refreshes arriving before the result return early.
        cardStatus.set(SEEDLING_CARD_STATUS_LOADING)
        SeedlingTool.sendSeedling(
            context,
            SeedlingIntent(
                mActionIntentFlag = SeedlingIntentFlagEnum.START,
                mActionIntentResultContent = data,
                mActionIntentResultCodeContent = initData,
                action = SEEDLING_STOP_WATCH_INTENT_ACTION,
                showOptions = createCardOptions()
            ),
            object : IIntentResultCallBack {
                override fun onIntentResultCodeCallBack(
                    action: String,
                    flag: Int, resultCode: Int
                ) {
                    if (SEEDLING_STOP_WATCH_INTENT_ACTION == action) {
                        cardStatus.updateAndGet { value ->
                            ClockLogger.debugTagged(
                                TAG,
                                "1onIntentResult resultCode:" + resultCode
                            )
                            // Result codes 0 and 2 count as loaded and move the card to SHOW; any
                            // other code moves it to REMOVING and reports false. REMOVING stays
                            // until resetState, and until then refreshStopWatchCard reports false.
                            val isLoadSuccess =
                                resultCode == 0 || resultCode == 2
                            notificationCallback?.onResult(isLoadSuccess)
                            if (isLoadSuccess) SEEDLING_CARD_STATUS_SHOW else SEEDLING_CARD_STATUS_REMOVING
                        }
                    }
                }
            })
        // Timeout check: after 3000 ms on Main, a card still in LOADING is set to REMOVING and the
        // callback gets false. SHOW, REMOVING or CLOSE are left as they are.
        CoroutineScope(Dispatchers.IO).launch {
            ClockLogger.debugTagged(TAG, "DELAY_CHECK")
            delay(3000L)
            withContext(Dispatchers.Main) {
                ClockLogger.debugTagged(
                    TAG,
                    "mSeedlingCardStatus.get() :" + cardStatus.get()
                )
                if (cardStatus.get() == SEEDLING_CARD_STATUS_SHOW) return@withContext
                cardStatus.getAndUpdate { i ->
                    if (i == SEEDLING_CARD_STATUS_LOADING) {
                        notificationCallback?.onResult(false)
                        return@getAndUpdate SEEDLING_CARD_STATUS_REMOVING
                    }
                    return@getAndUpdate i
                }
            }
        }
        // Each show releases any previous FluidWakeLock before creating a new one.
        seedlingCardHelper?.unregisterAod()
        // Each show builds a fresh FluidWakeLock tagged with TAG and registers it for AOD.
        seedlingCardHelper = FluidWakeLock(TAG, context)
        seedlingCardHelper?.registerAod(context)

    }

    /**
     * 刷新数据
     * @param entity 秒表实例
     */
    @JvmStatic
    fun refreshStopWatchCard(
        context: Context,
        elapsedTime: String?,
        stopWatchStatus: Int,
        entity: StopWatchState,
        shouldCheckEntity: Boolean,
        notificationCallback: NotificationCallback?
    ) {
        // Guards: Android 14 or later, seedling available, not in super power-save mode and not
        // REMOVING; if any fails, the caller hears false at once.
        if (!VersionUtils2.isAndroid14OrLater || !TimerSeedlingHelper.isSeedlingAvailable() ||
            AlarmSettings.isSuperPowerSaveMode(context) || cardStatus.get() == SEEDLING_CARD_STATUS_REMOVING) {
            notificationCallback?.onResult(false)
            return
        }
        // While LOADING, this update is dropped without caching it or calling back; the next
        // refresh carries fresh values.
        if (cardStatus.get() == SEEDLING_CARD_STATUS_LOADING) {
            ClockLogger.debugTagged(TAG, "mSeedlingCardStatus is loading")
            return
        }
        // Cached before branching so asyncDataByRecreateCard can rebuild the same description
        // later.
        this.elapsedTime = elapsedTime
        this.stopWatchStatus = stopWatchStatus
        val descriptionPair = buildDescription(elapsedTime, stopWatchStatus)
        // SHOW means the card exists, so only new data is pushed; CLOSE starts the card.
        if (cardStatus.get() == SEEDLING_CARD_STATUS_SHOW) {
            updateCardIfChanged(context, descriptionPair, entity, shouldCheckEntity)
        } else {
            showCard(context, descriptionPair, entity, notificationCallback)
        }
    }

    @JvmStatic
    fun updateCardIfChanged(
        context: Context,
        descriptionPair: Pair<Boolean, String>,
        entity: StopWatchState?,
        shouldCheckEntity: Boolean
    ) {
        if (isSameEntity(entity, shouldCheckEntity)) {
            return
        }
        // Stored only when an update is actually sent, so the next comparison uses what the card
        // shows.
        currentEntity = entity
        val data = buildCardJson(descriptionPair, entity)
        updateCardData(context, data)
    }

    /**
     * Builds the flat key set the card page reads; a null entity leaves the time fields null and
     * blanks the day and hour parts.
     */
    private fun buildCardJson(isRunningPair: Pair<Boolean, String>, entity: StopWatchState?): JSONObject {
        return JSONObject().apply {
            // This is true only for a running stopwatch whose entity reports thanOneMinute ==
            // false; a null entity yields false.
            put("stopwatch_capsule_play", entity?.thanOneMinute == false && isRunningPair.first)
            put("stopwatch_running", isRunningPair.first)
            put("stopwatch_not_running", !isRunningPair.first)
            put("stopwatch_time", entity?.timerMsg)
            val showDay = entity?.includeDay == true
            val showHour = entity?.includeHours == true
            put("stopwatch_day", if (showDay) entity?.day else "")
            put("stopwatch_split_day", if (showDay) ":" else "")
            put("stopwatch_hour", if (showHour) entity?.hour else "")
            put("stopwatch_split_hour", if (showHour) ":" else "")
            put("stopwatch_minute", entity?.minute)
            put("stopwatch_split_minute", ":")
            put("stopwatch_second", entity?.second)
            // The font size shrinks as more units show; for example, includeHours true and
            // includeDay false gives an empty day and separator, the hour followed by ":", and
            // "md-font".
            put("stopwatch_font_size", if (showDay) "sm-font" else if (showHour) "md-font" else "lg-font")
            put("stopwatch_description", isRunningPair.second)
            put("stopwatch_voice", entity?.voiceStr)
        }
    }

    /**
     * Status 2 gives (false, pause text). Otherwise an empty or null elapsedTime gives (true,
     * start text), and anything else gives (true, count_nums formatted with elapsedTime). For
     * example, status 1 with "3" gives the formatted count for "3". The pause and start texts are
     * sent as literal $t('...') strings, not resolved from app resources.
     */
    private fun buildDescription(elapsedTime: String?, stopWatchStatus: Int): Pair<Boolean, String> {
        return if (stopWatchStatus == 2) {
            Pair(
                false,
                "\$t('strings.pause_description')"
            )
        } else if (TextUtils.isEmpty(elapsedTime)) {
            Pair(
                true,
                "\$t('strings.start_description')"
            )
        } else {
            Pair(
                true,
                String.format(
                    AlarmClockApplication.getInstance().resources
                        .getString(StringIds.count_nums),
                    elapsedTime
                )
            )
        }
    }

    /**
     * send StopWatch Card Intent响应
     * @param actionType
     */
    private fun sendActionIntent(mContext: Context, actionType: Int) {
        // The action ends with the type, so type 1 and type 2 intents differ by action, and the
        // extra carries the same number.
        val intent = Intent(mContext, StopWatchService::class.java)
        intent.putExtra("stopwatch_action_type", actionType)
        intent.action = "stopwatch_notification_action_" + actionType
        mContext.startService(intent)
    }

    /**
     * Receives true when the card loads (result code 0 or 2), and false on a failed guard, a
     * failed load or the 3-second timeout. It may run on the seedling callback thread or on Main.
     */
    interface NotificationCallback {
        /**
         * 异步的 设置结果给外界
         */
        fun onResult(isSuccess: Boolean)
    }
}

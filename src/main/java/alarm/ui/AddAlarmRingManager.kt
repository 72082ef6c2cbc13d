/*
 * Manages the ringtone and vibration settings of the alarm being edited, reading and writing them
 * on the primary alarm info held by the AddAlarmManager's view holder. Pickers are started for
 * result: the ringtone picker uses request code 2001 and the vibration-type picker uses 2002.
 * resumeRingData passes a pending OK ringtone result to handleRingtoneResult, which stores the
 * URI, silent flag and vibrate type and then names the ringtone through applyRingtoneTitle.
 * Without a title extra, resolveRingtoneUri runs a media query or posts the URI to the
 * SetAlarmHandler2. That handler exists only after initHandler, so those messages are dropped
 * until initHandler has run.
 */
package alarm.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.AsyncQueryHandler
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import app.log.ClockLogger
import app.resources.AnimRes
import app.resources.StringIds
import app.util3.AlarmRingUtils
import app.util3.ClockStatisticsUtils
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import app.util3.RingUriUtils
import app.util3.WeatherAlarmUtils
import alarm.stats.SetAlarmHandler2
import alarm.stats.SetAlarmQueryHandler
import com.heytap.addon.os.WaveformEffect
import com.oplus.alarmclock.AlarmClock
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alarmclock.AddAlarmActivity
import ringtone.DefaultRingtoneProvider
import java.util.HashMap

/**
 * 负责闹钟铃声设置
 * 
 * 展示和管理闹钟铃声选择，包括铃声资源、震动设置等功能
 */
class AddAlarmRingManager(
    private val alarmManager: AddAlarmManager,
    private val context: Context,
) {
    // 查询处理器
    var queryHandler: AsyncQueryHandler? = null

    // 闹钟设置处理器
    var handler: SetAlarmHandler2? = null

    // 意图
    var intent: Intent? = null

    /**
     * 应用最终震动类型
     */
    fun applyFinalVibrateType(data: Intent) {
        alarmManager.run {
            // When the result has no final_vibrate_type extra, the type falls back to
            // EFFECT_VIBRATE_WITH_RINGTONE. The summary is refreshed afterwards so the text
            // matches the stored value.
            val vibrateType = data.getIntExtra(
                "final_vibrate_type",
                WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE
            )
            @Suppress("UNUSED_VARIABLE")
            val vibrateTitle = data.getStringExtra("final_vibrate_title_res_key")
            // The !! throws if the view holder has no primary alarm info, so this must only run
            // while an alarm is being edited.
            viewHolder.getAlarmInfoPrimary()!!.vibrate = vibrateType
            updateVibrateSummary()
        }
    }

    /**
     * 打开铃声选择器
     */
    fun openRingtonePicker() {
        alarmManager.run {
            // preUri and isNewAlarm are read only for the debug log below.
            val preUri: Uri? = viewHolder.getAlarmInfoPrimary()!!.alert
            val isNewAlarm = viewHolder.isEditing()
            ClockLogger.debugTagged(
                "AddAlarmRingManager",
                "onPreferenceTreeClick mRingPref  : $preUri isNewAlarm【$isNewAlarm】"
            )

            val vibrateType = viewHolder.getAlarmInfoPrimary()!!.vibrate
            // On tablets the picker intent is built with addVibrateType false.
            val addVibrateType = !viewHolder.isTablet
            val intent = AlarmRingUtils.createRingtonePickerIntent(
                context,
                viewHolder.getAlarmInfoPrimary()!!.alert,
                vibrateType, addVibrateType, 2
            )
            
            val instance = AlarmClockApplication.getInstance()
            // The title depends on the device. Tablets, phones and devices where
            // AlarmSettings.isLmVibratorSupported is false get the ring title. Only a device that
            // is neither a tablet nor a phone, and has that support, gets the ringtone-and-vibrate
            // title.
            if (viewHolder.isTablet) {
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TITLE,
                    instance!!.getString(StringIds.oplus_ring)
                )
            } else if (DeviceUtils.isPhoneDevice() || !AlarmSettings.isLmVibratorSupported(context)) {
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TITLE,
                    instance!!.getString(StringIds.oplus_ring)
                )
            } else {
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TITLE,
                    instance!!.getString(StringIds.ringtone_and_vibrate)
                )
            }

            // The navigate_* extras give the picker this app's package name and a title string id.
            // The title id depends on viewHolder.isEditing().
            intent.putExtra("navigate_parent_package", context.packageName)
            if (viewHolder.isEditing()) {
                intent.putExtra("navigate_title_id", StringIds.new_alarm)
            } else {
                intent.putExtra("navigate_title_id", StringIds.set_alarm)
            }

            // launchRingtonePicker adds the remaining extras and starts the picker with request
            // code 2001, the code resumeRingData later matches.
            launchRingtonePicker(intent)
        }
    }

    /**
     * 打开震动类型选择器
     */
    fun openRingtoneLibrary() {
        alarmManager.run {
            val vibrateType = viewHolder.getAlarmInfoPrimary()!!.vibrate
            val intent = AlarmRingUtils.createVibratePickerIntent(vibrateType, context)
            // Request code 2002 keeps vibration-picker results apart from the 2001 used by the
            // ringtone picker.
            startPickerActivity(intent, 2002)
        }
    }

    /**
     * 关闭面板并检查权限
     */
    fun showRingtoneDialog() {
        val holderX = alarmManager.viewHolder
        val fragmentX = holderX.getOwnerFragment()
        val hostActivityX = fragmentX.getActivity()
        // This only runs when the fragment still has a host activity. The loop manager's dialog is
        // dismissed first, then the permission check runs with request code 1098. If
        // alarmRepository is null, no check runs.
        if (hostActivityX != null) {
            alarmManager.loopManager.dismissDialog()
            holderX.alarmRepository?.expCheckPermission(hostActivityX, 1098, false)
        }
    }

    /**
     * 解析铃声URI
     */
    fun resolveRingtoneUri(inUri: Uri?) {
        alarmManager.run {
            var uri = inUri
            // A URI accepted by isSpotifyUri keeps its ring name only if getSpotifyRingName
            // returns a non-empty name. Otherwise the URI is set to null and replaced by the
            // default below.
            if (uri != null && RingUriUtils.isSpotifyUri(uri.toString())) {
                val spotifyRingName = RingUriUtils.getSpotifyRingName(context)
                if (spotifyRingName != null && spotifyRingName.isNotEmpty()) {
                    viewHolder.getAlarmInfoPrimary()!!.ringName = spotifyRingName
                } else {
                    uri = null
                }
            }

            if (uri == null) {
                // A null URI falls back to DefaultRingtoneProvider's default, which is also
                // written back as the alarm's alert. If there is no default either, the ring name
                // is cleared, message 7 goes to uiHandler, and resolution stops.
                uri = DefaultRingtoneProvider.getDefaultUri(context)
                viewHolder.getAlarmInfoPrimary()!!.alert = uri
                if (uri == null) {
                    viewHolder.getAlarmInfoPrimary()!!.ringName = ""
                    viewHolder.uiHandler.sendEmptyMessage(7)
                    return
                }
            }

            if (uri.toString().startsWith("content://media/external/")) {
                startRingtoneQuery(
                    1, uri, uri, arrayOf(
                        AlarmRingUtils.getNameColumn(),
                        MediaStore.Audio.Media.DATA
                    ), null, null, null
                )
            } else {
                sendRingtoneMessage(uri)
            }
        }
    }

    /**
     * 获取保存的铃声
     */
    fun getSavedRingtone(): String? {
        // Reads the value that saveRingtone writes to the same preference file and key. Returns
        // null when nothing has been saved.
        return PrefUtils.getString(
            context, "shared_prefs_alarm_app",
            "set_alram_ringtone", null
        )
    }

    /**
     * 发送铃声消息
     */
    fun sendRingtoneMessage(uri: Uri) {
        alarmManager.viewHolder
        // If initHandler has not run yet, handler is null and the URI is dropped without any
        // message.
        if (handler != null) {
            handler!!.sendMessage(Message.obtain(handler, 5, uri))
        }
    }

    /**
     * 初始化处理器
     */
    fun initHandler() {
        alarmManager.run {
            // The handler is created once and reused, bound to the owner fragment and to
            // alarmThread's looper.
            if (this@AddAlarmRingManager.handler == null) {
                this@AddAlarmRingManager.handler = SetAlarmHandler2(viewHolder.getOwnerFragment(), alarmThread.looper)
            }
        }
    }

    /**
     * 从面板关闭并检查权限
     */
    fun showRingtoneDialogFromPanel() {
        val holderX = alarmManager.viewHolder
        val fragmentX = holderX.getOwnerFragment()
        val hostActivityX = fragmentX.getActivity()
        if (hostActivityX != null) {
            alarmManager.loopManager.dismissDialog()
            holderX.alarmRepository?.expCheckPermission(hostActivityX, 1098, false)
        }
    }

    /**
     * 切换震动开关
     */
    fun toggleVibrateSwitch() {
        alarmManager.run {
            // The new state is the inverse of the current check state. The switch is told to play
            // its sound before isChecked changes. onVibrateSwitchChanged is then called directly
            // with the new state so the alarm's vibrate type follows it.
            val newChecked = !viewHolder.getVibrateSwitch()!!.isChecked
            viewHolder.getVibrateSwitch()!!.setShouldPlaySound(true)
            viewHolder.getVibrateSwitch()!!.isChecked = newChecked
            onVibrateSwitchChanged(newChecked)
        }
    }

    /**
     * 打开震动类型选择器
     */
    fun restartRingtonePicker() {
        alarmManager.viewHolder
        // Does the same as openRingtoneLibrary: it opens the vibration-type picker with request
        // code 2002.
        openRingtoneLibrary()
    }

    /**
     * 恢复铃声数据
     */
    fun resumeRingData() {
        val holderX = alarmManager.viewHolder
        val fragmentX = holderX.getOwnerFragment()
        val hostActivityX = fragmentX.getActivity()
        // A pending result is used only while the host activity exists and is not finishing. For
        // either host type, it must have request code 2001 and RESULT_OK. After it is applied, it
        // is reset so a later resume cannot apply it twice.
        if (hostActivityX != null && !hostActivityX.isFinishing) {
            // AddAlarmActivity holds its own pending result, applied by the same rule.
            if (hostActivityX is AddAlarmActivity) {
                if (hostActivityX.mPendingRequestCode == 2001 && hostActivityX.mPendingResultCode == Activity.RESULT_OK) {
                    handleRingtoneResult(hostActivityX.mPendingResultData)
                    hostActivityX.resetPendingResult()
                }
                return
            }
            // Any host that is neither AddAlarmActivity nor AlarmClock ends here without doing
            // anything.
            val host = hostActivityX as? AlarmClock ?: return
            val requestCode = host.mActivityRequestCode
            if (requestCode != 2001) {
                return
            }
            val resultCode = host.mActivityResultCode
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            ClockLogger.debugTagged(
                "AddAlarmRingManager",
                "resumeRingData requestCode:${requestCode}resultCode:$resultCode"
            )
            handleRingtoneResult(host.mActivityResultIntent)
            // The pending intent is cleared only after a result is applied. A different request
            // code or a non-OK result leaves the pending values untouched.
            host.resetPendingIntent()
        }
    }

    /**
     * 处理铃声结果
     */
    fun handleRingtoneResult(data: Intent?) {
        alarmManager.run {
            // A null intent changes nothing. A missing picked-URI extra sets the alert to null,
            // and further down that makes the alarm silent with an empty ring name.
            if (data != null) {
                if (data.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) != null) {
                    val pickedUri = data.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    // The cast assumes the extra is a Uri; any other Parcelable throws
                    // ClassCastException here.
                    viewHolder.getAlarmInfoPrimary()!!.alert = pickedUri as Uri
                } else {
                    viewHolder.getAlarmInfoPrimary()!!.alert = null
                }

                val uri = viewHolder.getAlarmInfoPrimary()!!.alert
                // A dynamic weather alert only records a statistics event; it does not change what
                // is stored.
                if (uri != null && WeatherAlarmUtils.isDynamicWeatherAlert(uri.toString())) {
                    val choiceDynamic = HashMap<String?, String?>()
                    choiceDynamic.put("dynamic_sound", "1")
                    ClockStatisticsUtils.trackCommon(
                        context,
                        "choose_dynamic_sound_1",
                        choiceDynamic
                    )
                }

                // The vibrate type is read from a different extra than in applyFinalVibrateType,
                // with the same EFFECT_VIBRATE_WITH_RINGTONE default.
                val vibrate = data.getIntExtra(
                    "vibrate_type_for_linearmotor_vibrate",
                    WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE
                )
                viewHolder.getAlarmInfoPrimary()!!.vibrate = vibrate
                ClockLogger.debugTagged(
                    "AddAlarmRingManager",
                    "onActivityResult() EXTRA_RINGTONE_PICKED_URI: " +
                            "${viewHolder.getAlarmInfoPrimary()!!.alert} vibrateType: $vibrate"
                )

                // A null alert sets the alarm silent with an empty name and refreshes the text
                // right away. Otherwise applyRingtoneTitle sets the name, which may arrive later
                // through resolveRingtoneUri.
                if (viewHolder.getAlarmInfoPrimary()!!.alert == null) {
                    viewHolder.getAlarmInfoPrimary()!!.ringName = ""
                    viewHolder.getAlarmInfoPrimary()!!.silent = true
                    updateRingtoneText()
                } else {
                    viewHolder.getAlarmInfoPrimary()!!.silent = false
                    applyRingtoneTitle(data)
                }
            }
        }
    }

    /**
     * 震动开关状态改变
     */
    fun onVibrateSwitchChanged(newValue: Boolean) {
        alarmManager.run {
            ClockLogger.infoTagged(
                "AddAlarmRingManager",
                "onPreferenceChange Vibrate switch changed  checked = $newValue"
            )
            // Checked maps to EFFECT_VIBRATE_WITH_RINGTONE and unchecked to
            // EFFECT_RINGTONE_NOVIBRATE. Any other effect type chosen in a picker is overwritten
            // here.
            viewHolder.getAlarmInfoPrimary()!!.vibrate = if (newValue) {
                WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE
            } else {
                WaveformEffect.EFFECT_RINGTONE_NOVIBRATE
            }
        }
    }

    /**
     * 更新震动摘要
     */
    fun updateVibrateSummary() {
        alarmManager.run {
            // When the stored type equals the default from getDefaultVibrateType, the
            // default-vibrate string is shown. Otherwise the type is mapped to a tag name and the
            // text is read from settings under that tag.
            if (AlarmRingUtils.getDefaultVibrateType(context3) == viewHolder.getAlarmInfoPrimary()!!
                    .vibrate
            ) {
                val str = context3.getResources().getString(StringIds.default_vibrate)
                viewHolder.getAlarmVibrateText()!!.setText(str)
            } else {
                val tagName = AlarmRingUtils.getExpTagName(
                    viewHolder.getAlarmInfoPrimary()!!.vibrate
                )
                val vibrateSettings = AlarmRingUtils.getSettingsString(context3, tagName)
                viewHolder.getAlarmVibrateText()!!.setText(vibrateSettings)
            }
        }
    }

    /**
     * 验证闹钟铃声
     */
    fun validateAlarmRingtone(alarm: Alarm2) {
        alarmManager.run {
            // On tablets, a default alarm URI is named locally with the default-ringtone string
            // and marked not silent, with no handler involved. Every other case posts the alarm as
            // message 6. Only the tablet branch refreshes the vibrate summary here.
            if (viewHolder.isTablet) {
                if (AlarmRingUtils.isDefaultAlarmUri(alarm.alert)) {
                    alarm.ringName = context3.getString(StringIds.default_ringtone)
                    alarm.silent = false
                    updateRingtoneText()
                } else {
                    if (handler != null) {
                        handler!!.sendMessage(Message.obtain(handler, 6, alarm))
                    }
                }
                updateVibrateSummary()
            } else {
                if (handler != null) {
                    handler!!.sendMessage(Message.obtain(handler, 6, alarm))
                }
            }
        }
    }

    /**
     * 应用铃声标题
     */
    fun applyRingtoneTitle(data: Intent?) {
        alarmManager.run {
            var ringName: String?
            viewHolder.getAlarmInfoPrimary()!!.silent = false
            val defaultUri = AlarmRingUtils.getDefaultRingtoneUri(
                AlarmClockApplication.getInstance(),
                true
            )
            if (defaultUri != null && (
                        TextUtils.equals(
                            viewHolder.getAlarmInfoPrimary()!!.alert.toString(),
                            defaultUri.toString()
                        )
                                || defaultUri
                            .toString()
                            .startsWith(
                                viewHolder.getAlarmInfoPrimary()!!.alert
                                    .toString()
                            )
                        ) && viewHolder.isTablet
            ) {
                viewHolder.getAlarmInfoPrimary()!!.ringName =
                    context.getString(StringIds.default_ringtone)
                updateRingtoneText()
                return
            }

            // data must be non-null from here on. A non-empty title extra wins. If the title is
            // present but empty, the display-name extra set by launchRingtonePicker is used. If
            // neither extra exists, the name is resolved from the alert URI.
            if (data!!.hasExtra(RingtoneManager.EXTRA_RINGTONE_TITLE)
                || data.hasExtra("oplus_spotify_ringtone_display")
            ) {
                ringName = data.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE)
                ClockLogger.debugTagged("AddAlarmRingManager", "ringtoneName:$ringName")
                if (TextUtils.isEmpty(ringName)) {
                    ringName =
                        data.getStringExtra("oplus_spotify_ringtone_display")
                    ClockLogger.debugTagged("AddAlarmRingManager", "ringtoneName spotify:$ringName")
                }
                // ringName can be null here, for example when the title extra is empty and the
                // display-name extra is absent.
                viewHolder.getAlarmInfoPrimary()!!.ringName = ringName
                ClockLogger.debugTagged(
                    "AddAlarmRingManager",
                    "hasExtra EXTRA_RINGTONE_TITLE: " +
                            viewHolder.getAlarmInfoPrimary()!!.ringName
                )
                updateRingtoneText()
            } else {
                // When the name comes from a media query, the value logged next can still be the
                // previous name, because the query fills it in later.
                resolveRingtoneUri(viewHolder.getAlarmInfoPrimary()!!.alert)
                ClockLogger.debugTagged(
                    "AddAlarmRingManager",
                    "not Extra EXTRA_RINGTONE_TITLE: " +
                            viewHolder.getAlarmInfoPrimary()!!.ringName
                )
            }
        }
    }

    /**
     * 保存铃声
     */
    fun saveRingtone(uri: String) {
        // Uses the same preference file and key as getSavedRingtone and overwrites any earlier
        // value.
        PrefUtils.putString(
            context, "shared_prefs_alarm_app",
            "set_alram_ringtone", uri
        )
    }

    /**
     * 更新铃声视图
     */
    fun updateRingtoneViews() {
        alarmManager.run {
            // On non-tablets, the vibrate row is hidden on phones or when isLmVibratorSupported is
            // true. The visibility check for the label runs after that hide. The vibrate-type row
            // is always hidden.
            if (!viewHolder.isTablet) {
                if (DeviceUtils.isPhoneDevice()
                    || AlarmSettings.isLmVibratorSupported(context)
                ) {
                    viewHolder.getVibrateLayout()!!.setVisibility(View.GONE)
                }

                val mRingtoneText = if (!DeviceUtils.isPhoneDevice()
                    && viewHolder.getVibrateLayout()!!.visibility != View.VISIBLE
                ) {
                    context.getResources().getString(StringIds.ringtone_and_vibrate)
                } else {
                    context.getResources().getString(StringIds.oplus_ring)
                }
                viewHolder.getRingtoneText()!!.setText(mRingtoneText)
                viewHolder.getVibrateTypeLayout()!!.setVisibility(View.GONE)
            } else {
                // On tablets the label is the ring title. With isLmVibratorSupported the vibrate
                // row is hidden, otherwise the vibrate-type row is. On a phone device both rows
                // are then hidden.
                viewHolder.getRingtoneText()!!
                    .setText(context.getResources().getString(StringIds.oplus_ring))
                if (AlarmSettings.isLmVibratorSupported(context)) {
                    viewHolder.getVibrateLayout()!!.setVisibility(View.GONE)
                } else {
                    viewHolder.getVibrateTypeLayout()!!.setVisibility(View.GONE)
                }
                if (DeviceUtils.isPhoneDevice()) {
                    viewHolder.getVibrateLayout()!!.setVisibility(View.GONE)
                    viewHolder.getVibrateTypeLayout()!!.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * 启动选择活动
     */
    fun startPickerActivity(intent: Intent?, requestCode: Int) {
        alarmManager.run {
            val hostActivity = viewHolder.getOwnerFragment().getActivity()
            // Nothing starts unless the fragment is added and not detached and its activity is not
            // finishing, so a tap during teardown is dropped without notice. launchRingtonePicker
            // wraps this call to catch ActivityNotFoundException.
            if (hostActivity != null
                && viewHolder.getOwnerFragment().isAdded
                && !viewHolder.getOwnerFragment().isDetached
                && !hostActivity.isFinishing
            ) {
                hostActivity.startActivityForResult(intent, requestCode)
                hostActivity.overridePendingTransition(
                    AnimRes.open_slide_enter,
                    AnimRes.open_slide_exit_noalpha
                )
            }
        }
    }

    /**
     * 启动铃声查询
     */
    fun startRingtoneQuery(
        token: Int, cookie: Any?, uri: Uri?,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        orderBy: String?
    ) {
        alarmManager.run {
            ClockLogger.infoTagged("AddAlarmRingManager", "startQuery")
            // The query handler is built on the first query with this manager's callback and then
            // reused. Later queries keep the uiHandler and defaultSummary it was built with.
            if (null == queryHandler) {
                queryHandler = SetAlarmQueryHandler(
                    context3.getContentResolver(), viewHolder.uiHandler,
                    defaultSummary, RingtoneQueryCallback(viewHolder, this@AddAlarmRingManager)
                )
            }
            if (null != queryHandler) {
                // Results come back through RingtoneQueryCallback: a found URI and name are
                // written to the alarm info, and a default URI is passed on as a handler message.
                queryHandler!!.startQuery(
                    token, cookie, uri, projection, selection, selectionArgs,
                    orderBy
                )
            }
        }
    }

    /**
     * 启动铃声选择器
     */
    fun launchRingtonePicker(intent: Intent) {
        alarmManager.run {
            // This only applies when isSpotifyEnabled() is true and an alert exists. The picker
            // then gets a display-name extra: the alarm's current ring name if the alert passes
            // isSpotifyUri, otherwise the value from getSpotifyDisplayName.
            if (RingUriUtils.isSpotifyEnabled() && viewHolder.getAlarmInfoPrimary()!!.alert != null) {
                if (RingUriUtils.isSpotifyUri(
                        viewHolder.getAlarmInfoPrimary()!!.alert.toString()
                    )
                ) {
                    intent.putExtra(
                        "oplus_spotify_ringtone_display",
                        viewHolder.getAlarmInfoPrimary()!!.ringName
                    )
                } else {
                    val spotifyDisplayName = RingUriUtils.getSpotifyDisplayName(context3)
                    intent.putExtra(
                        "oplus_spotify_ringtone_display",
                        spotifyDisplayName
                    )
                }
            }
            try {
                // Tells the picker whether the view holder is animating when the picker is
                // launched.
                intent.putExtra("start_activity_from_screen", viewHolder.isAnimating())
                startPickerActivity(intent, 2001)
            } catch (e: ActivityNotFoundException) {
                // A missing picker activity is only logged, and the alarm keeps its current
                // ringtone settings.
                ClockLogger.errorTagged(
                    "AddAlarmRingManager",
                    "startActivityForResult failed! e:" + e.message
                )
            }
        }
    }

    /**
     * 铃声查询回调
     */
    private class RingtoneQueryCallback(
        val viewHolder: AddAlarmViewHolder,
        val ringManager: AddAlarmRingManager
    ) : SetAlarmQueryHandler.QueryCallback {
        /**
         * Uses a safe call, so if the alarm info is gone the result is dropped instead of
         * throwing.
         */
        override fun onUriFound(uri: Uri) {
            viewHolder.getAlarmInfoPrimary()?.alert = uri
        }

        override fun onNameFound(ringName: String) {
            viewHolder.getAlarmInfoPrimary()?.ringName = ringName
        }

        override fun onDefaultUri(uri: Uri) {
            // Goes through sendRingtoneMessage, so the URI is dropped if the handler has not been
            // created.
            ringManager.sendRingtoneMessage(uri)
        }
    }
}

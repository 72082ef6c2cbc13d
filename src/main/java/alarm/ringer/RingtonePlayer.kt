/*
 * Plays the alarm ringtone through one reused MediaPlayer, or hands Spotify URIs to RingUriUtils.
 * The path runs from playRingtone to playMediaRingtone, which picks a source, then startPlayback,
 * which prepares the player, requests audio focus and starts it. Any failure falls back to
 * playDefaultRingtone. Volume ramps run as flows on Dispatchers.IO, and their collectors write to
 * the same player. The stopped flag, audioFocusRequest and the identity of mediaPlayer are checked
 * by every focus callback and delayed restart, so stop() must clear these before late callbacks
 * arrive.
 */
package alarm.ringer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import app.log.ClockLogger
import app.resources.DrawableResources
import alarmmodel.AlarmUtils
import app.util3.AlarmSettings
import utils.DeviceUtils
import app.util3.FbeRingUtils
import app.util3.ProcessGuard
import app.util3.RingUriUtils
import app.util3.SoundUriUtils
import app.util3.TelephonyUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.alert.AlarmKlaxon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ringtone.DefaultRingtoneProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ringtone playback engine: MediaPlayer setup, audio focus, volume ramps and
 * haptic control. Subclasses may override the open hooks.
 */
open class RingtonePlayer(context: Context) {

    companion object {
        /**
         * Used as the log tag for every ClockLogger call in this class.
         */
        private const val TAG = "IRingtonePlayer"
    }

    // --- mutable playback state ---
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Non-null only between requestAudioFocus and abandonAudioFocus; onAudioFocusChanged treats
     * null as focus already given up and ignores the event.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Resolved once on first use; stays null for the life of the object if the service lookup
     * yields no AudioManager.
     */
    private val audioManagerLazy = lazy { createAudioManager(context) }
    /**
     * Besides cancelling the ramp, playMediaRingtone reads it as a flag, starting a new ramp only
     * while it is null.
     */
    private var rampJob: Job? = null
    private var fadeJob: Job? = null

    /**
     * Volume level shared by both ramps: VolumeUpCollector writes each step into it, and
     * computeVolume(false) shrinks it in place during the fade.
     */
    private var baseVolume = 0F
    /**
     * Ramp state for computeVolume(true); setVolumeAutoUp resets both fields, then each call adds
     * acceleration/24 to velocity.
     */
    private var velocity = 0F
    private var acceleration = 0F
    /**
     * Reset to 1 by startFastVolumeUp and lowered by 0.1 on each fade step.
     */
    private var decayFactor = 1F
    private var volumeThreshold = 0F
    private var graduallyRings = true

    /**
     * Set true by stop() and false by startPlayback; callbacks that arrive after a stop check it
     * and return early.
     */
    private val stopped = AtomicBoolean(false)

    /** Controls whether the haptic channels of the ringtone are left unmuted. */
    var isHapticEnabled: Boolean = false

    // --- Error callback ---
    private fun onPlayerError(alarmContext: Context, player: MediaPlayer, what: Int, extra: Int): Boolean {
        // Full stop with release. Returning true tells MediaPlayer the error was handled, so the
        // completion listener is not called for it.
        stop(alarmContext, true)
        reportEvent(alarmContext, what.toString(), extra.toString())
        return true
    }

    // --- Spotify callback ---
    private fun onSpotifyResult(alarmContext: Context, result: Boolean) {
        // A successful Spotify start needs no action. On failure the bundled fallback plays only
        // while AlarmKlaxon.isRunningStart() reports true.
        if (!result) {
            ClockLogger.warnTagged(TAG, "play spotify ringtone failed, play default")
            if (AlarmKlaxon.isRunningStart()) {
                playDefaultRingtone(alarmContext, false, null)
            }
        }
    }

    // --- Audio focus callback ---
    private fun onAudioFocusChanged(player: MediaPlayer, focusContext: Context, focusChange: Int) {
        ClockLogger.infoTagged(TAG, "audio focus changed:$focusChange")
        // The listener captured a player when focus was requested, so these guards drop events
        // that arrive after stop, after focus was abandoned, or for a player that has since been
        // replaced.
        if (stopped.get()) {
            ClockLogger.debugTagged(TAG, "audio focus callback ignored, player is stopped (instance: ${hashCode()})")
            return
        }
        if (audioFocusRequest == null) {
            ClockLogger.debugTagged(TAG, "audio focus callback ignored, audioFocusRequest is null (already abandoned)")
            return
        }
        val mp = mediaPlayer
        if (mp != null && mp === player) {
            // A duck loss pauses as well, because the request set setWillPauseWhenDucked(true).
            // Any other change, permanent loss included, matches no branch and does nothing.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    doPause(player, focusContext)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    doPause(player, focusContext)
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    scheduleRestart(player)
                }
            }
        } else {
            ClockLogger.debugTagged(
                TAG,
                "audio focus callback ignored, mediaPlayer mismatch (instance: ${hashCode()}, mediaPlayer: ${mediaPlayer?.hashCode()}, callbackPlayer: ${player.hashCode()})"
            )
            return
        }
    }

    // --- MediaPlayer completion callback ---
    private fun onPlayerCompletion(player: MediaPlayer, mp: MediaPlayer) {
        // The player captured when the listener was set is passed on; the mp argument from
        // MediaPlayer is not used.
        onPlaybackRestarted(player)
    }

    // --- AudioManager ---
    private fun createAudioManager(context: Context): AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * May return null; callers treat a missing manager as normal ringer mode, as zero alarm
     * volume, or by skipping the call.
     */
    fun getAudioManager(): AudioManager? = audioManagerLazy.value

    /**
     * Runs 200 ms after a focus gain, so it repeats the stopped and identity checks made by
     * scheduleRestart. Exceptions from start() are swallowed.
     */
    private fun restartPlayback(player: MediaPlayer) {
        runCatching {
            if (!stopped.get() && mediaPlayer != null && mediaPlayer === player) {
                onPlaybackRestarted(player)
                player.start()
            } else {
                ClockLogger.debugTagged(TAG, "doReStart cancelled, player was stopped or mediaPlayer changed during delay (instance: ${hashCode()})")
            }
        }
    }

    // ---------------------------------------------------------------
    // Collectors applying emitted volume levels to the player
    // ---------------------------------------------------------------
    private inner class VolumeUpCollector : FlowCollector<Float> {
        /**
         * Also stores the level, so a later startFastVolumeUp starts its fade from wherever the
         * ramp reached.
         */
        override suspend fun emit(value: Float) {
            setPlayerVolume(value, value)
            baseVolume = value
        }
    }

    private inner class VolumeDownCollector : FlowCollector<Float> {
        /**
         * computeVolume(false) has already updated baseVolume, so this collector only applies the
         * value.
         */
        override suspend fun emit(value: Float) {
            ClockLogger.debugTagged(TAG, "setVolumeAutoDown: $value")
            setPlayerVolume(value, value)
        }
    }

    // =================================================================
    // Helper functions
    // =================================================================

    private fun createMediaPlayer(context: Context): MediaPlayer? {
        // Only the first call builds a player and installs the error listener; later calls return
        // the same instance until stop() releases it and sets the field to null.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setOnErrorListener { mp, what, extra -> onPlayerError(context, mp, what, extra) }
                // Each computeVolume() call advances velocity, so building the player also moves
                // the ramp state forward.
                if (AlarmUtils.isBellGraduallyRings(context)) {
                    setVolume(computeVolume(), computeVolume())
                }
            }
        }
        return mediaPlayer
    }

    // =================================================================
    // Virtual platform hooks (overridden by sub-classes as needed)
    // =================================================================

    protected fun getRingerMode(): Int {
        val am = getAudioManager()
        // Reports normal ringer mode when no AudioManager is available.
        return am?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
    }

    protected fun isAlarmVolumeNonZero(): Boolean {
        val am = getAudioManager()
        // No AudioManager counts as zero volume, which makes startPlayback and playSpotifyRingtone
        // do nothing.
        return am != null && am.getStreamVolume(AudioManager.STREAM_ALARM) != 0
    }

    fun isInTelephoneCall(context: Context?): Boolean {
        if (context == null) {
            ClockLogger.errorTagged(TAG, "isInTelephoneInCall context is null!")
            return false
        }
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        var isInCall = false
        tm?.let {
            val callState = TelephonyUtils.getCallState(it)
            ClockLogger.errorTagged(TAG, "isInTelephoneInCall callState:$callState")
            // Idle and ringing count as not in a call; any other state, such as off-hook, counts
            // as in a call. A null TelephonyManager leaves the result false.
            if (callState == TelephonyManager.CALL_STATE_IDLE ||
                callState == TelephonyManager.CALL_STATE_RINGING
            ) {
                isInCall = false
            } else {
                isInCall = true
            }
        }
        return isInCall
    }

    open fun isSpotifyUri(uri: Uri?): Boolean {
        // A null uri passes a null string to RingUriUtils.isSpotify.
        return RingUriUtils.isSpotify(uri?.toString())
    }

    /**
     * Read by getDefaultRingtoneUri, so an override changes the bundled fallback sound.
     */
    open val defaultRingtoneResId: Int get() = DrawableResources.ringtone_008

    /** Called when playback completes or is restarted so that sub-classes can react. */
    open fun onPlaybackRestarted(player: MediaPlayer?) {}

    /**
     * Extracts the weather-alert URI from [urlInfo].
     *
     * When [AlarmUtils.isAndroid11OrLater] holds, [urlInfo] is a ringtone file path (String);
     * otherwise it is a resource ID (Int).
     *
     * Returns the resolved URI and whether a valid weather alert is present.
     */
    private fun resolveWeatherAlertUri(alarmContext: Context, urlInfo: Any?): Pair<Uri?, Boolean> {
        // The value's type must match the branch. For example, on the Android 11+ branch an Int
        // gives (null, false), and on the other branch a resId of 0 gives a URI marked invalid.
        if (urlInfo == null) return Pair(null, false)
        return if (DeviceUtils.isAndroid11OrLater()) {
            val path = urlInfo as? String ?: return Pair(null, false)
            Pair(SoundUriUtils.findSoundUri(path), path.isNotEmpty())
        } else {
            val resId = urlInfo as? Int ?: return Pair(null, false)
            Pair(getRingtoneUriById(alarmContext, resId), resId > 0)
        }
    }

    // =================================================================
    // Core playback logic
    // =================================================================

    @RequiresApi(Build.VERSION_CODES.Q)
    fun playRingtone(context: Context?, alertUri: Uri? = null, urlInfo: Any? = null) {
        // A null context only logs. Otherwise Spotify URIs go to RingUriUtils and everything else,
        // null included, goes to MediaPlayer.
        if (context == null) {
            ClockLogger.errorTagged(TAG, "play failed, context is null!")
            return
        }
        when {
            isSpotifyUri(alertUri) -> playSpotifyRingtone(context, alertUri)
            else -> playMediaRingtone(context, alertUri, urlInfo)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Suppress("TooGenericExceptionCaught")
    fun playDefaultRingtone(context: Context, useWeatherAlert: Boolean, weatherAlarmUri: Uri?) {
        // Tries two sources. The first is the weather URI, or, when FBE is enabled and the user is
        // locked, the bundled default resource, else the system default. If that throws, it
        // retries once with the bundled default (or the same weather URI) and reports the second
        // failure.
        runCatching {
            val defaultRingtone = if (useWeatherAlert) {
                weatherAlarmUri
            } else {
                if (AlarmSettings.isFbeEnabled() && DeviceUtils.isUserLocked(context)) {
                    getDefaultRingtoneUri(context)
                } else {
                    getSystemDefaultUri(context)
                }
            }
            ClockLogger.debugTagged(
                TAG,
                "playDefaultRingtone uri:$defaultRingtone"
            )
            // A null URI plays nothing and raises no error. reset() returns a reused player to the
            // idle state, where setDataSource is allowed.
            defaultRingtone?.let { uri ->
                createMediaPlayer(context)?.apply {
                    reset()
                    setDataSource(context, uri)
                    startPlayback(context)
                }
            }
        }.onFailure {
            ClockLogger.errorTagged(TAG, "playDefaultRingtone failed:${it.message}")
            runCatching {
                val localUri = if (!useWeatherAlert) getDefaultRingtoneUri(context) else weatherAlarmUri
                ClockLogger.debugTagged(
                    TAG,
                    "playDefaultRingtone localUri:$localUri"
                )
                localUri?.let { uri ->
                    createMediaPlayer(context)?.apply {
                        reset()
                        setDataSource(context, uri)
                        startPlayback(context)
                    }
                }
            }.onFailure { e ->
                ClockLogger.errorTagged(TAG, "playDefaultRingtone localUri failed:${e.message}")
                reportEvent(context, "event_play_ringtone_error", e.message)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun playMediaRingtone(context: Context, alertUri: Uri?, ringParamInfo: Any?) {
        // Example: a valid weather alert with the user unlocked plays weatherAlertUri. When the
        // user is locked, the default weather resource in weatherAlarmUri plays instead.
        val (weatherAlertUri, weatherAlertValid) = resolveWeatherAlertUri(context, ringParamInfo)
        var useWeatherAlert = weatherAlertValid
        val weatherAlarmUri = getRingtoneUriById(context, DrawableResources.ringtone_weather_default)
        var mediaUrl = alertUri ?: DefaultRingtoneProvider.getDefaultUri(context)

        ClockLogger.infoTagged(TAG,
            "useWeatherAlert: $useWeatherAlert " +
                "weatherAlertUri: $weatherAlertUri " +
                "defaultWeatherAlertUri:$weatherAlarmUri"
        )

        // Resets the player without releasing it. Focus, rampJob and fadeJob are kept, which is
        // why the ramp check further down can find a ramp still running.
        stop(context, false)
        runCatching {
            var isUserLocked = FbeRingUtils.isFbeSupported(context) && DeviceUtils.isUserLocked(context)
            // During a call the bundled in-call sound plays at 0.125 volume. Locked-user and
            // weather handling are switched off so the else branch sets this URI.
            if (isInTelephoneCall(context)) {
                createMediaPlayer(context)?.setVolume(0.125f, 0.125f)
                // During a call, switch to the quieter in-call alarm sound
                mediaUrl = getInCallAlarmUri(context)
                isUserLocked = false
                useWeatherAlert = false
                ClockLogger.warnTagged(TAG, "Using the in-call alarm, uri:$mediaUrl")
            }
            ClockLogger.infoTagged(TAG, "playMediaRingtone:$isUserLocked $mediaUrl")
            createMediaPlayer(context)?.apply {
                if (isUserLocked) {
                    if (useWeatherAlert) {
                        weatherAlarmUri?.let { setDataSource(context, it) }
                    } else {
                        // The locked-user path is looked up from alertUri rather than mediaUrl. An
                        // empty result falls back to mediaUrl.
                        val path = FbeRingUtils.getRingPath(context, alertUri)
                        if (!TextUtils.isEmpty(path)) {
                            ClockLogger.debugTagged(TAG, "setDataSource: $path")
                            setDataSource(path)
                        } else {
                            setDataSource(context, mediaUrl)
                        }
                    }
                } else {
                    if (useWeatherAlert) {
                        // createMediaPlayer returns the same instance as the receiver here, so
                        // this is the same player.
                        weatherAlertUri?.let { createMediaPlayer(context)?.setDataSource(context, it) }
                    } else {
                        createMediaPlayer(context)?.setDataSource(context, mediaUrl)
                    }
                }
            }
            ClockLogger.infoTagged(TAG, "start playRingtone uri:$mediaUrl")
            startPlayback(context)
            // Starts the ramp only when gradual ringing is on and no ramp job exists, so a replay
            // keeps a ramp already in progress.
            if (AlarmUtils.isBellGraduallyRings(context) && rampJob == null) {
                ClockLogger.infoTagged(TAG, "restart VolumeAutoUp")
                setVolumeAutoUp(true)
            }
        }.onFailure {
            val errorMsg =
                "Use the fallback ringtone, original was $mediaUrl ${it.message}"
            ClockLogger.errorTagged(TAG, errorMsg)
            // Receives useWeatherAlert as cleared by the in-call branch, and the default weather
            // resource rather than the resolved weather URI.
            playDefaultRingtone(context, useWeatherAlert, weatherAlarmUri)
        }
        // Runs after both success and fallback.
        ProcessGuard.stopProcessProtection(context, "IRingtonePlayer")
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Suppress("TooGenericExceptionCaught")
    fun playSpotifyRingtone(context: Context, alertUri: Uri?) {
        runCatching {
            // With zero alarm volume nothing is started and no fallback plays. Exceptions thrown
            // here play the bundled default without weather.
            if (isAlarmVolumeNonZero()) {
                RingUriUtils.playSpotify(context, alertUri.toString()) { result ->
                    onSpotifyResult(context, result)
                }
            }
        }.onFailure {
            playDefaultRingtone(context, false, null)
        }
    }

    private fun requestAudioFocus(player: MediaPlayer, audioAttributes: AudioAttributes, focusContext: Context) {
        // Any earlier request is given up first so only one listener stays registered. The request
        // asks for transient focus and accepts a delayed grant, which later arrives as
        // AUDIOFOCUS_GAIN and schedules a restart.
        abandonAudioFocus()
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setWillPauseWhenDucked(true)
            .setOnAudioFocusChangeListener { focusChange -> onAudioFocusChanged(player, focusContext, focusChange) }
            .build()
        audioFocusRequest?.let {
            // The result is only logged; startPlayback calls start() whether or not focus was
            // granted.
            val result = getAudioManager()?.requestAudioFocus(it)
            ClockLogger.infoTagged(TAG, "requestAudioFocus result:$result")
        }
    }

    private fun setPlayerVolume(leftVolume: Float, rightVolume: Float) {
        // Ramp collectors call this from IO threads. A player in a state that rejects setVolume
        // throws, and runCatching swallows it.
        runCatching {
            mediaPlayer?.setVolume(leftVolume, rightVolume)
        }
    }

    /**
     * Fades the volume down step by step every 200 ms until it drops below
     * 40% of the starting level or reaches full volume.
     */
    fun startFastVolumeUp() {
        // Returns early when either reading is zero or there is no AudioManager.
        val maxVolume = getAudioManager()?.getStreamVolume(AudioManager.STREAM_ALARM) ?: 0
        val curVolume = getAudioManager()?.getStreamVolume(AudioManager.STREAM_ALARM) ?: 0
        if (maxVolume == 0 || curVolume == 0) return
        rampJob?.cancel()
        decayFactor = 1f
        // A level left by the up-ramp is kept; only a zero level is seeded from
        // curVolume/maxVolume.
        if (baseVolume == 0F) {
            baseVolume = curVolume * 1F / maxVolume
        }
        volumeThreshold = 0.4F * baseVolume
        // Example with base level b: the steps emit 0.9b, 0.72b, 0.504b and then 0.3024b. The last
        // is under the 0.4b threshold, so the loop stops after four emissions, about 800 ms.
        val fadeFlow = flow {
            var startVolume: Float
            do {
                startVolume = computeVolume(false)
                ClockLogger.debugTagged(
                    TAG,
                    "volume up emit: velocity[$velocity] acceleration[$acceleration] volume[$startVolume]"
                )
                emit(startVolume)
                delay(200)
            } while (startVolume >= volumeThreshold && startVolume < 1f)
        }
        // Each run launches in a new IO scope; it ends when the loop exits or when stop() cancels
        // fadeJob.
        fadeJob = CoroutineScope(Dispatchers.IO).launch {
            fadeFlow.collect(VolumeDownCollector())
        }
    }

    /**
     * Ramps the alarm volume up every 500 ms, or sets full volume right away
     * when gradual ringing is off.
     */
    @Suppress("MagicNumber")
    fun setVolumeAutoUp(graduallyRings: Boolean) {
        this.graduallyRings = graduallyRings
        val maxVolume = getAudioManager()?.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        val curVolume = getAudioManager()?.getStreamVolume(AudioManager.STREAM_ALARM)
        ClockLogger.debugTagged(TAG, "setVolumeAutoUp $maxVolume $curVolume")
        // No AudioManager or a zero maximum leaves the volume untouched and no job running.
        if (maxVolume == 0 || maxVolume == null) return
        rampJob?.cancel()
        // The maxima cancel out, so acceleration is about 1/3 and velocity starts at 1/18,
        // whatever the stream's range.
        acceleration = (1F * maxVolume / 3) / maxVolume
        velocity = acceleration / 6
        // Example: the per-step increments are (4+k)²/576 for k = 1, 2 and so on. They add to
        // about 0.83 after seven steps, and the eighth is capped at 1.0, which ends the loop after
        // about four seconds.
        val rampFlow = flow {
            var volume = 0F
            do {
                val percent = computeVolume()
                volume += percent
                if (volume > 1F) volume = 1F
                emit(volume)
                delay(500)
            } while (volume < 1f)
        }
        // Without gradual ringing, full volume is set once and no flow is collected.
        rampJob = CoroutineScope(Dispatchers.IO).launch {
            ClockLogger.debugTagged(TAG, "mGraduallyRings: ${this@RingtonePlayer.graduallyRings}")
            if (!this@RingtonePlayer.graduallyRings) {
                setPlayerVolume(1f, 1f)
            } else {
                rampFlow.collect(VolumeUpCollector())
            }
        }
    }

    /**
     * The up branch returns (velocity/acceleration)² capped at 1. The down branch multiplies
     * baseVolume by a factor that falls 0.1 per call, so the loss grows with each step.
     */
    protected fun computeVolume(greater: Boolean = true): Float =
        if (greater) {
            velocity += (acceleration / 24)
            val speed = (velocity / acceleration) * (velocity / acceleration)
            if (speed > 1f) {
                1f
            } else {
                speed
            }
        } else {
            decayFactor -= 0.1f
            baseVolume *= decayFactor
            baseVolume
        }

    /**
     * Same stopped and identity guards as the focus callback. Exceptions from pause() or from the
     * onPlayerPaused hook are swallowed.
     */
    private fun doPause(player: MediaPlayer, context: Context) {
        if (stopped.get()) {
            ClockLogger.debugTagged(TAG, "doPause ignored, player is stopped (instance: ${hashCode()})")
            return
        }
        if (mediaPlayer != null && mediaPlayer === player) {
            runCatching {
                player.pause()
                onPlayerPaused(context)
            }
        } else {
            ClockLogger.debugTagged(TAG, "doPause ignored, mediaPlayer mismatch (instance: ${hashCode()}, mediaPlayer: ${mediaPlayer?.hashCode()}, player: ${player.hashCode()})")
            return
        }
    }

    /** Called after playback was paused on a transient audio focus loss. */
    open fun onPlayerPaused(context: Context) {}

    /**
     * The posted runnable cannot be cancelled by stop(), so restartPlayback checks the same
     * conditions again when it runs.
     */
    private fun scheduleRestart(player: MediaPlayer) {
        if (stopped.get()) {
            ClockLogger.debugTagged(TAG, "doReStart ignored, player is stopped (instance: ${hashCode()})")
            return
        }
        if (mediaPlayer != null && mediaPlayer === player) {
            Handler(Looper.getMainLooper()).postDelayed({ restartPlayback(player) }, 200)
        } else {
            ClockLogger.debugTagged(TAG,
                "doReStart ignored, mediaPlayer mismatch (instance: ${hashCode()}, mediaPlayer: ${mediaPlayer?.hashCode()}, player: ${player.hashCode()})"
            )
            return
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun startPlayback(context: Context) {
        // With zero alarm volume it returns before clearing stopped, so a preceding stop() leaves
        // the flag true.
        if (!isAlarmVolumeNonZero()) return
        stopped.set(false)

        val hapticRingtone = AlarmSettings.isHapticRingtoneSupported(context)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .apply {
                // Haptic channels stay muted unless isHapticEnabled is set, and only devices
                // reported as supporting haptic ringtones get this setting.
                if (hapticRingtone) setHapticChannelsMuted(!isHapticEnabled)
            }
            .build()
        createMediaPlayer(context)?.apply {
            setAudioAttributes(audioAttributes)
            // Looping follows AlarmKlaxon.isRingLoop(); the completion listener then calls
            // onPlaybackRestarted with the captured player.
            isLooping = AlarmKlaxon.isRingLoop()
            setOnCompletionListener { mp -> onPlayerCompletion(this, mp) }
            // Prepares synchronously and may throw; callers wrap this in runCatching and fall back
            // to another source.
            prepare()

            // Focus is requested before start() so its listener is bound to this player.
            requestAudioFocus(this, audioAttributes, context)

            start()
        }
    }

    /**
     * Reports a playback event; does nothing by default.
     */
    open fun reportEvent(context: Context, what: String?, extra: String?) {}

    /**
     * Callers choose between release and reset. isRelease=false resets the player and keeps focus
     * and jobs. A true isOldAlarmProcess resets instead of releasing and keeps rampJob.
     */
    fun stop(context: Context?, isRelease: Boolean = true, isOldAlarmProcess: Boolean = false) {
        ClockLogger.debugTagged(TAG, "stop mediaPlayer release:$isRelease isAlarmContinue:$isOldAlarmProcess")
        // Set before anything else, including the null-context return, so pending focus events and
        // delayed restarts see the stop.
        stopped.set(true)

        runCatching {
            if (context == null) return@runCatching
            mediaPlayer?.apply {
                // stop() is only called on a player that is playing or has advanced, so an idle or
                // just-reset player never gets it.
                if (isPlaying || currentPosition > 0) {
                    stop()
                }
                setOnCompletionListener(null)
                if (isRelease && !isOldAlarmProcess) {
                    release()
                    mediaPlayer = null
                } else {
                    reset()
                }
            }
            // Spotify playback is stopped on every call that has a context, whatever the flags.
            RingUriUtils.stopSpotify(context)
            if (isRelease) {
                abandonAudioFocus()
                if (!isOldAlarmProcess) {
                    rampJob?.cancel()
                    rampJob = null
                }
                fadeJob?.cancel()
                fadeJob = null
            }
        }.onFailure {
            ClockLogger.errorTagged(TAG, "stop mediaPlayer failed:${it.message}")
        }
    }

    private fun abandonAudioFocus() {
        ClockLogger.debugTagged(TAG, "abandonAudioFocus $audioFocusRequest")
        // Clearing the field makes onAudioFocusChanged ignore any later events from the old
        // listener.
        audioFocusRequest?.let {
            val result = getAudioManager()?.abandonAudioFocusRequest(it)
            ClockLogger.errorTagged(TAG, "abandonAudioFocus：$result")
            audioFocusRequest = null
        }
    }

    // =================================================================
    // URI resolution helpers
    // =================================================================

    protected fun getSystemDefaultUri(context: Context?): Uri? =
        context?.let { DefaultRingtoneProvider.getDefaultUri(it) }

    fun getInCallAlarmUri(context: Context): Uri? {
        // Falls back to the application instance's package name. If both are null the result is
        // null and nothing is parsed.
        val packageName = context.packageName ?: AlarmClockApplication.getInstance()?.packageName
        return packageName?.let {
            Uri.parse("android.resource://$it/${DrawableResources.in_call_alarm}")
        }
    }

    fun getDefaultRingtoneUri(context: Context): Uri? {
        val packageName = context.packageName ?: AlarmClockApplication.getInstance()?.packageName
        return packageName?.let {
            Uri.parse("android.resource://$it/$defaultRingtoneResId")
        }
    }

    fun getRingtoneUriById(context: Context, resId: Int): Uri? {
        // Same scheme and fallback as above, for any resource id; no check is made that the id
        // exists.
        val packageName = context.packageName ?: AlarmClockApplication.getInstance()?.packageName
        return packageName?.let {
            Uri.parse("android.resource://$it/$resId")
        }
    }
}

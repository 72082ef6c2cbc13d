/*
 * Plays the timer ringtone and drives vibration as a started service, launched by
 * TimerFloatingViewService and stopped by stopTimerAlert. Each start reads the ringtone URI and
 * alert type and falls back to the default ringtone. It then stops any earlier playback and
 * chooses vibration from the power-save, weather-alert and ringer-mode settings. Sound plays
 * either at once or after a weather lookup calls back. Every playback arms a 60-second message
 * that broadcasts OPLUS_TIMER_STOP_ALERT locally and stops the service; stopPlaying cancels that
 * message.
 */
package com.oplus.alarmclock.timer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import player.AlarmPlayer;

import app.ringtone.TimerUtils;

import app.util3.AlarmSettings;
import app.util3.Providers;
import app.util3.WeatherAlarmUtils;

import app.log.ClockLogger;

import alarmmodel.AlarmUtils;

public class TimerKlaxon extends Service {
    public static final long[] VIBRATE_PATTERN_SHORT = {
            500, 500
    };
    public static final long[] VIBRATE_PATTERN_LONG = {
            500, 500, 500, 500
    };
    public AlarmPlayer alertPlayer;
    public boolean isPlaying = false;
    /**
     * Static, so it is shared by all instances; stopPlaying clears its callback and nulls it, so a
     * pending weather lookup no longer starts playback.
     */
    public static WeatherAlarmUtils sRingtonePlayer = null;
    public int alertType;
    public Context appContext;
    public Handler stopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1000: alert timed out
            if (msg.what == 1000) {
                // Sent on the local bus, where AlertStopReceiver maps this action to
                // stopTimerAlert.
                Intent intentStop = new Intent("OPLUS_TIMER_STOP_ALERT");
                LocalBroadcastManager.getInstance(getContext(TimerKlaxon.this)).sendBroadcast(intentStop);
                ClockLogger.debugTagged("TimerKlaxon", "send STOP_ALERT");
                stopSelf();
            }
        }
    };

    public TimerKlaxon() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        ClockLogger.infoTagged("TimerKlaxon", "onCreate");
        super.onCreate();
        appContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlaying();
        stopHandler.removeMessages(1222);
        ClockLogger.infoTagged("TimerKlaxon", "onDestroy()");
    }

    public final void cancelStopMessage() {
        stopHandler.removeMessages(1000);
    }

    /**
     * Fires 60000 ms (one minute) after playback starts; stopPlaying removes it, so each restart
     * begins a new minute.
     */
    public final void scheduleStop() {
        stopHandler.sendEmptyMessageDelayed(1000, 60000L);
    }

    /**
     * Created once on the application context and reused for every start.
     */
    public final AlarmPlayer getPlayer(Context appContext) {
        if (alertPlayer == null) {
            alertPlayer = new AlarmPlayer(appContext.getApplicationContext(), 1);
        }

        return alertPlayer;
    }

    @SuppressLint("InlinedApi,NewApi")
    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        // START_STICKY, returned below, makes the system recreate a killed service with a null
        // intent; that case just stops the service.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        String uri = intent.getStringExtra("timer_ringtone_uri");
        // A missing type defaults to 2; startPlaying skips sound only for type 1.
        alertType = intent.getIntExtra("timer_Alert_Type", 2);
        // An empty URI and the literal text "null" both fall back to the default ringtone.
        if (TextUtils.isEmpty(uri) || "null".equalsIgnoreCase(uri)) {
            uri = TimerUtils.getDefaultRingtoneUri2(appContext).toString();
        }
        // Also creates alertPlayer, which the vibration branches below dereference directly.
        int type = getPlayer(this).getRingerMode();

        if (uri == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A repeated start replaces the earlier playback instead of overlapping it.
        stopPlaying();

        // Vibration choice, first match wins. A heteromorph screen with smart mode cancels
        // vibration. A dynamic weather ringtone with AOD enabled and chimes-with-sound support
        // leaves it unchanged. Otherwise the ringer mode decides: normal mode follows the system
        // vibrate-when-ringing setting, treated as off if it cannot be read; vibrate mode
        // vibrates; silent mode cancels.
        if (AlarmSettings.isHeteromorphScreen(this) && AlarmSettings.isSmartEnable(this)) {
            alertPlayer.cancelVibrate();
            ClockLogger.debugTagged("TimerKlaxon", " PowerSave mode, mVibrator.cancel();");
        } else if ((WeatherAlarmUtils.isDynamicWeatherAlert(uri) && Providers.getInstance().getAodState().isEnabled() && AlarmSettings.isChimesWithSoundSupported(this))) {
            // dynamic weather ringtone: vibration is left untouched
        } else if (type == AudioManager.RINGER_MODE_NORMAL) {
            boolean isVirbrateWhenRing = false;
            try {
                isVirbrateWhenRing = Settings.System.getInt(getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING) != 0;
            } catch (Settings.SettingNotFoundException e) {
                ClockLogger.errorTagged("TimerKlaxon", "get isVirbrateWhenRing error!");
            }
            if (isVirbrateWhenRing) {
                alertPlayer.vibrate();
            } else {
                alertPlayer.cancelVibrate();
            }

        } else if (type == AudioManager.RINGER_MODE_VIBRATE) {
            alertPlayer.vibrate();
        } else if (type == AudioManager.RINGER_MODE_SILENT) {
            alertPlayer.cancelVibrate();
        }
        // Weather ringtones play only when loadWeather calls back, passing the selected URI and
        // true on to startPlaying.
        if (WeatherAlarmUtils.isDynamicWeatherAlert(uri) && Providers.getInstance().getAodState().isEnabled()) {
            if (sRingtonePlayer == null) {
                final String alarmUri = uri;
                sRingtonePlayer = new WeatherAlarmUtils(new WeatherAlarmUtils.WeatherRingCallback() {
                    @Override
                    public void onResult(boolean hasWeatherRing, Object mSelectedUri) {
                        playAlert(TimerKlaxon.this, Uri.parse(alarmUri), mSelectedUri, true);
                    }
                });
            }
            sRingtonePlayer.loadWeather(appContext);
        } else {
            playAlert(this, Uri.parse(uri), null, false);
        }

        return START_STICKY;
    }

    /**
     * Type 1 or the "silent" URI skips sound, but the timeout is still scheduled and isPlaying is
     * set, so the service still stops itself after a minute.
     */
    @RequiresApi(29)
    public final void startPlaying(Uri uri, Object uri2, boolean j) {
        stopPlaying();
        if (alertType != 1 && !TextUtils.equals("silent", uri.toString())) {
            AlarmPlayer alarmPlayer = getPlayer(this);
            alarmPlayer.setDataSource(uri, j, uri2, true, null);
            alarmPlayer.play(this, AlarmUtils.getAlarmVolume(appContext));
        }
        scheduleStop();
        this.isPlaying = true;
    }

    /**
     * With nothing playing, only the weather player and the pending timeout are cleared; otherwise
     * playback and vibration also stop.
     */
    public void stopPlaying() {
        ClockLogger.debugTagged("TimerKlaxon", "TimerKlaxon.stop() mPlaying = " + isPlaying);
        try {
            if (sRingtonePlayer != null) {
                sRingtonePlayer.clearCallback();
                sRingtonePlayer = null;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("TimerKlaxon", "stop error: " + e.getMessage());
        }
        if (isPlaying) {
            isPlaying = false;
            if (alertPlayer != null) {
                ClockLogger.debugTagged("TimerKlaxon", "stop play...");
                alertPlayer.stopPlayback(false);
                alertPlayer.cancelVibrate();
            }
        }
        cancelStopMessage();
    }

    public static void playAlert(TimerKlaxon alarmKlaxon, Uri ringtone, Object uri2, boolean j) {
        alarmKlaxon.startPlaying(ringtone, uri2, j);
    }

    public static Context getContext(TimerKlaxon alarmKlaxon) {
        return alarmKlaxon.appContext;
    }
}

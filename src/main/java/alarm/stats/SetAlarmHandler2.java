/*
 * Resolves and fills in the ring name and ring URI of the alarm being edited, on whichever looper
 * the handler is built with. Each message first re-reads the fragment from a weak reference and
 * stops if the fragment is gone, detached, without a context, without a controller or without a
 * primary alarm. Message 5 names a given ringtone URI. Message 6 settles the alarm's own URI,
 * falling back to a default or a saved ringtone. Both write into the fragment's primary alarm and,
 * on most paths, then post message 7 to the view holder's UI handler.
 */
package alarm.stats;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.oplus.alarmclock.AlarmClockApplication;

import java.lang.ref.WeakReference;

import ringtone.DefaultRingtoneProvider;

import app.util3.AlarmRingUtils;
import app.util3.RingUriUtils;
import app.util3.WeatherAlarmUtils;

import alarm.ui.AddAlarmFragment;
import alarm.ui.Alarm2;

import app.log.ClockLogger;
import app.resources.StringIds;

public class SetAlarmHandler2 extends Handler {

    /**
     * A weak reference does not keep the fragment reachable while messages wait in the queue.
     * handleMessage reads it again on every message and stops once it has been cleared.
     */
    public WeakReference<AddAlarmFragment> viewRef;

    public SetAlarmHandler2(AddAlarmFragment alarmClockFragment, Looper looper) {
        super(looper);
        viewRef = new WeakReference<>(alarmClockFragment);
    }

    /**
     * The name is built from the title of the alarm's current alert, so callers set the alert
     * before calling this. Nothing changes when the fragment or the given URI is null.
     */
    public final void applyRingtoneUri(AddAlarmFragment fragment,Uri alert) {
        if (fragment == null || alert == null) {
            return;
        }
        String title = AlarmRingUtils
                .getRingtoneTitle(AlarmClockApplication.getInstance(), fragment.viewHolder.alarmInfoPrimary.getAlert());
        fragment.viewHolder.alarmInfoPrimary.setRingName(AlarmRingUtils.getRingtoneDisplayName(
                        AlarmClockApplication.getInstance(), title));
    }

    @Override
    public void handleMessage(Message msg) {
        Alarm2 alarm;
        Uri alert;
        AddAlarmFragment fragment = viewRef.get();
        // Any of these means the screen can no longer be updated, so the message is dropped and
        // the UI gets no refresh message.
        if (fragment == null || fragment.getContext() == null || fragment.isDetached()
                || (fragment.controller == null)) {
            return;
        }
        // Both message types write into this alarm, so without it there is nothing to update.
        if (fragment.viewHolder.alarmInfoPrimary == null) {
            return;
        } else {
            alarm = fragment.viewHolder.alarmInfoPrimary;
        }

        // Message codes other than 5 and 6 match no case and are ignored.
        switch (msg.what) {
            // resolve the ring name from the given ringtone uri
            case 5:
                alert = (Uri) msg.obj;
                // The Ringtone is looked up before validity is known. It is only read in the valid
                // branch, where it supplies the title.
                Ringtone ringtone = RingtoneManager.getRingtone(AlarmClockApplication.getInstance(), alert);
                boolean isUriValid = AlarmRingUtils.isMediaUriValid(AlarmClockApplication.getInstance(),alert);
                ClockLogger.infoTagged("SetAlarmHandler","isUriValid: " + isUriValid);
                // An invalid URI leaves the alarm's alert as it is and builds the name from that
                // stored alert, not from msg.obj. The name is the weather label, the special ring
                // name, or else the URI's last path segment: a stored URI ending in
                // /alarm/sound.ogg is named sound.ogg.
                if (!isUriValid) {
                    Uri uri = alarm.getAlert();
                    // With no stored alert, nothing changes and message 7 is not posted.
                    if (uri != null) {
                        if (WeatherAlarmUtils.isDynamicWeatherAlert(uri.toString())) {
                            alarm.setRingName(AlarmClockApplication.getInstance().getString(StringIds.string_weather_alert));
                        } else if (RingUriUtils.isSpecialRingUri(uri.toString())) {
                            alarm.setRingName(RingUriUtils.getSpecialRingName(AlarmClockApplication.getInstance()));
                        } else {
                            alarm.setRingName(uri.getLastPathSegment());
                        }
                        ClockLogger.infoTagged("SetAlarmHandler","SET_ALARL_GET_TITLE setRingName: " + alarm.getRingName());
                        fragment.viewHolder.uiHandler.sendEmptyMessage(7);
                    }
                } else {
                    String title_b;
                    // RingtoneManager.getRingtone can return null, which is treated the same as an
                    // empty title.
                    if (ringtone != null) {
                        title_b = ringtone.getTitle(AlarmClockApplication.getInstance());
                    } else {
                        title_b = "";
                    }
                    ClockLogger.infoTagged("SetAlarmHandler","isUriValid  title: " + title_b);
                    // Titles starting with one of these three prefixes go through
                    // getRingtoneDisplayName. Any other non-empty title is used verbatim, and an
                    // empty title clears the name.
                    if (TextUtils.isEmpty(title_b)) {
                        alarm.setRingName("");
                    } else if (title_b.startsWith("ringtone_") || title_b.startsWith("notification_") || title_b.startsWith("alarm_")) {
                        alarm.setRingName(AlarmRingUtils.getRingtoneDisplayName(
                                AlarmClockApplication.getInstance(), title_b));
                    } else {
                        alarm.setRingName(title_b);
                    }
                    fragment.viewHolder.uiHandler.sendEmptyMessage(7);
                    ClockLogger.infoTagged("SetAlarmHandler","set title_b: " + title_b + ",ringName:" + alarm.getRingName());
                    // Only a URI that passed the validity check is saved through the controller's
                    // ringtone manager. Message 6 reads that saved value back later.
                    fragment.controller.getRingtoneManager().saveRingtone(alert.toString());
                    fragment.controller.getRingtoneManager().updateRingtoneViews();
                }
                break;

            // set the alarm's ring uri and ring name
            case 6:
                // A silent alarm gets no alert URI and shows the view holder's no-ring text,
                // skipping every default lookup below.
                if (alarm.isSilent()) {
                    alarm.setAlert(null);
                    alarm.setRingName(fragment.viewHolder.alertNoRingText);
                    fragment.viewHolder.uiHandler.sendEmptyMessage(7);

                } else {
                    // The platform's default alarm URI is preferred, and the provider's default
                    // ring URI is used only when the platform returns null. mediaFileDefault is
                    // used again below when the saved ringtone is unusable.
                    Uri ringtoneManagerDefault =
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                    Uri mediaFileDefault =
                            DefaultRingtoneProvider.getDefaultRingUri(AlarmClockApplication.getInstance());
                    ClockLogger.infoTagged("SetAlarmHandler", "ringtoneManagerDefault: "
                            + ringtoneManagerDefault + "mediaFileDefault = " + mediaFileDefault);
                    if (alarm.getAlert() == null) {
                        if (ringtoneManagerDefault != null) {
                            alarm.setAlert(ringtoneManagerDefault);
                        } else {
                            alarm.setAlert(mediaFileDefault);
                        }
                        ClockLogger.infoTagged("SetAlarmHandler",
                                "SET_ALARL_SET_RING_AND_URI 1 ringName: " + alarm.getRingName()
                                        +" alarm.alert = " + alarm.getAlert());
                    }
                    // An alert equal to the platform default, including one just set from it
                    // above, is replaced by whatever getRealRingUri returns for it.
                    if (ringtoneManagerDefault != null && ringtoneManagerDefault.equals(alarm.getAlert())) {
                        ClockLogger.infoTagged("SetAlarmHandler",
                                "SET_ALARL_SET_RING_AND_URI 2 ringName: " + alarm.getRingName()
                                        +" alarm.alert = " + alarm.getAlert());
                        alarm.setAlert(AlarmRingUtils
                                .getRealRingUri(AlarmClockApplication.getInstance(), alarm.getAlert()));
                        ClockLogger.infoTagged("SetAlarmHandler",
                                "SET_ALARL_SET_RING_AND_URI 2 after ringName: " + alarm.getRingName()
                                        +" alarm.alert = " + alarm.getAlert());
                    }
                    // getRealRingUri or a null default can leave the alert null, and the name is
                    // then cleared.
                    if (alarm.getAlert() == null) {
                        alarm.setRingName("");
                    } else {
                        // From here the name depends on the first check that passes: a valid URI,
                        // a dynamic weather alert, or a URI that is not special. A special ring
                        // URI that fails the validity check keeps its current name.
                        boolean isUriExist = AlarmRingUtils.isMediaUriValid(AlarmClockApplication.getInstance(), alarm.getAlert());
                        ClockLogger.infoTagged("SetAlarmHandler", "isUriExist: " + isUriExist);
                        ClockLogger.infoTagged("SetAlarmHandler",
                                "SET_ALARL_SET_RING_AND_URI 4 ringName: " + alarm.getRingName()
                                        +" alarm.alert = " + alarm.getAlert());
                        if (isUriExist) {
                            applyRingtoneUri(fragment,alarm.getAlert());
                            ClockLogger.infoTagged("SetAlarmHandler",
                                    "SET_ALARL_SET_RING_AND_URI 6 ringName: " + alarm.getRingName()
                                            + " alarm.alert = " + alarm.getAlert());
                            // When applyRingtoneUri produced the same text as the controller's
                            // default summary, the name is replaced by the plain ringtone title of
                            // the alert.
                            if(fragment.controller.getDefaultSummary().equals(alarm.getRingName())){
                                alarm.setRingName(AlarmRingUtils.getRingtoneTitle(
                                        AlarmClockApplication.getInstance(), alarm.getAlert()));
                                ClockLogger.infoTagged("SetAlarmHandler",
                                        "SET_ALARL_SET_RING_AND_URI 7 ringName: " + alarm.getRingName()
                                                + " alarm.alert = " + alarm.getAlert());
                            }
                        } else if (WeatherAlarmUtils.isDynamicWeatherAlert(alarm.getAlert().toString())) {
                            alarm.setRingName(AlarmClockApplication.getInstance().getString(
                                    StringIds.string_weather_alert));
                            ClockLogger.infoTagged("SetAlarmHandler",
                                    "SET_ALARL_SET_RING_AND_URI 10 ringName: " + alarm.getRingName()
                                            +" alarm.alert = " + alarm.getAlert());
                        } else if (!RingUriUtils.isSpecialRingUri(alarm.getAlert().toString())) {
                            Uri alarmUri;
                            // The saved ringtone string was written in message 5. When nothing was
                            // saved, the URI stays null and still goes through the validity check
                            // below.
                            alarmUri = (fragment.controller.getRingtoneManager().getSavedRingtone() != null) ?
                                    Uri.parse(fragment.controller.getRingtoneManager().getSavedRingtone()) : null;
                            if (!AlarmRingUtils.isMediaUriValid(AlarmClockApplication.getInstance(), alarmUri)) {
                                // An unusable saved ringtone falls back to the provider default,
                                // not the platform default. The name is cleared before
                                // applyRingtoneUri rebuilds it from the new alert.
                                alarm.setAlert(mediaFileDefault);
                                alarm.setRingName("");
                                applyRingtoneUri(fragment,alarm.getAlert());
                                ClockLogger.infoTagged("SetAlarmHandler",
                                        "SET_ALARL_SET_RING_AND_URI 6 ringName: " + alarm.getRingName()
                                                +" alarm.alert = " + alarm.getAlert());
                            } else {
                                alarm.setAlert(alarmUri);
                                applyRingtoneUri(fragment,alarm.getAlert());
                                ClockLogger.infoTagged("SetAlarmHandler",
                                        "SET_ALARL_SET_RING_AND_URI 11 ringName: " + alarm.getRingName()
                                                +" alarm.alert = " + alarm.getAlert());
                            }
                        }
                    }
                    // Posted once at the end of every non-silent path, whether or not the name
                    // changed.
                    fragment.viewHolder.uiHandler.sendEmptyMessage(7);
                    ClockLogger.infoTagged("SetAlarmHandler",
                            "alarm.alert = " + alarm.getAlert() + " alarm.ringName = " + alarm.getRingName());
                }
                break;
        }
    }
}

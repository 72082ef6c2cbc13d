/*
 * Runs the alarm settings screen. It loads a preference list, ties each switch, menu and jump
 * entry to stored alarm settings or to another screen, and keeps the default-ringtone label up to
 * date. Ringtone names are resolved off the main thread: a URI goes either to an AsyncQueryHandler
 * media query or to a worker HandlerThread for validation, and both paths end by sending message 7
 * to a main-thread handler that sets the label and saves the choice. A bound speech service and a
 * permission-guarded broadcast receiver are the only ways the morning switch turns on.
 * onCreateView must run first because it starts the worker thread and handlers that
 * initPreferences already uses, and onDestroyView tears all of them down.
 */
package alarm.ui;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.icu.text.NumberFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import screen.ScreenAdapter;

import com.coui.appcompat.preference.COUIJumpPreference;
import com.coui.appcompat.preference.COUIMenuPreference;
import com.coui.appcompat.preference.COUIPreference;
import com.coui.appcompat.preference.COUIPreferenceCategory;
import com.coui.appcompat.preference.COUISwitchPreference;
import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.alarmclock.AboutActivity;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alarmclock.AlertCloseModelActivity;
import com.oplus.alarmclock.alarmclock.PrivacyActivity;
import com.oplus.alarmclock.alarmclock.RingRecordActivity;
import com.oplus.alarmclock.view.MorningSwitchPreference;

import dialog.AlarmDialogBuilder;
import ringtone.DefaultRingtoneProvider;
import app.bell.BellSettings;

import app.log.ClockLogger;
import app.morning.MorningBroadcastManager;
import app.morning.MorningPlayTools;
import app.preference2.PreferenceDividerFragment;
import app.resources.DimenRes;
import resources.PluralsRes;
import app.resources.StringIds;
import app.resources.XmlResources;
import app.statement.StatementDialogUtils;
import app.ui.PrivacyPolicyAlert;
import app.util3.AlarmRingUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.ConsentChecker;
import app.util3.AlarmSettings;
import app.util3.FeedbackUtil;
import app.util3.FlexibleWindowUtils;
import app.util3.PrefUtils;
import utils.DeviceUtils;
import alarm.AlarmRepeat;
import alarmmodel.AlarmUtils;
import app.util3.WeatherAlarmUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * The ring-length menu is the only preference that initPreferences registers this listener on.
 * Clicks on every other entry arrive through onPreferenceTreeClick.
 */
public class AlarmSettingFragment extends PreferenceDividerFragment implements Preference.OnPreferenceChangeListener {
    private static final String TAG = "AlarmSettingFragment";
    /**
     * This permission is passed to registerReceiver, so only senders that hold it can deliver the
     * two enable actions below.
     */
    private static final String HEYTAP_BROADCAST_PERMISSION = "oppo.permission.OPPO_COMPONENT_SAFE";
    /**
     * morningReceiver handles both actions in the same way.
     */
    private static final String HEYTAP_ACTION_ENABLE_MORNING_BROADCAST = "heytap.intent.action.MORNING_CLOCK_USER_AGREE_CLICKED";
    private static final String ACTION_ENABLE_MORNING_BROADCAST = "oplus.intent.action.MORNING_CLOCK_USER_AGREE_CLICKED";
    /**
     * These are the tokens for AsyncQueryHandler queries. onQueryComplete switches on them, and
     * onDestroyView cancels both.
     */
    private static final int ACTION_QUERY_DEFAULT_RING = 1;
    private static final int ACTION_QUERY_RING_NAME = 2;

    /**
     * Cached repeat settings. loadAlarmRepeat replaces this with the stored values or a fresh
     * init() default, and onPreferenceChange edits it before writing it back.
     */
    private AlarmRepeat alarmRepeat;

    private NumberFormat numberFormat;

    private COUIPreferenceCategory ringCategory;
    private COUIMenuPreference ringLengthPref;
    private COUIJumpPreference alertCloseModelPref;
    private COUIJumpPreference ringtonePref;
    private MorningSwitchPreference morningSwitch;

    private COUIJumpPreference dateTimePref;
    private COUISwitchPreference nextAlarmNoticePref;
    private COUISwitchPreference gradualRingPref;

    private COUIJumpPreference aboutPref;
    private COUIJumpPreference privacyPref;
    private COUIJumpPreference helpPref;
    private COUIPreference versionPref;

    /**
     * Holds a picker result while a local ringtone waits for storage permission. onResume and
     * onPermissionsGranted apply it, and openRingtoneSelector clears it before each new pick.
     */
    private Intent pickedIntent;

    /**
     * The current default ringtone and vibration type. initDefaultRingtone seeds them, and they
     * are passed into the picker so it opens on the current choice.
     */
    private Uri ringtoneUri;
    private int vibrateType;

    /**
     * Labels for the ring-length menu, in the same index order as AlarmRepeat.lengthValues.
     */
    private String[] lengthLabels;

    private String[] intervalLabels;

    /**
     * Handler on workerThread that runs ringtone validation (message 5). Both exist from
     * onCreateView until onDestroyView.
     */
    private RingtoneHandler workerHandler;
    private HandlerThread workerThread;
    /**
     * The label shown on ringtonePref. The worker and the query callbacks write it, and message 7
     * then applies it on the main thread.
     */
    private String ringtoneName;

    private AsyncQueryHandler queryHandler;
    private Context appContext;
    private final FeedbackUtil feedbackManager = new FeedbackUtil();
    private AlertDialog feedbackDialog;
    private AlarmDialogBuilder feedbackDialogBuilder;
    private AlarmRepository ringtoneHelper;
    /**
     * True when storage permission was already granted as the picker opened. In that case onResume
     * leaves pickedIntent to onActivityResult and does not apply it a second time.
     */
    private boolean pendingRingtoneResult;
    /**
     * Marks that a ringtone flow is waiting on a permission grant, so onPermissionsGranted
     * finishes that flow instead of enabling the next-alarm notice.
     */
    private boolean localRingtonePicked;

    /**
     * State for the hidden five-click gesture on the version entry; see countRingRecordClicks.
     */
    private long firstClickTime = 0L;
    private int clickCount = 0;
    /**
     * Created on the thread that constructs the fragment, so message 7 and service replies run on
     * that thread. onDestroyView nulls it, and onCreateView recreates it together with a new
     * replyMessenger.
     */
    private Handler handler = new MessageHandler(this);
    /**
     * Messenger to the bound speech service, set in onServiceConnected. sendPlayMessage needs it
     * to be non-null.
     */
    private Messenger serviceMessenger;
    private Messenger replyMessenger = new Messenger(handler);
    /**
     * speechBound tracks a live connection. speechBinding tracks a bindService call that is still
     * outstanding; it stops a second bind and stops an unbind when nothing was bound.
     */
    private boolean speechBound = false;
    private boolean speechBinding = false;
    /**
     * Set only when initPreferences registers morningReceiver, so onDestroyView unregisters only
     * what was actually registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Its isConsentGranted result gates every jump entry in onPreferenceTreeClick except the
     * version entry.
     */
    private ConsentChecker featureGate = new ConsentChecker();
    private ScreenAdapter screenAdapter;

    /**
     * Turns the morning switch on when a sender holding the broadcast permission reports that the
     * user agreed.
     */
    private BroadcastReceiver morningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (arg0 != null && intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case HEYTAP_ACTION_ENABLE_MORNING_BROADCAST:
                    case ACTION_ENABLE_MORNING_BROADCAST:
                        ClockLogger.debugTagged(TAG, "ENABLE_MORNING " + ACTION_ENABLE_MORNING_BROADCAST);
                        // The fragment may already be detached when the broadcast arrives.
                        // enableMorningBroadcast calls getContext(), so it needs an attached
                        // fragment.
                        if (AlarmSettingFragment.this.getContext() != null) {
                            enableMorningBroadcast();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Connection to the speech service used by the morning feature. Its callbacks keep speechBound
     * and speechBinding in step with the real binding state.
     */
    private ServiceConnection speechConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ClockLogger.debugTagged(TAG, "Voice Assistant service onServiceConnected");
            try {
                speechBound = true;
                // Wrapping the binder in a Messenger lets sendPlayMessage post message 1001 to the
                // service.
                serviceMessenger = new Messenger(service);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "onServiceConnected error: " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            ClockLogger.debugTagged(TAG, "Voice Assistant service disconnected");
            // speechBinding stays true here because the framework may reconnect the same binding.
            // Only binding death releases it.
            speechBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            ClockLogger.debugTagged(TAG, "Voice Assistant service binding died");
            speechBound = false;
            // A dead binding never reconnects. It is therefore unbound and speechBinding is
            // cleared, which allows bindSpeechService to bind again.
            try {
                if (speechConnection != null) {
                    AlarmClockApplication.getInstance().unbindService(speechConnection);
                    speechBinding = false;
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "onBindingDied error: " + e.getMessage());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view exists only after the superclass builds the view, so padding is changed
        // afterwards. The layout_dp_30 size is added to the bottom padding the list already has.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View listView = this.getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setPaddingRelative(listView.getPaddingStart(),
                listView.getPaddingTop(), listView.getPaddingEnd(),
                listView.getPaddingBottom() + this.getContext().getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_30));
        // appContext must be set before initPreferences runs, because initPreferences reads
        // resources through it and starts the ringtone lookup.
        appContext = AlarmClockApplication.getInstance();

        // The worker thread and its handler are created before initPreferences because
        // initDefaultRingtone may post a validation message to workerHandler. The null checks stop
        // a repeated call without teardown from starting a second thread.
        if (workerThread == null) {
            workerThread = new HandlerThread("set_alarm_setting_thread");
            workerThread.start();
        }

        if (workerHandler == null) {
            workerHandler = new RingtoneHandler(this, workerThread.getLooper());
        }
        // onDestroyView nulls handler and replyMessenger, so a recreated view needs both again
        // before the speech service can reply.
        if (handler == null) {
            handler = new MessageHandler(this);
            replyMessenger = new Messenger(handler);
        }

        initPreferences();

        // Permission helper for the notification and storage permissions. Its callbacks finish
        // whichever flow asked for the grant.
        ringtoneHelper = new AlarmRepository(getActivity(), new AlarmRepository.PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                ClockLogger.debugTagged(TAG, "doAfterDenieD");
            }

            @Override
            public void onOutsideTouch() {
                // Touching outside the permission prompt closes the whole settings activity.
                if (AlarmSettingFragment.this.getActivity() != null) {
                    AlarmSettingFragment.this.getActivity().finish();
                }
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onPermissionsGranted(boolean isFirst) {
                // localRingtonePicked separates a ringtone grant from a notification grant. When
                // settings ring permission is available, the held picker result is applied.
                // Otherwise the grant came from the media statement, so the picker opens now.
                if (AlarmSettingFragment.this.localRingtonePicked) {
                    if (DeviceUtils.isSettingsRingPermitted()) {
                        AlarmSettingFragment.this.applyPickedRingtone(AlarmSettingFragment.this.pickedIntent);
                    } else {
                        AlarmSettingFragment.this.openRingtonePicker();
                    }
                    AlarmSettingFragment.this.localRingtonePicked = false;
                } else {
                    // Any other grant finishes the next-alarm-notice flow that
                    // onPreferenceTreeClick started.
                    AlarmSettingFragment.this.enableNextAlarmNotice();
                }
            }
        });
        // loadAlarmRepeat also refreshes alarmRepeat before the statistics call reads it.
        // onDestroyView makes the same call, so both the start and end of the visit are recorded.
        ClockStatisticsUtils.statisticsRepeatInfo(appContext, loadAlarmRepeat());
        return view;
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // When there are no arguments, an empty key is passed to ScreenAdapter.
        Bundle arguments = getArguments();
        //noinspection ConstantConditions
        String settingsKey = arguments != null ? arguments.getString(":settings:fragment_args_key") : "";
        // Kept in a field so onResume can call refresh on it.
        screenAdapter = new ScreenAdapter(preferenceScreen, settingsKey, false);
        return screenAdapter;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and unbinding use the application context, the same context the receiver
        // and the binding were made with. Failures are only logged, so the rest of teardown still
        // runs.
        try {
            Context context = AlarmClockApplication.getInstance();
            if (morningReceiver != null && receiverRegistered) {
                context.unregisterReceiver(morningReceiver);
            }
            if (speechConnection != null && speechBinding) {
                context.unbindService(speechConnection);
                ClockLogger.debugTagged(TAG, "onDestroyView unbindService");
                speechBinding = false;
                speechBound = false;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "onDestroyView error: " + e.getMessage());
        }
        // Clear handler messages
        if (handler != null) {
            // Dropping pending messages stops message 7 and service replies from touching a view
            // that is being destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        if (workerThread != null) {
            // quitSafely lets messages that are already due finish. join waits at most 1000 ms, so
            // teardown cannot hang on a slow validation.
            workerThread.quitSafely();
            try {
                workerThread.join(1000);
            } catch (InterruptedException e) {
                ClockLogger.errorTagged(TAG, "HandlerThread join interrupted: " + e.getMessage());
            }
            workerThread = null;
        }
        if (queryHandler != null) {
            // Cancelling both tokens stops pending media queries. onQueryComplete also returns
            // early once appContext is null.
            queryHandler.removeCallbacksAndMessages(null);
            queryHandler.cancelOperation(ACTION_QUERY_DEFAULT_RING);
            queryHandler.cancelOperation(ACTION_QUERY_RING_NAME);
            queryHandler = null;
        }
        if (ringtoneHelper != null) {
            ringtoneHelper = null;
        }
        receiverRegistered = false;
        speechBound = false;
        // The receiver and connection objects are dropped only after the unregister and unbind
        // steps above.
        replyMessenger = null;
        morningReceiver = null;
        speechConnection = null;
        // Only a dialog that is showing is dismissed. showFeedbackDialog rebuilds both the builder
        // and the dialog lazily.
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
        feedbackDialog = null;
        feedbackDialogBuilder = null;
        // Runs before appContext is nulled, because the statistics call reads it.
        ClockStatisticsUtils.statisticsRepeatInfo(
            appContext,
            loadAlarmRepeat()
        );
        appContext = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have changed the close model, its badge or the screen state, so these
        // are refreshed on every resume.
        refreshScreenAdapter();
        updateAlertCloseSummary();
        updateAlertCloseRed();
        // A local ringtone picked while storage permission was missing is applied here once the
        // permission check passes. pendingRingtoneResult skips this step when the permission
        // already held at picker launch, because onActivityResult and the permission callback
        // handle that pick.
        boolean hasRingtone = StatementDialogUtils.checkPermissions(appContext, null);
        if (!pendingRingtoneResult && hasRingtone && pickedIntent != null) {
            applyPickedRingtone(pickedIntent);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ClockLogger.debugTagged(TAG, "onPreferenceChange newValue: " + newValue);
        // For null or non-numeric input the method still returns true, so the preference accepts
        // the value, but nothing is written.
        if (newValue == null) {
            return true;
        }
        String lengthStr = String.valueOf(newValue);
        int length;
        try {
            length = Integer.parseInt(lengthStr);
        } catch (NumberFormatException ex) {
            ClockLogger.debugTagged(TAG, "onPreferenceChange NumberFormatException " + ex.getMessage());
            return true;
        }
        if (this.numberFormat == null) {
            this.numberFormat = NumberFormat.getInstance();
        }
        // Only the ring-length menu changes alarmRepeat. Picking "5" sets length 5, stores "5" as
        // the menu value and passes lengthLabels[AlarmRepeat.indexOfLength(5)] to g. The values
        // before and after the change are tracked as events.
        if (preference == ringLengthPref) {
            ClockStatisticsUtils.trackKvEvent(getContext(), "update_length_before", String.valueOf(alarmRepeat.getLength()));
            alarmRepeat.setLength(length);
            ringLengthPref.setValue(String.valueOf(length));
            ringLengthPref.g(lengthLabels[AlarmRepeat.indexOfLength(length)]);
            ClockStatisticsUtils.trackKvEvent(getContext(), "update_length_after", String.valueOf(alarmRepeat.getLength()));
        }
        // alarmRepeat is written back for every value that parses, even when no field changed.
        AlarmUtils.updateRepeatInfo(appContext, alarmRepeat);
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // A click can arrive before alarmRepeat is loaded. loadAlarmRepeat fills it with stored or
        // default values.
        if (alarmRepeat == null) {
            ClockLogger.debugTagged(TAG, "onPreferenceTreeClick : mAlarmRepeat is null and  to init it ");
            loadAlarmRepeat();
        }

        // Cleared on each click, so a later permission grant counts as the notification flow
        // unless a ringtone path sets the flag again.
        this.localRingtonePicked = false;
        if (preference == nextAlarmNoticePref) {
            // The stored setting decides the switch, not the click. If it is stored on, the switch
            // turns off and the notice is cancelled. If it is stored off, the switch stays
            // unchecked until enabling succeeds.
            if (AlarmUtils.isOpenNextAlarmNotices(appContext)) {
                ClockLogger.debugTagged(TAG, "clicked next alarm notice ,isShowNextAlarmNotices = false");
                nextAlarmNoticePref.setChecked(false);
                AlarmUtils.setNextAlarmNoticesAsync(appContext, false);
                AlarmStateManager.cancelNextAlarmNotices(appContext);
            } else {
                nextAlarmNoticePref.setChecked(false);
                // A notification permission is needed only above Android 12L. If it is missing,
                // the request is made here and onPermissionsGranted later calls
                // enableNextAlarmNotice.
                if (ringtoneHelper != null && DeviceUtils.isAboveAndroid12L() && !ringtoneHelper.hasNotificationPermission()) {
                    ringtoneHelper.resetCheckingPermissions();
                    ringtoneHelper.requestNotificationPermission();
                } else {
                    enableNextAlarmNotice();
                }
            }
        } else if (preference == gradualRingPref) {
            // The switch has already toggled when the click arrives, so its checked state is the
            // new value to store.
            boolean isGradualRings = gradualRingPref.isChecked();
            AlarmUtils.setOpenBellGraduallyRingsAsync(appContext, isGradualRings);
        } else if (alarmRepeat != null) {
            if (preference == versionPref) {
                // The version entry works without consent, through the five-click gesture.
                countRingRecordClicks();
            } else if (featureGate.isConsentGranted() && getActivity() != null) {
                // All remaining entries need consent and a live activity.
                if (preference == dateTimePref) {
                    ClockLogger.debugTagged(TAG, "clicked date or time ");
                    FlexibleWindowUtils.startFlexibleActivity(
                            DeviceUtils.createDateSettingsIntent(),
                            getActivity(), true, true);
                    ClockStatisticsUtils.statisticsEventTag(appContext, "setting_to_update_time_or_date");
                } else if (preference == alertCloseModelPref) {
                    ClockLogger.debugTagged(TAG, "clicked alarm close model");
                    // The badge is cleared through AlarmCloseModel before the close-model screen
                    // opens. onResume refreshes the summary and the badge when the user returns.
                    AlarmCloseModel.Companion.getInstance().updateAlertCloseModelRed(getActivity(), true);
                    Intent intent = new Intent(getActivity(), AlertCloseModelActivity.class);
                    FlexibleWindowUtils.startFlexibleActivity(intent,
                            getActivity(), true, false);
                } else if (preference == aboutPref) {
                    FlexibleWindowUtils.startFlexibleActivity(new Intent(getActivity(), AboutActivity.class),
                        getActivity(),
                        true,
                        false
                    );
                } else if (preference == privacyPref) {
                    FlexibleWindowUtils.startFlexibleActivity(new Intent(getActivity(), PrivacyActivity.class),
                        getActivity(),
                        true,
                        false
                    );
                } else if (preference == helpPref) {
                    showFeedbackDialog(getActivity());
                } else if (preference == ringtonePref) {
                    if (ringtoneHelper != null && getActivity() != null) {
                        // Both ringtoneHelper and the activity are needed on the paths that
                        // openRingtoneSelector may take.
                        openRingtoneSelector();
                    }
                } else {
                    // Any other clicked entry, such as the ring-length menu, only records a
                    // statistics event here. Its value change arrives through onPreferenceChange.
                    ClockLogger.debugTagged(TAG, "clicked alarm length");
                    ClockStatisticsUtils.trackEvent(appContext, "setting_to_update_length");
                }
            }
        }

        // The superclass call runs for every click, so default preference handling still happens
        // after the branches above.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        // Returning from request 1004 restarts the notification permission request through the
        // helper.
        if (requestCode == 1004 && ringtoneHelper != null) {
            ringtoneHelper.resetCheckingPermissions();
            ringtoneHelper.requestNotificationPermission();
        }

        ClockLogger.debugTagged(TAG, "onActivityResult");
        // Request 35 is the ringtone picker that openRingtonePicker launches. A cancelled picker
        // or a result with no data changes nothing.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK && result != null) {
            if (DeviceUtils.isSettingsRingPermitted()) {
                // A local file needs a storage-permission check first. Its result is held in
                // pickedIntent and applied later by onPermissionsGranted or onResume. System
                // ringtones apply at once.
                if (result.getBooleanExtra("is_local_ringtone", false)) {
                    ClockLogger.debugTagged(TAG, "local ringtone");
                    localRingtonePicked = true;
                    pickedIntent = result;
                    if (ringtoneHelper != null && getActivity() != null) {
                        ringtoneHelper.expCheckPermission(getActivity(), 1100, false);
                    }
                } else {
                    applyPickedRingtone(result);
                }
            } else {
                applyPickedRingtone(result);
            }
        }

        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Opens the picker directly or shows the media statement first, depending on
     * DeviceUtils.isSettingsRingPermitted.
     */
    public void openRingtoneSelector() {
        if (getActivity() == null) return;

        if (DeviceUtils.isSettingsRingPermitted()) {
            // Records whether storage permission already holds as the picker opens, and clears any
            // older held result so onResume cannot apply a stale pick.
            pendingRingtoneResult =
                    StatementDialogUtils.checkPermissions(appContext, null);
            pickedIntent = null;
            openRingtonePicker();
        } else {
            showMediaStatement();
        }
    }

    /**
     * Saves the morning-broadcast choice through MorningPlayTools without waiting for the write to
     * finish.
     */
    public void saveMorningAgreement(Boolean enabled) {
        MorningPlayTools.setMorningSwitchAsync(getActivity(), enabled);
    }

    /**
     * Binds the speech service in the assistant package. The guard keeps at most one bind
     * outstanding and skips binding once speechConnection has been released in onDestroyView.
     */
    public void bindSpeechService(Context context) {
        if (context == null || speechConnection == null || speechBinding) {
            return;
        }
        Intent intent = new Intent("heytap.speech.intent.action.TEXT_DIRECTIVE");
        // The service class name is fixed; only its package comes from MorningBroadcastManager.
        intent.setComponent(new ComponentName(MorningBroadcastManager.getAssistantPackage(), "com.heytap.speechassist.agent.MessengerService"));
        boolean bindResult = context.bindService(intent, speechConnection, Context.BIND_AUTO_CREATE);
        // speechBinding is set whatever bindService returns. onDestroyView relies on it to decide
        // whether to unbind.
        speechBinding = true;
        ClockLogger.debugTagged(TAG, "bindServer result:" + bindResult);
    }

    /**
     * Null-safe because morningSwitch is assigned only in initPreferences.
     */
    public void setMorningSwitchChecked(boolean isChecked) {
        if (morningSwitch != null) {
            morningSwitch.setChecked(isChecked);
        }
    }

    /**
     * Checks the switch, stores the setting without waiting and asks AlarmStateManager to update
     * the notice. It is reached either directly or after a notification permission grant.
     */
    private void enableNextAlarmNotice() {
        ClockLogger.debugTagged(TAG, "clicked next alarm notice ,isShowNextAlarmNotices = true");
        nextAlarmNoticePref.setChecked(true);
        AlarmUtils.setNextAlarmNoticesAsync(appContext, true);
        AlarmStateManager.updateNextAlarmNotices(appContext);
    }

    private void showMediaStatement() {
        if (getActivity() != null) {
            // When the user agrees, the default ringtone is loaded, the ringtone flag is set and a
            // permission check with code 1100 starts. onPermissionsGranted then opens the picker.
            StatementDialogUtils.showMediaStatement(getActivity(), new PrivacyPolicyAlert.PolicyCallback() {
                @Override
                public void onAgree() {
                    AlarmSettingFragment.this.initDefaultRingtone();
                    AlarmSettingFragment.this.localRingtonePicked = true;
                    AlarmSettingFragment.this.ringtoneHelper.expCheckPermission(AlarmSettingFragment.this.getActivity(), 1100, false);
                }

                @Override
                public void onDismiss() {
                    ClockLogger.infoTagged(AlarmSettingFragment.TAG, "mediaStatement exit");
                }
            }, false);
        }
    }

    private void showFeedbackDialog(Activity activity) {
        if (activity == null) {
            ClockLogger.errorTagged(TAG, "dealFeedBack error, activity is null");
            return;
        }

        // is_agree_permission defaults to true and is_agree_feedback_permission defaults to false.
        // The consent dialog therefore appears only when the first is stored as false and the
        // second was never accepted.
        boolean isAgreePermission = PrefUtils.getBoolean(
            activity,
            "permission_sp_name",
            "is_agree_permission",
            true
        );
        boolean isAgreeFeedbackPermission = PrefUtils.getBoolean(
            activity,
            "permission_sp_name",
            "is_agree_feedback_permission",
            false
        );
        if (isAgreePermission || isAgreeFeedbackPermission) {
            feedbackManager.openFeedbackPage(activity);
        } else {
            // The builder and the dialog are created once and then reused. The dialog cannot be
            // cancelled, so the user must choose one of the two buttons.
            if (feedbackDialog == null) {
                if (feedbackDialogBuilder == null) {
                    feedbackDialogBuilder = new AlarmDialogBuilder(activity)
                        .setTitle(StringIds.clock_tip);
                    feedbackDialogBuilder.setMessage(StringIds.clock_tip_description);
                    feedbackDialogBuilder.setPositiveButton(StringIds.text_timer_btn_continue, (dialog, which) -> {
                            onFeedbackAgreed(activity, dialog, which);
                        });
                    feedbackDialogBuilder.setNegativeButton(StringIds.timer_cancel, (dialog, which) -> {
                            onFeedbackCancelled(dialog, which);
                        });
                    feedbackDialogBuilder.setCancelable(false);
                }
                feedbackDialog = feedbackDialogBuilder.create();
            }
            // Avoids calling show again on a dialog that is already on screen.
            if (!feedbackDialog.isShowing()) {
                feedbackDialog.show();
            }
        }
    }

    /**
     * Opens RingRecordActivity after five clicks, each within 2000 ms of the one before. On the
     * first click firstClickTime is 0, so it is set to now, the count becomes 1 and firstClickTime
     * moves to now. Clicks 1.5 s apart reach 5 on the fifth click and reset firstClickTime to 0. A
     * 3 s gap restarts the count at 1.
     */
    private void countRingRecordClicks() {
        if (firstClickTime == 0) {
            firstClickTime = System.currentTimeMillis();
            clickCount = 0;
        }
        long timeInterval = System.currentTimeMillis() - firstClickTime;
        if (timeInterval <= 2000L) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        if (clickCount >= 5) {
            firstClickTime = 0;
            Context context = getContext();
            if (context != null) {
                context.startActivity(new Intent(context, RingRecordActivity.class));
            }
        } else {
            // The window slides: each click is measured from the previous click, not from the
            // first one.
            firstClickTime = System.currentTimeMillis();
        }
    }

    /**
     * isAdded stops a refresh while the fragment is not attached, when getView and getListView
     * have nothing to return.
     */
    private void refreshScreenAdapter() {
        if (!isAdded()) {
            return;
        }
        if (screenAdapter != null) {
            screenAdapter.refresh(getView(), getListView());
        }
    }

    /**
     * Reloads alarmRepeat from AlarmUtils on every call. When nothing is stored it falls back to a
     * new AlarmRepeat with init() defaults. The field and the return value are the same object.
     */
    private AlarmRepeat loadAlarmRepeat() {
        alarmRepeat = AlarmUtils.getAlarmRepeatInfo(AlarmClockApplication.getInstance());
        if (alarmRepeat == null) {
            alarmRepeat = new AlarmRepeat();
            alarmRepeat.init();
        }

        String logInfo = " alarm repeat :" + alarmRepeat;

        ClockLogger.debugTagged(TAG, logInfo);

        return alarmRepeat;
    }

    /**
     * Stores feedback consent, so later help clicks open the feedback page without showing the
     * dialog.
     */
    private void onFeedbackAgreed(Activity activity, DialogInterface dialog, int n) {
        PrefUtils.putBoolean(
                activity, "permission_sp_name",
                "is_agree_feedback_permission", true);
        feedbackManager.openFeedbackPage(activity);
    }

    private void onFeedbackCancelled(DialogInterface dialog, int n) {
        feedbackDialog.dismiss();
    }

    /**
     * Order matters here. The XML must be added before findPreference, and alarmRepeat must be
     * loaded before the length menu reads it. The worker handler and appContext from onCreateView
     * must also exist before initDefaultRingtone runs at the end.
     */
    private void initPreferences() {
        addPreferencesFromResource(XmlResources.alarm_setting_prefs);
        loadAlarmRepeat();

        ringCategory = (COUIPreferenceCategory) findPreference(
                "key_alarm_first_title");
        ringLengthPref = (COUIMenuPreference)
                findPreference("ring_length");

        morningSwitch =
                (MorningSwitchPreference) findPreference("morning_switch");

        dateTimePref =
                (COUIJumpPreference) findPreference("date_time_setting");
        ringtonePref =
                (COUIJumpPreference) findPreference("default_ringtone");
        // The summary label depends on an OS check in DeviceUtils.
        dateTimePref.setSummary(
                DeviceUtils.isOplusOs12() ?
                        StringIds.system_time_dual_clock_label :
                        StringIds.system_time_label);

        helpPref =
                (COUIJumpPreference) findPreference("help_and_feedback");
        // Help is hidden when AlarmSettings.isHealthAppExcluded is true. The same check decides
        // below whether the receiver and the speech binding are set up.
        helpPref.setVisible(!AlarmSettings.isHealthAppExcluded(getContext()));
        versionPref =
                (COUIPreference) findPreference("version_name");
        versionPref.setSummary(DeviceUtils.getAppVersionName());
        nextAlarmNoticePref =
                (COUISwitchPreference) findPreference("next_alarm_notice");
        gradualRingPref =
                (COUISwitchPreference) findPreference("bell_gradually_rings");
        aboutPref =
                (COUIJumpPreference) findPreference("key_about");
        privacyPref =
                (COUIJumpPreference) findPreference("key_privacy");

        numberFormat = NumberFormat.getInstance();
        // The switch starts unchecked. It turns on only through enableMorningBroadcast, after the
        // service or a broadcast confirms.
        morningSwitch.uncheck();
        morningSwitch.setListener(new MorningSwitchPreference.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(Boolean newValue) {
                // Turning on does not check the switch. It binds the service if needed and, once
                // the messenger is ready, sends message 1001, and the reply decides. On a first
                // toggle before the connection arrives, nothing is sent.
                if (newValue.booleanValue()) {
                    if (!speechBound) {
                        bindSpeechService(AlarmClockApplication.getInstance());
                    }
                    if (serviceMessenger != null) {
                        sendPlayMessage();
                    }
                } else {
                    // Turning off is handled locally: report the change, store false and uncheck
                    // the switch.
                    ClockLogger.debugTagged(TAG, "Close morning button");
                    MorningPlayTools.reportBuryPointSwitch(getContext().getApplicationContext(), "false");
                    saveMorningAgreement(false);
                    morningSwitch.setChecked(false);
                }
            }
        });
        // Unsupported entries are removed from the ring category, but the fields keep their
        // references.
        if (!MorningBroadcastManager.hasMorningSupport(getContext().getApplicationContext())) {
            ringCategory.removePreference(morningSwitch);
        }
        if (!AlarmRingUtils.isSupportSettingDefaultAlarm(getContext().getApplicationContext())) {
            ringCategory.removePreference(ringtonePref);
        }

        // Six fixed labels, paired by index with AlarmRepeat.lengthValues. The loop below reads
        // six entries from that array, so it must have at least six.
        lengthLabels = new String[6];
        Context instance = AlarmClockApplication.getInstance();
        lengthLabels[0] = instance.getString(StringIds.one_minute);
        lengthLabels[1] = instance.getString(StringIds.five_minutes);
        lengthLabels[2] = instance.getString(StringIds.ten_minutes);
        lengthLabels[3] = instance.getString(StringIds.fifteen_minutes);
        lengthLabels[4] = instance.getString(StringIds.twenty_minutes);
        lengthLabels[5] = instance.getString(StringIds.thrity_minutes);

        String[] lengthValues = new String[AlarmRepeat.lengthValues.length];
        for (int i = 0; i < lengthLabels.length; i++) {
            lengthValues[i] = String.valueOf(AlarmRepeat.lengthValues[i]);
        }

        // The entries show the labels while the stored values are numeric strings.
        // onPreferenceChange therefore receives a number string such as "10" to parse.
        ringLengthPref.setEntries(lengthLabels);
        ringLengthPref.setEntryValues(lengthValues);
        ringLengthPref.setOnPreferenceChangeListener(this);
        ringLengthPref.setValue(String.valueOf(alarmRepeat.getLength()));
        ringLengthPref.g(
                lengthLabels[
                        AlarmRepeat.indexOfLength(alarmRepeat.getLength())
                ]
        );

        // Interval labels pair by index with AlarmRepeat.intervalValues in the same way, again
        // reading six entries.
        intervalLabels = new String[6];
        intervalLabels[0] = instance.getString(StringIds.five_minutes);
        intervalLabels[1] = instance.getString(StringIds.ten_minutes);
        intervalLabels[2] = instance.getString(StringIds.fifteen_minutes);
        intervalLabels[3] = instance.getString(StringIds.twenty_minutes);
        intervalLabels[4] = instance.getString(StringIds.twenty_five_minutes);
        intervalLabels[5] = instance.getString(StringIds.thrity_minutes);
        String[] intervalValues = new String[AlarmRepeat.intervalValues.length];
        for (int i = 0; i < intervalLabels.length; i++) {
            intervalValues[i] = String.valueOf(AlarmRepeat.intervalValues[i]);
        }

        // Each alert time is formatted with the locale NumberFormat into the alert_time_num
        // string, while the value array keeps the plain number.
        String[] aheadLabels = new String[AlarmRepeat.alertTimes.length];
        String[] aheadValues = new String[AlarmRepeat.alertTimes.length];
        for (int i = 0; i < aheadLabels.length; i++) {
            instance = AlarmClockApplication.getInstance();
            aheadLabels[i] = instance.getString(StringIds.alert_time_num,
                    numberFormat.format(AlarmRepeat.alertTimes[i]));
            aheadValues[i] = String.valueOf(AlarmRepeat.alertTimes[i]);
        }
        // Both the plural form and the format argument use 15, so the summary uses the wording for
        // that count.
        nextAlarmNoticePref.setSummary(appContext.getResources().getQuantityString(
                PluralsRes.ring_ahead_notify, 15, Integer.valueOf(15)));
        nextAlarmNoticePref.setChecked(AlarmUtils.isOpenNextAlarmNotices(appContext));
        gradualRingPref.setSummary(appContext.getResources().getString(
                StringIds.gradually_rings_prompt));
        gradualRingPref.setChecked(AlarmUtils.isBellGraduallyRings(appContext));
        // Registration passes the broadcast permission and RECEIVER_EXPORTED, so other apps
        // holding that permission can deliver the enable actions. receiverRegistered records this
        // for onDestroyView.
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            Context app = AlarmClockApplication.getInstance();
            IntentFilter filter = new IntentFilter();
            filter.addAction(HEYTAP_ACTION_ENABLE_MORNING_BROADCAST);
            filter.addAction(ACTION_ENABLE_MORNING_BROADCAST);
            app.registerReceiver(morningReceiver, filter, HEYTAP_BROADCAST_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
            bindSpeechService(app);
            receiverRegistered = true;
        }

        // Looked up here so the update calls below can find it. Both calls return early if it is
        // null.
        alertCloseModelPref = (COUIJumpPreference) findPreference("alert_close_model");
        updateAlertCloseRed();
        updateAlertCloseSummary();
        initDefaultRingtone();
    }

    /**
     * Builds the picker intent from the current ringtoneUri and vibrateType, so the picker starts
     * on the present choice. The arguments true and 3 are passed to AlarmRingUtils unchanged. The
     * result comes back to onActivityResult as request 35.
     */
    private void openRingtonePicker() {
        Intent intent = AlarmRingUtils.createRingtonePickerIntent(
            AlarmClockApplication.getInstance(),
            ringtoneUri,
            vibrateType,
            true,
            3
        );
        intent.putExtra(
            "android.intent.extra.ringtone.TITLE",
            AlarmClockApplication.getInstance().getString(StringIds.default_ringtone)
        );
        intent.putExtra(
            "navigate_parent_package",
            AlarmClockApplication.getInstance().getPackageName()
        );
        intent.putExtra(
            "navigate_title_id",
            StringIds.default_ringtone
        );

        startActivityForResult(intent, 35);
        ClockStatisticsUtils.statisticsEvent(
            AlarmClockApplication.getInstance(),
            "event_default_ring_setting"
        );
    }

    private void updateAlertCloseSummary() {
        if (alertCloseModelPref == null) {
            return;
        }
        // Close model 1 shows the slide label; every other value shows the button label.
        int model = AlarmCloseModel.Companion.getInstance().getCloseModel();
        if (model == 1) {
            ClockLogger.debugTagged(TAG, "setAlertCloseModel slide");
            alertCloseModelPref.g(
                getContext().getResources().getString(StringIds.alert_close_slide)
            );
        } else {
            ClockLogger.debugTagged(TAG, "setAlertCloseModel tbn");
            alertCloseModelPref.g(
                getContext().getResources().getString(StringIds.alert_close_btn)
            );
        }
    }

    private void updateAlertCloseRed() {
        if (alertCloseModelPref == null) {
            return;
        }
        // The hasRedDot result selects which of the preference calls below runs.
        boolean hasRed = AlarmCloseModel.Companion.getInstance().hasRedDot();
        if (hasRed) {
            ClockLogger.debugTagged(TAG, "setAlertCloseModelRed dismiss red");
            alertCloseModelPref.c();
        } else {
            ClockLogger.debugTagged(TAG, "setAlertCloseModelRed show red");
            alertCloseModelPref.h(1);
            alertCloseModelPref.i();
        }
    }

    /**
     * Hands a URI to the worker thread as message 5 for validation and naming. Nothing is sent
     * once onDestroyView has nulled workerHandler.
     */
    private void postRingtoneCheck(Uri ringtoneUri) {
        Message message = Message.obtain(workerHandler, 5, ringtoneUri);
        if (workerHandler != null) {
            workerHandler.sendMessage(message);
        }
    }

    /**
     * A null URI falls back to the default alarm ringtone, and if that is also null nothing
     * happens. External media URIs are queried for the name and _data columns, with the URI as
     * cookie. Any other URI goes to the worker for validation.
     */
    private void resolveRingtoneUri(Uri uri) {
        if (uri == null) {
            Context context = appContext;
            uri = AlarmRingUtils.getDefaultRingtoneUri(context, true);
            if (uri == null) {
                return;
            }
        }

        if (uri.toString().startsWith("content://media/external/")) {
            startRingtoneQuery(ACTION_QUERY_DEFAULT_RING, uri, uri,
                    new String[]{AlarmRingUtils.getNameColumn(),
                            "_data"});
        } else {
            postRingtoneCheck(uri);
        }
    }

    /**
     * Forwards a permissions result to the AlarmRepository only when both arrays are non-empty.
     * The trailing false is passed on unchanged.
     */
    public void onRingtoneHelperPermissionResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (ringtoneHelper != null && permissions != null && permissions.length > 0
                && grantResults != null && grantResults.length > 0) {
            ringtoneHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, false);
        }
    }

    /**
     * Loads the stored default ringtone and vibration type only when appContext is set, the media
     * statement was agreed and the device supports a default alarm ringtone. It then starts
     * resolving the ringtone's name.
     */
    private void initDefaultRingtone() {
        if (appContext != null && StatementDialogUtils.isStatementAgreed()
                && AlarmRingUtils.isSupportSettingDefaultAlarm(appContext)) {
            ringtoneUri = AlarmRingUtils.getDefaultRingtoneUri(appContext, true);
            vibrateType = AlarmRingUtils.getDefaultVibrateType(appContext);
            ClockLogger.debugTagged(TAG, "set ring:" + ringtoneUri);
            resolveRingtoneUri(ringtoneUri);
        }
    }

    /**
     * Runs on a background thread. It writes the URI string and the vibration type to the
     * shared_prefs_alarm_app file and to BellSettings. The fields are read when the task runs, not
     * when it was queued.
     */
    private void saveRingtoneSetting() {
        ClockLogger.infoTagged(TAG, "save ring:" + ringtoneUri.toString() + "  name:" + ringtoneName);
        PrefUtils.putString(appContext, "shared_prefs_alarm_app",
                "alarm_default_ring_uri", ringtoneUri.toString(), true);
        PrefUtils.putInt(appContext, "shared_prefs_alarm_app",
                "alarm_default_vibrate_type", vibrateType, true);
        BellSettings.saveRingtone(appContext, ringtoneUri.toString(), vibrateType);
    }

    /**
     * Each call creates a new single-thread executor so the preference writes stay off the main
     * thread. Nothing is saved once appContext is null.
     */
    private void saveRingtoneAsync() {
        if (appContext != null) {
            Executors.newSingleThreadExecutor().execute(this::saveRingtoneSetting);
        }
    }

    /**
     * The query handler is created lazily on the calling thread. AsyncQueryHandler delivers
     * onQueryComplete on the looper of the thread that created it. Selection, arguments and sort
     * order are all null.
     */
    private void startRingtoneQuery(int action, Object cookie, Uri uri,
                                    String[] cols) {
        ClockLogger.infoTagged(TAG, "startQuery");
        if (queryHandler == null) {
            queryHandler = new RingtoneQueryHandler(appContext.getContentResolver());
        }
        queryHandler.startQuery(action, cookie, uri, cols, null, null, null);
    }

    /**
     * A null picked URI means silence: the URI becomes "silent" and the no-ring label is used. A
     * title supplied in the result is used directly. Otherwise the name is resolved
     * asynchronously, and message 7 later replaces the label set below.
     */
    private void applyPickedRingtone(Intent intent) {
        if (intent != null) {
            ringtoneUri = intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
            // When the picker sends no vibration type, it defaults to vibrating with the ringtone.
            vibrateType = intent.getIntExtra("vibrate_type_for_linearmotor_vibrate", WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE);
            if (ringtoneUri == null) {
                ringtoneUri = Uri.parse("silent");
                ringtoneName = appContext.getResources().getString(
                    StringIds.alert_no_ring);
            } else if (intent.hasExtra("android.intent.extra.ringtone.TITLE")) {
                ringtoneName = intent.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE);
            } else {
                resolveRingtoneUri(ringtoneUri);
            }
            ringtonePref.g(ringtoneName);
            saveRingtoneAsync();
        }
    }

    /**
     * Reached from the broadcast or from a service reply with arg1 == 1. It reports the change,
     * stores true and checks the switch.
     */
    public void enableMorningBroadcast() {
        MorningPlayTools.reportBuryPointSwitch(getContext().getApplicationContext(), "true ");
        saveMorningAgreement(true);
        ClockLogger.debugTagged(TAG, "Start the morning broadcast successfully");
        if (morningSwitch != null) {
            morningSwitch.setChecked(true);
        }
    }

    public void sendPlayMessage() {
        try {
            // replyTo carries replyMessenger so the service can answer to MessageHandler. A null
            // serviceMessenger or a RemoteException is caught and logged.
            Message message = Message.obtain(null, 1001);
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "sendPlayMessage error: " + e.getMessage());
        }
    }

    /**
     * Holds the fragment weakly so queued messages cannot keep a destroyed fragment alive.
     * handleMessage drops messages once the fragment is gone.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<AlarmSettingFragment> fragmentRef;

        public MessageHandler(AlarmSettingFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * An overload that takes the fragment, not an override of Handler.dispatchMessage.
         * handleMessage calls it after resolving the weak reference.
         */
        public void dispatchMessage(Message msg, AlarmSettingFragment fragment){
            switch (msg.what) {
                case 1001:
                    try {
                        if (fragment.getContext() == null) {
                            return;
                        }
                        // Reply 1 means authorization already holds, so the switch turns on. Reply
                        // -1 asks the assistant to show its authorization dialog by starting a
                        // foreground service. All other codes are ignored.
                        if (msg.arg1 == 1) {
                            ClockLogger.debugTagged(TAG, "Authorization is the default success, open the morning broadcast");
                            fragment.enableMorningBroadcast();
                        }
                        if (msg.arg1 == -1) {
                            ClockLogger.debugTagged(TAG, "Pop-up authorization Dialog");
                            Intent activate = new Intent("heytap.intent.action.ACTIVATE_SPEECH_ASSIST");
                            activate.putExtra("caller_package", fragment.getContext().getPackageName());
                            activate.putExtra("start_type", 80);
                            activate.setPackage(MorningBroadcastManager.getAssistantPackage());
                            fragment.getContext().startForegroundService(activate);
                        }
                    } catch (Exception e) {
                        ClockLogger.errorTagged(TAG, "MESSAGE_STATUS_CODE_1001 error: " + e.getMessage());
                    }
                    break;
                // Message 7 is the common end of every ringtone lookup. It shows ringtoneName on
                // the preference and saves the ringtone in the background.
                case 7:
                    fragment.ringtonePref.g(fragment.ringtoneName);
                    fragment.saveRingtoneAsync();
                    break;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AlarmSettingFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            dispatchMessage(msg,fragment);
        }
    }

    /**
     * An inner class so its callbacks can read and write the fragment's ringtone fields directly.
     */
    public class RingtoneQueryHandler extends AsyncQueryHandler {
        public RingtoneQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            ClockLogger.infoTagged(TAG, "onQueryComplete");
            // After teardown appContext is null. Results are then dropped and the cursor closed,
            // so the nulled handler is never used.
            if (appContext == null || getActivity() == null || getActivity().isFinishing()) {
                ClockLogger.errorTagged(TAG, "onQueryComplete: context is null,close cursor!");
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }

            Uri uri = (Uri) cookie;
            switch (token) {
                case ACTION_QUERY_DEFAULT_RING:
                    // With no row for the media Uri, the code falls back to the provider's default
                    // ringtone. Only when that default is non-null is it stored and sent on to
                    // validation.
                    if (cursor == null || cursor.getCount() == 0) {
                        ClockLogger.errorTagged(TAG, "cursor == null");
                        Uri uri2 = DefaultRingtoneProvider.getDefaultRingtone(appContext);
                        if (uri2 != null) {
                            ringtoneUri = uri2;
                            postRingtoneCheck(uri2);
                        }
                    } else {
                        // Column 0 is the name column and column 1 is _data, as requested in
                        // resolveRingtoneUri.
                        cursor.moveToFirst();
                        String title_a = cursor.getString(0);
                        ClockLogger.infoTagged(TAG, "onQueryComplete title_a: " + title_a +",cursor.getString(1):" + cursor.getString(1));
                        ringtoneName = title_a;
                        // This path closes the cursor itself and returns, so the shared close
                        // below is skipped.
                        handler.sendEmptyMessage(7);
                        cursor.close();
                        return;
                    }
                    break;
                case ACTION_QUERY_RING_NAME:
                    if (cursor == null || cursor.getCount() == 0) {
                        ClockLogger.errorTagged(TAG, "onQueryComplete count 0 return. ");
                    } else {
                        cursor.moveToFirst();
                        // This query requests all columns, so the title column is found by name.
                        // If it is missing, the no-ring label is shown.
                        int nameColumn = cursor.getColumnIndex("title");
                        if (nameColumn == -1) {
                            ClockLogger.warnTagged(TAG, "onQueryComplete nameColumn == -1,use default ringName ");
                            cursor.close();
                            ringtoneName = appContext.getResources().getString(
                                    StringIds.alert_no_ring);
                            handler.sendEmptyMessage(7);
                            return;
                        }
                        String oldName = cursor.getString(nameColumn);
                        ClockLogger.infoTagged(TAG, "onQueryComplete oldName = " + oldName);
                        // Maps the raw title to a display name through AlarmRingUtils before
                        // message 7 shows it.
                        ringtoneName = AlarmRingUtils.getRingtoneDisplayName(
                            AlarmClockApplication.getInstance(),
                            oldName
                        );
                        handler.sendEmptyMessage(7);
                    }
                    break;
            }
            // Closes the cursor on every path that has not already returned.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs on workerThread's looper so URI validation and title lookups stay off the main thread.
     * It holds the fragment weakly and drops work once the fragment or its activity is gone.
     */
    public static class RingtoneHandler extends Handler {
        private WeakReference<AlarmSettingFragment> fragmentRef;

        public RingtoneHandler(AlarmSettingFragment frag, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            AlarmSettingFragment frag = fragmentRef.get();
            if (frag == null || frag.getContext() == null || frag.isDetached()
                    || frag.getActivity() == null || frag.getActivity().isFinishing()
                    || frag.getActivity().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 5:
                    String name_b;
                    Uri uriFromMsg = (Uri) msg.obj;
                    boolean isValid = AlarmRingUtils.isMediaUriValid(AlarmClockApplication.getInstance(), uriFromMsg);
                    ClockLogger.infoTagged(TAG, "isUriValid: " + isValid + "  uriFromMsg:" +
                                    uriFromMsg.toString());
                    // An invalid URI is named from the frag.ringtoneUri field. A dynamic weather
                    // alert gets the weather label, a last path segment of "silent" gets the
                    // no-ring label, and anything else gets its title from AlarmRingUtils.
                    if (!isValid) {
                        ClockLogger.infoTagged(TAG, "t.mDefaultRing: " + frag.ringtoneUri.toString());
                        if (WeatherAlarmUtils.isDynamicWeatherAlert(frag.ringtoneUri.toString())) {
                            frag.ringtoneName = AlarmClockApplication.getInstance().getString(StringIds.string_weather_alert);
                        } else if (TextUtils.equals(frag.ringtoneUri.getLastPathSegment(), "silent")) {
                            frag.ringtoneName = frag.getContext().getResources().getString(StringIds.alert_no_ring);
                        } else {
                            frag.ringtoneName = AlarmRingUtils.getRingtoneTitle(
                                    AlarmClockApplication.getInstance(),
                                    frag.ringtoneUri);
                        }
                        ClockLogger.infoTagged(TAG, "t.mDefaultName: " + frag.ringtoneName);
                        if (frag.handler != null) {
                            frag.handler.sendEmptyMessage(7);
                        }
                        return;
                    }
                    // For a valid URI, a missing Ringtone or an empty title shows the to_set_up
                    // label. Titles starting with ringtone_, notification_ or alarm_ are mapped to
                    // display names, and other titles are used unchanged.
                    Ringtone ringtone = RingtoneManager.getRingtone(AlarmClockApplication.getInstance(), uriFromMsg);
                    if (ringtone != null) {
                        name_b = AlarmRingUtils.getRingtoneTitle(AlarmClockApplication.getInstance(), uriFromMsg);
                    } else {
                        name_b = "";
                    }
                    ClockLogger.infoTagged(TAG, "isUriValid  title: " + name_b);
                    if (TextUtils.isEmpty(name_b)) {
                        frag.ringtoneName = frag.getContext().getResources().getString(StringIds.to_set_up);
                    } else if (name_b.startsWith("ringtone_")
                            || name_b.startsWith("notification_")
                            || name_b.startsWith("alarm_")) {
                        frag.ringtoneName =
                            AlarmRingUtils.getRingtoneDisplayName(AlarmClockApplication.getInstance(), name_b);
                    } else {
                        frag.ringtoneName = name_b;
                    }
                    if (frag.handler != null) {
                        frag.handler.sendEmptyMessage(7);
                    }
                    ClockLogger.infoTagged(TAG, "set title_b: " + name_b + ",timerRingName:" + frag.ringtoneName);
                    // If the mapped name still starts with one of those prefixes, a second media
                    // query on the same URI fetches the title column, and its result sends message
                    // 7 again. For example, a title "alarm_x" whose mapping leaves it unchanged is
                    // shown first and then replaced when the query finishes.
                    if (frag.ringtoneName.startsWith("ringtone_")
                            || frag.ringtoneName.startsWith("notification_")
                            || frag.ringtoneName.startsWith("alarm_")) {
                        frag.startRingtoneQuery(ACTION_QUERY_RING_NAME, uriFromMsg, uriFromMsg,
                                null);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Screen for adding a new countdown timer or editing a saved one: a three-wheel hour, minute and
 * second picker, a title field, a ringtone row and, when enabled, an add-to-default switch above a
 * list of preset timers. The view is inflated asynchronously and wired up in initView, which reads
 * the arguments bundle (the same keys buildTimerBundle writes) to prefill the picker, title and
 * ring. Ringtone names are resolved off the main thread: playRingPreview either queries the media
 * provider through RingtoneQueryHandler or posts the URI to RingtoneHandler on a private
 * HandlerThread, and both hand ringName back to the main-thread handler, which writes it into the
 * summary. Saving builds ContentValues and inserts or updates the timers table on an executor
 * thread, then returns to the UI thread to deliver a result Intent through the
 * BottomPanelController and dismiss the panel. setCallback must be called before inflation
 * finishes, because toolbar setup calls the controller.
 */
package app.alarmclock.timer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.edittext.COUIEditText;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.view.ReboundScrollView;
import com.oplus.alarmclock.view.TimerRecyclerView;

import app.alarm.panel.BottomPanelController;
import app.analytics.LiteEventBus;
import app.log.ClockLogger;
import app.resources.AnimRes;
import app.resources.ArrayResIds;
import app.resources.AttrIds;
import app.resources.BaseFragment;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.statement.StatementDialogUtils;
import app.timer.list.ItemClickListener;
import app.timer.list.TimerAdapter;
import app.timer2.TimerData;
import app.timer2.TimerSchedule;
import app.timer2.TimerState;
import app.ringtone.TimerUtils;
import app.util3.AlarmRingUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.ConsentChecker;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.HapticsStyleController;
import app.util3.TextWeightUtils;
import app.util3.WeakHandler;
import app.util3.WeatherAlarmUtils;
import alarmclock.data.AlarmContract;
import color.ColorUtil;
import ringtone.DefaultRingtoneProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * Implements TextWatcher for the title field, the two haptics listeners to keep the picker's
 * vibration in step with system settings, and ItemClickListener for the preset list; of these only
 * onTextChanged, the vibration callbacks and onSelectedItemAction do real work.
 */
public class TimerSetFragment extends BaseFragment implements
    TextWatcher,
    HapticsStyleController.OnTactileSteplessChangeListener,
    HapticsStyleController.OnTactileStyleChangeListener,
    ItemClickListener {
    private static final String TAG = "TimerSetFrament";

    /**
     * Host panel that receives the result Intent, owns the confirm button state and the window's
     * soft-input mode; setCallback sets it, and setupToolbar uses it without a null check, so it
     * must be set before initView runs.
     */
    public BottomPanelController listener;
    public InputMethodManager inputMethodManager;

    /**
     * Countdown picker; wherever a duration is read, its three wheels are combined into seconds,
     * e.g. 1:30:15 gives 3600 + 1800 + 15 = 5415.
     */
    public OplusTimePickerCustomClock timePicker;

    /**
     * Written as timer_set_activity_type when an existing timer is updated; adds write 0 instead.
     */
    private static final int TIMER_OPERATION_START = 1;

    /**
     * Created lazily by startRingQuery on first use and then reused for both query tokens.
     */
    public AsyncQueryHandler queryHandler;
    /**
     * True until initView reads is_new_when_restore from the arguments; decides update versus
     * insert, the toolbar and picker titles, and the saved selected value.
     */
    public boolean isNewTimer;

    /**
     * Runs the permission request for local ringtones; its callback either applies pendingIntent
     * or opens the ringtone picker.
     */
    public AlarmRepository permissionHelper;
    /**
     * Whether permissions were already granted when the picker was opened; onResume applies
     * pendingIntent only when this was false and permission is now granted.
     */
    public boolean permissionGrantedAtStart;
    /**
     * When true, initView goes through updateRingSummary, which compares the ring against the
     * three default URIs; otherwise the name is resolved directly.
     */
    public boolean needsRingPermission;

    /**
     * Must equal the literal 5 that RingtoneHandler checks in handleMessage.
     */
    private static final int MSG_GET_RINGTONE_INFO = 5;
    /**
     * Background thread whose looper runs RingtoneHandler, so RingtoneManager lookups stay off the
     * main thread; quit in onDestroy.
     */
    public HandlerThread handlerThread;
    public RingtoneHandler ringtoneHandler;
    /**
     * Main-thread FragmentHandler created in onCreateView; both ringtone workers post
     * TIMER_RING_NAME to it so the summary TextView is only touched on the UI thread.
     */
    public Handler handler;

    public COUIToolbar toolbar;
    /**
     * Kept from the toolbar's layout so setupToolbar can lower the minimum height by the same
     * amount.
     */
    public int toolbarPaddingTop;


    public COUIEditText titleEdit;
    /**
     * Copied from the arguments' selected value and written back unchanged when an existing timer
     * is saved; new timers always save 1.
     */
    public int selectedValue = 0;
    /**
     * Taken from getArguments in onCreateView before inflation finishes, so initView and
     * saveTimerValues can read it; null for a brand new timer.
     */
    public Bundle arguments;

    /**
     * Its isAllowed gate is checked by saveResult, onSaveTimerClick and onConfirmClick before they
     * act.
     */
    public ConsentChecker clickGuard = new ConsentChecker();

    /**
     * Sent 150 ms after the picker reaches 0 hours and 0 minutes, to check whether seconds are
     * also 0.
     */
    private static final int TIME_CHANGED = 1117;
    /**
     * Coalesced: onTimeChanged queues it only when none is already pending.
     */
    private static final int TIMER_TIME_CHANGED = 1128;
    /**
     * Tells the main handler to copy ringName into the summary view.
     */
    private static final int TIMER_RING_NAME = 7;

    /**
     * The initial fields hold the snapshot taken by snapshotInitialState, which hasUnsavedChanges
     * compares against; the title is stored trimmed.
     */
    public String initialTitle = "";
    public long initialHour = 0L;
    public long initialMinute = 0L;
    public long initialSecond = 0L;
    /**
     * Picker result for a local ringtone, held while permission is requested; null when no result
     * is waiting.
     */
    public Intent pendingIntent;
    /**
     * Read from the hosting Activity's intent extra and forwarded unchanged into the ringtone
     * picker intent.
     */
    public boolean startedFromScreen = false;
    /**
     * Prefix for the ring row's content description, joined with the summary text.
     */
    public String ringLabelPrefix;
    /**
     * Display name for the summary; written from the worker thread and the query callback, then
     * shown on the main thread via TIMER_RING_NAME.
     */
    public String ringName;
    public ViewGroup ringContainer;
    public TextView ringSummary;
    /**
     * Ring chosen for this timer; the string silent marks no ring, and saveTimer writes silent
     * when this is null.
     */
    public Uri ringUri;
    /**
     * App default, system alarm default alias and actual system alarm ringtone, captured in
     * onCreateView so updateRingSummary can tell the default choices apart.
     */
    public Uri defaultRingUri;
    public Uri systemDefaultUri;
    public Uri actualDefaultUri;
    /**
     * Context captured in onCreateView; null until then, which RingtoneQueryHandler checks before
     * touching resources.
     */
    public Context context3;
    /**
     * Preset timers shown in the list when the add-to-default section is visible; may be null, in
     * which case the adapter gets no data.
     */
    public final List<TimerData> presetTimers;
    /**
     * Time of the last accepted event for throttleClick, in elapsedRealtime milliseconds.
     */
    public long lastClickTime;


    /**
     * Picker callback receiving hour and minute only. Example: scrolling to 0:00 queues
     * TIME_CHANGED, and if seconds are also 0 after 150 ms the picker is set to 1 so the countdown
     * is never empty.
     */
    public final void onTimeChanged(OplusTimePickerCustomClock clock, int hour, int minute) {
        // The hasMessages check keeps at most one pending TIMER_TIME_CHANGED, however fast the
        // wheels move.
        if (!handler.hasMessages(TIMER_TIME_CHANGED)) {
            handler.sendEmptyMessageDelayed(TIMER_TIME_CHANGED, 100);
        }
        if (hour == 0 && minute == 0) {
            handler.sendEmptyMessageDelayed(TIME_CHANGED, 150);
        }
    }

    /**
     * Accepts an event only if more than 100 ms passed since the last accepted one, and only then
     * moves lastClickTime; e.g. with lastClickTime 1000, a call at 1050 returns false and one at
     * 1101 returns true and stores 1101.
     */
    public final boolean throttleClick() {
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastClickTime > 100) {
            lastClickTime = nowMs;
            return true;
        }
        return false;
    }

    /**
     * Serialises the current edit state under the same keys initView reads, so the bundle can be
     * fed back as arguments to restore the screen; returns null if the views are not yet inflated.
     */
    public Bundle buildTimerBundle() {
        if (titleEdit == null) {
            return null;
        }
        String title = titleEdit.getText().toString();
        if (timePicker == null) {
            return null;
        }
        long value = timePicker.getCurrentHour() * 3600L + timePicker.getCurrentMinute() * 60L + timePicker.getCurrentSecond();
        Bundle bundle = new Bundle();
        // Read back in initView as isNewTimer; the _id is only needed when editing an existing
        // row.
        bundle.putBoolean("is_new_when_restore", isNewTimer);
        if (!isNewTimer) {
            bundle.putInt("_id", arguments.getInt("_id"));
        }
        bundle.putLong("duration", value);
        bundle.putString("description", title);
        // flag 1 means description holds literal text, not an index into the default description
        // array.
        bundle.putInt("flag", 1);
        bundle.putInt("selected", isNewTimer ? 1 : selectedValue);
        bundle.putString("ringName", ringName);
        if (ringUri != null) {
            bundle.putString("ring", ringUri.toString());
        }
        return bundle;
    }

    /**
     * Returns false while the fragment is not attached to an Activity.
     */
    @Override
    public boolean isInMultiWindow() {
        Activity activity = getActivity();
        return Optional.ofNullable(activity).map(Activity::isInMultiWindowMode).orElse(false);
    }

    /**
     * Runs on the main thread, delivered through FragmentHandler.
     */
    public void handleTimerMessage(Message message) {
        switch (message.what) {
            case TIMER_RING_NAME: {
                ringSummary.setText(ringName);
            }
            break;
            case TIMER_TIME_CHANGED: {
                throttleClick();
            }
            break;
            case TIME_CHANGED: {
                // Re-checks all three wheels because the message was queued when only hour and
                // minute were 0; seconds may have changed during the 150 ms delay.
                if (timePicker.getCurrentMinute() == 0 &&
                    timePicker.getCurrentHour() == 0 &&
                    timePicker.getCurrentSecond() == 0) {
                    TimerUtils.setClockTime(timePicker, 1);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Layout class from the host; NORMAL and SMALL give a single-column preset list, any other
     * value a two-column grid.
     */
    public final DeviceUtils.LayoutType screenSizeType;
    /**
     * Whether the add-to-default switch and preset list are shown; also decides whether
     * saveTimerValues inserts unconditionally and whether it attaches a started TimerSchedule to
     * the result.
     */
    public boolean showAddToDefault;
    /**
     * Read from the switch at save time rather than tracked on each change.
     */
    public boolean isAddToDefaultTimer;
    public COUISwitch addToDefaultSwitch2;

    /**
     * Used by the host with the layout type and preset list; resets the editable state so a new
     * timer is assumed until the arguments say otherwise.
     */
    public TimerSetFragment(boolean z, DeviceUtils.LayoutType layoutType, List<TimerData> list) {
        this.isNewTimer = true;
        this.selectedValue = 0;
        this.clickGuard = new ConsentChecker();
        this.initialTitle = "";
        this.initialHour = 0L;
        this.initialMinute = 0L;
        this.initialSecond = 0L;
        this.startedFromScreen = false;
        // Resolved from the application rather than the fragment, so it works before the fragment
        // is attached.
        this.ringLabelPrefix = AlarmClockApplication.getInstance().getString(StringIds.oplus_ring);
        this.showAddToDefault = z;
        this.screenSizeType = layoutType;
        this.presetTimers = list;
    }

    /**
     * The framework rebuilds a restored fragment through this constructor: no add-to-default
     * switch and no preset timers.
     */
    public TimerSetFragment() {
        this(false, DeviceUtils.LayoutType.NORMAL, null);
    }

    /**
     * Main-thread handler for the picker and ring-name messages; passes each delivered message to
     * the target's handleTimerMessage.
     */
    public static class FragmentHandler extends WeakHandler<TimerSetFragment> {

        public FragmentHandler(TimerSetFragment target) {
            super(target);
        }

        @Override
        public void onMessage(Message content, TimerSetFragment targetObject) {
            targetObject.handleTimerMessage(content);
        }
    }

    /**
     * Inner, not static, so results can be written into ringName and posted to the fragment's
     * handler; token 1 is the media lookup from playRingPreview and token 2 the title lookup from
     * RingtoneHandler, with the URI passed as the cookie.
     */
    public class RingtoneQueryHandler extends AsyncQueryHandler {
        public RingtoneQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }

        @Override
        public void onQueryComplete(int i, Object obj, Cursor cursor) {
            ClockLogger.infoTagged(TimerSetFragment.TAG, "onQueryComplete");
            // Once the fragment has lost its Activity, the cursor is closed and nothing is
            // updated.
            if (context3 == null || getActivity() == null || getActivity().isFinishing()) {
                ClockLogger.errorTagged(TimerSetFragment.TAG, "onQueryComplete: context is null,close cursor!");
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            }
            Uri uri = (Uri) obj;
            String title;
            if (i != 1) {
                if (i == 2) {
                    // Token 2 is started with no projection, so the title column is found by name;
                    // a missing column falls back to the no-ring label.
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex("title");
                        if (columnIndex == -1) {
                            ClockLogger.warnTagged(TimerSetFragment.TAG, "onQueryComplete nameColumn == -1,use default ringName ");
                            cursor.close();
                            ringName = context3.getResources().getString(StringIds.alert_no_ring);
                            handler.sendEmptyMessage(TIMER_RING_NAME);
                            return;
                        }
                        title = cursor.getString(columnIndex);
                        ClockLogger.infoTagged(TimerSetFragment.TAG, "onQueryComplete oldName = " + title);
                        // Raw names are mapped to display names, so a title such as alarm_x
                        // becomes the name AlarmRingUtils returns for it.
                        ringName = AlarmRingUtils.getRingtoneDisplayName(AlarmClockApplication.getInstance(), title);
                        handler.sendEmptyMessage(TIMER_RING_NAME);
                    } else {
                        ClockLogger.errorTagged(TimerSetFragment.TAG, "onQueryComplete count 0 return. ");
                    }
                }
            } else if (cursor == null || cursor.getCount() == 0) {
                ClockLogger.errorTagged(TimerSetFragment.TAG, "cursor == null");
                Uri defaultUri = DefaultRingtoneProvider.getDefaultUri(context3);
                if (defaultUri != null) {
                    ringUri = defaultUri;
                }
                // Called even when defaultUri is null; ringUri then keeps its old value.
                postRingUriCheck(defaultUri);
            } else {
                cursor.moveToFirst();
                // Column 0 is the name column requested by playRingPreview's projection; column 1
                // is _data and is only logged.
                title = cursor.getString(0);
                ClockLogger.infoTagged(TimerSetFragment.TAG, "onQueryComplete title_a: " + title + ",cursor.getString(1):" + cursor.getString(1));
                ringName = title;
                handler.sendEmptyMessage(TIMER_RING_NAME);
                cursor.close();
                return;
            }
            // Shared close for the token-2 and empty token-1 paths; the other branches close the
            // cursor and return themselves.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Resolves a ring title on the handler thread and posts TIMER_RING_NAME to the main handler;
     * holds the fragment weakly so a queued message does not keep it alive, and drops messages
     * once the fragment has no context or is detached.
     */
    public static class RingtoneHandler extends Handler {
        public WeakReference<TimerSetFragment> fragmentRef;

        public RingtoneHandler(TimerSetFragment fragment, Looper looper) {
            super(looper);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            TimerSetFragment fragment = this.fragmentRef.get();
            if (fragment == null || fragment.getContext() == null || fragment.isDetached()) {
                return;
            }
            // 5 is MSG_GET_RINGTONE_INFO; the message object is the URI to resolve.
            if (message.what == 5) {
                Uri uri = (Uri) message.obj;
                Ringtone ringtone = RingtoneManager.getRingtone(AlarmClockApplication.getInstance(), uri);
                boolean isMediaUriValid = AlarmRingUtils.isMediaUriValid(AlarmClockApplication.getInstance(), uri);
                ClockLogger.infoTagged(TimerSetFragment.TAG, "isUriValid: " + isMediaUriValid);
                // For an unreadable URI the name comes from fragment.ringUri, not the message URI:
                // a weather alert gets its fixed label, anything else its last path segment, e.g.
                // a URI ending in /bell.ogg shows bell.ogg.
                if (!isMediaUriValid) {
                    if (WeatherAlarmUtils.isDynamicWeatherAlert(fragment.ringUri.toString())) {
                        fragment.ringName = AlarmClockApplication.getInstance().getString(StringIds.string_weather_alert);
                    } else {
                        fragment.ringName = fragment.ringUri.getLastPathSegment();
                    }
                    ClockLogger.infoTagged(TimerSetFragment.TAG, "SET_TIMER_GET_TITLE setRingName: " + fragment.ringSummary.getText().toString());
                    fragment.handler.sendEmptyMessage(TIMER_RING_NAME);
                    return;
                }
                // A null Ringtone gives an empty title, which then passes through unchanged.
                String title2 = ringtone != null ? ringtone.getTitle(AlarmClockApplication.getInstance()) : "";
                ClockLogger.infoTagged(TimerSetFragment.TAG, "isUriValid  title: " + title2);
                if (title2.startsWith("ringtone_") || title2.startsWith("notification_") || title2.startsWith("alarm_")) {
                    fragment.ringName = AlarmRingUtils.getRingtoneDisplayName(AlarmClockApplication.getInstance(), title2);
                } else {
                    fragment.ringName = title2;
                }
                fragment.handler.sendEmptyMessage(TIMER_RING_NAME);
                ClockLogger.infoTagged(TimerSetFragment.TAG, "set title_b: " + title2 + ",timerRingName:" + fragment.ringName);
                // If the mapped name still carries a raw prefix, a token-2 provider query for the
                // title column is started, and its answer replaces the name again.
                if (fragment.ringName.startsWith("ringtone_") || fragment.ringName.startsWith("notification_") || fragment.ringName.startsWith("alarm_")) {
                    fragment.startRingQuery(2, uri, uri, null, null, null, null);
                }
            }
        }
    }

    /**
     * Returns an empty vertical container at once and fills it asynchronously; arguments, handler
     * and context3 are assigned before returning, and the inflate callbacks arrive later on the
     * main thread, so initView can rely on them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ClockLogger.debugTagged(TAG, " onCreateView");
        inputMethodManager = (InputMethodManager) AlarmClockApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The default URIs are captured before inflation because initView's ring summary logic
        // compares against them.
        defaultRingUri = AlarmRingUtils.getDefaultRingtoneUri(AlarmClockApplication.getInstance(), true);
        systemDefaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        actualDefaultUri = RingtoneManager.getActualDefaultRingtoneUri(AlarmClockApplication.getInstance(), RingtoneManager.TYPE_ALARM);
        final Context context = getContext();
        LinearLayout v = new LinearLayout(context);
        v.setOrientation(LinearLayout.VERTICAL);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AsyncLayoutInflater inflater1 = new AsyncLayoutInflater(context);

        // Both layouts go through one inflater and are queued in this order, so the app bar is
        // added above the settings content.
        inflater1.inflate(LayoutIds.appbar_with_divider_layout, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                v.addView(view);
            }
        });

        inflater1.inflate(LayoutIds.oplus_timer_settings, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                v.addView(view);
                // Skips wiring if the fragment was removed while inflating, since initView needs
                // the Activity.
                if (isAdded()) {
                    initView(v);
                }
            }
        });
        arguments = getArguments();
        handler = new FragmentHandler(this);
        context3 = getContext();
        return v;
    }

    /**
     * Binds the inflated views, starts the ring worker, fills the form from the arguments or with
     * new-timer defaults, wires listeners and the permission helper, then snapshots the starting
     * state; the add-to-default section is set up last and only when showAddToDefault is true.
     */
    public void initView(@NonNull View rootView) {
        needsRingPermission = AlarmRingUtils.isSupportSettingDefaultAlarm(context3);
        // 设置闹铃时间控件
        timePicker = rootView.findViewById(ViewIds.time_pick_layout);
        timePicker.setIs24HourView(true);
        timePicker.setIsCountDown(true);
        if (AlarmSettings.isVibrationAlarmSupported(context3)) {
            float steplessIntensity = HapticsStyleController.getSteplessIntensity(context3);
            timePicker.setVibrateIntensity(steplessIntensity);
            int styleIntensity = HapticsStyleController.getStyleIntensity(context3);
            timePicker.setVibrateLevel(styleIntensity);
        }
        titleEdit = rootView.findViewById(ViewIds.title);
        titleEdit.setEnabled(true);
        ringContainer = rootView.findViewById(ViewIds.ll_ring);
        ReboundScrollView scrollView = rootView.findViewById(ViewIds.add_timer_root);
        scrollView.setNestedScrollingEnabled(true);
        scrollView.pickerState = 1;
        ringSummary = rootView.findViewById(ViewIds.ring_summary);
        TextWeightUtils.applyDefaultTypeface(rootView.findViewById(ViewIds.ring_title));
        TextWeightUtils.applyDefaultTypeface(titleEdit);
        // Created once and reused, so a repeated initView does not start a second thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("set_alarm_timer_thread");
            handlerThread.start();
        }
        if (ringtoneHandler == null) {
            ringtoneHandler = new RingtoneHandler(this, handlerThread.getLooper());
        }

        ClockLogger.debugTagged(TAG, "onCreate (mBundle != null):" + (arguments != null));
        //编辑已有或最近使用的小时计时器
        if (arguments != null) {
            String title = arguments.getString("description");
            long timerDuration = arguments.getLong("duration");
            int flag = arguments.getInt("flag");
            selectedValue = arguments.getInt("selected");
            ringName = arguments.getString("ringName");
            String ringString = arguments.getString("ring");
            // A missing ring or the literal text null falls back to the default timer ringtone.
            if (TextUtils.isEmpty(ringString) || "null".equalsIgnoreCase(ringString)) {
                ringUri = TimerUtils.getDefaultRingtoneUri2(getActivity());
            } else {
                ringUri = Uri.parse(ringString);
            }
            isNewTimer = arguments.getBoolean("is_new_when_restore", false);
            ClockLogger.debugTagged(TAG, "before title:" + title + ", duration:" + timerDuration + ", flag:" + flag + " isNewTimer : " + isNewTimer);
            // flag 0 stores the title as an index into the default description array, e.g. "2"
            // shows the third entry.
            if (flag == 0) {
                String[] des = AlarmClockApplication.getInstance().getResources()
                    .getStringArray(ArrayResIds.default_timer_description);
                title = String.valueOf(des[Integer.parseInt(title)]);
            }
            ClockLogger.debugTagged(TAG, "after title:" + title + ", duration:" + timerDuration);

            TimerUtils.setClockTime(timePicker, timerDuration);
            titleEdit.setText(title);
        } else {
            isNewTimer = true;
            // 15 * 60 = 900 seconds, the 15 minute default for a new timer.
            TimerUtils.setClockTime(timePicker, 15 * 60);
            ringUri = TimerUtils.getDefaultRingtoneUri2(getActivity());
        }
        // With needsRingPermission the default URIs are compared first; otherwise silent gets the
        // no-ring label directly and any other URI is resolved asynchronously.
        if (needsRingPermission) {
            updateRingSummary();
        } else if (TextUtils.equals(ringUri.toString(), "silent")) {
            ringSummary.setText(getString(StringIds.alert_no_ring));
        } else {
            playRingPreview(ringUri);
        }
        // Uses whatever the summary shows at this moment; names resolved asynchronously later do
        // not refresh this description.
        ringContainer.setContentDescription(ringLabelPrefix + ringSummary.getText());
        titleEdit.setSingleLine(true);
        InputFilter[] filterConditon = new InputFilter[1];
        // Titles are capped at 20 characters.
        filterConditon[0] = new InputFilter.LengthFilter(20);
        titleEdit.setFilters(filterConditon);
        titleEdit.addTextChangedListener(this);
        DeviceUtils.scaleTextViewSize(titleEdit, AlarmClockApplication.getInstance().
                getResources().getConfiguration().fontScale, 1);
        // hide the app bar
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        titleEdit.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(v, hasFocus));

        ringContainer.setOnClickListener(this::onRingRowClick);

        if (null != getActivity() && !getActivity().isFinishing()) {
            Intent intent = getActivity().getIntent();
            if (null != intent) {
                startedFromScreen = intent.getBooleanExtra("start_activity_from_screen", false);
            }
        }
        // On grant, a waiting picker result is applied if the settings ring permission holds;
        // otherwise the picker is opened after the grant.
        permissionHelper = new AlarmRepository(getActivity(), new AlarmRepository.PermissionCallback() {
            @Override
            public void onPermissionsGranted(boolean isGranted) {
                ClockLogger.infoTagged(TAG, " doAfterGranted");
                if (DeviceUtils.isSettingsRingPermitted()) {
                    onRingtonePicked(pendingIntent);
                } else {
                    launchRingPickerActivity();
                }
            }

            @Override
            public void onPermissionsDenied() {
                ClockLogger.debugTagged(TAG, "doAfterDenieD");
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onOutsideTouch() {
                ClockLogger.debugTagged(TAG, "onClickOutside");
            }
        });

        updatePickerLayoutOnInit();

        setupToolbar(rootView);
        // Snapshot after the arguments are applied, so hasUnsavedChanges reports only user edits.
        snapshotInitialState();
        HapticsStyleController.registerObservers(context3, this, this);

        // The picker listener is attached after the initial time is set, so prefilling cannot
        // reach onTimeChanged.
        addTimeListener();

        View addToDefault2 = rootView.findViewById(ViewIds.add_to_default_timer);
        TextView timerLabel = rootView.findViewById(ViewIds.timer_label);
        View ringInfoBottomSpace = rootView.findViewById(ViewIds.timer_set_ring_info_bottom_space);
        // initView returns here before assigning addToDefaultSwitch2 and timerAdapter.
        if (!showAddToDefault) {
            addToDefault2.setVisibility(View.GONE);
            timerLabel.setVisibility(View.GONE);
            return;
        }
        View findViewById = rootView.findViewById(ViewIds.line);
        findViewById.setVisibility(View.VISIBLE);
        ringInfoBottomSpace.setVisibility(View.GONE);
        timerLabel.setVisibility(View.VISIBLE);
        addToDefault2.setVisibility(View.VISIBLE);
        TextView textView = (TextView) rootView.findViewById(ViewIds.add_to_default_timer_text);
        addToDefaultSwitch2 = (COUISwitch) rootView.findViewById(ViewIds.add_default_timer_switch);
        addToDefault2.setOnClickListener(v -> onAddToDefaultClick(v));
        addToDefault2.setOnLongClickListener(v -> onAddToDefaultLongClick(v));
        addToDefaultSwitch2.setOnCheckedChangeListener((compoundButton, z) -> {
            onAddToDefaultCheckedChanged(compoundButton, z);
        });
        TextWeightUtils.applyDefaultTypeface(textView);
        TextWeightUtils.setTextWeight(textView, 700);
        TextWeightUtils.setTextWeight(timerLabel, 700);
        TimerRecyclerView list = rootView.findViewById(ViewIds.multiple_timers_view_list);
        if (list != null) {
            // Wider layout types get a two-column grid with spacing; NORMAL and SMALL get a plain
            // list with item animations off.
            if (screenSizeType != DeviceUtils.LayoutType.NORMAL && screenSizeType != DeviceUtils.LayoutType.SMALL) {
                list.setLayoutManager(new GridLayoutManager(context3, 2, 1, false));
                list.addItemDecoration(new SpacingDecoration());
            } else {
                list.setLayoutManager(new LinearLayoutManager(context3));
                list.setItemAnimator(null);
            }
            // This adapter's item count is what setAddToDefaultChecked compares against the limit
            // of 12.
            timerAdapter = new TimerAdapter(context3, this, this.screenSizeType, true);
            if (presetTimers != null) {
                timerAdapter.submitTimers(presetTimers, null);
            }
            list.setAdapter(timerAdapter);
            list.setVisibility(View.VISIBLE);
        }
    }
    public TimerAdapter timerAdapter;

    /**
     * Only switches to the compact layout at startup; the layout file's sizes already apply
     * otherwise.
     */
    public final void updatePickerLayoutOnInit() {
        if (isInMultiWindow() && !DeviceUtils.isLargeScreen()) {
            adjustPickerLayoutIfLandscape();
        }
    }

    // Compact picker and title spacing in multi-window on small screens, regular sizes otherwise
    public final void adjustPickerLayoutIfLandscape() {
        if (isInMultiWindow() && !DeviceUtils.isLargeScreen()) {
            ViewGroup.MarginLayoutParams pickerParams = (ViewGroup.MarginLayoutParams) timePicker.getLayoutParams();
            pickerParams.height = getResources().getDimensionPixelOffset(DimenRes.set_timer_split_picker_height);
            pickerParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_48);
            timePicker.setLayoutParams(pickerParams);
            timePicker.hourPicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_18));
            timePicker.minutePicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_18));
            timePicker.secondPicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_18));
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleEdit.getLayoutParams();
            titleParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_30);
            titleEdit.setLayoutParams(titleParams);
        } else {
            // Restores the regular sizes, so a later call outside multi-window undoes the compact
            // layout.
            ViewGroup.MarginLayoutParams pickerParams = (ViewGroup.MarginLayoutParams) timePicker.getLayoutParams();
            pickerParams.height = getResources().getDimensionPixelOffset(DimenRes.coui_timepicker_height);
            pickerParams.topMargin = getResources().getDimensionPixelSize(DimenRes.common_margin);
            timePicker.setLayoutParams(pickerParams);
            timePicker.hourPicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_20));
            timePicker.minutePicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_20));
            timePicker.secondPicker.setFocusTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_dp_20));
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleEdit.getLayoutParams();
            titleParams.topMargin = getResources().getDimensionPixelSize(DimenRes.layout_dp_40);
            titleEdit.setLayoutParams(titleParams);
        }
    }

    /**
     * Forwards a preset tap as a (position, item) pair on the item_click_event channel rather than
     * handling it here.
     */
    @Override
    public void onSelectedItemAction(Object item, int position, boolean needAnim) {
        LiteEventBus.companion.getInstance().
            post("item_click_event", new Pair(position, item));
    }

    public final void onTitleFocusChanged(View v, boolean hasFocus) {
        notifyFocusChanged();
    }

    /**
     * Save path for a tapped preset: if the switch is on, the preset is inserted on an AsyncTask
     * thread by saveResultWithData; otherwise postResult(null) just dismisses the panel.
     */
    public void saveResult(final TimerData timerData) {
        if (timerData == null || !clickGuard.isAllowed()) {
            return;
        }
        // 点击保存按钮时，再确认一次是否要加入默认计时器列表
        isAddToDefaultTimer = addToDefaultSwitch2.isChecked();
        ClockLogger.debugTagged(TAG,
                "saveResultWithData: mIsAddToDefaultTimer=" + isAddToDefaultTimer
                        + ", timer=" + timerData);
        if (isAddToDefaultTimer) {
            AsyncTask.execute(() -> saveResultWithData(timerData));
        } else {
            postResult(null);
        }
    }

    /**
     * Stores the trimmed title so surrounding spaces alone never count as a change.
     */
    public void snapshotInitialState() {
        if (titleEdit != null) {
            initialTitle = titleEdit.getText().toString().trim();
        }
        if (timePicker != null) {
            initialHour = timePicker.getCurrentHour();
            initialMinute = timePicker.getCurrentMinute();
            initialSecond = timePicker.getCurrentSecond();
        }
    }

    /**
     * Lowers the minimum height by the top padding, centres the title, clears the menu and picks
     * the edit or add title from isNewTimer before handing the toolbar to the listener.
     */
    public final void setupToolbar(View rootView) {
        toolbar = (COUIToolbar) rootView.findViewById(ViewIds.toolbar);
        toolbarPaddingTop = toolbar.getPaddingTop();
        toolbar.setMinimumHeight(toolbar.getMinimumHeight() - toolbarPaddingTop);
        toolbar.setIsTitleCenterStyle(true);
        toolbar.getMenu().clear();
        ((AppBarLayout) rootView.findViewById(ViewIds.app_bar)).setBackground(null);
        if (!isNewTimer) {
            toolbar.setTitle(StringIds.timer_edit_preset);
        } else {
            toolbar.setTitle(StringIds.add_timer);
        }
        listener.initToolbar(rootView, toolbar);
    }

    /**
     * Example: a snapshot of 0:15:00 titled Tea returns true after the picker moves to 0:16:00 or
     * the title becomes Tea 2, but false for Tea followed by a space.
     */
    public boolean hasUnsavedChanges() {
        if (initialTitle == null) {
            initialTitle = "";
        }
        if (titleEdit != null && !initialTitle.equals(titleEdit.getText().toString().trim())) {
            return true;
        }
        return timePicker != null &&
                (initialHour != timePicker.getCurrentHour() ||
                initialMinute != timePicker.getCurrentMinute() ||
                initialSecond != timePicker.getCurrentSecond());
    }

    public void removeTimeListener() {
        if (timePicker != null) {
            timePicker.setOnTimeChangedListener(null);
        }
    }

    /**
     * Keeps only the newly inserted row selected; e.g. an insert URI ending in /7 gives the
     * selection _id!=7, which sets selected to 0 on every other timer. Runs off the main thread
     * via clearSelectedAsync, and any failure, including a URI without an id, is only logged.
     */
    public final void clearOtherSelectedData(final Uri insertUri) {
        try {
            long selectedId = ContentUris.parseId(insertUri);
            String updateSelection = "_id!=" + selectedId;
            ContentValues deselectAll = new ContentValues();
            deselectAll.put("selected", 0);
            if (getActivity().getContentResolver().update(
                    AlarmContract.timersUri, deselectAll, updateSelection, null) > 0) {
                ClockLogger.debugTagged(TAG, "clearOtherSelectedData success index: " + selectedId);
            }
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "clearOtherSelectedData error: " + e.getMessage());
        }
    }

    public final void addTimeListener() {
        if (timePicker != null) {
            timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                onTimeChanged(view, hourOfDay, minute);
            });
        }
    }

    /**
     * Applies a picker result: a null picked URI means silent with the no-ring label, a title
     * extra is used as the name directly, otherwise the name is resolved asynchronously and
     * arrives later via TIMER_RING_NAME.
     */
    public final void onRingtonePicked(Intent data) {
        if (data != null) {
            ringUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (ringUri != null && WeatherAlarmUtils.isDynamicWeatherAlert(ringUri.toString())) {
                Map<String, String> params = new HashMap<>();
                params.put("dynamic_sound", "1");
                ClockStatisticsUtils.trackCommon(getContext(), "choose_dynamic_sound_1", params);
            }
            if (ringUri == null) {
                ringUri = Uri.parse("silent");
                ringName = context3.getResources().getString(StringIds.alert_no_ring);
            } else if (data.hasExtra(RingtoneManager.EXTRA_RINGTONE_TITLE)) {
                ringName = data.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE);
            } else {
                playRingPreview(ringUri);
            }

            // The app default ring always shows the default label, whatever name was found.
            if (defaultRingUri.toString().equals(ringUri.toString())) {
                ringSummary.setText(getString(StringIds.default_ringtone));
            } else {
                ringSummary.setText(ringName);
            }
            ringContainer.setContentDescription(ringLabelPrefix + ringSummary.getText());
        }
    }

    /**
     * Forwards only non-empty results to the helper, and ignores them once the Activity is
     * finishing.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (permissionHelper != null
                && permissions != null
                && permissions.length > 0
                && grantResults != null && grantResults.length > 0) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, false);
        }
    }

    /**
     * Reuses one query handler; results come back through onQueryComplete on the thread that
     * created it.
     */
    public final void startRingQuery(int token, Object cookie, Uri dataUri, String[] projectionColums,
                                String where, String[] selectionArg, String orderBy) {
        ClockLogger.infoTagged(TAG, "startQuery");
        if (queryHandler == null) {
            queryHandler = new RingtoneQueryHandler(context3.getContentResolver());
        }
        queryHandler.startQuery(token, cookie, dataUri, projectionColums, where, selectionArg, orderBy);
    }

    /**
     * Chooses the summary for ringUri: null or the app default shows the default label; the system
     * alarm alias shows the default label unless the actual system alarm differs from the app
     * default, in which case that actual ring is resolved; silent shows no ring; anything else is
     * resolved by playRingPreview.
     */
    public final void updateRingSummary() {
        // 铃声
        if (ringUri == null) {
            ringSummary.setText(getString(StringIds.default_ringtone));
        } else if (defaultRingUri != null && TextUtils.equals(defaultRingUri.toString(), ringUri.toString())) {
            ringSummary.setText(getString(StringIds.default_ringtone));
        } else if (systemDefaultUri != null && TextUtils.equals(systemDefaultUri.toString(), ringUri.toString())) {
            if (actualDefaultUri != null && defaultRingUri != null
                    && !TextUtils.equals(defaultRingUri.toString(), actualDefaultUri.toString())) {
                playRingPreview(actualDefaultUri);
            } else {
                ringSummary.setText(getString(StringIds.default_ringtone));
            }
        } else {
            if (TextUtils.equals(ringUri.toString(), "silent")) {
                ringSummary.setText(getString(StringIds.alert_no_ring));
            } else {
                playRingPreview(ringUri);
            }
        }
    }

    public final void playRingPreview(Uri ringtoneUri) {
        if (ringtoneUri == null) {
            ringtoneUri = TimerUtils.getDefaultRingtoneUri2(this.context3);
            if (ringtoneUri == null) {
                return;
            }
        }
        if (ringtoneUri.toString().startsWith("content://media/external/")) {
            String[] projections = { AlarmRingUtils.getNameColumn(), "_data" };
            startRingQuery(1, ringtoneUri, ringtoneUri, projections, null, null, null);
        } else {
            postRingUriCheck(ringtoneUri);
        }
    }

    /**
     * Obtains a pooled message aimed at the ring worker; ringtoneHandler must exist, which
     * initView ensures before any ring lookup.
     */
    public final void postRingUriCheck(Uri ringTones) {
        Message message = Message.obtain(ringtoneHandler, MSG_GET_RINGTONE_INFO, ringTones);
        ringtoneHandler.sendMessage(message);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    /**
     * Enables the confirm button in the primary colour only when the trimmed title is non-empty,
     * so a title of spaces keeps it disabled.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (listener != null && titleEdit != null) {
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                listener.updateButtonState(false, getResources().getColor(ColorIds.time_confirm_button_color));
            } else {
                listener.updateButtonState(true, ColorUtil.getColor(getContext(), AttrIds.couiColorPrimary));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Keeps the soft keyboard in step with the title field's focus: when focused the window keeps
     * it visible and it is shown, when unfocused the mode is reset and it is hidden.
     */
    public void notifyFocusChanged() {
        if (titleEdit != null && listener != null) {
            if (titleEdit.isFocused()) {
                listener.setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                showSoftKeyboard();
            } else {
                listener.setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                }
            }
        }
    }
    public void releaseTimeListener() {
        removeTimeListener();
    }
    /**
     * Only dismisses the panel after the click gate; it writes nothing to the database.
     */
    public void onSaveTimerClick() {
        if (!clickGuard.isAllowed()) {
            return;
        }
        if (listener != null) {
            listener.dismissDialog();
        }
    }
    /**
     * Shows the keyboard after 100 ms, except in multi-window on a screen that is not large; the
     * delay lets focus settle before showSoftInput.
     */
    public final void showSoftKeyboard() {
        if (titleEdit != null && titleEdit.hasFocus() &&
                inputMethodManager != null && (!isInMultiWindow() || DeviceUtils.isLargeScreen())) {
            titleEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    titleEdit.setFocusable(true);
                    titleEdit.setFocusableInTouchMode(true);
                    titleEdit.requestFocus();
                    inputMethodManager.showSoftInput(titleEdit, 0);
                }
            }, 100L);
        }
    }

    /**
     * These list callbacks are required by ItemClickListener; this screen acts only on
     * onSelectedItemAction.
     */
    @Nullable
    @Override
    public Unit onItemAction(Object item, int position) {
        return null;
    }

    @Override
    public void onItemUpdated(int position, TimerSchedule item) {
        ClockLogger.debugTagged(TAG, "buttonCancel: ");

    }

    @Override
    public void onItemRemoved(int position, TimerSchedule item) {
        ClockLogger.debugTagged(TAG, "buttonStart: ");

    }

    /**
     * Request codes: RINGTONE_PICKED identifies the picker result in onActivityResult, and
     * PERMISSION_REQUEST_CODE_TIMER the local-ringtone permission request.
     */
    static int RINGTONE_PICKED = 34;
    static int PERMISSION_REQUEST_CODE_TIMER = 1099;

    /**
     * Clears title focus first so the keyboard goes away, then opens the picker directly when the
     * settings ring permission holds, or asks the permission helper first.
     */
    public final void onRingRowClick(View view) {
        if (titleEdit != null) {
            titleEdit.clearFocus();
        }
        if (DeviceUtils.isSettingsRingPermitted()) {
            pendingIntent = null;
            permissionGrantedAtStart = StatementDialogUtils.checkPermissions(context3, null);
            launchRingPickerActivity();
        } else if (permissionHelper != null && null != this.getActivity()) {
            permissionHelper.expCheckPermission(this.getActivity(), PERMISSION_REQUEST_CODE_TIMER, true);
        }
    }

    /**
     * Row click and long click both toggle the switch through the same limit check.
     */
    public final void onAddToDefaultClick(View v) {
        setAddToDefaultChecked(!addToDefaultSwitch2.isChecked());
    }

    public final boolean onAddToDefaultLongClick(View v) {
        setAddToDefaultChecked(!addToDefaultSwitch2.isChecked());
        return true;
    }

    public final void onAddToDefaultCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setAddToDefaultChecked(isChecked);
    }

    /**
     * With 12 or more timers in the list, shows the limit toast and sets the switch to the
     * opposite of the requested state; otherwise it applies the request.
     */
    public final void setAddToDefaultChecked(boolean isChecked) {
        if (timerAdapter.getItemCount() >= 12) {
            Toast.makeText(context3, getResources().getQuantityString(StringResources.max_timer, 12, 12), Toast.LENGTH_LONG).show();
            addToDefaultSwitch2.setChecked(!isChecked);
        } else {
            addToDefaultSwitch2.setChecked(isChecked);
        }
    }
    /**
     * Runs on the UI thread after saveTimerValues; delivers the intent even when the database
     * write reported no row, then dismisses.
     */
    public final void onFinishWithResultOnUi(Intent intent) {
        BottomPanelController panel = listener;
        if (panel == null) {
            return;
        }
        panel.onResult(intent);
        panel.dismissDialog();
    }

    /**
     * Each call creates its own single-thread executor for the deselect update.
     */
    public final void clearSelectedAsync(Uri insertUri) {
        Executors.newSingleThreadExecutor().submit(() -> clearOtherSelectedData(insertUri));
    }

    /**
     * Runs on the executor thread from saveTimer. Editing updates the row matching the argument
     * _id; a new timer is inserted when the switch is hidden or checked, and with the switch shown
     * a started TimerSchedule is attached for the host. Only IllegalArgumentException is caught,
     * and the panel closes only when no exception occurred.
     */
    public final void saveTimerValues(ContentValues values, Intent intent, String title, long duration, String ringName, String ringUriStr) {
        IllegalArgumentException e;

        try {
            if (!isNewTimer) {
                int updateId = this.arguments.getInt("_id");
                String selection = "_id=" + updateId;
                int updateRow = AlarmClockApplication.getInstance().getContentResolver()
                        .update(AlarmContract.timersUri, values, selection, null);
                if (updateRow > 0) {
                    ClockLogger.debugTagged(TAG, "Modify timer success:title=" + title + " duration=" + duration);
                    intent.putExtra("timer_set_activity_type", TIMER_OPERATION_START);
                } else {
                    ClockLogger.debugTagged(TAG, "Modify timer fail:title=" + title + " duration=" + duration);
                }
            } else {
                // Re-reads the switch so its latest state decides whether to insert.
                if (addToDefaultSwitch2 != null) {
                    isAddToDefaultTimer = addToDefaultSwitch2.isChecked();
                }
                if (!showAddToDefault || isAddToDefaultTimer) {
                    Uri addNewTimerUri = AlarmClockApplication.getInstance()
                            .getContentResolver().insert(AlarmContract.timersUri, values);
                    if (addNewTimerUri != null) {
                        clearSelectedAsync(addNewTimerUri);
                        intent.putExtra("timer_set_activity_type", 0);
                        ClockStatisticsUtils.statisticsAddTimer(title, duration, ringName, context3);
                        ClockLogger.debugTagged(TAG, "Add timer success:title=" + title + " duration=" + duration);
                    } else {
                        ClockLogger.debugTagged(TAG, "Add timer failed.");
                    }
                }
                if (showAddToDefault) {
                    TimerSchedule ts = new TimerSchedule();
                    // Durations are seconds here and milliseconds in the schedule; e.g. 900 s
                    // gives 900000 ms, started now and ending at now + 900000.
                    long now = SystemClock.elapsedRealtime();
                    long val = duration * 1000L;
                    ClockLogger.debugTagged(TAG, "onAlarmClockResult: $isAddToDefaultTimer" + isAddToDefaultTimer);
                    TimerSchedule timerData = ts.withState(title, val,
                            TimerState.STARTED, now, now, val, val, now + val, ringUriStr, ringName, 1);
                    intent.putExtra("timer_task", timerData);
                    intent.putExtra("is_add_default_timer", isAddToDefaultTimer);
                }
            }

            ClockLogger.debugTagged(TAG, "saveResult: " + getActivity() + listener);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> onFinishWithResultOnUi(intent));
            }

        } catch (IllegalArgumentException e2) {
            e = e2;
            ClockLogger.errorTagged(TAG, "IllegalArgumentException" + e.getMessage());
        }
    }

    /**
     * Reads everything on the UI thread and hands only plain values to the executor. Example:
     * 0:00:00 with an empty title saves the default timer title with duration 1, because stored
     * durations below 1 are raised to 1.
     */
    public final void saveTimer() {
        if (getActivity() != null) {
            ((AlarmClock) getActivity()).refreshTimerPage();
        }
        String typedTitle = (titleEdit.getText() != null ? titleEdit.getText().toString() : "").trim();
        String title = TextUtils.isEmpty(typedTitle) ? getString(StringIds.timer_title) : typedTitle;
        long duration = timePicker.getCurrentHour() * 3600L + timePicker.getCurrentMinute() * 60L
            + timePicker.getCurrentSecond();
        // The name is taken from the summary text, so the default label is saved when the default
        // ring is shown.
        String ringName = ringSummary.getText().toString();
        String ringUriStr = ringUri == null ? "silent" : ringUri.toString();
        ContentValues values = new ContentValues();
        values.put("description", title);
        values.put("duration", duration <= 0 ? 1 : duration);
        values.put("flag", 1);
        values.put("selected", isNewTimer ? 1 : selectedValue);
        values.put("ring", ringUriStr);
        values.put("ringName", ringName);
        Intent intent = new Intent();
        Executors.newSingleThreadExecutor().submit(() ->
                saveTimerValues(values, intent, title, duration, ringName, ringUriStr));
    }

    /**
     * Resolves the preset's title: flag 1 or a null description uses the text or the default
     * title; otherwise the description is an index, e.g. "1" gives the second default description,
     * and an out-of-range index keeps the raw text. A parse failure falls back to the default
     * title. After inserting, the result goes through postResult, with null on any failure so the
     * panel still closes.
     */
    public final void saveResultWithData(TimerData timerData) {
        try {
            String title;
            try {
                int flag = timerData.getFlag();
                title = timerData.getDescription();
                if (flag == 1 || title == null) {
                    if (title == null) {
                        title = getString(StringIds.timer_title);
                    }
                } else {
                    int index = Integer.parseInt(title);
                    String[] defaultDescriptions =
                            getResources().getStringArray(ArrayResIds.default_timer_description);
                    if (index >= 0 && index < defaultDescriptions.length) {
                        title = defaultDescriptions[index];
                    }
                }
            } catch (Exception e) {
                ClockLogger.errorWithThrowable(TAG, "Error getting title", e);
                title = getString(StringIds.timer_title);
            }
            long duration = timerData.getDuration();
            String ringUriStr = timerData.getRing();
            String ringName = timerData.getRingName();
            ContentValues values = buildTimerValues(timerData, title, duration, ringUriStr, ringName);
            Uri insertUri = AlarmClockApplication.getInstance()
                    .getContentResolver()
                    .insert(AlarmContract.timersUri, values);
            if (insertUri != null) {
                clearSelectedAsync(insertUri);
                Intent intent = new Intent();
                intent.putExtra("timer_set_activity_type", 0);
                ClockStatisticsUtils.statisticsAddTimer(title, duration, ringName, context3);
                ClockLogger.debugTagged(TAG, "Add timer success: title=" + title + ", duration=" + duration);
                postResult(intent);
            } else {
                ClockLogger.errorTagged(TAG, "Add timer failed");
                postResult(null);
            }
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "saveResultWithData: error", e);
            postResult(null);
        }
    }
    /**
     * 构建ContentValues用于插入timer到数据库
     */
    public final ContentValues buildTimerValues(TimerData timerData, String title, long duration, String ringUriStr, String ringName) {
        // Preset inserts are always literal text (flag 1) and selected; a duration below 1 is
        // stored as 1, e.g. 0 becomes 1.
        ContentValues values = new ContentValues();
        values.put("description", title);
        values.put("duration", duration <= 0 ? 1 : duration);
        values.put("flag", 1);
        values.put("selected", 1);
        values.put("ring", ringUriStr);
        values.put("ringName", ringName);
        return values;
    }

    /**
     * Switches to the UI thread unless the Activity is gone or finishing, in which case nothing is
     * delivered.
     */
    public final void postResult(Intent result) {

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> finishWithResult(result));
    }

    /**
     * A null result skips onResult and only dismisses the panel.
     */
    public final void finishWithResult(Intent result) {
        BottomPanelController panel = listener;
        if (panel == null) {
            return;
        }
        if (result != null) {
            panel.onResult(result);
        }
        panel.dismissDialog();
    }

    /**
     * Builds the ringtone picker intent with the current ring preselected, a screen title matching
     * add or edit, and the host's from-screen flag; it starts only while the fragment is attached
     * to a live Activity, and a missing picker is only logged.
     */
    public final void launchRingPickerActivity() {
        ClockLogger.debugTagged(TAG, "onPreferenceTreeClick mRingPref  : " + ringUri + " mIsNewTimer【" + isNewTimer + "】");
        Intent intent = AlarmRingUtils.createRingtonePickerIntent(AlarmClockApplication.getInstance(),
            ringUri, 0, true, 1);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
            AlarmClockApplication.getInstance().getString(StringIds.oplus_ring));
        intent.putExtra("navigate_parent_package", AlarmClockApplication.getInstance().getPackageName());
        if (isNewTimer) {
            intent.putExtra("navigate_title_id", StringIds.add_timer);
        } else {
            intent.putExtra("navigate_title_id", StringIds.timer_edit_preset);
        }
        try {
            intent.putExtra("start_activity_from_screen", startedFromScreen);
            if (this.isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing()) {
                startActivityForResult(intent, RINGTONE_PICKED);
                getActivity().overridePendingTransition(AnimRes.open_slide_enter, AnimRes.open_slide_exit_noalpha);
            }
        } catch (ActivityNotFoundException e) {
            ClockLogger.errorTagged(TAG, "startActivityForResult failed! e:" + e.getMessage());
        }
    }

    /**
     * Uses the application's input manager, so it still works during teardown.
     */
    public void hideKeyboard() {
        if (titleEdit != null) {
            titleEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) AlarmClockApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && titleEdit.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
            }
        }
    }

    public void setCallback(BottomPanelController cb) {
        listener = cb;
    }

    /**
     * Confirm button entry: after the click gate, saves the form through saveTimer.
     */
    public void onConfirmClick() {
        if (!clickGuard.isAllowed()) {
            return;
        }
        saveTimer();
    }

    /**
     * Applies a waiting local ringtone once permission, missing when the picker was opened, has
     * been granted by the time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean granted = StatementDialogUtils.checkPermissions(context3, null);
        if (!permissionGrantedAtStart && granted && pendingIntent != null) {
            onRingtonePicked(pendingIntent);
        }
    }

    /**
     * Results without data are ignored before the request code is even checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data == null) {
            return;
        }
        ClockLogger.debugTagged(TAG, "onActivityResult");
        if (requestCode == RINGTONE_PICKED) {
            // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
            if (resultCode == -1) {
                if (DeviceUtils.isSettingsRingPermitted()) {
                    // Local files need permission first, so the result is kept in pendingIntent
                    // and applied by the helper callback or by onResume.
                    boolean isLocalRingtone = data.getBooleanExtra("is_local_ringtone", false);
                    if (isLocalRingtone) {
                        ClockLogger.debugTagged(TAG, "local ringtone");
                        pendingIntent = data;
                        if (permissionHelper != null && null != this.getActivity()) {
                            permissionHelper.expCheckPermission(this.getActivity(), PERMISSION_REQUEST_CODE_TIMER, true);
                        }
                    } else {
                        onRingtonePicked(data);
                    }
                } else {
                    onRingtonePicked(data);
                }
            }
        }
    }

    /**
     * Stops listeners and drops queued work on every handler, quits the worker thread, then
     * unregisters the haptics observers.
     */
    @Override
    public void onDestroy() {
        if (titleEdit != null) {
            titleEdit.removeTextChangedListener(this);
            hideKeyboard();
        }
        this.releaseTimeListener();
        if (this.queryHandler != null) {
            this.queryHandler.removeCallbacksAndMessages(null);
        }
        if (this.ringtoneHandler != null) {
            this.ringtoneHandler.removeCallbacksAndMessages(null);
        }
        if (this.handlerThread != null) {
            // Quitting discards messages still queued on the worker; handlerThread is set to null
            // so initView would create a fresh one.
            this.handlerThread.quit();
            this.handlerThread = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        HapticsStyleController.unregisterObservers(this.context3, this, this);
        super.onDestroy();
    }

    /**
     * Detaches the title listeners and hides the keyboard when the view goes, so the torn-down
     * field no longer calls back into the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.titleEdit;
        if (view != null) {
            view.clearFocus();
            this.titleEdit.setOnFocusChangeListener(null);
            this.titleEdit.removeTextChangedListener(this);
            this.hideKeyboard();
        }
    }

    /**
     * Keeps the picker's haptics in step with the system intensity setting while the screen is
     * open.
     */
    @Override
    public void onVibrateIntensityChanged(float intensity) {
        OplusTimePickerCustomClock oplusTimePickerCustomClock = this.timePicker;
        if (oplusTimePickerCustomClock != null) {
            oplusTimePickerCustomClock.setVibrateIntensity(intensity);
        }
    }
    /**
     * Same for the vibration style level; ignored until the picker exists.
     */
    @Override
    public void onVibrateStyleChanged(int type) {
        OplusTimePickerCustomClock oplusTimePickerCustomClock = this.timePicker;
        if (oplusTimePickerCustomClock != null) {
            oplusTimePickerCustomClock.setVibrateLevel(type);
        }
    }
}

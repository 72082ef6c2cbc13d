/*
 * Shows the alarm list and lets the user switch alarms on and off, select them in an edit mode,
 * and close a repeating alarm for one occurrence. Alarms are read off the main thread by
 * AlarmLoadTask and handed to applyAlarmList or, in edit mode, applyLoadedAlarms, which feed the
 * RecyclerView adapter. A switch runs AlarmSwitchTask. A "close once" choice runs closeAlarmOnce
 * on AsyncWorker, and its result comes back through the main-looper handler. Two content observers
 * and a broadcast receiver either reload the list or rebuild the subtitle. The static
 * sActionForChange flag, shared by the tasks and AlarmDataObserver, swallows one database
 * notification around the fragment's own writes. onCreate registers the observers and receiver,
 * the list views are built when the first data arrives, and onDestroy unregisters everything and
 * drops the handler.
 */
package alarm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.progressbar.COUILoadingView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.coui.component.responsiveui.ResponsiveUIModel;
import com.coui.component.responsiveui.layoutgrid.MarginType;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.appbar.COUICollapsingToolbarLayout;
import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.BaseActivity;
import com.oplus.alarmclock.ClockEventDispatcher;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alarmclock.adapter.AlarmListAdapter;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeService;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeUtils;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;
import com.oplus.alarmclock.backup.custom.ClockDataHelper;
import com.oplus.alarmclock.globalclock.AlarmListGridLayoutManager;
import com.oplus.alarmclock.globalclock.AlarmListLinearLayoutManager;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.statistics.OplusTrack;

import ring.AlarmRingOperator;

import alarm.stats.AlarmListItemDecoration;
import alarm.stats.AlarmPreferenceUtils;
import alarm.floating.CurrentAlarmHolder;
import alarmclock.data.AlarmContract;

import app.alarm.MigrateTipUtils;
import app.analytics.LiteEventBus;
import app.fragment.BaseScreenFragment;
import app.iot.PlatformUtils;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.resources.AttrIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.statement.StatementDialogUtils;
import app.ui.PrivacyPolicyAlert;
import app.util3.AiTripHelper;
import app.util3.AsyncWorker;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import app.util3.ConsentChecker;
import app.util.DateUtils2;
import app.util3.TimeFormatter;
import app.util3.AlarmSettings;
import app.util3.FloatingButtonTool;
import app.util3.GarbAlarmUtils;
import app.util3.PermissionUtils;
import app.util3.TimerDiffCallback;
import app.util3.ToastUtils;
import utils.DeviceUtils.LayoutType;

import color.ColorUtil;

import dialog.AlarmDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AlarmClockFragment extends BaseScreenFragment implements AlarmClock.FragmentVisibilityListener, AlarmListAdapter.ItemLongClickListener, AlarmListAdapter.AlarmSwitchListener, AlarmListAdapter.ItemClickListener, AlarmListAdapter.ItemSelectListener {
    /**
     * Serves as two keys: the outer key of the nested Bundle in onSaveInstanceState, and the int
     * key inside that Bundle that holds currentMode.
     */
    private static final String ALARM_MODE_TYPE = "alarm_mode";
    /**
     * Static, so every instance shares it. Setting it to false mutes the next flagged notification
     * in AlarmDataObserver. AlarmSwitchTask.onPreExecute sets it false, and so does closeAlarmOnce
     * when isCheck is false. It goes back to true in AlarmSwitchTask.onPostExecute, in
     * resetCurrentClickItem, or when the observer swallows a notification.
     */
    public static boolean sActionForChange = true;
    /**
     * Holds the dialog from createCloseDialog so that broadcasts, reloads and onDestroy can cancel
     * or dismiss it while it is showing.
     */
    public AlertDialog closeOnceDialog;
    public COUIRecyclerView alarmList;
    public View emptyLayout;
    public TextView emptyText;
    public FloatingButtonTool floatingButtonTool;
    public COUIFloatingButton floatingButton;
    public AlarmListItemDecoration itemDecor;
    public COUILoadingView loadingView;
    public View contentView;
    public AlertDialog editDialog;
    public COUIToolbar toolbar;
    public AlarmDataObserver alarmObserver;
    public AlarmNextTimeObserver settingsObserver;
    public COUICollapsingToolbarLayout collapsingToolbar;
    public COUICollapsableAppBarLayout appBar;
    public TextView subTitle;
    public EffectiveAnimationView emptyAnimation;
    /**
     * Last collapse fraction computed in onAppBarOffset: 0 when the app bar is fully expanded, 1
     * when fully collapsed. It is boxed, so the comparison uses equals.
     */
    public Float collapseRatio = 0.0F;
    /**
     * Mode Bundle carried into onCreate. When set, it wins over the saved instance state, and
     * onCreate clears it after reading it.
     */
    public Bundle savedModeBundle = null;
    // 1: edit mode, 2: normal mode
    public int currentMode = 2;
    /**
     * List index of the row whose switch or click is being handled, or -1 when there is none. The
     * permission round trip, the close dialog and onAddAlarmClicked all read it, and most of their
     * exits reset it to -1.
     */
    public int currentClickItem = -1;
    /**
     * Within this file only resetCurrentClickItem reads it, to decide whether the pending row
     * needs a rebind. onPermissionBackSwitchChange and resetCurrentClickItem clear it.
     */
    public boolean clickPending = false;
    /**
     * Set together with mHasNewIntent by setPendingScroll. The end of applyAlarmList consumes both
     * and scrolls toward this alarm once.
     */
    public long mGotoAlarmId = -1L;
    public boolean mHasNewIntent = false;
    /**
     * mIntentReceiver sets it. onResume passes it to refreshList, so a broadcast received while
     * the fragment was away forces a full rebind on return, and then clears it.
     */
    public boolean isFromBroadcast = false;
    /**
     * Each user-initiated action asks isAllowed before it proceeds. Actions that are refused are
     * only logged or ignored.
     */
    public ConsentChecker actionHandler = new ConsentChecker();

    /**
     * what-code of the message that closeAlarmOnce sends back to the main thread. The keys below
     * name the fields of that message's Bundle.
     */
    private static final int HANDLER_CLOSE_ONCE = 0x01;

    private static final String CLOSE_ONCE_KEY_POSITION = "close_once_key_position";

    private static final String CLOSE_ONCE_KEY_NEXT_ALARM_TIME = "close_once_key_next_alarm_time";

    private static final String CLOSE_ONCE_KEY_PREVIOUS_ALARM_TIME = "close_once_key_previous_alarm_time";

    private static final String CLOSE_ONCE_KEY_ALARM_SCHEDULE = "close_once_key_alarm_schedule";

    private static final String CLOSE_ONCE_KEY_ALARM_CURRENT_RING_SCHEDULE = "close_once_key_alarm_current_ring_schedule";

    private static final String TAG = "AlarmClockFragment";

    /**
     * Runs on the main looper so that background work can update views. onDestroy sets it to null,
     * so every sender checks for null first and a late message is dropped.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // subtitle with the time until the next alarm
                case 2:
                    // The subtitle is left alone in edit mode, because changeMode cleared it and
                    // the toolbar shows the selection count there.
                    if (!isEditMode()) {
                        setSubtitle((String) msg.obj);
                    }
                    break;
                case HANDLER_CLOSE_ONCE:
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    // The schedules travel as Parcelables, so these are unparcelled copies of the
                    // objects closeAlarmOnce put in, not the same instances.
                    AlarmSchedule closeOnceAlarmSchedule = bundle.getParcelable(CLOSE_ONCE_KEY_ALARM_SCHEDULE);
                    AlarmSchedule closeOnceCurrentRingAlarmSchedule = bundle.getParcelable(CLOSE_ONCE_KEY_ALARM_CURRENT_RING_SCHEDULE);
                    long closeOnceNextAlarmTime = bundle.getLong(CLOSE_ONCE_KEY_NEXT_ALARM_TIME);
                    long closeOncePreviousAlarmTime = bundle.getLong(CLOSE_ONCE_KEY_PREVIOUS_ALARM_TIME);
                    int position = bundle.getInt(CLOSE_ONCE_KEY_POSITION);
                    if (closeOnceAlarmSchedule != null) {
                        long nextAlarmTime;
                        // Picks the time that was closed. If the schedule is not snoozed or
                        // ringing (state <= 0) and is not the schedule ringing now, its own time
                        // is used. Otherwise a fresh schedule is built from the alarm and its time
                        // is used. Example: state 0 and no current ring gives schedule.getTime().
                        // State 2 gives createScheduleForAlarm(...).getTime().
                        if (closeOnceAlarmSchedule.getAlarmState() <= 0 && (closeOnceCurrentRingAlarmSchedule == null || closeOnceCurrentRingAlarmSchedule.getScheduleId() != closeOnceAlarmSchedule.getScheduleId())) {
                            ClockLogger.errorTagged(TAG, "AlarmClockFragment mAlarmClockHandler normal");
                            nextAlarmTime = closeOnceAlarmSchedule.getTime();
                        } else {
                            ClockLogger.errorTagged(TAG, "AlarmClockFragment mAlarmClockHandler current alarm is snooze or is ring");
                            AlarmSchedule alarmSchedule = AlarmUtils.createScheduleForAlarm(closeOnceAlarmSchedule.getAlarm());
                            nextAlarmTime = alarmSchedule.getTime();
                        }
                        // The position argument holds the alarm id that closeAlarmOnce stored,
                        // narrowed to int. handleCloseOnceResult matches it against alarm ids, not
                        // list indexes.
                        handleCloseOnceResult(nextAlarmTime, position, closeOnceNextAlarmTime, closeOncePreviousAlarmTime);
                    }
                default:
                    break;
            }
        }
    };

    public static boolean isActionForChange() {
        return sActionForChange;
    }

    public static void setActionForChange(boolean actionForChange) {
        sActionForChange = actionForChange;
    }

    /**
     * gotoAlarmId becomes the task's position and is handed on to applyAlarmList. A value of -1
     * means there is no item to announce.
     */
    public static void loadAlarms(AlarmClockFragment fragment, int gotoAlarmId) {
        new AlarmLoadTask(fragment, gotoAlarmId).execute();
    }

    /**
     * Adds per-vibration-type counts to hashMap for analytics. Seven buckets use 1-based keys, and
     * any unrecognised type falls into the first bucket along with vibrate-with-ringtone. Only
     * non-zero buckets are written. Example: types NOVIBRATE, HEARTBEAT, HEARTBEAT give
     * event_alarm_vibrate7_key="1" and event_alarm_vibrate4_key="2". When the vibrator feature is
     * unsupported, or the list is null or empty, the map is left unchanged.
     */
    public static void countAlarmVibrates(Context context, HashMap<String, String> hashMap, ArrayList<Alarm2> alarms) {
        if (!AlarmSettings.isLmVibratorSupported(context)) {
            return;
        }
        if (alarms != null && !alarms.isEmpty()) {
            int[] vibrate = new int[7];
            for (Alarm2 alarm : alarms) {
                int type = alarm.getVibrate();
                if (type == WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE) {
                    vibrate[0]++;
                } else if (type == WaveformEffect.EFFECT_NOTIFICATION_SYMPHONIC) {
                    vibrate[1]++;
                } else if (type == WaveformEffect.EFFECT_NOTIFICATION_STREAK) {
                    vibrate[2]++;
                } else if (type == WaveformEffect.EFFECT_NOTIFICATION_HEARTBEAT) {
                    vibrate[3]++;
                } else if (type == WaveformEffect.EFFECT_NOTIFICATION_REMIND) {
                    vibrate[4]++;
                } else if (type == WaveformEffect.EFFECT_NOTIFICATION_RAPID) {
                    vibrate[5]++;
                } else if (type == WaveformEffect.EFFECT_RINGTONE_NOVIBRATE) {
                    vibrate[6]++;
                } else {
                    vibrate[0]++;
                }
            }

            for (int i = 0; i < 7; i++) {
                if (vibrate[i] > 0) {
                    hashMap.put(String.format(Locale.ENGLISH, "event_alarm_vibrate%d_key", i + 1), String.valueOf(vibrate[i]));
                }
            }
        }
    }

    public static void startAlarmSetActivity(Activity activity, Alarm2 alarm, int size, boolean isNeedDelay) {
        startAlarmSetActivityWithBundle(activity, alarm, size, isNeedDelay, null);
    }

    /**
     * Opens the alarm editor through AlarmClock.openAlarmSetPage. A null alarm means a new alarm
     * and sends alarm_id -1. The editor gets a clone, so edits there do not touch the list's
     * object, and if cloning throws, the original is sent. The activity must be an AlarmClock,
     * because it is cast without a check, and nothing opens if it is finishing.
     */
    public static void startAlarmSetActivityWithBundle(Activity activity, Alarm2 alarm, int alarmCount, boolean isNeedDelay, Bundle bundle) {
        Alarm2 cloneAlarm = null;
        long alarmId = -1;
        if (alarm != null) {
            alarmId = alarm.getAlarmId();
        }
        ClockLogger.debugTagged(TAG, "startAlarmSetActivity: " + alarm + ", alarmId: " + alarmId + "  isNeedDelay = " + isNeedDelay);
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("alarm_id", alarmId);
            if (alarm != null) {
                intent.putExtra("is_loop_alarm", alarm.getLoopSwitch() == 1);
            }
            intent.putExtra("alarm_count", alarmCount);
            Intent tipBundle = AiTripHelper.getAiTipIntent(activity);
            intent.putExtras(tipBundle);
            intent.setAction(ClockEventDispatcher.Companion.getIntentAction(activity));
            try {
                cloneAlarm = alarm == null ? null : alarm.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            intent.putExtra("alarm_modify", cloneAlarm == null ? alarm : cloneAlarm);
            intent.putExtra("start_activity_from_screen", AlarmClock.sFromScreen);
            final AlarmClock activity1 = (AlarmClock) activity;
            if (!activity1.isFinishing()) {
                activity1.openAlarmSetPage(intent, isNeedDelay);
            }
        }
    }

    /**
     * Sends one analytics event with the total alarm count and the vibration breakdown from
     * countAlarmVibrates. A null list sends nothing.
     */
    public static void reportAlarmCount(Context context, ArrayList<Alarm2> alarmList) {
        if (alarmList != null) {
            HashMap<String, String> analyticsMap = new HashMap<>();
            analyticsMap.put("event_alarm_nums_key", String.valueOf(alarmList.size()));
            countAlarmVibrates(context, analyticsMap, alarmList);
            ClockStatisticsUtils.trackCommon(context, "event_alarm_nums_on_create", analyticsMap);
        }
    }

    /**
     * Only delegates to AlarmClock.finishIfNeeded for the current activity.
     */
    private void refreshWidgets() {
        AlarmClock.finishIfNeeded(getActivity());
    }

    /**
     * True while the adapter runs its own animation. onOptionsItemSelected and
     * onBackPressedHandled use it to swallow input during that time.
     */
    private boolean isListAnimating() {
        return alarmAdapter != null && alarmAdapter.isAnimationRunning();
    }

    public void resetClickItemSwitch() {
        onPermissionBackSwitchChange(null);
    }

    /**
     * The switch's tag holds the alarm id as a Long, and the alarm is looked up by that id instead
     * of by position. An enabled grab alarm that has expired or whose ring time has passed is
     * refused with a toast. Otherwise AlarmSwitchTask writes the new state. With a null button,
     * only the row at position is rebound, which redraws the switch from the data.
     */
    public final void onItemSwitchChange(CompoundButton compoundButton, boolean checked, int position) {
        Object object;
        Alarm2 alarm2;
        PlatformUtils.legacyCounter = (checked ? 3 : 4);
        if (compoundButton != null) {
            object = compoundButton.getTag();
            ClockLogger.debugTagged(TAG, "onItemSwitchChange : checked = " + checked + "  mPosition = " + currentClickItem);
            if (object != null && object instanceof Long) {
                long id = (Long) object;
                ClockLogger.debugTagged(TAG, "onItemSwitchChange id = " + id + " position = " + position);
                if (alarmAdapter == null) {
                    alarm2 = null;
                } else {
                    alarm2 = alarmAdapter.findAlarmById(id);
                }
                if (alarm2 != null) {
                    if (alarm2.getGarbSwitch() == 1 && checked && (GarbAlarmUtils.isAlarmExpired(alarm2) || GarbAlarmUtils.isRingTimePassed(alarm2))) {
                        ToastUtils.showToastSafe(compoundButton.getContext(), context.getString(StringIds.grab_alarm_list_expiration_time));

                        return;
                    }

                    executeSwitchTask(alarm2, checked, compoundButton, position, this);
                }
            } else {
                ClockLogger.debugTagged(TAG, "onCheckedChanged error: No alarm id found in view's tag!");
            }
        } else if (alarmAdapter != null) {
            ClockLogger.infoTagged(TAG, "onItemSwitchChange notifyDataSetChanged");
            alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(position));
        }
    }

    /**
     * In edit mode a tap flips the row's selection and rebinds that row. In normal mode, after the
     * media statement is agreed to, the tapped index is stored in currentClickItem and the
     * permission flow starts. onAddAlarmClicked later uses that index to open the existing alarm
     * instead of a new one.
     */
    public void onItemClick2(int position) {
        if (getAlarmItems() != null && getAlarmItems().size() > position) {
            Alarm2 alarm = getAlarmItems().get(position);
            ClockLogger.debugTagged(TAG, "onItemClick, pos " + position + ",is " + alarm.getAlarmId() + ", mActionForItemClick: " + resumed + "   alarm = " + alarm);
            if (currentMode == 1) {
                ClockLogger.debugTagged(TAG, "mAlarmItemClickListener isSelected = " + (!alarm.isSelected()));
                onAlarmCheckedChanged(alarm.getAlarmId(), !alarm.isSelected());
                if (alarmAdapter != null) {
                    ClockLogger.infoTagged(TAG, "onItemClick notifyDataSetChanged");
                    alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(position));
                }
            } else {
                ComponentActivity activity = getActivity();
                if (activity == null || activity.isDestroyed() || !actionHandler.isAllowed()) {
                    return;
                }

                if (activity instanceof AlarmClock) {
                    StatementDialogUtils.INSTANCE.showMediaStatement(activity, new PrivacyPolicyAlert.PolicyCallback() {
                        @Override
                        public void onAgree() {
                            currentClickItem = position;
                            ((AlarmClock) activity).requestPermissionsFlow(true, true, false);
                        }

                        @Override
                        public void onDismiss() {
                            ClockLogger.infoTagged("AlarmClockFragment", "mediaStatement exit");
                        }
                    }, false);
                }
            }
        }
    }

    /**
     * Completes a switch change after the permission flow. It finds the row view for
     * currentClickItem and uses the given switch, or that row's switch when none is given. The new
     * state is whether the touch-exploration flag equals the switch's checked state. Example:
     * touch exploration off and the switch showing checked gives false == true, so false is
     * passed. currentClickItem and clickPending are reset even when no row view is found.
     */
    public void onPermissionBackSwitchChange(CompoundButton compoundButton) {
        ClockLogger.debugTagged(TAG, "onPermissionBackSwitchChange mPosition = " + currentClickItem);
        LinearLayoutManager layoutManager = (LinearLayoutManager) alarmList.getLayoutManager();
        if (layoutManager != null) {
            int pos = currentClickItem;
            int adapterPos = alarmAdapter == null ? pos : alarmAdapter.toAdapterPosition(pos);
            View viewItem = layoutManager.findViewByPosition(adapterPos);
            if (viewItem != null) {
                CompoundButton compoundButton1 = viewItem.findViewById(ViewIds.alarm_switch);
                if (compoundButton == null) {
                    compoundButton = compoundButton1;
                }
                if (compoundButton != null) {
                    boolean enabled = compoundButton.isChecked();
                    ClockLogger.debugTagged(TAG, "checked = " + enabled + " mCurrentClickItem = " + currentClickItem);
                    onItemSwitchChange(compoundButton, DeviceUtils.isTouchExplorationEnabled() == enabled, currentClickItem);
                }
            }
        }
        currentClickItem = -1;
        clickPending = false;
    }

    /**
     * Counts the last list handed to applyAlarmList, not the adapter's list. It returns 0 before
     * the first load.
     */
    public int getAlarmCount() {
        if (itemList != null) {
            return itemList.size();
        } else {
            return 0;
        }
    }

    public void scrollToTop() {
        scrollToTopIfIdle();
    }

    @Override
    public int getAllSelectedCount() {
        // Returns the adapter's total alarm count. It is the denominator that updateSelectionTitle
        // compares the selected count against.
        return alarmAdapter == null ? 0 : alarmAdapter.getAlarms().size();
    }

    /**
     * Closes any open toolbar popup, then opens the editor. The limit of 450 only blocks new
     * alarms. When currentClickItem points at a valid row, that alarm is opened even at the limit.
     * Example: 450 alarms and currentClickItem 3 opens alarm 3, while 450 alarms and -1 shows the
     * limit toast. currentClickItem is reset once the editor is started.
     */
    public void onAddAlarmClicked(boolean isNeedDelay) {
        ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked add");
        if (toolbar != null && toolbar.getMenuView() != null) {
            toolbar.getMenuView().dismissPopupMenus();
        }

        if (alarmList == null || alarmAdapter == null) {
            initRecyclerView();
        }

        if (alarmAdapter != null && (alarmAdapter.getAlarms().size() < 450 || currentClickItem > -1)) {
            ClockLogger.debugTagged(TAG, "addAlarmClock");

            ClockStatisticsUtils.trackEvent(getActivity(), "tab_alarm_new");
            if (currentClickItem > -1 && alarmAdapter.getAlarms().size() > currentClickItem) {
                startAlarmSetActivity(getActivity(), alarmAdapter.getAlarms().get(currentClickItem), alarmAdapter.getAlarms().size(), isNeedDelay);
            } else {
                startAlarmSetActivity(getActivity(), null, alarmAdapter.getAlarms().size(), isNeedDelay);
            }
            currentClickItem = -1;
        } else {
            // The list already holds the maximum of 450 alarms.
            ToastUtils.showToastWithDuration(getString(StringIds.add_alarm_limit),
                    Toast.LENGTH_SHORT);
        }
    }

    public final void executeSwitchTask(Alarm2 alarm, boolean enable, CompoundButton compoundButton, int position, AlarmClockFragment alarmClockFragment) {
        new AlarmSwitchTask(alarm, enable, compoundButton, position, alarmAdapter, alarmClockFragment).execute();
    }

    public void refreshToolbar() {
        if (toolbar != null) {
            updateRedDot(toolbar);
        }
    }

    public void scrollToPosition(int position) {
        ClockLogger.debugTagged(TAG, "backToPosition");
        if (alarmList != null) {
            ClockLogger.debugTagged(TAG, "backToPosition " + position);
            alarmList.smoothScrollToPosition(position);
        }
    }

    /**
     * With reload true, every row is rebound from the adapter's current data. In both cases the
     * subtitle is rebuilt through sendTitleMessage. No query of the alarm provider happens here.
     */
    public final void refreshList(boolean reload) {
        if (alarmAdapter == null) {
            return;
        }
        if (reload) {
            ClockLogger.infoTagged(TAG, "refreshList notifyDataSetChanged");
            alarmAdapter.notifyDataSetChanged();
        }
        sendTitleMessage(alarmAdapter.getAlarms());
    }

    /**
     * Scrolls only when the list is idle, so it does not start a second smooth scroll over a fling
     * or drag that is already moving.
     */
    public final void scrollToTopIfIdle() {
        if (alarmList != null && alarmList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            alarmList.smoothScrollToPosition(0);
        }
    }

    /**
     * Registers the non-exported receiver for time ticks, clock and time-zone changes, and the
     * alarm actions handled in mIntentReceiver. onDestroy unregisters it through the activity.
     */
    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction("com.oplus.alarmclock.action.repeat_alarm_close_once");
        filter.addAction("com.oplus.alarmclock.action.repeat_alarm_dismiss");
        filter.addAction("android.intent.action.SNOOZE_ALARM");
        filter.addAction("com.oplus.alarmclock.action.repeat_alarm_close_once_dialog");
        filter.addAction("com.oplus.alarmclock.action.refresh_alarm_next_time;");
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        if (getActivity() != null) {
            getActivity().registerReceiver(mIntentReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Cancels the close dialog only when it is showing and belongs to the given alarm id.
     * Cancelling, unlike dismissing, runs the dialog's OnCancelListener, which rebinds the row
     * when the dialog came from a checked switch.
     */
    public final void dismissCloseDialogIfMatches(long alarmID) {
        if (currentClickItem >= 0 && alarmAdapter.getAlarms().size() > currentClickItem && closeOnceDialog != null
                && closeOnceDialog.isShowing()) {
            if (alarmAdapter.getAlarms().get(currentClickItem).getAlarmId() == alarmID) {
                closeOnceDialog.cancel();
                currentClickItem = -1;
            }
        }
    }

    /**
     * Rebinds the pending row only when a click is still pending and the index is valid. It then
     * clears the click state and turns the notification mute off again.
     */
    public void resetCurrentClickItem() {
        if (currentClickItem >= 0 && clickPending && alarmAdapter != null && alarmAdapter.getAlarms().size() > currentClickItem) {
            ClockLogger.infoTagged(TAG, "resetCurrentClickItem notifyDataSetChanged");
            alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(currentClickItem));
        }
        currentClickItem = -1;
        clickPending = false;
        sActionForChange = true;
    }

    public void onModeChanged(int mode) {
        if (mode == 1) {
            ClockLogger.debugTagged(TAG, "changeMenu mMode == MODEL_EDIT");
            updateSelectionTitle();
        } else {
            ClockLogger.debugTagged(TAG, "changeMenu mMode == MODEL_NORMAL");
        }
    }

    /**
     * Chooses between the empty stub and the list from itemList. A null itemList counts as
     * non-empty and leaves the list shown. emptyAnimation is touched only when emptyText exists,
     * because initEmptyView sets both. The floating button is told whether the fragment is in
     * normal mode and whether fewer than 450 alarms exist.
     */
    public final void updateEmptyView() {
        if (itemList != null && itemList.size() == 0) {
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
                emptyAnimation.setVisibility(View.VISIBLE);
                updateEmptyAnimation(emptyAnimation, emptyText, 0);
            }
            if (alarmList != null) {
                alarmList.setVisibility(View.GONE);
            }
        } else {
            if (alarmList != null && alarmList.getVisibility() != View.VISIBLE) {
                alarmList.setVisibility(View.VISIBLE);
            }
            if (emptyText != null && emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
                emptyAnimation.setVisibility(View.GONE);
            }
        }
        if (floatingButtonTool != null && itemList != null) {
            floatingButtonTool.updateFloatingButton(context, floatingButton, currentMode != 1, itemList.size() < 450);
        }
    }

    /**
     * Does nothing without an adapter and toolbar. The toolbar menu is cleared and reinflated for
     * the target mode. Edit mode enables the back callback so that back leaves edit mode, switches
     * the adapter to selection, shows the navigation bar and clears the subtitle. Normal mode
     * restores the title and subtitle and hides the navigation bar. Paging is disabled in edit
     * mode. alarmId preselects one alarm, and -1 preselects none.
     */
    public final void changeMode(int mode, long alarmId) {
        if (alarmAdapter == null || toolbar == null) {
            return;
        }
        this.currentMode = mode;
        List<Alarm2> alarms = alarmAdapter.getAlarms();
        final Activity activity = getActivity();

        if (alarmList == null) {
            initRecyclerView();
        }
        if (activity != null && !activity.isFinishing() && activity instanceof AlarmClock && alarmList != null) {
            final AlarmClock clock = (AlarmClock) activity;
            if (clock.getSupportActionBar() != null) {
                ((AlarmClock) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            toolbar.getMenu().close();
            toolbar.getMenu().clear();
            BaseActivity baseActivity = (AlarmClock) getActivity();
            if (mode == 1) {
                if (baseActivity != null) {
                    baseActivity.backPressedCallback.setEnabled(true);
                }
                ClockLogger.debugTagged(TAG, "changeMode mode == MODEL_EDIT");
                alarmAdapter.screenState = 1;
                alarmAdapter.setSelectListener(this);
                clock.showNavigation();
                toolbar.inflateMenu(MenuResources.menu_edit_mode);
                setSubtitle("");
                collapsingToolbar.setEditStyle(true);
            } else {
                if (baseActivity != null) {
                    baseActivity.backPressedCallback.setEnabled(false);
                }
                setToolbarTitle(context.getResources().getString(StringIds.Alarm_Clock_app_label));
                sendTitleMessage(alarmAdapter.getAlarms());
                toolbar.inflateMenu(MenuResources.action_menu_icon_clock);
                collapsingToolbar.setEditStyle(false);
                ClockLogger.debugTagged(TAG, "changeMode mode == MODEL_NORMAL");
                alarmAdapter.screenState = 2;
                alarmAdapter.setSwitchListener(this);
                clock.hideNavigation();
                refreshWidgets();
            }

            clock.setPagerInputEnabled(mode != 1);
            alarmAdapter.setSelectedAlarm(alarms, alarmId);
            ClockLogger.infoTagged(TAG, "changeMode notifyDataSetChanged");
            alarmAdapter.notifyDataSetChanged();
            // 返回到正常模式可能需要关闭该Activity
            AlarmClock.finishIfNeeded(activity);
        }
        onModeChanged(mode);
        if (floatingButtonTool != null) {
            floatingButtonTool.updateFloatingButton(context, floatingButton, currentMode != 1, alarms.size() < 450);
        }
    }

    /**
     * Holds only the mode. The same key names this inner Bundle inside outState.
     */
    public final Bundle buildSavedModeBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ALARM_MODE_TYPE, currentMode);
        return bundle;
    }

    /**
     * Stores a scroll target that applyAlarmList carries out after the next load, not at once.
     */
    public void setPendingScroll(boolean hasNewIntent, long gotoAlarmId) {
        mHasNewIntent = hasNewIntent;
        mGotoAlarmId = gotoAlarmId;
    }

    public void changeToNormalMode() {
        changeMode(2, -1);
    }

    /**
     * Ids <= 0 are treated as missing and only logged. A valid change updates the adapter's
     * selection and then the title count.
     */
    public final void onAlarmCheckedChanged(long id, boolean isSelect) {
        if (id > 0) {
            if (alarmAdapter != null) {
                alarmAdapter.setAlarmSelected(id, isSelect);
            }

            updateSelectionTitle();
        } else {
            ClockLogger.debugTagged(TAG, "onCheckedChanged error: No alarm id found in view's tag!");
        }
    }

    /**
     * Closes a repeating alarm for its next occurrence. The expanded row is recorded on the
     * calling thread, and the rest runs on AsyncWorker. When isCheck is false, the mute is armed
     * so that the next flagged alarm-table notification is swallowed instead of reloading the
     * list. The result goes back to the handler as HANDLER_CLOSE_ONCE.
     */
    public final void closeAlarmOnce(boolean isCheck, AlarmSchedule schedule, int position) {
        PlatformUtils.legacyCounter = 4;
        ClockLogger.infoTagged(TAG, "getCloseClockDialog click item -- close once time ");
        if (alarmAdapter != null) {
            alarmAdapter.expandedAlarmId = schedule.getScheduleId();
        }

        AsyncWorker.post(new Runnable() {
            @Override
            public void run() {
                ClockLogger.infoTagged(TAG, " getCloseClockDialog sActionForChange = false   alarmSchedule = " +
                        TimeFormatter.formatDateTime(schedule.getTime()));
                if (!isCheck) {
                    setActionForChange(false);
                }
                AlarmSchedule alarmScheduleCurrent = CurrentAlarmHolder.getCurrent();
                long alarmScheduleTime = schedule.getTime();
                ClockLogger.infoTagged(TAG, "getCloseClockDialog alarmScheduleTime current time = " + TimeFormatter.formatDateTime(alarmScheduleTime));

                // When this schedule is not idle, or any alarm is ringing now, the occurrence to
                // skip is recomputed from the alarm instead of taken from the stale schedule.
                if (schedule.getAlarmState() != 0 || alarmScheduleCurrent != null) {
                    AlarmSchedule alarmSchedule = AlarmUtils.createScheduleForAlarm(schedule.getAlarm());
                    alarmScheduleTime = alarmSchedule.getTime();
                }
                // The clone is the "before" snapshot for updateAlarm. If cloning fails, the live
                // alarm serves as both before and after.
                Alarm2 lastAlarm2 = null;
                try {
                    lastAlarm2 = schedule.getAlarm().clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                long previousAlarmTime = AlarmUtils.getPreviousAlarmTime(schedule.getAlarm(), alarmScheduleTime, "getCloseClockDialog");

                ClockLogger.errorTagged(TAG, "---getCloseClockDialog previousAlarmTime = " + previousAlarmTime + "      "
                        + TimeFormatter.formatDateTime(previousAlarmTime) + "  nextAlarmSchedule = " + alarmScheduleTime + "   " + TimeFormatter.formatDateTime(alarmScheduleTime));
                // Writes the dismissed state and keeps the next and previous times, and then stops
                // any ringing for this alarm, before the preference record is updated.
                AlarmStateManager.setDismissStateKeepNext(AlarmClockApplication.getInstance(), schedule, alarmScheduleTime, previousAlarmTime);
                AlarmRingOperator.closeByType(schedule.getAlarm(), 3);
                AlarmPreferenceUtils.Companion.getInstance()
                        .updateAlarm(System.currentTimeMillis(), lastAlarm2 == null ? schedule.getAlarm() : lastAlarm2, schedule.getAlarm(), false);
                Message message = Message.obtain();
                message.what = HANDLER_CLOSE_ONCE;
                Bundle bundle = new Bundle();
                bundle.putParcelable(CLOSE_ONCE_KEY_ALARM_SCHEDULE, schedule);
                bundle.putParcelable(CLOSE_ONCE_KEY_ALARM_CURRENT_RING_SCHEDULE, alarmScheduleCurrent);
                bundle.putLong(CLOSE_ONCE_KEY_NEXT_ALARM_TIME, alarmScheduleTime);
                bundle.putLong(CLOSE_ONCE_KEY_PREVIOUS_ALARM_TIME, previousAlarmTime);
                // The position slot carries the alarm id, not a list index. The handler and
                // handleCloseOnceResult read it that way.
                bundle.putInt(CLOSE_ONCE_KEY_POSITION, (int) schedule.getAlarm().getAlarmId());
                message.setData(bundle);

                // handler is null after onDestroy, so a close that finishes after the fragment is
                // destroyed is logged and its UI update is skipped.
                if (handler != null) {
                    handler.sendMessage(message);
                } else {
                    ClockLogger.debugTagged(TAG, "mAlarmClockHandler is null");
                }
            }
        });
    }

    /**
     * Replaces the layout manager with a grid of the given width. The decoration is removed before
     * it is added, so repeated calls never attach it twice. Both alarmList and alarmAdapter must
     * be non-null.
     */
    public final void setGridLayout(int column) {
        AlarmListGridLayoutManager gridLayoutManager = new AlarmListGridLayoutManager(context, column, 1, false);
        alarmList.setLayoutManager(gridLayoutManager);
        if (itemDecor == null) {
            itemDecor = new AlarmListItemDecoration();
        }
        alarmList.removeItemDecoration(itemDecor);
        alarmList.addItemDecoration(itemDecor);
        alarmAdapter.setSpanCount(column);
    }

    /**
     * Finds the alarm whose id equals position, stores the close-once times on the adapter's item
     * and rebinds that row. If a next time exists, a toast shows the tip built from closeTime and
     * nextTime, and a next time of 0 shows no toast. The statistic with code 1 is recorded even
     * when no alarm matches.
     */
    public final void handleCloseOnceResult(long closeTime, int position, long nextAlarmTime, long closeOncePreviousAlarmTime) {
        if (alarmAdapter != null && alarmAdapter.getAlarms() != null) {
            ClockLogger.infoTagged(TAG, "getCloseClockDialog  notifyDataSetChanged:" + position);
            List<Alarm2> items = alarmAdapter.getAlarms();
            if (items != null && items.size() > 0) {
                Alarm2 alarm;
                for (int i = 0; i < items.size(); i++) {
                    if (position == items.get(i).getAlarmId()) {
                        items.get(i).setCloseOncePriTime(closeOncePreviousAlarmTime);
                        items.get(i).setCloseOnceTime(nextAlarmTime);
                        alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(i));
                        alarm = alarmAdapter.getAlarms().get(i);
                        long nextTime = DeviceUtils.getNextAlarmTime(getActivity(), alarm);
                        if (nextTime != 0) {
                            ToastUtils.showToastSafe(alarmList.getContext(), DeviceUtils.getNextAlarmTipsString(closeTime, nextTime));
                        }
                        break;
                    }
                }
            }
        }
        ClockStatisticsUtils.statisticsTurnOffRepeatAlarm(AlarmClockApplication.getInstance(), 1);
    }

    /**
     * Unlike setGridLayout, this leaves the adapter's span count unchanged.
     */
    public final void setLinearLayout() {
        AlarmListLinearLayoutManager linearLayoutManager = new AlarmListLinearLayoutManager(context);
        alarmList.setLayoutManager(linearLayoutManager);
        if (itemDecor == null) {
            itemDecor = new AlarmListItemDecoration();
        }
        alarmList.removeItemDecoration(itemDecor);
        alarmList.addItemDecoration(itemDecor);
    }

    /**
     * Applies the same value to the start and end margins, so the list stays centred.
     */
    public final void setListMargin(int start) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) alarmList.getLayoutParams();
        layoutParams.setMarginStart(start);
        layoutParams.setMarginEnd(start);
        alarmList.setLayoutParams(layoutParams);
    }

    /**
     * Only forwards to reportSelectedAlarms, which deletes the selected alarms.
     */
    public void onRefreshAlarms() {
        reportSelectedAlarms();
    }

    /** The alarm tab was clicked again: the list is read anew. */
    @Override
    public void onRefreshRequested() {
        // Rebinds the adapter's current rows and rebuilds the subtitle. A reload from the provider
        // would have to go through loadAlarms.
        refreshList(true);
    }

    public void setModeToNormal() {
        if (currentMode == 1) {
            ClockLogger.infoTagged(TAG, "setModeToNormal");
            changeMode(2, -1);
        }
    }

    /**
     * Deletes the selected alarms. From 15 ids up, the loading spinner is shown, and
     * applyAlarmList hides it after the reload. When every loaded alarm is deleted, the clear
     * statistic is also sent. Example: 20 of 20 selected shows the spinner and records the clear.
     * getActivity() must be non-null here.
     */
    public final void reportSelectedAlarms() {
        Long[] ids = alarmAdapter == null ? null : alarmAdapter.getSelectedIds().toArray(new Long[]{});
        if (ids != null && ids.length >= 15) {
            // 超过15条，显示加载 show loading progress
            if (loadingView == null) {
                initEmptyView();
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        AlarmUtils.deleteAlarms(getActivity().getApplicationContext(), ids);
        if (ids != null && ids.length == getAlarmCount()) {
            ClockStatisticsUtils.statisticsClockAlarmClear(1);
        }
    }

    /**
     * Picks the layout for the UI mode: 3 columns for large horizontal, 2 for middle, and linear
     * otherwise. Large vertical uses 1 column below 2 alarms and 2 from then on, so applyAlarmList
     * calls this again for lists of 1 or 2. The adapter is reattached after the layout manager is
     * swapped.
     */
    public void updateLayoutManager() {
        if (alarmList == null || alarmAdapter == null) {
            ClockLogger.errorTagged(TAG, "mAlarmsList or mListAdapter is null!");
            return;
        }

        switch (getUiMode()) {
            case LARGE_HORIZONTAL:
                setGridLayout(3);
                setListMargin(AlarmClockApplication.getInstance().getResources().getDimensionPixelSize(DimenRes.layout_dp_32));
                break;
            case LARGE_VERTICAL:
                int columnV = itemList == null || itemList.size() < 2 ? 1 : 2;
                setGridLayout(columnV);
                setListMargin(AlarmClockApplication.getInstance().getResources().getDimensionPixelSize(DimenRes.layout_dp_18));
                break;
            case MIDDLE:
                setGridLayout(2);
                setListMargin(AlarmClockApplication.getInstance().getResources().getDimensionPixelSize(DimenRes.layout_dp_18));
                break;
            default:
                setLinearLayout();
                break;
        }
        alarmList.setAdapter(alarmAdapter);
    }

    /**
     * Uses dismiss rather than cancel, so the OnCancelListener does not run and the row is not
     * rebound here.
     */
    public void dismissCloseDialog() {
        if (closeOnceDialog != null && closeOnceDialog.isShowing()) {
            closeOnceDialog.dismiss();
            currentClickItem = -1;
        }
    }

    /**
     * Makes the subtitle visible even for an empty string. The handler drops subtitle updates in
     * edit mode.
     */
    public final void setSubtitle(String subtitle) {
        if (subTitle == null) {
            return;
        }
        subTitle.setText(subtitle);
        subTitle.setVisibility(View.VISIBLE);
    }

    public void selectAll() {
        ClockLogger.debugTagged(TAG, "setOnStateChangeListener clicked select_all");
        if (alarmAdapter != null) {
            alarmAdapter.toggleSelectAll();
        }

        updateSelectionTitle();
    }

    /**
     * Sets the title on both the collapsing toolbar and the toolbar.
     *
     * @param title title text
     */
    public final void setToolbarTitle(String title) {
        collapsingToolbar.setTitle(title);
        toolbar.setTitle(title);
    }

    /**
     * Returns the adapter's list object itself, or null before the adapter exists. Position-based
     * callers bound their index against its size.
     */
    public List<Alarm2> getAlarmItems() {
        return alarmAdapter == null ? null : alarmAdapter.getAlarms();
    }

    public void setCurrentClickItemTo(int position) {
        currentClickItem = position;
    }

    /**
     * Returns an adapter position, which is the list index plus the adapter's header count.
     * Example: header count 1 and the alarm at index 3 give 4. It returns 0 before any load and -1
     * when the id is absent.
     */
    public int findAlarmPosition(long gotoAlarmId) {
        if (itemList == null) {
            return 0;
        }
        int index = 0;
        for (Alarm2 alarm : itemList) {
            if (alarm.getAlarmId() == gotoAlarmId) {

                return alarmAdapter != null ? index + alarmAdapter.getHeaderCount() : index;
            }
            index++;
        }

        return -1;
    }

    /**
     * Uses the application context, so it works while the fragment is detached. It runs on the
     * caller's thread, and AlarmSwitchTask calls it from the background. An empty list gives an
     * empty string, and the absence of a next schedule gives the "all closed" text.
     */
    public final String buildSubtitle(List<Alarm2> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }

        Context appCtx = AlarmClockApplication.getInstance();
        AlarmSchedule nextAlarmSchedule = ScheduleUtils.getNextSchedule(appCtx);
        if (nextAlarmSchedule == null) {
            return appCtx.getResources().getString(StringIds.all_alarm_closed);
        }

        ClockLogger.debugTagged(TAG, "---顶部倒计时，下次响铃时间：" + TimeFormatter.formatDateTime(nextAlarmSchedule.getTime()));
        return AlarmUtils.getElapsedTimeUntilNextAlarmDescription(appCtx, nextAlarmSchedule.getTime(), true);

    }

    /**
     * Builds the dialog shown when a repeating alarm is switched off.
     *
     * @param position position of the alarm in the list
     * @return dialog, or null if it cannot be built
     */
    @SuppressLint("NewApi")
    public final AlertDialog createCloseDialog(final CompoundButton button, final int position, final boolean isCheck) {
        // A null return makes onToggleRepeating fall back to switching the alarm off directly.
        final Activity activity = getActivity();
        if (activity == null || (activity.isFinishing() && alarmAdapter == null)) {
            ClockLogger.errorTagged(TAG, "getCloseClockDialog NULL");
            return null;
        }

        AlertDialog alertDialog = null;
        String[] strings = new String[2];
        // position indexes the adapter list. Only the alarm's first schedule is used to label the
        // dialog.
        if (alarmAdapter.getAlarms().size() > position) {
            List<AlarmSchedule> alarmScheduleList = ScheduleUtils.getSchedulesOfAlarm(AlarmClockApplication.getInstance(), alarmAdapter.getAlarms().get(position).getAlarmId());
            if (alarmScheduleList != null && alarmScheduleList.size() > 0) {
                AlarmSchedule alarmSchedule = alarmScheduleList.get(0);
                if (alarmSchedule != null) {
                    ClockLogger.infoTagged(TAG, "AlarmClockFragment  createScheduleForAlarm  alarmSchedule.getAlarmState() = "
                            + alarmSchedule.getAlarmState());
                    AlarmSchedule alarmScheduleCurrent = CurrentAlarmHolder.getCurrent();
                    // The same test closeAlarmOnce uses: a snoozed or ringing schedule, or the one
                    // ringing now, is replaced by a freshly built schedule, so the label names the
                    // next real occurrence.
                    if (alarmSchedule.getAlarmState() > 0 || (alarmScheduleCurrent != null && alarmScheduleCurrent.getScheduleId() == alarmSchedule.getScheduleId())) {
                        ClockLogger.infoTagged(TAG, "AlarmClockFragment  createScheduleForAlarm");
                        AlarmSchedule alarmSchedule2 = AlarmUtils.createScheduleForAlarm(alarmSchedule.getAlarm());
                        strings[0] = DeviceUtils.getDialogDayDiffString(alarmSchedule2.getTime());
                    } else {
                        strings[0] = DeviceUtils.getDialogDayDiffString(alarmSchedule.getTime());
                    }
                    strings[1] = activity.getString(StringIds.close_this_repeat_alarm);
                    // Three choices. The neutral button closes only the next occurrence through
                    // closeAlarmOnce, the positive button turns the whole alarm off, and the
                    // negative button keeps it. setCancelable(false) rules out dismissal by back
                    // press or an outside touch, so the OnCancelListener below runs only when code
                    // cancels the dialog.
                    alertDialog = new AlarmDialogBuilder(activity)
                            .setTitle(getResources().getString(StringIds.close_repeat_alarm_dialog_title))
                            .setNeutralButton(strings[0], new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    closeAlarmOnce(isCheck, alarmSchedule, position);
                                    currentClickItem = -1;
                                }
                            })
                            .setCancelable(false)
                            .setPositiveButton(strings[1], (dialog, which) -> onCloseAlarmConfirmed(button, position, dialog, which))
                            .setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClockLogger.infoTagged(TAG, "getCloseClockDialog click item -- cancel button ");
                                    ClockStatisticsUtils.statisticsTurnOffRepeatAlarm(AlarmClockApplication.getInstance(), 3);
                                    currentClickItem = -1;
                                    // A dialog opened from a checked switch leaves the switch
                                    // showing a state that was never written, so the row is
                                    // rebound to restore it.
                                    if (isCheck && alarmAdapter != null) {
                                        alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(position));
                                    }
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    currentClickItem = -1;
                                    if (isCheck && alarmAdapter != null) {
                                        alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(position));
                                    }
                                }
                            })
                            .create();
                } else {
                    ClockLogger.errorTagged(TAG, "getCloseClockDialog alarmSchedule is null");
                }
            } else {
                ClockLogger.errorTagged(TAG, "getCloseClockDialog alarmScheduleList is empty");
            }

        } else {
            ClockLogger.errorTagged(TAG, "getCloseClockDialog listAlarm.size() > position ");
        }

        return alertDialog;
    }

    /**
     * Builds the edit-mode summary from the selected count and the total count.
     */
    public String getSelectionSummary() {
        return getDeleteTitle(getSelectedCount(), getAllSelectedCount());
    }

    public void openVoiceAssistant() {
        DeviceUtils.startVoiceSetAlarm(getActivity());
    }

    /**
     * Passes the new UI mode to the adapter and rebuilds the layout manager. It returns early
     * before the list exists.
     */
    @Override
    public void onScreenOrientationChanged(int screenOrientation) {
        super.onScreenOrientationChanged(screenOrientation);

        if (getActivity() == null || alarmList == null) {
            return;
        }
        if (alarmAdapter != null) {
            alarmAdapter.setLayoutStyle(getUiMode());
        }

        updateLayoutManager();
    }

    public int getSelectedCount() {
        return alarmAdapter == null ? 0 : alarmAdapter.getSelectedIds().size();
    }

    /**
     * Inflates one of three list layouts by UI mode. A null inflater is replaced by one from the
     * fragment's context.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        View contentView;
        LayoutType layoutType = getUiMode();
        if (LayoutType.LARGE_HORIZONTAL == layoutType || LayoutType.LARGE_VERTICAL == layoutType) {
            contentView = inflater.inflate(LayoutIds.general_main_list_view_large, container, false);
        } else if (LayoutType.MIDDLE == layoutType) {
            contentView = inflater.inflate(LayoutIds.general_main_list_view_mid, container, false);
        } else {
            contentView = inflater.inflate(LayoutIds.general_main_list_view, container, false);
        }

        return contentView;
    }

    /**
     * Runs only in edit mode with the views in place and the fragment attached. The title shows
     * the selected count. The delete item is enabled only while something is selected. The
     * select-all label becomes "unselect all" once every alarm is selected. Example: 3 of 3
     * selected shows "unselect all", and 2 of 3 shows "select all".
     */
    public final void updateSelectionTitle() {
        if (currentMode == 2) {
            return;
        }

        if (alarmAdapter == null || toolbar == null) {
            return;
        }

        int count = alarmAdapter.getSelectedIds().size();
        ClockLogger.debugTagged(TAG, "SelectedIds count:" + count);
        if (!isAdded()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || getActivity().isFinishing()) {
            return;
        }
        String editTitle = getSelectedTitle(count);
        toolbar.setTitle(editTitle);
        setToolbarTitle(editTitle);

        ((AlarmClock) activity).setMenuItemEnabled(!alarmAdapter.getSelectedIds().isEmpty(), ViewIds.navigation_delete);
        MenuItem selectAll = toolbar.getMenu().findItem(ViewIds.select_all_clock);
        if (selectAll != null) {
            if (count == getAllSelectedCount()) {
                selectAll.setTitle(getString(StringIds.unselect_all_text));
            } else {
                selectAll.setTitle(getString(StringIds.select_all));
            }
        }
    }

    /**
     * Cached answer on speech availability that initSpeechMenu computes. sheechInit makes that
     * check run once per fragment instance.
     */
    public boolean speechMenuShown;
    public boolean sheechInit = false;

    public void initSpeechMenu() {
        if (!sheechInit) {
            speechMenuShown = DeviceUtils.isSpeechAiAvailable(AlarmClockApplication.getInstance());
            ClockLogger.debugTagged(TAG, "init mShowSpeechMenu = " + speechMenuShown);
            sheechInit = true;
        }
    }

    /**
     * Both subscriptions are keyed by this object's hashCode and tied to the fragment's lifecycle.
     * onDestroyView removes them under the same key.
     */
    public final void observeLiveData() {
        LiteEventBus.Companion.getInstance()
                .observe("event_elapsed_time_until_next_alarm", String.valueOf(hashCode()))
                .observe(this, this::onListRefreshRequest);
        LiteEventBus.Companion.getInstance()
                .observe("event_force_refresh_alarm_list_data", String.valueOf(hashCode()))
                .observe(this, this::onForceRefresh);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Restarts the empty-state animation each time the page becomes visible.
        if (isVisible) {
            updateEmptyAnimation(emptyAnimation, emptyText, 0);
        }
    }

    /**
     * Inflates the empty-state ViewStub and caches its views, all hidden at first. Callers invoke
     * it only while emptyText or loadingView is still null, which keeps it to one inflation per
     * view. Without a root view it does nothing.
     */
    public final void initEmptyView() {
        if (getView() == null) {
            return;
        }
        emptyLayout = ((ViewStub) getView().findViewById(ViewIds.layout_empty)).inflate();
        loadingView = emptyLayout.findViewById(ViewIds.loadingView);
        emptyText = emptyLayout.findViewById(android.R.id.empty);
        emptyAnimation = emptyLayout.findViewById(ViewIds.view_empty);
        emptyText.setText(StringIds.no_alarms_clock);
        emptyText.setVisibility(View.GONE);
        emptyAnimation.setVisibility(View.GONE);
    }

    /**
     * Finds the list in contentView, gives it an 8dp start and end margin in large horizontal
     * mode, and then builds the adapter. The adapter is built only when the host is an AlarmClock.
     */
    public final void initRecyclerView() {
        if (getView() == null) {
            return;
        }

        alarmList = contentView.findViewById(android.R.id.list);

        int horizontalPadding = context.getResources().getDimensionPixelSize(DimenRes.layout_dp_8);

        if (LayoutType.LARGE_HORIZONTAL == getUiMode()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) alarmList.getLayoutParams();
            layoutParams.setMarginStart(horizontalPadding);
            layoutParams.setMarginEnd(horizontalPadding);
            alarmList.setLayoutParams(layoutParams);
        }

        Activity activity = getActivity();
        if (activity == null || !(activity instanceof AlarmClock)) {
            return;
        }

        setupAdapter(activity);
    }

    /**
     * Any old adapter is removed as a lifecycle observer and detached from the list before it is
     * replaced, so only one adapter follows the activity's lifecycle. The new adapter is seeded
     * from itemList when a load has already happened. Item animations are off, and the layout
     * manager is set by updateLayoutManager.
     */
    public final void setupAdapter(Activity activity) {
        if (alarmList == null) {
            return;
        }
        if (alarmAdapter != null) {
            ((AlarmClock) activity).getLifecycle().removeObserver(alarmAdapter);
            alarmList.setAdapter(null);
        }
        alarmAdapter = new AlarmListAdapter(activity, getUiMode());
        ((AlarmClock) activity).getLifecycle().addObserver(alarmAdapter);

        if (itemList != null) {
            alarmAdapter.updateAlarms(itemList);
            ClockStatisticsUtils.statisticsAlarmCount(context, itemList.size());
            ClockStatisticsUtils.statisticsOpenAlarmCount(context, itemList);
        }
        alarmAdapter.setAnimationEnabled(false);
        alarmAdapter.setSwitchListener(this);
        alarmList.setItemAnimator(null);
        updateLayoutManager();
        alarmAdapter.setLongClickListener(this);
        alarmAdapter.setClickListener(this);
        alarmList.setIsUseNativeOverScroll(false);
    }

    /**
     * Sets the coordinator's top padding to the status bar height and keeps the other three
     * paddings.
     */
    public final void applyStatusBarPadding() {
        CoordinatorLayout coordinatorLayout = contentView.findViewById(ViewIds.coordinator);
        if (coordinatorLayout == null) {
            return;
        }

        int horizontalPadding = coordinatorLayout.getPaddingLeft();
        int topPadding = DeviceUtils.getStatusBarHeight(coordinatorLayout.getContext());
        int paddingRight = coordinatorLayout.getPaddingRight();
        int paddingBottom = coordinatorLayout.getPaddingBottom();
        coordinatorLayout.setPadding(horizontalPadding, topPadding, paddingRight, paddingBottom);
    }

    /**
     * Sets up the normal-mode toolbar. The toolbar and collapsing toolbar stay INVISIBLE until
     * applyAlarmList makes them visible after the first load. Popup dismissal is routed to
     * onPopupDismissed, and menu clicks go to onOptionsItemSelected.
     */
    public final void setupToolbarAndAppBar() {
        if (toolbar == null || getActivity() == null || appBar == null) {
            return;
        }
        setToolbarTitle(context.getResources().getString(StringIds.Alarm_Clock_app_label));
        toolbar.inflateMenu(MenuResources.action_menu_icon_clock);
        toolbar.setTitleMarginStart(0);
        toolbar.setIsTitleCenterStyle(false);
        appBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout1, i) -> onAppBarOffset(appBarLayout1, i));
        appBar.setSubtitleHideEnable(true);
        appBar.setStartPaddingBottom(getResources().getDimensionPixelOffset(DimenRes.layout_dp_8));
        updateRedDot(toolbar);
        toolbar.setVisibility(View.INVISIBLE);
        toolbar.setPopupWindowOnDismissListener(() -> onPopupDismissed());
        toolbar.setOnMenuItemClickListener((item) -> onToolbarMenuItem(item));
        collapsingToolbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates the floating-button stub the first time and sets it up, which needs a root view.
     * The button is then enabled only below 450 alarms. alarms must be non-null. editDialog is
     * replaced on each call.
     */
    public void updateFloatingButton(List<Alarm2> alarms) {
        if (floatingButtonTool == null) {
            floatingButtonTool = new FloatingButtonTool();
        }
        if (context != null && floatingButton == null && floatingButtonTool != null) {
            ViewStub addButtonViewStub = getView().findViewById(ViewIds.layout_floating_button);
            View layout = addButtonViewStub.inflate();
            floatingButton = layout.findViewById(ViewIds.color_floating_button_activity_main_fab);
            String fabDescription = getString(StringIds.new_alarm);
            floatingButtonTool.setFloatingButton(0, context, floatingButton, fabDescription);
        }
        if (floatingButtonTool != null) {
            boolean enable = alarms.size() < 450;
            floatingButtonTool.updateFloatingButton(context, floatingButton, currentMode != 1, enable);
        }
        if (getContext() != null) {
            editDialog = ClockDataHelper.canShowClockDataTips(getContext(), alarms.size());
        }
    }

    /**
     * A long press enters edit mode with the pressed alarm preselected. A long press in edit mode
     * does nothing.
     */
    @Override
    public void onItemLongClick(int position) {
        ClockLogger.debugTagged(TAG, "onItemLongClick position = " + position);
        if (getAlarmItems() != null && getAlarmItems().size() > position) {
            Alarm2 alarm = getAlarmItems().get(position);
            if (alarm != null) {
                if (currentMode != 1) {
                    changeMode(1, alarm.getAlarmId());
                }
            }
        }
    }

    public boolean isEditMode() {
        return currentMode == 1;
    }

    /**
     * Records the row first, because onPermissionBackSwitchChange finds the row view through
     * currentClickItem.
     */
    @Override
    public void onToggle(CompoundButton button, int position, boolean isChecked) {
        ClockLogger.infoTagged(TAG, "onSwitchChangeSwitchToOpen");
        currentClickItem = position;
        onPermissionBackSwitchChange(button);
    }

    /**
     * The edit item is shown only when alarms exist. The voice item follows the cached speech
     * flag.
     */
    public void updateMenuVisibility() {
        if (toolbar != null) {
            MenuItem editMenuItem = toolbar.getMenu().findItem(ViewIds.edit);
            if (editMenuItem != null && alarmAdapter != null && alarmAdapter.getAlarms() != null) {
                editMenuItem.setVisible(alarmAdapter.getAlarms().size() > 0);
            }
            MenuItem voiceItem = toolbar.getMenu().findItem(ViewIds.voice);
            if (voiceItem != null) {
                voiceItem.setVisible(isSpeechMenuShown());
            }
        }
    }

    /**
     * Turns the whole repeating alarm off, records statistic code 2 and clears the pending row.
     */
    public final void onCloseAlarmConfirmed(final CompoundButton compoundButton, final int position,
                                       DialogInterface dialog, int id) {
        ClockLogger.infoTagged(TAG, "getCloseClockDialog click item -- close alarm ");
        onItemSwitchChange(compoundButton, false, position);
        ClockStatisticsUtils.statisticsTurnOffRepeatAlarm(AlarmClockApplication.getInstance(), 2);
        currentClickItem = -1;
    }

    @Override
    public void onItemClick(int position) {
        onItemClick2(position);
    }

    @Override
    public void onItemSelectChanged(int position, boolean isChecked) {
        ClockLogger.debugTagged(TAG, "onCheckedChanged position = " + position);
        if (getAlarmItems() != null && getAlarmItems().size() > position) {
            onAlarmCheckedChanged(getAlarmItems().get(position).getAlarmId(), isChecked);
        }
    }

    /**
     * Rebuilds only the subtitle and leaves the rows as they are.
     */
    public final void refreshListDelayed() {
        refreshList(false);
    }

    /**
     * For a repeating alarm, the close dialog is shown instead of switching at once. button3 is
     * the dialog's neutral button, the close-once choice, and it gets the primary text colour.
     * When the dialog cannot be built, the alarm is switched off directly.
     */
    @Override
    public void onToggleRepeating(CompoundButton compoundButton, int position, boolean isChecked) {
        ClockLogger.infoTagged(TAG, "onSwitchChangeSwitchToCloseShowDialog");
        if (actionHandler.isAllowed()) {
            currentClickItem = position;
            closeOnceDialog = createCloseDialog(compoundButton, position, isChecked);
            if (closeOnceDialog != null) {
                ClockLogger.infoTagged(TAG, "onSwitchChange  alertDialog");
                closeOnceDialog.show();
                Button button3 = closeOnceDialog.findViewById(android.R.id.button3);
                if (button3 != null) {
                    button3.setTextColor(ColorUtil.getColor(context, AttrIds.couiColorPrimaryText));
                }
            } else {
                onItemSwitchChange(compoundButton, false, position);
            }
        } else {
            ClockLogger.infoTagged(TAG, "onSwitchChange  canClick = false");
        }
    }

    /**
     * A Boolean payload becomes refreshList's reload flag. Any other payload refreshes only the
     * subtitle, 1.5 s later. Nothing happens before the list exists.
     */
    public final void onListRefreshRequest(Object obj) {
        if (alarmList == null) {
            return;
        }
        if (obj instanceof Boolean) {
            refreshList((Boolean) obj);
        } else {
            alarmList.postDelayed(() -> refreshListDelayed(), 1500);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ClockLogger.debugTagged(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Both observers watch descendant URIs too. A ContentObserver built with a null Handler
        // gets onChange on a binder thread, not the main thread.
        if (getContext() != null) {
            ContentResolver contentResolver = getContext().getContentResolver();
            alarmObserver = new AlarmDataObserver(this);
            contentResolver.registerContentObserver(
                    AlarmContract.alarmUri, true, alarmObserver);
            settingsObserver = new AlarmNextTimeObserver(this);
            contentResolver.registerContentObserver(
                    AlarmContract.SchedulesColumns.schedulesUri, true, settingsObserver);
        } else {
            ClockLogger.errorTagged(TAG, "context is null!");
        }

        // An existing savedModeBundle takes precedence over the instance state. It is cleared
        // after use, so a later onCreate reads fresh state.
        if (savedInstanceState != null && savedModeBundle == null) {
            savedModeBundle = savedInstanceState.getBundle(ALARM_MODE_TYPE);
        }
        if (savedModeBundle != null) {
            currentMode = savedModeBundle.getInt(ALARM_MODE_TYPE);
        }
        savedModeBundle = null;
        registerTimeReceiver();

        // AlarmClock reaches this fragment's visibility callbacks through FragmentVisibilityListener.
        observeLiveData();
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(MenuResources.action_menu_icon_clock, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The context field comes from the container when there is one. The subtitle's side margins
     * come from the responsive margin for the decor view's measured size. measureSubtitle is
     * posted to run after the app bar is laid out.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ClockLogger.debugTagged(TAG, "onCreateView");
        if (container != null) {
            context = container.getContext();
        } else {
            context = getContext();
        }
        contentView = createContentView(inflater, container, savedInstanceState);

        collapsingToolbar = contentView.findViewById(ViewIds.collapsingToolbarLayout);
        toolbar = contentView.findViewById(ViewIds.toolbar);
        appBar = contentView.findViewById(ViewIds.appBarLayout);
        subTitle = contentView.findViewById(ViewIds.coui_appbar_subtitle_content);

        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            int measuredWidth = decorView.getMeasuredWidth();
            int measuredHeight = decorView.getMeasuredHeight();
            ResponsiveUIModel responsiveUIModel = new ResponsiveUIModel(getActivity(), measuredWidth, measuredHeight);
            responsiveUIModel.chooseMargin(MarginType.MARGIN_SMALL);
            int subTitleViewMargin = responsiveUIModel.getResponsiveUI().margin();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) subTitle.getLayoutParams();
            marginLayoutParams.setMarginStart(subTitleViewMargin);
            marginLayoutParams.setMarginEnd(subTitleViewMargin);
            subTitle.setLayoutParams(marginLayoutParams);
            appBar.post(() -> measureSubtitle());
        }

        applyStatusBarPadding();

        setupToolbarAndAppBar();

        return contentView;
    }

    /**
     * Unregisters both observers and the receiver, dismisses the dialogs and detaches the switch
     * listener. Pending handler messages are dropped and the handler is set to null, so late
     * background results find no handler.
     */
    @Override
    public void onDestroy() {
        ClockLogger.debugTagged(TAG, "onDestroy");
        if (getContext() != null) {
            ContentResolver contentResolver = getContext().getContentResolver();
            contentResolver.unregisterContentObserver(alarmObserver);
            contentResolver.unregisterContentObserver(settingsObserver);
        }

        dismissCloseDialog();
        Context context = getActivity();
        if (context != null) {
            context.unregisterReceiver(mIntentReceiver);
        }

        if (alarmAdapter != null) {
            alarmAdapter.setSwitchListener(null);
        }
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        if (handler != null) {
            handler.removeMessages(HANDLER_CLOSE_ONCE);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the event-bus subscriptions registered by observeLiveData under this object's
        // hashCode.
        super.onDestroyView();
        LiteEventBus.Companion.getInstance().removeByEventId(String.valueOf(hashCode()));
        buildSavedModeBundle();
    }

    /**
     * Every branch consumes the event. While the list animates, the menu is ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (isListAnimating()) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected list is animating");
            return true;
        }

        int id = item.getItemId();
        if (id == ViewIds.edit) {
            ClockLogger.debugTagged(TAG, "edit alarm clock list");
            if (actionHandler.isAllowed()) {
                if (PermissionUtils.INSTANCE.canEdit()) {
                    // Edit mode is not entered here. The item id is stored, and onPopupDismissed
                    // switches modes once the menu popup has closed.
                    pendingMenuItemId = item.getItemId();
                }
            }


        } else if (id == ViewIds.voice) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked voice");
            if (actionHandler.isAllowed()) {
                openVoiceAssistant();
            }

        } else if (id == ViewIds.settings) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked settings");
            if (actionHandler.isAllowed()) {
                if (toolbar != null && toolbar.getMenuView() != null) {
                    toolbar.getMenuView().setDismissMenuWithWindowAnimation(true);
                }
                openFlexibleSettingsOrDefault();
                ClockStatisticsUtils.trackEvent(getActivity(), "setting_from_clock");
            }
        } else if (id == android.R.id.home) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked cancel");
            changeMode(2, -1);

        } else if (id == ViewIds.cancel_select) {
            changeMode(2, -1);
        } else if (id == ViewIds.select_all_clock) {
            if (actionHandler.isAllowed()) {
                selectAll();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        ClockLogger.debugTagged(TAG, "onPause");
        super.onPause();
        OplusTrack.onPause(getActivity());
        // A false value makes time ticks skip their refresh while the fragment is paused.
        resumed = false;

    }

    @Override
    public void onResume() {
        ClockLogger.debugTagged(TAG, "onResume");
        super.onResume();
        if (getActivity() != null) {
            OplusTrack.onResume(getActivity());
        }
        // Refreshes only when user-visible, and rebinds fully only when a broadcast arrived while
        // the fragment was away.
        if (getUserVisibleHint()) {
            ClockLogger.debugTagged(TAG, "onResume mIsFromBroadcast: " + isFromBroadcast);
            refreshList(isFromBroadcast);
            isFromBroadcast = false;
        }
        resumed = true;

        // On the first resume the empty view is skipped, since applyAlarmList sets it when the
        // first load lands.
        if (!firstResume) {
            updateEmptyView();
        }
        firstResume = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers a mode Bundle that has not been consumed yet over one built from currentMode.
        Bundle modeBundle = savedModeBundle;
        if (modeBundle == null) {
            modeBundle = buildSavedModeBundle();
        }
        outState.putBundle(ALARM_MODE_TYPE, modeBundle);
    }

    /**
     * itemList is the last list passed to applyAlarmList and stays null until then. resumed
     * follows onResume/onPause, and firstResume is true only until the first onResume.
     */
    public ArrayList<Alarm2> itemList;
    public AlarmListAdapter alarmAdapter;
    public boolean resumed = true;
    public boolean firstResume = true;
    public int pendingMenuItemId;

    public boolean isSpeechMenuShown() {
        return speechMenuShown;
    }

    /**
     * Reloads from the provider with no item to announce.
     */
    public final void onForceRefresh(Object obj) {
        loadAlarms(this, -1);
    }

    /**
     * Stores |offset| / totalScrollRange. Example: offset -60 and range 120 give 0.5. A range of 0
     * is skipped so that no division by zero happens, and an unchanged ratio returns early.
     */
    public final void onAppBarOffset(AppBarLayout appBarLayout, int offset) {
        if (appBarLayout != null && appBarLayout.getTotalScrollRange() != 0) {
            Float collapseRatio = ((float) Math.abs(offset)) / appBarLayout.getTotalScrollRange();
            if (this.collapseRatio.equals(collapseRatio)) {
                return;
            }
            this.collapseRatio = collapseRatio;
        }
    }


    @Override
    public void onToggleOneShot(CompoundButton compoundButton, int position, boolean isChecked) {
        ClockLogger.infoTagged(TAG, "onSwitchChangeSwitchToCloseNotDialog");
        // Switches the alarm off directly, with no dialog.
        onItemSwitchChange(compoundButton, false, position);
    }

    public final void onPopupDismissed() {
        // Completes the edit menu item selected in onOptionsItemSelected once its popup has
        // closed, then resets pendingMenuItemId.
        if (pendingMenuItemId == ViewIds.edit) {
            changeMode(1, -1);
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_alarm_new");
        }
        pendingMenuItemId = 1;
    }

    /**
     * Delegates to onOptionsItemSelected but reports the click as not handled to the toolbar.
     */
    public final boolean onToolbarMenuItem(MenuItem item) {
        onOptionsItemSelected(item);
        return false;
    }

    /**
     * Looks up the holder by item id, with the alarm id passed in as position. Focus and then
     * selection events are sent so that screen readers announce the row.
     */
    public final void announceItemForAccessibility(int position) {
        RecyclerView.ViewHolder viewHolder = alarmList.findViewHolderForItemId(position);
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }

        ClockLogger.debugTagged(TAG, "talkback item selected id: " + position);
        viewHolder.itemView.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED);
        viewHolder.itemView.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    /**
     * Restarts the snooze service so its display follows the freshly loaded list.
     */
    public final void refreshFluidSeedling() {
        AlarmSnoozeUtils.restartAlarmSnoozeService(context);
    }

    /**
     * If the subtitle has not been measured yet, it is measured unconstrained so the app bar gets
     * a real height when it recomputes.
     */
    public final void measureSubtitle() {
        if (subTitle.getMeasuredHeight() == 0) {
            subTitle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        appBar.updateSubtitle();
    }

    /**
     * Hides the questionnaire header and reloads. Without an adapter nothing happens.
     */
    public void onNewIntent2() {
        ClockLogger.debugTagged(TAG, "activity new intent");
        if (alarmAdapter != null) {
            alarmAdapter.updateQuestionnaireHeader(false);
            loadAlarms(this, -1);
        }
    }



    /**
     * Handles the actions from registerTimeReceiver on the main thread. Every branch except the
     * tick and the dialog action marks isFromBroadcast, so the next onResume rebinds fully.
     */
    public final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            ClockLogger.debugTagged(TAG, "mIntentReceiver Action: " + action);

            if (Intent.ACTION_TIME_TICK.equals(action)) {
                // Minute ticks refresh only while the fragment is resumed and visible.
                if (resumed && getUserVisibleHint()) {
                    isFromBroadcast = true;
                    refreshList(true);
                }

            } else if ("com.oplus.alarmclock.action.repeat_alarm_close_once".equals(action)
                    || "com.oplus.alarmclock.action.repeat_alarm_dismiss".equals(action)
                    || "android.intent.action.SNOOZE_ALARM".equals(action)) {
                isFromBroadcast = true;
                // The alarm in the extra identifies the row. It is matched by id because the extra
                // is a separate copy.
                Alarm2 alarm2 = intent.getParcelableExtra("current_repeat_alarm");
                if (alarm2 != null && alarmAdapter != null) {
                    List<Alarm2> listAlarm = alarmAdapter.getAlarms();

                    if (listAlarm != null && listAlarm.size() > 0) {
                        for (int position = 0; position < listAlarm.size(); position++) {

                            if (alarm2.getAlarmId() == listAlarm.get(position).getAlarmId()) {
                                ClockLogger.debugTagged(TAG, "notifyItemChanged notifyDataSetChanged  position = " + position + "  alarm = " + alarm2);

                                // Only close-once copies the new close-once times into the list
                                // item. Dismiss and snooze just rebind the row.
                                if ("com.oplus.alarmclock.action.repeat_alarm_close_once".equals(action)) {
                                    //为关闭正常闹钟时更新
                                    listAlarm.get(position).setCloseOncePriTime(alarm2.getCloseOncePriTime());
                                    listAlarm.get(position).setCloseOnceTime(alarm2.getCloseOnceTime());

                                }
                                alarmAdapter.notifyItemChanged(alarmAdapter.toAdapterPosition(position));

                                break;
                            }
                        }
                    } else {
                        ClockLogger.debugTagged(TAG, "notifyDataSetChanged notifyDataSetChanged alarm : " + alarm2);
                        alarmAdapter.notifyDataSetChanged();
                    }

                    // A dialog still open for an alarm that was just dismissed, snoozed or closed
                    // elsewhere is cancelled.
                    dismissCloseDialogIfMatches(alarm2.getAlarmId());
                } else if (alarmAdapter != null) {
                    ClockLogger.debugTagged(TAG, "notifyDataSetChanged notifyDataSetChanged");
                    alarmAdapter.notifyDataSetChanged();
                }
                if (alarmAdapter != null) {
                    sendTitleMessage(alarmAdapter.getAlarms());
                }
            } else if ("com.oplus.alarmclock.action.repeat_alarm_close_once_dialog".equals(action)) {
                ClockLogger.infoTagged(TAG, "ACTION_REPEAT_ALARM_CLOSE_ONCE_DIALOG ACTION_REPEAT_ALARM_CLOSE_ONCE_DIALOG");
                if (closeOnceDialog != null && closeOnceDialog.isShowing()) {
                    long alarmID = intent.getLongExtra("extra_repeat_alarm_close_once_dialog", -1);
                    ClockLogger.infoTagged(TAG, "ACTION_REPEAT_ALARM_CLOSE_ONCE_DIALOG alarmId == " + alarmID);
                    dismissCloseDialogIfMatches(alarmID);
                }
            } else if ("com.oplus.alarmclock.action.refresh_alarm_next_time;".equals(action)) {
                if (alarmAdapter != null) {
                    sendTitleMessage(alarmAdapter.getAlarms());
                }
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                isFromBroadcast = true;
                refreshList(true);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                isFromBroadcast = true;
                refreshList(true);
            }
        }
    };



    /**
     * Main load path in normal mode. A null list counts as empty. itemList is assigned before
     * initRecyclerView, so a new adapter is seeded with it. The toolbars are made visible, the
     * empty view or list is chosen, the rows are updated, the spinner is hidden, and the
     * accessibility announcement, snooze refresh and pending scroll run last.
     */
    public final void applyAlarmList(Context context, ArrayList<Alarm2> list, int gotoAlarmId) {

        if (list == null) {
            list = new ArrayList<>();
        }
        reportAlarmCount(context, list);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }

        if (collapsingToolbar != null) {
            collapsingToolbar.setVisibility(View.VISIBLE);
        }

        itemList = list;

        if (emptyText == null) {
            initEmptyView();
        }
        if (alarmList == null || alarmAdapter == null) {
            initRecyclerView();
        }

        updateFloatingButton(list);
        if (list.size() == 0) {
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
                emptyAnimation.setVisibility(View.VISIBLE);
                updateEmptyAnimation(emptyAnimation, emptyText, 0);
            }
            if (alarmList != null) {
                alarmList.setVisibility(View.GONE);
            }
        } else {
            if (alarmList != null && alarmList.getVisibility() != View.VISIBLE) {
                alarmList.setVisibility(View.VISIBLE);
            }
            if (emptyText != null && emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
                emptyAnimation.setVisibility(View.GONE);
            }
        }

        if (alarmAdapter != null) {
            ClockLogger.infoTagged(TAG, "onAlarmsLoadComplete notifyDataSetChanged mMarkedNeedQuitEditMode : "
                    + needsReset + "  listSize:" + list.size());
            // needsReset replaces the list outright and leaves edit mode. Otherwise DiffUtil
            // dispatches detailed changes against the old list, offset by the header count, before
            // the new list is stored.
            if (needsReset) {
                needsReset = false;
                alarmAdapter.updateAlarms(list);
                changeToNormalMode();
            } else {
                DiffUtil.DiffResult compareResult = DiffUtil.calculateDiff(
                        new TimerDiffCallback(alarmAdapter.getAlarms(), list, alarmAdapter.getHeaderCount()), true);
                compareResult.dispatchUpdatesTo(alarmAdapter);
                alarmAdapter.updateAlarms(list);
            }
            // Large vertical layouts use 1 or 2 columns depending on size, so the layout is
            // rebuilt when the list holds 1 or 2 alarms.
            if (LayoutType.LARGE_VERTICAL == getUiMode() && list.size() > 0 && list.size() <= 2) {
                updateLayoutManager();
            }
            alarmAdapter.notifyDataSetChanged();
        }

        if (loadingView == null) {
            initEmptyView();
        }
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }

        refreshWidgets();


        // The announcement waits 1.5 s and runs only with touch exploration on and the alarm
        // present in the adapter.
        if (gotoAlarmId != -1) {

            if (DeviceUtils.isTouchExplorationEnabled()) {
                if (alarmAdapter != null && alarmAdapter.findAlarmById((long) gotoAlarmId) != null &&
                        alarmList != null) {
                    final int id = gotoAlarmId;
                    alarmList.postDelayed(() -> announceItemForAccessibility(id), 1500L);
                }
            }
        }

        MigrateTipUtils.showMigrateTip(contentView);
        // The snooze service refresh runs only on Android 14 or later, when the seedling is
        // available, and while the service is running.
        if (alarmList != null && VersionUtils2.isAndroid14OrLater() && TimerSeedlingHelper.isSeedlingAvailable() && this.context != null) {
            if (AlarmSnoozeService.isRunning()) {
                alarmList.post(() -> refreshFluidSeedling());
            }
        }
        // Consumes the target from setPendingScroll once. The scroll goes to the found adapter
        // position plus 2. If the id is absent, the sum is 1.
        if (mHasNewIntent && mGotoAlarmId != -1) {
            scrollToPosition(findAlarmPosition(mGotoAlarmId) + 2);
            mHasNewIntent = false;
        }
    }

    public void onEmptyReset() {
        resetEmptyAnimation(emptyAnimation);
    }

    /**
     * Returns true when the back press was consumed: while the list animates, or to leave edit
     * mode.
     */
    public boolean onBackPressedHandled() {
        if (isListAnimating()) {
            ClockLogger.debugTagged(TAG, "onBackPressed list is animating");
            return true;
        }

        if (currentMode == 1) {
            // 回到正常模式
            changeMode(2, -1);
            return true;
        }

        return false;
    }

    /**
     * Reload path in edit mode. It keeps the selection for alarms that still exist and drops ids
     * that disappeared. Example: selected {4, 7} and a reload holding 4 and 9 leave {4}, with
     * alarm 4 flagged as selected. It then takes the normal path and refreshes the selection
     * title.
     */
    public void applyLoadedAlarms(Context context, ArrayList<Alarm2> alarms, int gotoAlarmId) {
        if (emptyText == null) {
            initEmptyView();
        }
        if (alarmList == null || alarmAdapter == null) {
            initRecyclerView();
        }

        updateFloatingButton(alarms);
        if (alarmAdapter != null) {
            if (alarmAdapter.getSelectedIds().isEmpty()) {
                for (Alarm2 alarm : alarms) {
                    alarm.setSelected(false);
                }
            } else {
                Set<Long> selectedIds = new HashSet<>();
                for (Alarm2 alarm : alarms) {
                    long id = alarm.getAlarmId();
                    boolean selected = alarmAdapter.getSelectedIds().contains(id);
                    alarm.setSelected(selected);
                    if (selected) {
                        selectedIds.add(id);
                    }
                }
                alarmAdapter.getSelectedIds().clear();
                alarmAdapter.getSelectedIds().addAll(selectedIds);
            }
        }

        applyAlarmList(context, alarms, gotoAlarmId);
        updateSelectionTitle();
    }

    /**
     * Builds the text on the caller's thread and hands it to the main handler as message 2.
     * Nothing is sent after onDestroy.
     */
    public final void sendTitleMessage(List<Alarm2> itemList) {
        if (handler != null) {
            Message alarmNextTime = Message.obtain(handler, 2, buildSubtitle(itemList));
            alarmNextTime.sendToTarget();
        }
    }

    /**
     * Reads the alarms off the main thread. A WeakReference lets the fragment be collected while
     * the task runs, and position carries the id to announce.
     */
    public static class AlarmLoadTask extends AsyncTask<Void, Void, ArrayList<Alarm2>> {
        public WeakReference<AlarmClockFragment> fragmentRef;
        public int position = -1;

        public AlarmLoadTask(AlarmClockFragment fragment, int position) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.position = position;
        }

        @Override
        public ArrayList<Alarm2> doInBackground(Void... params) {
            // Returns null when the fragment is gone or detached, and onPostExecute then ignores
            // the result.
            Activity activity = getActivityOf(getFragment());
            if (activity != null) {
                return AlarmUtils.getLoopAlarms(activity);
            }

            return null;
        }

        public final Activity getActivityOf(Fragment fragment) {
            return fragment == null || !fragment.isAdded() ? null : fragment.getActivity();
        }

        public final AlarmClockFragment getFragment() {
            return fragmentRef == null ? null : fragmentRef.get();
        }

        @Override
        public void onPostExecute(ArrayList<Alarm2> result) {
            if (result == null) {
                return;
            }

            AlarmClockFragment fragment = getFragment();
            Activity activity = getActivityOf(fragment);
            if (activity == null) {
                return;
            }

            // A reload invalidates the row a close dialog refers to, so the dialog is dismissed
            // before the new list is applied.
            fragment.dismissCloseDialog();
            if (fragment.currentMode == 1) {
                fragment.applyLoadedAlarms(activity, result, position);
            } else {
                fragment.applyAlarmList(activity, result, position);
            }
            fragment.sendTitleMessage(result);
        }
    }

    /**
     * Writes one switch change off the main thread. It mutes the next data notification in
     * onPreExecute and lifts the mute in onPostExecute, whatever the outcome. Weak references let
     * the alarm, view, adapter and fragment be collected while it runs.
     */
    public static class AlarmSwitchTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<Alarm2> alarmRef;
        public WeakReference<CompoundButton> buttonRef;
        public WeakReference<AlarmListAdapter> adapterRef;
        public WeakReference<AlarmClockFragment> fragmentRef;
        public boolean enabled;
        public int position;
        public Handler ha = new Handler(Looper.getMainLooper());

        public AlarmSwitchTask(Alarm2 alarm, boolean enabled, CompoundButton button, int position, AlarmListAdapter adapter, AlarmClockFragment fragment) {
            this.alarmRef = new WeakReference<>(alarm);
            this.buttonRef = new WeakReference<>(button);
            this.adapterRef = new WeakReference<>(adapter);
            this.fragmentRef = new WeakReference<>(fragment);
            this.position = position;
            this.enabled = enabled;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean result = true;
            Alarm2 alarm = alarmRef.get();


            if (alarm != null) {
                Alarm2 lastAlarm2 = null;
                try {
                    lastAlarm2 = alarm.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Any close-once skip is cleared before the enable or disable, after the snapshot
                // was taken for the change record.
                alarm.setCloseOnceTime(0);
                alarm.setCloseOncePriTime(0);
                Context context = AlarmClockApplication.getInstance().getApplicationContext();
                ClockLogger.infoTagged(TAG, "doInBackground mEnabled = " + enabled);
                alarm.setEnabled(enabled);
                if (enabled) {

                    result = AlarmUtils.enableAlarm(context, alarm, true);
                } else {
                    result = AlarmUtils.disableAlarm(context, alarm.getAlarmId(), false);
                }

                // Only a successful write closes the grab-alarm seedling, applies the ringing side
                // effect and records the change.
                if (result) {
                    if (alarm.getGarbSwitch() == 1) {
                        GarbAlarmSeedlingHelper.closeInstance(context, alarm.getAlarmId());
                    }
                    if (enabled) {
                        AlarmRingOperator.snoozeByUser(alarm);
                    } else {
                        AlarmRingOperator.closeByType(alarm, 3);
                    }
                    AlarmPreferenceUtils.Companion.getInstance().updateAlarm(System.currentTimeMillis(), lastAlarm2 == null ? alarm : lastAlarm2, alarm, enabled);
                }
                // Reloads from the provider and rebuilds the subtitle on this background thread.
                // The handler delivers it on the main thread.
                AlarmClockFragment alarmClockFragment = fragmentRef.get();
                if (alarmClockFragment != null) {
                    ArrayList<Alarm2> list = AlarmUtils.getLoopAlarms(context);
                    alarmClockFragment.sendTitleMessage(list);
                }
            }

            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Alarm2 alarm = alarmRef.get();
            if (alarm != null) {
                if (result) {
                    if (enabled) {
                        // After a successful enable, the next-alarm notification is refreshed 250
                        // ms later, and only while the switch view is still reachable.
                        ha.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (buttonRef.get() != null) {
                                    AlarmUtils.refreshNextAlarmNotification(buttonRef.get().getContext(), alarm);
                                }
                            }
                        }, 250L);

                    }
                    AlarmListAdapter adapter = adapterRef.get();
                    ClockLogger.infoTagged(TAG, "onPostExecute ----- mEnabled = " + enabled);
                    if (adapter != null) {
                        if (adapter.getAlarms() != null && adapter.getAlarms().size() > position) {
                            // position is a list index here. The item is updated and all rows
                            // rebound only when the index is within the adapter's list.
                            adapter.getAlarms().get(position).setEnabled(enabled);
                            ClockLogger.infoTagged(TAG, "onPostExecute notifyDataSetChanged");
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On failure the switch flips back to its former state and the row is rebound
                    // from the data.
                    CompoundButton button = buttonRef.get();
                    if (button != null) {
                        button.setChecked(!enabled);
                    }
                    AlarmListAdapter adapter = adapterRef.get();
                    if (adapter != null) {
                        ClockLogger.infoTagged(TAG, "onPostExecute notifyDataSetChanged");
                        adapter.notifyItemChanged(adapter.toAdapterPosition(position));
                    }
                    ClockLogger.debugTagged(TAG, (enabled ? "Enable" : "Disable") + " Alarm: " + alarm + " Failed!");
                }
            }

            ClockLogger.infoTagged(TAG, " onPreExecute sActionForChange = true");
            setActionForChange(true);
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ClockLogger.infoTagged(TAG, " onPreExecute sActionForChange = false");
            setActionForChange(false);
        }
    }


    /**
     * Reloads the list when an alarm row changes. It holds the fragment weakly so the registration
     * does not keep it alive.
     */
    public static class AlarmDataObserver extends ContentObserver {
        public WeakReference<AlarmClockFragment> alarmRef;

        public AlarmDataObserver(AlarmClockFragment fragment) {
            super(null);
            this.alarmRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri, int flags) {
            super.onChange(selfChange, uri, flags);

            // Only notifications that carry the flag AlarmUtils.notifyUriChanged sends (32768, on
            // its inserts, updates and deletes) are acted on; others are logged and ignored.
            boolean notifyForDescendants = (flags & 32768) != 0;
            ClockLogger.debugTagged(TAG, "update db: sActionForChange : " + isActionForChange() + "  flags : " + flags + "  uri : " + uri);
            if (notifyForDescendants) {
                // sActionForChange works as a one-shot mute. While it is false, the next
                // notification is swallowed and the flag is set back to true. Only a notification
                // that arrives while the flag is true reloads the list.
                if (isActionForChange()) {
                    int id = -1;
                    try {
                        // The last path segment is read as the changed alarm's id. A URI with no
                        // numeric segment leaves -1, which means no item to announce.
                        id = Integer.parseInt(uri.getLastPathSegment());
                    } catch (Exception e) {
                        ClockLogger.debugTagged(TAG, "onChange e " + e.getMessage());
                    }

                    AlarmClockFragment fragment = alarmRef.get();
                    // Reloads only while the fragment's activity exists and is not finishing.
                    if (fragment != null && fragment.getActivity() != null
                            && !fragment.getActivity().isFinishing()) {
                        loadAlarms(fragment, id);
                    }
                } else {
                    setActionForChange(true);
                }

            }
        }

        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            // This overload adds nothing. Only the flagged three-argument overload above reloads.
            super.onChange(selfChange, uri);
        }

    }

    /**
     * Rebuilds the subtitle when schedules change, and leaves the rows alone.
     */
    public static class AlarmNextTimeObserver extends ContentObserver {
        public WeakReference<AlarmClockFragment> alarmRef;

        public AlarmNextTimeObserver(AlarmClockFragment fragment) {
            super(null);
            this.alarmRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri, int flags) {
            super.onChange(selfChange, uri, flags);
            // The flag ScheduleUtils.notifyScheduleChange sends.
            boolean notifyForDescendants = (flags & 32768) != 0;

            ClockLogger.debugTagged(TAG, "update db: sActionForChange : " + isActionForChange() + "  flags : " + flags + "  uri : " + uri);

            AlarmClockFragment fragment = alarmRef.get();
            // The subtitle is rebuilt only for flagged schedule changes, and only while the
            // fragment is user-visible. It uses the fragment's itemList, which may still be null
            // before the first load.
            if (notifyForDescendants && fragment != null) {
                if (fragment.getUserVisibleHint()) {
                    fragment.sendTitleMessage(fragment.itemList);
                }

            }
        }

        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            // This overload adds nothing. Only the three-argument overload above acts on a change.
            super.onChange(selfChange, uri);
        }

    }


}

/*
 * Runs the form for adding or editing one alarm. onCreateView returns an empty FrameLayout and
 * gives the view holder a callback; when the holder hands back the inflated view, onLayoutReady
 * adds it and builds the AddAlarmManager controller, permission handling, event-bus observers, the
 * keyboard insets listener and haptics observers. Until then controller is null, so lifecycle and
 * config callbacks check it first. Clicks, switch toggles, tab changes and haptics changes all
 * route to the controller or its helpers, which edit viewHolder.alarmInfoPrimary. onDestroyView
 * and onDestroy undo the registrations made in onLayoutReady.
 */
package alarm.ui;

import app.util3.WindowSizes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.ClockEventDispatcher;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.alarmclock.adapter.AddAlarmTypeAdapter;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;

import app.analytics.LiteEventBus;
import app.log.ClockLogger;
import app.resources.BaseFragment;
import app.resources.ViewIds;
import app.statement.StatementDialogUtils;
import app.util3.AiTripHelper;
import alarmmodel.AlarmUtils;
import utils.DeviceUtils;
import app.util3.ClockStatisticsUtils;
import app.util3.ConsentChecker;
import app.util3.AlarmSettings;
import app.util3.HapticsStyleController;
import app.util3.ResultCallback;

/**
 * The fragment is its own listener for clicks, switches, type tabs and both haptics callbacks, so
 * each handler below dispatches on the view id or the type it receives.
 */
public class AddAlarmFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AddAlarmTypeAdapter.OnItemSelectedListener, HapticsStyleController.OnTactileSteplessChangeListener, HapticsStyleController.OnTactileStyleChangeListener {
    private static final String TAG = "AddAlarmFragment";
    /**
     * Static, so every instance shares it; this class only ever sets it to false, in
     * onLayoutReady, onPause and onResume.
     */
    public static boolean sDialogShowing;
    /**
     * Created in onCreateView; holds the views and the alarm being edited (alarmInfoPrimary).
     */
    public AddAlarmViewHolder viewHolder;
    /**
     * Stays null until onLayoutReady has run.
     */
    public AddAlarmManager controller;
    /**
     * Recorded when the Ring row opens the Settings picker; onResume compares it with the current
     * permission state to spot a grant made while the fragment was away.
     */
    public boolean hasRingPermission;
    /**
     * Gates the two garb-alarm clicks through check().
     */
    public ConsentChecker clickGuard = new ConsentChecker();
    /**
     * Set through newInstance and given to controller.handleIntent; a restored form passes a copy
     * of it instead.
     */
    public Intent launchIntent;
    /**
     * Called once, with null, when the layout is ready, and dropped in onDestroy.
     */
    public ResultCallback<AddAlarmFragment> resultCallback;
    /**
     * Non-null exactly while this fragment's listener is set on the decor view, which lets
     * attachInsetsListener skip a second attach.
     */
    public View.OnApplyWindowInsetsListener insetsListener;
    public Context appContext;


    /**
     * Every subscription uses this fragment's hashCode as its observer id, so onDestroyView can
     * remove all four with one removeByObserverId call.
     */
    private void registerObservers() {
        LiteEventBus.Companion.getInstance().observe("event_add_loop_alarm_work_finish_page", String.valueOf(this.hashCode())).observe(this, this::onWorkFinished);

        LiteEventBus.Companion.getInstance().observe("loop_alarm_ring_time_data", String.valueOf(this.hashCode())).observe(this, this::onRingTimeChanged);
        LiteEventBus.Companion.getInstance().observe("loop_alarm_add_reset", String.valueOf(this.hashCode())).observe(this, this::onAlarmDataChanged);
        LiteEventBus.Companion.getInstance().observe("loop_alarm_work_click_ex", String.valueOf(this.hashCode())).observe(this, this::onWorkClickEvent);
    }

    /**
     * Replaces the edited alarm only when an Alarm2 arrives, but resets loop state for any value.
     */
    private void onWorkFinished(Object value) {
        if (value instanceof Alarm2) {
            viewHolder.alarmInfoPrimary = (Alarm2) value;
        }
        controller.resetLoopState();
    }

    /**
     * Expects a Pair of hour and minute and writes both into the alarm being edited; any other
     * value is ignored.
     */
    private void onRingTimeChanged(Object value) {
        if (value instanceof Pair<?, ?>) {
            Pair<Integer, Integer> ringTime = (Pair<Integer, Integer>) value;
            viewHolder.alarmInfoPrimary.setHour(ringTime.first);
            viewHolder.alarmInfoPrimary.setMinutes(ringTime.second);
        }
    }

    /**
     * The event value is not used; loop rest is recomputed only while isHealthAppExcluded is true.
     */
    public final void onWorkClickEvent(Object value) {
        if (AlarmSettings.isHealthAppExcluded(appContext)) {
            controller.computeLoopRest();
        }
    }

    /**
     * Stores the result of deepCopy rather than the posted object, and passes its loop list to the
     * controller only while isHealthAppExcluded is true.
     */
    public final void onAlarmDataChanged(Object value) {
        if (value instanceof Alarm2) {
            viewHolder.alarmInfoPrimary = ((Alarm2) value).deepCopy();
            if (AlarmSettings.isHealthAppExcluded(appContext)) {
                controller.onLoopAlarmsChanged(viewHolder.alarmInfoPrimary.getLoopList(), viewHolder.alarmInfoPrimary);
            }
        }
    }

    /**
     * Scrolls by the amount the label's bottom lies below the visible area; for example, a rect
     * bottom of 1650 and a visible bottom of 1500 scroll the panel 150 px down.
     */
    public final void scrollToKeyboardBottom(Rect rect, int visibleBottom) {
        viewHolder.scrollPanel.scrollBy(0, rect.bottom - visibleBottom);
    }

    /**
     * The IME height is read only on API 30 and above; on older devices it is 0, so the else
     * branch always runs and the spacer collapses.
     */
    public final WindowInsets onKeyboardInsets(View view, WindowInsets insets) {
        int keyboardHeight;
        if (Build.VERSION.SDK_INT >= 30) {
            keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        } else {
            keyboardHeight = 0;
        }
        if (keyboardHeight > 0) {
            if (controller != null) {
                controller.refreshView();
            }

            // With window height 2400 and keyboard 900, screenHeight is 1500; a label whose bottom
            // is at 1650 exceeds it by 150, so the spacer grows to 900 and the panel scrolls 150.
            Rect viewRect = new Rect();
            int screenHeight = WindowSizes.instance.getWindowSize(appContext).getHeight() - keyboardHeight;
            viewHolder.alarmLabelEdit.getGlobalVisibleRect(viewRect);

            ViewGroup.LayoutParams layoutParams = viewHolder.bottomView.getLayoutParams();
            if (viewRect.bottom - screenHeight > 0) {
                layoutParams.height = keyboardHeight;
                viewHolder.bottomView.setLayoutParams(layoutParams);
                // The scroll is posted so that it runs after the new spacer height has gone
                // through layout.
                viewHolder.bottomView.post(() -> {
                    scrollToKeyboardBottom(viewRect, screenHeight);
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams = viewHolder.bottomView.getLayoutParams();
            layoutParams.height = 0;
            viewHolder.bottomView.setLayoutParams(layoutParams);
        }

        // Setting an OnApplyWindowInsetsListener replaces the view's own handling, so the view is
        // still told about the insets here.
        view.onApplyWindowInsets(insets);
        return insets;
    }

    /**
     * Attaches at most once; it does nothing without an activity or window, or while a listener is
     * already set. onDestroy removes it.
     */
    public final void attachInsetsListener() {
        if (getActivity() == null || getActivity().getWindow() == null || insetsListener != null) {
            return;
        }
        insetsListener = this::onKeyboardInsets;
        getActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(insetsListener);
    }

    public final void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    public void setLaunchIntent(Intent intent) {
        this.launchIntent = intent;
    }

    /**
     * Tabs are types 0 to 3. The early return compares the type as received, before the remap
     * below: with the capsule inactive and tab 3 already selected, choosing 2 still runs and shows
     * tab 3 again.
     */
    @Override
    public void onSelectionChanged(int newType, int oldType) {
        if (controller.getSelectedTabType() == newType) {
            return;
        }
        if (!GarbAlarmSeedlingHelper.isCapsuleActive() && newType == 2) {
            newType = 3;
        }
        switch (newType) {
            case 0:
                // Each helper gets false on the first selection after load and true afterwards.
                controller.showLoopMode(!viewHolder.isFirstLoad);
                break;
            case 1:
                controller.getLoopManager().showLoopPanel(!viewHolder.isFirstLoad, this);
                break;
            case 2:
                controller.getGarbHelper().showView(!viewHolder.isFirstLoad);
                break;
            case 3:
                controller.getTypeHelper().showLoopView(!viewHolder.isFirstLoad);
                if (AlarmSettings.isHealthAppExcluded(appContext)) {
                    ClockLogger.errorTagged(TAG, "onTabChanged ExpVersion Exception");
                }
                break;
            default:
                break;
        }
        // The panel keeps the type actually shown, after the remap, in pickerState.
        if (viewHolder.scrollPanel != null) {
            viewHolder.scrollPanel.pickerState = newType;
            viewHolder.scrollPanel.setNestedScrollingEnabled(true);
        }
        viewHolder.isFirstLoad = false;
        if (viewHolder.alarmLabelEdit != null) {
            viewHolder.alarmLabelEdit.clearFocus();
        }
    }

    @Override
    public void onStyleChanged(int type) {
        controller.setVibrateLevel(type);
    }

    /**
     * The state AlarmClock saves while this form is open: "have_edit_alarm_panel" (which its
     * restore looks for) and the alarm as edited so far under "alarm_modify", which the restored
     * form loads instead of the launch intent's. Null before the form has loaded its alarm.
     */
    public Bundle getState() {
        if (controller == null || viewHolder == null || viewHolder.alarmInfoPrimary == null) {
            return null;
        }
        Bundle state = new Bundle();
        state.putBoolean("have_edit_alarm_panel", true);
        state.putParcelable("alarm_modify", viewHolder.alarmInfoPrimary);
        return state;
    }

    public void setResultCallback(ResultCallback<AddAlarmFragment> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Request 2001 is acted on only with RESULT_OK; request 2002 applies the vibrate type whatever
     * the result code. A null data intent ends both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ClockLogger.infoTagged(TAG, "onActivityResult requestCode = " + requestCode + "    resultCode = " + resultCode);
        if (data == null || viewHolder == null) {
            ClockLogger.errorTagged(TAG, "onActivityResult (data == null) or (mViewHolder == null)");
            return;
        }
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                if (DeviceUtils.isSettingsRingPermitted()) {
                    // With the Settings picker, a local ringtone pick is stored in the ringtone
                    // manager and confirmed through its dialog instead of being applied at once.
                    if (data.getBooleanExtra("is_local_ringtone", false)) {
                        ClockLogger.debugTagged(TAG, "local ringtone");
                        controller.getRingtoneManager().setIntent(data);
                        controller.getRingtoneManager().showRingtoneDialog();
                    } else {
                        controller.getRingtoneManager().handleRingtoneResult(data);
                    }
                } else {
                    controller.getRingtoneManager().handleRingtoneResult(data);
                }
                ClockLogger.debugTagged(TAG, "RING_REQUEST_CODE OK");
            }
        } else if (requestCode == 2002) {
            controller.getRingtoneManager().applyFinalVibrateType(data);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the vibrate switch and the holiday switch are handled; after a holiday toggle the
        // description text is refreshed as well.
        int viewId = compoundButton.getId();
        if (viewId == ViewIds.vibrate_switch) {
            controller.getRingtoneManager().onVibrateSwitchChanged(checked);
        } else if (viewId == ViewIds.add_alarm_holiday_switch) {
            controller.getTypeHelper().onSpecialDayToggled(checked);
            viewHolder.updateHolidayDescription();
        }
    }

    @Override
    public void onSteplessChanged(float progress) {
        controller.setVibrateIntensity(progress);
    }

    /**
     * Compares the root layout's on-screen top in raw pixels with 850, so the result does not
     * scale with screen density.
     */
    public boolean isScrolledNearTop() {
        Rect rect = new Rect();
        viewHolder.rootLayout.getGlobalVisibleRect(rect);
        int scrollThreshold = 850;
        return rect.top <= scrollThreshold;
    }

    /**
     * The controller refreshes the view before any row is dispatched.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        controller.refreshView();
        if (viewId == ViewIds.ll_ring) {
            // Clears any pending ringtone intent so onResume or the permission callback cannot
            // replay an old pick.
            controller.getRingtoneManager().setIntent(null);
            if (DeviceUtils.isSettingsRingPermitted()) {
                // The permission state is saved before the picker opens, for the comparison in
                // onResume.
                hasRingPermission = StatementDialogUtils.checkPermissions(appContext, null);
                controller.getRingtoneManager().openRingtonePicker();
            } else {
                controller.getRingtoneManager().showRingtoneDialogFromPanel();
            }
        } else if (viewId == ViewIds.ll_ring_type) {
            // Activity dialog 6 is shown only while the activity exists and is not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().showDialog(6);
            }
        } else if (viewId == ViewIds.ll_vibrate) {
            controller.getRingtoneManager().toggleVibrateSwitch();
        } else if (viewId == ViewIds.ll_snooze_switch) {
            controller.showLoopPanelFragment(false);
        } else if (viewId == ViewIds.add_alarm_work_day_layout) {
            controller.showWeekPanel(false);
        } else if (viewId == ViewIds.add_alarm_repeat_date_pick) {
            controller.getTypeHelper().switchType();
        } else if (viewId == ViewIds.expand || viewId == ViewIds.date_picker_header_month_layout) {
            controller.getTypeHelper().toggleExpand();
        } else if (viewId == ViewIds.add_alarm_holiday_switch_layout) {
            controller.getTypeHelper().toggleSwitch();
        } else if (viewId == ViewIds.ll_vibrate_type) {
            controller.getRingtoneManager().openRingtoneLibrary();
        } else if (viewId == ViewIds.garb_alarm_date) {
            if (clickGuard.check()) {
                controller.getGarbHelper().pickDate(getContext());
            }
        } else if (viewId == ViewIds.garb_alarm_ring) {
            if (clickGuard.check()) {
                controller.getGarbHelper().pickRing(getContext());
            }
        }
    }


    /**
     * Closes the grandparent fragment only when it is a COUIBottomSheetDialogFragment and the
     * activity is alive; in every other case it does nothing.
     */
    public void dismissParentSheet() {
        if (null != getActivity() && !getActivity().isFinishing() && null != getParentFragment() &&
                null != getParentFragment().getParentFragment() &&
                getParentFragment().getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment().getParentFragment()).dismiss();
        }
    }

    /**
     * Every branch dismisses the sheet; only the AI-trip branch also records a "click_cancel"
     * statistic, and it is reached only when the first condition fails.
     */
    public void cancelAndDismiss() {
        Activity activity = getActivity();
        if (activity != null && ClockEventDispatcher.Companion.shouldFinishMain(activity.getIntent())) {
            dismissParentSheet();
        } else if (AiTripHelper.isFromAiTrip(activity)) {
            ClockStatisticsUtils.statisticsRouteAlarm("click_cancel");
            dismissParentSheet();
        } else {
            dismissParentSheet();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are recomputed only once the controller exists.
        if (controller != null) {
            controller.updateLayoutMargins();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated form is not in the returned root yet; onLayoutReady swaps it in.
        ClockLogger.infoTagged(TAG, " onCreateView");
        viewHolder = new AddAlarmViewHolder();
        appContext = AlarmClockApplication.getInstance();
        FrameLayout rootView = new FrameLayout(appContext);
        viewHolder.inflateLayout(rootView, savedInstanceState, this, (view, resource, root) -> onLayoutReady(rootView, savedInstanceState, view, resource, root));
        return rootView;
    }

    /**
     * Nothing is wired unless initViews accepts the view, so the controller stays null for a view
     * it rejects.
     */
    public final void onLayoutReady(FrameLayout rootView, Bundle savedInstanceState, View view, int resource, ViewGroup root) {
        if (viewHolder.initViews(view)) {
            rootView.removeAllViews();
            rootView.addView(view);
            // Saved state becomes the arguments, so the check below finds the "alarm_modify" alarm
            // that getState stored.
            if (savedInstanceState != null) {
                setArguments(savedInstanceState);
            }
            // The controller must exist before the permission callback, handleIntent and the
            // observers, since all of them call it.
            controller = new AddAlarmManager(viewHolder, appContext);
            viewHolder.alarmRepository = new AlarmRepository(getActivity(), new AlarmRepository.PermissionCallback() {
                @Override
                public void onPermissionsDenied() {
                }

                @Override
                public void onPermissionsGranted(boolean isNeedOpenAddClockView) {
                    // The Settings app's picker left a local pick pending for the permission;
                    // elsewhere the Ring row asked for it before opening the picker.
                    if (DeviceUtils.isSettingsRingPermitted()) {
                        controller.getRingtoneManager().handleRingtoneResult(controller.getRingtoneManager().getIntent());
                    } else {
                        controller.getRingtoneManager().openRingtonePicker();
                    }
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onOutsideTouch() {
                }
            });
            Intent formIntent = launchIntent;
            Bundle args = getArguments();
            if (args != null && args.containsKey("alarm_modify")) {
                // A restored form goes on with the alarm as it was when the activity saved it.
                formIntent = launchIntent == null ? new Intent() : new Intent(launchIntent);
                formIntent.putExtra("alarm_modify", (Alarm2) args.getParcelable("alarm_modify"));
            }
            controller.handleIntent(formIntent);
            enableOptionsMenu();
            registerObservers();
            attachInsetsListener();
            HapticsStyleController.registerObservers(appContext, this, this);
            if (resultCallback != null) {
                resultCallback.accept(null);
            }
            sDialogShowing = false;
            // This catches up on the controller's resume work if the fragment's onResume ran while
            // controller was still null.
            controller.onResume();
        }
    }

    /**
     * Releases the controller and its pending ringtone intent, unregisters haptics, and removes
     * the insets listener so a new attach can happen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
            controller.getRingtoneManager().setIntent(null);
        }
        HapticsStyleController.unregisterObservers(appContext, this, this);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
            insetsListener = null;
        }
        resultCallback = null;
    }

    /**
     * Removes all four event-bus observers by the hashCode id used in registerObservers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewHolder != null && viewHolder.alarmLabelEdit != null) {
            viewHolder.alarmLabelEdit.clearFocus();
        }
        LiteEventBus.Companion.getInstance().removeByObserverId(String.valueOf(this.hashCode()));
    }

    @Override
    public void onPause() {
        ClockLogger.infoTagged(TAG, "onPause");
        super.onPause();
        sDialogShowing = false;
        if (controller != null) {
            controller.hideKeyboard();
        }
    }

    /**
     * A ringtone pick left pending is applied when the permission was missing at the Ring click
     * and has been granted since.
     */
    @Override
    public void onResume() {
        ClockLogger.infoTagged(TAG, "onResume");
        super.onResume();
        sDialogShowing = false;
        if (controller != null) {
            controller.onResume();
            final boolean hasPermission = StatementDialogUtils.checkPermissions(appContext, null);
            if (!hasRingPermission && hasPermission && controller.getRingtoneManager().getIntent() != null) {
                controller.getRingtoneManager().handleRingtoneResult(controller.getRingtoneManager().getIntent());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing focus here keeps the label field from starting out focused when the fragment
        // starts.
        if (viewHolder != null && viewHolder.alarmLabelEdit != null) {
            viewHolder.alarmLabelEdit.clearFocus();
        }
    }

    /**
     * The bundle becomes the arguments; onLayoutReady replaces them if there is saved state.
     */
    public static AddAlarmFragment newInstance(Bundle bundle, Intent intent,
                                               ResultCallback<AddAlarmFragment> resultCallback) {
        AddAlarmFragment fragment = new AddAlarmFragment();
        fragment.setLaunchIntent(intent);
        fragment.setResultCallback(resultCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards the result only when the repository exists and both arrays are non-empty, always
     * passing false as the last argument.
     */
    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        AlarmRepository alarmRepository = viewHolder.alarmRepository;
        if (alarmRepository == null) {
            return;
        }
        if (permissions == null || permissions.length <= 0 || grantResults == null || grantResults.length <= 0) {
            return;
        }
        alarmRepository.onRequestPermissionsResult(requestCode, permissions, grantResults, false);
    }

    public interface DismissCallback {
        void onDismissed();
    }

}

/*
 * Base fragment for world-clock screens that keeps a city list in step with the cities content
 * provider, system time broadcasts and local broadcasts. onCreate registers a ContentObserver,
 * seeds default cities, starts a load and registers two receivers; onDestroy dismisses a showing
 * add-city dialog and unregisters all three. Loads run in LoadCitiesTask, which reads all cities
 * off the main thread, reports the count to the widget code and hands the list to the
 * onCitiesLoaded hook. Subclasses supply getCityCount and may override the empty hooks for edit
 * mode, selection, time changes and the data-changed broadcast.
 */
package app.worldclock;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.alarmclock.AlarmClock;
import com.oplus.statistics.OplusTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import alarmclock.data.AlarmContract;
import app.fragment.BaseScreenFragment;
import app.log.ClockLogger;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.ActivityUtils;
import app.util3.ClickChecker;
import app.util3.ClockStatisticsUtils;
import app.util3.ConsentChecker;
import app.util3.PrefUtils;
import app.util3.ToastUtils;
import app.widget.WidgetUtils;

public abstract class WorldClockBaseFragment<T extends ViewDataBinding> extends BaseScreenFragment<T>
        implements AlarmClock.FragmentVisibilityListener {
    private static final String TAG = "WorldClockBaseFragment";
    /**
     * Bundle key that getDialogState puts while the add-city dialog is showing.
     */
    private static final String KEY_IS_ADD_CITY_DIALOG_SHOWING = "have_add_city_panel";
    private static final String ACTION_DELETE_WORLD_CLOCK_WIDGET = "com.oplus.alarmclock.DELETE_WORLD_CLOCK_WIDGET";
    private static final String ACTION_DELETE_WORLD_CLOCK_WIDGET_COLOR = "com.coloros.alarmclock.DELETE_WORLD_CLOCK_WIDGET";
    private static final String ACTION_WORLD_CLOCK_DATA_CHANGED = "com.oplus.alarmclock.WORLD_CLOCK_DATA_CHANGED";
    public AddCityBottomSheetDialog dialog;
    public ContentObserver cityObserver;
    public boolean isTimeChanged = false;
    public ConsentChecker helper = new ConsentChecker();
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.debugTagged(TAG, "Receive Action: " + action);
            // Only a zone change or a manual time set sets this flag, and the per-minute TIME_TICK
            // clears it. onTimeChanged still runs for all three actions.
            isTimeChanged = "android.intent.action.TIMEZONE_CHANGED".equals(action) || "android.intent.action.TIME_SET".equals(action);
            onTimeChanged();
        }
    };
    public BroadcastReceiver worldClockReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.debugTagged(TAG, "LocalBroadcastReceiver Action: " + action);
            // Both widget-deletion actions only trigger refreshWidget.
            if (WorldClockBaseFragment.ACTION_DELETE_WORLD_CLOCK_WIDGET.equals(action) || WorldClockBaseFragment.ACTION_DELETE_WORLD_CLOCK_WIDGET_COLOR.equals(action)) {
                refreshWidget();
            } else if (WorldClockBaseFragment.ACTION_WORLD_CLOCK_DATA_CHANGED.equals(action)) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    // When the extra is true, the task still reports the city count to the widget
                    // code but skips onCitiesLoaded.
                    boolean isNotNeedUpdateCityList = intent.getBooleanExtra("is_not_need_update_city_list", false);
                    WorldClockBaseFragment.loadCities(WorldClockBaseFragment.this, isNotNeedUpdateCityList);
                }
            }
        }
    };

    public abstract int getCityCount();

    /**
     * While this is true, onOptionsItemSelected consumes every menu click without acting.
     */
    public boolean isAnimating() {
        return false;
    }

    public void onCitiesLoaded(Context context, ArrayList<City> arrayList) {
    }

    public void onCancelSelection() {
    }

    public void onEditModeEntered() {
    }

    public void onSelectAll() {
    }

    @Override
    public void onRefreshRequested() {
        loadCities(this, false);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer must exist before registerCityObserver runs, because that method passes
        // this field to the content resolver.
        this.cityObserver = new CityObserver(new Handler(), this);
        registerCityObserver();
        setHasOptionsMenu(true);
        // Default cities are seeded at most once per install flag, and only while the list is
        // below the 30-city cap. The list is then loaded: a tab's refresh asked before the pager
        // added this fragment is lost, and so is the seeding's change if it came while detached.
        addDefaultCityIfNeeded();
        loadCities(this, false);
        registerTimeReceiver();
        registerLocalReceiver();
    }

    public final void addDefaultCityIfNeeded() {
        FragmentActivity activity = getActivity();
        boolean hasInitDefaultCity = PrefUtils.isDefaultCityInited(activity);
        ClockLogger.debugTagged(TAG, "addDefaultCityIfNeeded: hasInitDefaultCity: " + hasInitDefaultCity);
        // The 30-city cap matches the one in onAddCityClicked.
        if (!hasInitDefaultCity && CityUtils.getAllCities(activity).size() < 30) {
            CityUtils.addDefaultCity(activity);
            CityUtils.updateCityVisibility(activity);
            // Widgets are told about the new list only when a world clock widget is placed.
            boolean hasAddWorldClockWidget = WidgetUtils.hasWorldClockWidget(activity);
            ClockLogger.debugTagged(TAG, "hasAddWorldClockWidget: " + hasAddWorldClockWidget);
            if (hasAddWorldClockWidget) {
                WidgetUtils.notifyCityListChanged(activity);
            }
        }
    }

    private void registerTimeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        if (getActivity() != null) {
            // Registered with a broadcast permission, so only senders holding it reach this
            // receiver. Nothing is registered if the fragment has no activity.
            getActivity().registerReceiver(this.timeReceiver, intentFilter, "oppo.permission.OPPO_COMPONENT_SAFE", null, 2);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        unregisterTimeReceiver();
        unregisterCityObserver();
        unregisterLocalReceiver();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every path returns true, so each menu item counts as handled here, even an id that no
        // branch matches.
        if (isAnimating()) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected list is animating");
            return true;
        }
        int itemId = menuItem.getItemId();
        if (itemId == ViewIds.edit) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked edit");
            // Edit mode opens only when the consent check passes and ClickChecker allows the
            // click.
            if (helper.check() && ClickChecker.INSTANCE.isAllowed()) {
                ClockStatisticsUtils.trackEvent(getActivity(), "tab_gloabl_delete");
                onEditModeEntered();
            }
        } else if (itemId == ViewIds.settings) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked settings");
            if (helper.check()) {
                openFlexibleSettingsOrDefault();
                ClockStatisticsUtils.trackEvent(getActivity(), "setting_from_global_clock");
            }
        } else if (itemId == android.R.id.home) {
            ClockLogger.debugTagged(TAG, "onOptionsItemSelected clicked cancel");
            onCancelSelection();
        } else if (itemId == ViewIds.cancel_select) {
            onCancelSelection();
        } else if(itemId == ViewIds.select_all_clock){
            if(helper.check()){
                onSelectAll();
            }
        }
        return true;
    }

    public void onPause() {
        super.onPause();
        OplusTrack.onPause(getActivity());
    }

    public static class LoadCitiesTask extends AsyncTask<Void, Void, ArrayList<City>> {
        public boolean skipListUpdate;
        /**
         * The weak reference lets a destroyed fragment be collected while the task is still
         * running.
         */
        public WeakReference<WorldClockBaseFragment> fragmentRef;

        public LoadCitiesTask(WorldClockBaseFragment fragment, boolean skipListUpdate) {
            this.skipListUpdate = skipListUpdate;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public ArrayList<City> doInBackground(Void... voids) {
            Fragment fragment = fragmentRef.get();
            // Returns null when the fragment is gone, not added or has no activity; onPostExecute
            // then reports a count of 0.
            if (fragment != null && fragment.isAdded()) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    return CityUtils.getAllCities(activity.getApplicationContext());
                }
            }
            return null;
        }

        public void onPostExecute(ArrayList<City> arrayList) {
            super.onPostExecute(arrayList);
            WorldClockBaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                ClockLogger.debugTagged(TAG, "AsyncLoadTask: isAdded: " + fragment.isAdded() + ", isRemoving: " + fragment.isRemoving() + ", isDetached: " + fragment.isDetached());
                // Results are dropped unless the fragment is still added, not removing and not
                // detached.
                if (fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()) {
                    Context applicationContext = fragment.getActivity().getApplicationContext();
                    // Passes the fragment's current count first and the freshly loaded count
                    // second.
                    WidgetUtils.notifyCityCountChanged(applicationContext, fragment.getCityCount(), arrayList != null ? arrayList.size() : 0);
                    if (!skipListUpdate) {
                        // The list can be null when the background step found no usable fragment
                        // or activity.
                        fragment.onCitiesLoaded(applicationContext, arrayList);
                    }
                }
            }
        }
    }

    public static class CityObserver extends ContentObserver {
        public WeakReference<WorldClockBaseFragment> fragmentRef;

        public CityObserver(Handler handler, WorldClockBaseFragment watchClockBaseFragment) {
            super(handler);
            this.fragmentRef = new WeakReference<>(watchClockBaseFragment);
        }

        public void onChange(boolean z) {
            super.onChange(z);
            ClockLogger.debugTagged(TAG, "---onChange: " + z);
            WorldClockBaseFragment watchClockBaseFragment = fragmentRef.get();
            if (watchClockBaseFragment != null && watchClockBaseFragment.getActivity() != null && !watchClockBaseFragment.getActivity().isFinishing()) {
                int cityCount = CityUtils.getCityCount(WorldClockBaseFragment.getWorldClockContext(watchClockBaseFragment));
                ClockLogger.debugTagged(TAG, "onChange: citiesDBSize = " + cityCount + " CurrentCitiesCount = " + watchClockBaseFragment.getCityCount());
                // Reloads only when the stored count differs from the shown one. For example, 5
                // stored and 4 shown triggers a load, while an edit that keeps the count does not.
                // A count of -1 is ignored.
                if (cityCount != -1 && cityCount != watchClockBaseFragment.getCityCount()) {
                    WorldClockBaseFragment.loadCities(watchClockBaseFragment, false);
                }
            }
        }
    }

    public static Context getWorldClockContext(WorldClockBaseFragment watchClockBaseFragment) {
        return watchClockBaseFragment.getContext();
    }

    public void showAddCityDialog() {
        if (getActivity() == null) {
            return;
        }
        ActivityUtils.increaseFrequency();
        if (this.dialog == null) {
            // An existing dialog is reused with the city count it was built with. The dismiss
            // listener clears the field, so the next call builds a fresh dialog with the current
            // count.
            this.dialog = new AddCityBottomSheetDialog(new WeakReference<>(getActivity()).get(), getUiMode(), getCityCount(), AlarmClock.sFromScreen);
        }
        this.dialog.show();
        this.dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
    }

    public void onResume() {
        super.onResume();
        OplusTrack.onResume(getActivity());

        refreshWidget();
    }

    public void onAddCityClicked() {
        // At or above the 30-city cap, a toast is shown instead of the dialog.
        if (getCityCount() < 30) {
            ClockStatisticsUtils.trackEvent(getActivity(), "tab_gloabl_add");
            showAddCityDialog();
            return;
        }
        ClockLogger.debugTagged(TAG, "onOptionsItemSelected  add world city reach upper limmit, toast tips user");
        ToastUtils.showToastWithDuration(getString(StringIds.add_world_clock_limit), 0);
    }

    public void onTimeChanged() {
    }

    public boolean hasWorldClockDataChange() {
        return false;
    }

    public final void registerCityObserver() {
        // Passing true also delivers changes to URIs below the cities URI.
        getContext().getContentResolver().registerContentObserver(AlarmContract.NewCitiesColumns.newCitiesUri, true, this.cityObserver);
    }

    public final void registerLocalReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DELETE_WORLD_CLOCK_WIDGET);
        intentFilter.addAction(ACTION_DELETE_WORLD_CLOCK_WIDGET_COLOR);
        boolean hasWorldClockDataChange = hasWorldClockDataChange();
        if (hasWorldClockDataChange) {
            // hasWorldClockDataChange is read only here, so overriding it affects only this
            // registration.
            intentFilter.addAction(ACTION_WORLD_CLOCK_DATA_CHANGED);
        }
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.worldClockReceiver, intentFilter);
        }
    }

    public final void unregisterCityObserver() {
        if (getContext() != null) {
            getContext().getContentResolver().unregisterContentObserver(this.cityObserver);
        }
    }

    public final void unregisterLocalReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.worldClockReceiver);
            this.worldClockReceiver = null;
        }
    }

    public final void unregisterTimeReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(this.timeReceiver);
        }
    }

    public void refreshWidget() {
        // Called from onResume and for widget-deletion broadcasts; it only forwards the activity
        // to AlarmClock.finishIfNeeded.
        AlarmClock.finishIfNeeded(getActivity());
    }

    public static void loadCities(WorldClockBaseFragment watchClockBaseFragment, boolean skipListUpdate) {
        // Each call starts a new task. AsyncTask.execute runs tasks one after another on the
        // shared serial executor, so overlapping loads complete in request order.
        new LoadCitiesTask(watchClockBaseFragment, skipListUpdate).execute(new Void[0]);
    }

    public final void onDialogDismissed(DialogInterface dialogInterface) {
        dialog = null;
    }

    @Nullable
    public Bundle getDialogState() {
        Dialog addCityBottomSheetDialog = this.dialog;
        // Returns null unless the dialog exists and is showing; the bundle carries only the
        // showing flag.
        if (addCityBottomSheetDialog == null || !addCityBottomSheetDialog.isShowing()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_ADD_CITY_DIALOG_SHOWING, true);
        return bundle;
    }

    public static float measureTextWidth(String str, float f) {
        // Null or empty text measures 0.
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        // This is a fresh TextPaint with only the size set, so the default typeface is measured.
        // getDesiredWidth gives the single-line width.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(f);
        return Layout.getDesiredWidth(str, textPaint);
    }
}

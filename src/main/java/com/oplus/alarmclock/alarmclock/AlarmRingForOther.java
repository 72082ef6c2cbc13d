/*
 * Lets the user pick alarms from the database and give each of them the ringtone passed in the
 * "ring_uri" intent extra. onCreate sets up the toolbar, a RecyclerView whose first row is an
 * invisible spacer, a permission helper and a privacy alert; the alarm list loads only after the
 * app bar's first layout. selectedArray runs parallel to alarmList: data index i is adapter
 * position i+1. Rows toggle it, and updateSelectionCount turns it into the title and the Done
 * item's state. Done asks the permission helper to recheck; its onPermissionsGranted callback
 * writes the ring to the selected alarms and finishes, while the cancel paths set a
 * RESULT_CANCELED result that carries an exit extra.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.BaseActivity;
import com.oplus.alarmclock.view.DigitalClock;

import java.util.ArrayList;
import java.util.Calendar;

import app.util3.AlarmRingUtils;
import app.util3.AlarmSettings;
import app.util3.FbeRingUtils;
import app.util3.PrefUtils;
import utils.DeviceUtils;

import app.resources.AnimRes;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.log.ClockLogger;

import alarm.ui.Alarm2;
import alarmmodel.AlarmUtils;
import alarm.ui.RepeatDescriptions;

import app.ui.PrivacyPolicyAlert;

public class AlarmRingForOther extends BaseActivity {
    private static final String TAG = "AlarmRingForOther";
    /**
     * Bundle key under which selectedArray is saved in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String ALARM_SELECTED_ARRAY = "alarm_selected_array";

    /***
     * The alarmList was used to save the alarm which in DB.
     */
    public ArrayList<Alarm2> alarmList;

    /**
     * Record is all of list $ selected.
     */
    public boolean[] selectedArray;

    /**
     * Header view.
     */
    public View headerPlaceholder;
    /**
     * Its title shows the selection count, set through updateTitle.
     */
    public COUIToolbar toolbar;

    /**
     * Scroll list view.
     */
    public COUIRecyclerView recyclerView;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateSelectionCount and loadAlarms
     * check it before use.
     */
    public MenuItem doneMenuItem;

    /**
     * Instance of the context.
     */
    public Context context;

    public AppBarLayout appBarLayout;
    /**
     * Measured app bar height plus the category top padding, computed once on first layout and
     * given to the header spacer so the first alarm row starts below the app bar.
     */
    public int headerHeight;
    public int scrollOffset;

    /**
     * Raw ring URI from the intent, possibly null. A null value makes loadAlarms leave the list
     * without an adapter, and applyRingsToAlarms may overwrite it with the default ringtone URI or
     * an empty string.
     */
    public String ringUri;

    /**
     * Number of selected alarms.
     */
    public int selectedCount = 0;
    /**
     * Captured in onCreate before the privacy preference can be cleared, so runFixAlarmAsync still
     * runs in that case.
     */
    public boolean needsPrivacyCheck = false;
    /***
     * To judge first time run this activity.
     */
    public boolean firstResume = true;

    /**
     * Set at the end of loadAlarms; until then onBindViewHolder leaves checkbox states untouched
     * instead of reading selectedArray.
     */
    public boolean dataLoaded = false;

    /**
     * Drives the permission flow; the callback given in onCreate applies the ring once permissions
     * are granted.
     */
    public AlarmRepository permissionChecker;

    /**
     * Created lazily in loadAlarms, and only when a ring URI was supplied.
     */
    public OtherRingAdapter adapter;

    /**
     * Wraps the shared header spacer view; it binds no data.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Position 0 is the header spacer and positions 1..n map to alarmList[position - 1]; alarm
     * rows read and write selectedArray with the same offset.
     */
    public class OtherRingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public OnItemCheckedListener listener;

        public void setListener(OnItemCheckedListener listener) {
            this.listener = listener;
        }
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return -1;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            if (alarmList != null) {
                int dataPosition = position - 1;
                if (dataPosition >= 0 && dataPosition < alarmList.size()) {
                    return alarmList.get(dataPosition).getAlarmId();
                }
            }
            return 0L;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header, but zero while alarmList is null, so not even the
            // spacer shows before the first load.
            return alarmList != null ? alarmList.size() + 1 : 0;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == -1 && headerPlaceholder != null) {
                return new HeaderViewHolder(headerPlaceholder);
            } else {
                return new ItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.ring_set_for_others_list_item_view, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Uses the holder's current adapter position rather than the position argument, and
            // returns early for the header row.
            if (getItemViewType(viewHolder.getAdapterPosition()) == -1) {
                return;
            }
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            Alarm2 alarm = alarmList.get(viewHolder.getAdapterPosition() - 1);
            // A row click inverts the checkbox's current state and passes updateTitle=true, so
            // setItemChecked rebinds this row and the checkbox redraws from selectedArray.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemChecked(itemViewHolder.getAdapterPosition()-1, !itemViewHolder.checkBox.isChecked(), true);
                    }
                }
            });
            // Before the first load the checkbox keeps whatever state the recycled view had.
            if (dataLoaded) {
                itemViewHolder.checkBox.setChecked(selectedArray[viewHolder.getAdapterPosition() - 1]);
            }
            // By the time this listener runs the checkbox has already toggled itself, so its state
            // is stored directly and passed with updateTitle=false; no rebind is needed.
            itemViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedArray[viewHolder.getAdapterPosition() - 1] = itemViewHolder.checkBox.isChecked();
                    if (listener != null) {
                        listener.onItemChecked(itemViewHolder.getAdapterPosition() - 1, itemViewHolder.checkBox.isChecked(), false);
                    }
                }
            });

            // Starts from the current time and replaces only hour and minute, e.g. 7 and 30 for a
            // 7:30 alarm; the date fields are not displayed.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, alarm.getHour());
            c.set(Calendar.MINUTE, alarm.getMinutes());
            itemViewHolder.alarmClock.updateTime(c);
            itemViewHolder.alarmClock.setAmPmViewColor(ContextCompat.getColor(context, ColorIds.list_item_title_text_color));
            itemViewHolder.alarmClock.setTimeColorAndAlpha(context.getColor(ColorIds.list_item_title_text_color), 1.0f);
            String labelName = alarm.getLabel();
            // A default alarm (flag 1) shows the wake-up string instead of its own label.
            if (alarm.getDefaultAlarm() == 1) {
                labelName = context.getResources().getString(StringIds.wake_up_alarm);
            }
            // Text is built as "label | repeat description", with the default label when the label
            // is empty, and the " | repeat" part left out when the description is empty.
            StringBuilder detailInfo = new StringBuilder();
            if (!TextUtils.isEmpty(labelName)) {
                detailInfo.append(labelName);
            } else {
                detailInfo.append(getResources().getString(StringIds.default_label));
            }
            int repeatType = alarm.getRepeatSet();
            int workdaySwitch = alarm.getWorkdaySwitch();
            int holidaySwitch = alarm.getHolidaySwitch();
            String repeatDes = RepeatDescriptions.getAlarmDescription(AlarmRingForOther.this, repeatType, workdaySwitch, holidaySwitch, false, alarm, true);
            if (!TextUtils.isEmpty(repeatDes)) {
                detailInfo.append(" | ").append(repeatDes);
            }
            itemViewHolder.labelView.setText(detailInfo.toString());
        }
    }

    /**
     * Looks up the checkbox, digital clock and label views once per inflated row and sets both
     * clock font sizes to 3.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public COUICheckBox checkBox;
        public DigitalClock alarmClock;
        public TextView labelView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(ViewIds.oplus_listview_scrollchoice_checkbox);

            alarmClock = itemView.findViewById(ViewIds.alarm_delete_digitalClock);
            labelView = itemView.findViewById(ViewIds.label);
            alarmClock.setTimeViewSuitableFontSize(3);
            alarmClock.setAmPmSuitableFontSize(3);
        }
    }


    @Override
    public void onLargeBackPressed() {
        // The cancel result is set before finish so the caller sees RESULT_CANCELED with the exit
        // extra.
        super.onLargeBackPressed();
        setCancelResult();
        finish();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void finish() {
        // Every finish path, including the one after rings are applied, uses this zoom-fade enter
        // and push-down exit transition.
        super.finish();
        overridePendingTransition(AnimRes.coui_zoom_fade_enter, AnimRes.coui_push_down_exit);
    }

    public interface OnItemCheckedListener {
        /**
         * position is a data index (adapter position minus one); updateTitle asks the listener to
         * rebind that row.
         */
        void onItemChecked(int position, boolean checked, boolean updateTitle);
    }

    /**
     * Adds one to the data index when notifying, to skip the header, e.g. data index 0 rebinds
     * adapter position 1; the selection is then recounted in every case.
     */
    public final void setItemChecked(int position, boolean checked, boolean updateTitle) {
        selectedArray[position] = checked;
        if (updateTitle && adapter != null) {
            adapter.notifyItemChanged(position+1);
        }
        updateSelectionCount();
    }

    /**
     * Get audio title from Uri.
     *
     * @param uri the audio uri
     * @return the audio title
     */
    public String getAudioTitle2(Uri uri) {
        // Results: a null URI gives the no-ring string; a URI outside external media gives the
        // default summary; an empty or null cursor gives the default summary; a query exception
        // leaves the empty title; otherwise column 0 of the first row is returned.
        String title = "";
        String defaultTitle = getResources().getString(StringIds.default_alarm_summary);
        String strNoRing = getResources().getString(StringIds.alert_no_ring);
        String nameColumn = "";

        if (uri == null) {
            return strNoRing;
        }

        if (!uri.toString().startsWith("content://media/external/")) {
            return defaultTitle;
        }

        Cursor c = null;
        try {
            nameColumn = AlarmRingUtils.getNameColumn();
            c = getContentResolver().query(
                    uri, new String[]{nameColumn, MediaStore.Audio.Media.DATA}, null, null, null);
            if (c == null || c.getCount() == 0) {
                ClockLogger.warnTagged(TAG, "cursor == null");
                return defaultTitle;
            }
            c.moveToFirst();
            // Column 0 is the name column chosen by AlarmRingUtils.getNameColumn.
            title = c.getString(0);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getAudioTitle() e: " + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        ClockLogger.verboseTagged(TAG, "getAudioTitle() title: " + title);
        return title;
    }

    /**
     * Writes nothing itself: it only asks the permission helper to recheck, and the actual update
     * happens in onPermissionsGranted.
     */
    public void saveSelection() {
        if (permissionChecker != null) {
            permissionChecker.recheckPermissions(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a result for request code 1002 the permission check runs again, before the base class
        // handles the result.
        if (requestCode == 1002) {
            saveSelection();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setCancelResult();
        // The cancel result must be set before the base back handling runs.
        onBackPressed(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.ring_set_for_others_list_view);
        context = this;
        backPressedCallback.setEnabled(true);
        appBarLayout = (AppBarLayout) findViewById(ViewIds.app_bar);
        toolbar = (COUIToolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitleTextColor(Color.argb(255, 0, 0, 0));
        recyclerView = (COUIRecyclerView) findViewById(ViewIds.listView_toolbar_options);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A plain invisible view used as the list header; its height is only known once the app
        // bar has been measured.
        headerPlaceholder = new View(this);
        headerPlaceholder.setVisibility(View.INVISIBLE);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        // Half of the standard scroll height, in pixels.
        scrollOffset = getResources().getDimensionPixelOffset(DimenRes.standard_scroll_height) / 2;
        setSupportActionBar(toolbar);

        needsPrivacyCheck = PrivacyPolicyAlert.shouldShow(this);
        // With the health app excluded and the alert pending, the preference is cleared so the
        // alert is not shown; the alert itself is only constructed when the app is not excluded.
        if(AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance()) && needsPrivacyCheck){
            PrefUtils.putBoolean(AlarmClockApplication.getInstance(), "privacy_policy_alert", "privacy_policy_alert_should_show", false);
        }
        firstResume = true;
        permissionChecker = new AlarmRepository(this, new AlarmRepository.PermissionCallback() {
            @Override
            public void onOutsideTouch() {
                ClockLogger.debugTagged(TAG, "onClickOutside");
            }

            @Override
            public void onPermissionsGranted(boolean permissionsGranted) {
                // With no list or no selection nothing is written and the activity stays open.
                if (selectedArray == null || selectedArray.length <= 0) {
                    return;
                }
                boolean isHaveAlarmSelected = false;
                for (boolean isSelectedAlarm : selectedArray) {
                    if (isSelectedAlarm) {
                        isHaveAlarmSelected = true;
                        break;
                    }
                }
                ClockLogger.debugTagged(TAG, "doAfterGranted isHaveAlarmSelected = " + isHaveAlarmSelected);
                // Rings are written to the alarms first, then the possibly replaced ringUri is
                // copied and unused rings are cleaned, and only then does the activity finish.
                if (isHaveAlarmSelected) {
                    applyRingsToAlarms();
                    FbeRingUtils.copyRingtone(context, Uri.parse(ringUri));
                    FbeRingUtils.cleanUnusedRings(context);
                    finish();
                }
            }

            @Override
            public void onCancelled() {
                setCancelResult();
            }

            @Override
            public void onPermissionsDenied() {
                ClockLogger.debugTagged(TAG, "doAfterDenieD");
            }
        });
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            new PrivacyPolicyAlert(this, new PrivacyPolicyAlert.PolicyCallback() {
                @Override
                public void onAgree() {

                }

                @Override
                public void onDisagree() {
                    // Declining or dismissing the privacy alert leaves a cancel result in place.
                    setCancelResult();
                }

                @Override
                public void onDismiss() {
                    setCancelResult();
                }
            }).checkPermit(false);
        }

        if(needsPrivacyCheck){
            AlarmUtils.runFixAlarmAsync(this);
        }
        // Read before the layout listener fires, because loadAlarms decides whether to show the
        // list based on whether this value is null.
        ringUri = getIntent().getStringExtra("ring_uri");
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the height calculation and the first load run only once; the
                // app bar's measured height exists only after layout.
                appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerHeight = appBarLayout.getMeasuredHeight() + getResources().getDimensionPixelSize(DimenRes.category_top_padding);
                headerPlaceholder.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight));
                // With no ring URI, loadAlarms(true) leaves the list without an adapter.
                loadAlarms(ringUri == null);
                updateTitle(0);
            }
        });
        View statusBarPlaceholder = createStatusBarPlaceholder();
        if (statusBarPlaceholder != null) {
            // Inserted at index 0 so the status bar strip sits above the toolbar inside the app
            // bar.
            appBarLayout.addView(statusBarPlaceholder, 0, statusBarPlaceholder.getLayoutParams());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.action_menu_ring_for_other, menu);
        doneMenuItem = menu.findItem(ViewIds.done);
        MenuItem cancel = menu.findItem(ViewIds.cancel);
        // getItemCount includes the header, so with zero alarms but an adapter the count is 1:
        // Done stays visible but disabled. With no adapter, both Done and Cancel are hidden.
        if (adapter != null && adapter.getItemCount() != 0) {
            if (selectedCount == 0) {
                doneMenuItem.setEnabled(false);
            } else {
                doneMenuItem.setEnabled(true);
            }
        } else if (adapter == null || adapter.getItemCount() == 0) {
            doneMenuItem.setVisible(false);
            cancel.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Done starts the permission flow; Cancel sets the cancel result and finishes. Both still
        // fall through to the base handling.
        if (id == ViewIds.done) {
            saveSelection();
        } else if (id == ViewIds.cancel) {
            setCancelResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (permissionChecker != null) {
            // The helper's checking state is reset first. Missing or empty results restart the
            // permission check through saveSelection; otherwise the results are delegated.
            permissionChecker.resetCheckingPermissions();
        }
        ClockLogger.infoTagged(TAG, "onRequestPermissionsResult");
        if (permissions != null) {
            ClockLogger.infoTagged(TAG, "onRequestPermissionsResult  permissions.length = " + permissions.length);
        }
        if (grantResults != null) {
            ClockLogger.infoTagged(TAG, "onRequestPermissionsResult  grantResults.length = " + grantResults.length);
        }
        if (permissionChecker == null || permissions == null || permissions.length <= 0 || grantResults == null || grantResults.length <= 0) {
            saveSelection();
            return;
        }
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults, false);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored array is only kept if loadAlarms later finds the same number of alarms. The
        // title refresh is posted 100 ms later, on the recycler view.
        selectedArray = savedInstanceState.getBooleanArray(ALARM_SELECTED_ARRAY);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitleTextColor(Color.argb(255, 0, 0, 0));
                updateSelectionCount();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        ClockLogger.debugTagged(TAG, "onResume");
        // The first resume is skipped because the layout listener in onCreate performs the first
        // load. Later resumes reload to pick up database changes, keeping selections when the
        // alarm count is unchanged.
        if (!firstResume) {
            loadAlarms(ringUri == null);
        } else {
            firstResume = false;
        }
        // While the privacy alert still applies, both the list and the app bar are hidden.
        if(!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())){
            if (PrivacyPolicyAlert.shouldShow(this)) {
                setListVisibility(View.INVISIBLE);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the selection is saved, and the base implementation is not called.
        if (selectedArray != null) {
            outState.putBooleanArray(ALARM_SELECTED_ARRAY, selectedArray);
        }
    }

    public final View createStatusBarPlaceholder() {
        // An ImageView with the status bar drawable, stretched to full width and exactly the
        // status bar height.
        int statusBarHeight = DeviceUtils.getStatusBarHeight(getBaseContext());
        ImageView statusBarPlaceholder = new ImageView(getBaseContext());
        statusBarPlaceholder.setImageResource(DrawableIds.color_statusbar_bg);
        statusBarPlaceholder.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarPlaceholder.setLayoutParams(params);
        return statusBarPlaceholder;
    }

    public final void applyRingsToAlarms() {
        for (int i = 0; i < selectedArray.length; i++) {
            if (i > alarmList.size()) {
                break;
            }
            if (selectedArray[i]) {
                ClockLogger.infoTagged(TAG, "onShortCutButtonClick ringUri =" + ringUri);
                // An empty or invalid ring URI is replaced by the default ringtone, or by "" if
                // none exists. The field keeps the replacement for the later iterations and for
                // the copy made afterwards.
                if (TextUtils.isEmpty(ringUri) || !AlarmRingUtils.isMediaUriValid(this, Uri.parse(ringUri))) {
                    Uri defaultRingUri = AlarmRingUtils.getDefaultRingtoneUri(context, true);
                    if (defaultRingUri != null) {
                        ringUri = defaultRingUri.toString();
                    } else {
                        ringUri = "";
                    }
                }
                // With an empty URI the alarm is skipped. Otherwise the title is looked up and
                // stored both on the in-memory alarm and in the database by alarm id.
                if (!TextUtils.isEmpty(ringUri)) {
                    String newName = getAudioTitle2(Uri.parse(ringUri));
                    Alarm2 alarmTemp = alarmList.get(i);
                    alarmTemp.setAlert(Uri.parse(ringUri));
                    alarmTemp.setRingName(newName);
                    AlarmUtils.updateAlarmRing(this, alarmTemp.getAlarmId(), ringUri, newName);
                }
            }
            // Runs on every iteration, so RESULT_OK is set whenever the array is non-empty,
            // whether or not any ring was written.
            setResult(Activity.RESULT_OK);
        }
    }

    public final void setCancelResult() {
        Intent intent = new Intent();
        // Every cancel path returns this flag with RESULT_CANCELED.
        intent.putExtra("extra_exit_by_finish", true);
        setResult(Activity.RESULT_CANCELED, intent);
    }

    public final void updateTitle(int count) {
        // A count of zero uses its own string; any other count is formatted into the count string.
        String title = count == 0 ? getString(StringIds.select_zero_text) : getString(StringIds.select_count_text, count);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Shows or hides the list and the app bar together; either may still be null.
     */
    public void setListVisibility(int visibility) {
        if (recyclerView != null) {
            recyclerView.setVisibility(visibility);
        }
        if (appBarLayout != null) {
            appBarLayout.setVisibility(visibility);
        }
    }

    public final void updateSelectionCount() {
        // Recounts from scratch. Done is enabled only when the count is above zero, and the menu
        // is invalidated so onCreateOptionsMenu applies the same rule again.
        selectedCount = 0;
        for (boolean bl : selectedArray) {
            if (bl) {
                selectedCount++;
            }
        }
        updateTitle(selectedCount);
        if (doneMenuItem != null) {
            if (selectedCount == 0) {
                doneMenuItem.setEnabled(false);
            } else {
                doneMenuItem.setEnabled(true);
            }
            supportInvalidateOptionsMenu();
        }
    }

    public final void loadAlarms(boolean other) {
        // The selection survives a reload only when the alarm count matches. For example, 5 saved
        // flags against 6 loaded alarms resets all six to false and disables Done.
        alarmList = AlarmUtils.getLoopAlarms(context);
        if (selectedArray == null || alarmList.size() != selectedArray.length) {
            selectedArray = new boolean[alarmList.size()];
            for (int i = 0; i < selectedArray.length; i++) {
                selectedArray[i] = false;
            }
            if (doneMenuItem != null) {
                doneMenuItem.setEnabled(false);
                supportInvalidateOptionsMenu();
            }
        }
        ClockLogger.infoTagged(TAG, "other = " + other);
        // Detaching the adapter shows an empty list.
        if (other) {
            recyclerView.setAdapter(null);
        } else {
            // The adapter is created once, or again if it has been detached, and its listener
            // routes row checks to setItemChecked.
            if (adapter == null || recyclerView.getAdapter() == null) {
                adapter = new OtherRingAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setListener(new OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(int position, boolean checked, boolean updateTitle) {
                        setItemChecked(position, checked, updateTitle);
                    }
                });
            }
            adapter.notifyDataSetChanged();
        }
        // Nested scrolling is enabled only when there is at least one alarm, so the app bar does
        // not collapse over an empty list.
        dataLoaded = true;
        ViewCompat.setNestedScrollingEnabled(recyclerView, alarmList.size() > 0);
    }
}

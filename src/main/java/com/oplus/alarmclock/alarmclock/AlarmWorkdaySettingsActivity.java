/*
 * Hosts AlarmWorkdaySettingsFragment with a toolbar whose save item asks the fragment to save and
 * finish. The toolbar's navigation icon and the home item also close the screen. Container padding
 * depends on the layout type: onCreate picks it once from getLayoutType, and the three layout
 * callbacks apply it again when the type changes, with side padding only on large layouts. A
 * "start_activity_from_screen" extra makes the window show over the lock screen until the screen
 * turns off. finish is overridden so each exit through it uses the same fade and push-down
 * animation.
 */
package com.oplus.alarmclock.alarmclock;

import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.BaseActivity;

import alarmmodel.AlarmUtils;
import utils.DeviceUtils;

import app.resources.AnimRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ViewIds;

import app.log.ClockLogger;

public class AlarmWorkdaySettingsActivity extends BaseActivity{
    public final String logTag="AlarmWorkdaySettingsActivity";
    public FrameLayout fragmentContainer;
    public AlarmWorkdaySettingsFragment workdayFragment;
    public AppBarLayout appBarLayout;
    public boolean mIsFromScreen;

    /**
     * Registered in onCreate only when mIsFromScreen is set. Dropping the show-when-locked flag
     * when the screen goes off hides this window once the device locks.
     */
    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ClockLogger.infoTagged(logTag, "Receive action ACTION_SCREEN_OFF.");
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                getWindow().setFlags(0, FLAG_SHOW_WHEN_LOCKED);
            }
        }
    };

    @Override
    public void onLargeHorizontalLayout() {
        super.onLargeHorizontalLayout();
        // The top padding equals the app bar's measured height so content starts below the bar.
        // Both sides use the landscape dimension.
        fragmentContainer.setPadding(getResources().getDimensionPixelSize(DimenRes.settings_oslo_land_padding),
                appBarLayout.getMeasuredHeight(),
                getResources().getDimensionPixelSize(DimenRes.settings_oslo_land_padding),
                0);
    }

    @Override
    public void onMiddleLayout() {
        super.onMiddleLayout();
        // Middle layouts get only the app bar offset at the top and no side padding.
        fragmentContainer.setPadding(0,appBarLayout.getMeasuredHeight(),0,0);
    }

    @Override
    public void onLargeVerticalLayout() {
        super.onLargeVerticalLayout();
        // Same as the landscape case, but the sides use the portrait dimension.
        fragmentContainer.setPadding(getResources().getDimensionPixelSize(DimenRes.settings_oslo_port_padding),
                appBarLayout.getMeasuredHeight(),
                getResources().getDimensionPixelSize(DimenRes.settings_oslo_port_padding),
                0);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation replaces the default transition, including
        // on the home item path.
        overridePendingTransition(AnimRes.coui_fade_in_fast,AnimRes.anim_push_down_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.alarm_workday_settings_activity);


        COUIToolbar toolbar =findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar was just called with a toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting this listener after setSupportActionBar replaces the toolbar's default
        // navigation handling. A tap on the icon therefore calls onBackPressed instead of
        // dispatching the home menu item.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClockLogger.debugTagged("AlarmWorkdaySettingsActivity","toolbar  onClick");
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(DrawableIds.color_icon_cancel));
        appBarLayout = findViewById(ViewIds.app_bar);
        fragmentContainer = findViewById(ViewIds.fragment_container);

        // This runs before the first layout pass, so appBarLayout.getMeasuredHeight may still be 0
        // here. The layout callbacks later supply the measured value.
        switch (getLayoutType()) {
            case LARGE_HORIZONTAL:
                int horizontalPadding = getResources().getDimensionPixelSize(DimenRes.settings_oslo_land_padding);
                fragmentContainer.setPadding(horizontalPadding,appBarLayout.getMeasuredHeight(),horizontalPadding,0);
                break;
            case LARGE_VERTICAL:
                int verticalPadding = getResources().getDimensionPixelSize(DimenRes.settings_oslo_port_padding);
                fragmentContainer.setPadding(verticalPadding,appBarLayout.getMeasuredHeight(),verticalPadding,0);
                break;
            default:
                fragmentContainer.setPadding(0,appBarLayout.getMeasuredHeight(),0,0);
                break;
        }

        DeviceUtils.setupScrollableAppBar(this,appBarLayout,fragmentContainer);

        // A new fragment is created on each onCreate. The reference is kept for the save item and
        // for onDestroy.
        workdayFragment = new AlarmWorkdaySettingsFragment();
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, workdayFragment).commit();

        final Intent intent = getIntent();
        if (intent != null) {
            mIsFromScreen = intent.getBooleanExtra("start_activity_from_screen",false);
            ClockLogger.debugTagged(logTag,"onCreate mIsFromScreen = " + mIsFromScreen);
            if (mIsFromScreen) {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                // Only senders holding the named permission can reach this exported receiver.
                registerReceiver(screenOffReceiver, intentFilter, "oppo.permission.OPPO_COMPONENT_SAFE",
                        null, Context.RECEIVER_EXPORTED);
                getWindow().setFlags(FLAG_SHOW_WHEN_LOCKED, FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ClockLogger.debugTagged(logTag,"onCreateOptionsMenu");
        getMenuInflater().inflate(MenuResources.activity_edit_workday_type, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuId = menuItem.getItemId();
        if (menuId == android.R.id.home) {
            finish();
        } else if (menuId == ViewIds.save) {
            // isAdded skips the save if the fragment transaction has not run yet or the fragment
            // has been detached.
            if (workdayFragment != null && workdayFragment.isAdded()) {
                workdayFragment.saveWorkdayAndFinish();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate registered the receiver, matching the mIsFromScreen check
        // there.
        if (mIsFromScreen) {
            unregisterReceiver(screenOffReceiver);
        }
        if (workdayFragment != null) {
            // The fragment's onDestroy is called directly here, and then the reference is dropped.
            workdayFragment.onDestroy();
            workdayFragment = null;
        }
    }
}

/*
 * Starts the AlarmClock launcher activity under Robolectric and checks its bottom navigation. When
 * the privacy statement preference is written as false, the navigation is visible with four tabs
 * in this order: alarm, world time, stopwatch and timer. When that preference is not written, the
 * navigation stays hidden and a statement dialog shows. Clicking the dialog's second button
 * records the agreement, closes the dialog and reveals the navigation.
 */
package com.oplus.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import com.coui.appcompat.bottomnavigation.COUINavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.PrivacyPolicyAlert;
import app.util3.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

    @Test
    public void launcherShowsItsFourTabs() {
        Context context = RuntimeEnvironment.getApplication();
        // The statement was agreed to before, so the navigation is not held back for it.
        PrefUtils.putBoolean(context, "privacy_policy_alert", "privacy_policy_alert_should_show", false);

        // setup runs the activity through its start-up callbacks, so the navigation exists and has
        // its final visibility when it is looked up.
        AlarmClock activity = Robolectric.buildActivity(AlarmClock.class).setup().get();

        COUINavigationView navigation = activity.findViewById(ViewIds.navigation_label);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        Menu tabs = navigation.getMenu();
        assertEquals(4, tabs.size());
        // The titles are compared with the app's own strings rather than literals, so the check
        // holds for whichever locale the resources resolve to.
        assertEquals(activity.getString(StringIds.Alarm_Clock_app_label), tabs.getItem(0).getTitle().toString());
        assertEquals(activity.getString(StringIds.global_time_title), tabs.getItem(1).getTitle().toString());
        assertEquals(activity.getString(StringIds.StopWatch_Title), tabs.getItem(2).getTitle().toString());
        assertEquals(activity.getString(StringIds.timer_title), tabs.getItem(3).getTitle().toString());
    }

    @Test
    public void firstRunHoldsTheTabsBackUntilTheStatementIsAgreed() {
        AlarmClock activity = Robolectric.buildActivity(AlarmClock.class).setup().get();
        // Idling the main looper runs what the activity posted during setup, so the statement
        // dialog is already shown when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        COUINavigationView navigation = activity.findViewById(ViewIds.navigation_label);
        assertNotEquals(View.VISIBLE, navigation.getVisibility());
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement.isShowing());

        statement.findViewById(app.resources.R.id.btn_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click must have written the preference back, so shouldShow now answers false.
        assertFalse(PrivacyPolicyAlert.shouldShow(activity));
        assertFalse(statement.isShowing());
        assertEquals(View.VISIBLE, navigation.getVisibility());
    }
}

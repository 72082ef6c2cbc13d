/*
 * Checks under Robolectric that the application instance is the one
 * AlarmClockApplication.getInstance returns, and that the package's launch intent opens
 * AlarmClock. It also checks that the application's activity count goes up by one when a plain
 * Activity is created and back down when it is destroyed.
 */
package com.oplus.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockApplicationTest {

    @Test
    public void theManifestsApplicationStartsAndCountsLiveActivities() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, AlarmClockApplication.getInstance());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AlarmClock.class.getName(), launch.getComponent().getClassName());

        // The count is read first and the checks are made relative to it, so they hold whatever
        // the count was when the test began.
        int before = AlarmClockApplication.getActivityCount();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertEquals(before + 1, AlarmClockApplication.getActivityCount());
        controller.destroy();
        assertEquals(before, AlarmClockApplication.getActivityCount());
    }
}

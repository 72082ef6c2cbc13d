/*
 * Acts as a go-between for the ring picker. It reads a "ring_uri" extra, starts AlarmRingForOther
 * for a result and then passes on the outcome. onCreate and onNewIntent both go through
 * handleRingIntent, so a later delivery starts the picker again with the new URI. When the picker
 * returns, onActivityResult decides whether this activity reports success and finishes or stays
 * open.
 */
package com.oplus.alarmclock.alarmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.oplus.alarmclock.BaseActivity;

import app.log.ClockLogger;
import app.resources.AnimRes;
import app.resources.StringIds;
import app.util3.ToastUtils;

public class AlarmRingForOtherHandle extends BaseActivity {

    public final void handleRingIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        try {
            String ringUri = intent.getStringExtra("ring_uri");
            ClockLogger.debugTagged("AlarmRingForOtherHandle", "onCreate: ring uri: " + ringUri);
            // A missing or empty extra stops here with a short toast. Nothing is launched, so no
            // result ever reaches onActivityResult.
            if (TextUtils.isEmpty(ringUri)) {
                ToastUtils.showToastWithDuration("RingUri is null.", 0);
                finish();
            } else {
                Intent alarmRigntIntent = new Intent(this, AlarmRingForOther.class);
                alarmRigntIntent.putExtra("ring_uri", ringUri);
                // Request code 11166 must match the check in onActivityResult, or the returned
                // result is ignored.
                startActivityForResult(alarmRigntIntent, 11166);
                overridePendingTransition(AnimRes.coui_push_up_enter_activitydialog,
                        AnimRes.coui_zoom_fade_enter);
            }
        } catch (Exception e) {
            // A failure is only logged, and the activity stays open without finishing.
            ClockLogger.errorTagged("AlarmRingForOtherHandle", "onCreate e : " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 11166) {
            // On success, RESULT_OK is passed up to this activity's own caller before the success
            // toast and finish.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                ToastUtils.showToastResId(StringIds.set_clock_ring_suc, Toast.LENGTH_SHORT);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    // On cancel, this activity finishes only when the picker set
                    // extra_exit_by_finish. A null result intent counts as false and leaves this
                    // activity open.
                    boolean retValue = intent != null
                            && intent.getBooleanExtra("extra_exit_by_finish", false);
                    ClockLogger.debugTagged("AlarmRingForOtherHandle",
                            "RESULT_CANCELED isExitByCancel:" + retValue);
                    if (retValue) {
                        finish();
                    }
                } catch (Exception e) {
                    ClockLogger.debugTagged("AlarmRingForOtherHandle",
                            "RESULT_CANCELED error " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleRingIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run first because handleRingIntent reads getIntent() and not the
        // parameter.
        setIntent(intent);
        handleRingIntent();
    }
}

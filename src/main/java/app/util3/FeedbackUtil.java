/*
 * Connects the app to the feedback SDK. init sets up the SDK singleton from the application
 * instance: it records every network consent answer through PrefUtils, and starts OpenIdHelper
 * polling so the open id is passed to the SDK once it arrives. openFeedbackPage sets per-launch
 * options on the singleton, opens the feedback page from the given activity, and records a
 * statistics event.
 */
package app.util3;

import android.app.Activity;
import android.content.res.Configuration;

import com.customer.feedback.sdk.FeedbackHelper;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.BaseActivity;

import app.compat.ContextCompat2;
import app.log.ClockLogger;

public class FeedbackUtil {

    private static final String TAG = "FeedbackMultiChannelUtil";

    /**
     * Writes through PrefUtils.putBoolean, so the value is applied asynchronously to the
     * permission preference file.
     */
    public static void saveAgreePermission(boolean granted) {
        PrefUtils.putBoolean(AlarmClockApplication.getInstance(), PrefUtils.PERMISSION_SP_NAME,
                PrefUtils.CACHE_IS_AGREE_PERMISSION, granted);
    }

    /**
     * Initializes the feedback SDK and hands it the open id once it is received.
     */
    public void init() {
        ClockLogger.debugTagged(TAG, "init feedback.");
        FeedbackHelper.setDataSavedCountry(0);
        FeedbackHelper fh = FeedbackHelper.getInstance(AlarmClockApplication.getInstance());
        // Each status callback from the SDK persists the granted flag it reports.
        fh.setNetworkStatusListener(granted -> saveAgreePermission(granted));

        // Only onIdReceived hands an id to the SDK. On timeout the failure is logged and no id is
        // set.
        OpenIdHelper.INSTANCE.restartPolling(new OpenIdHelper.Listener() {
            @Override
            public void onIdReceived(String oid) {
                ClockLogger.debugTagged(TAG, "onComplete： " + oid);
                FeedbackHelper.setId(oid);
            }

            @Override
            public void onTimeout(String s) {
                ClockLogger.debugTagged(TAG, "onFailed： " + s);
            }
        });
    }

    public void openFeedbackPage(Activity openActivity) {
        ClockLogger.debugTagged(TAG, "clicked help and feedback setting");
        // A null activity returns before the statistics event, so no click is counted.
        if (openActivity == null) {
            ClockLogger.errorTagged(TAG, "openActivity is null, can't open feedback page");
            return;
        }
        try {
            FeedbackHelper fh = FeedbackHelper.getInstance(openActivity.getApplicationContext());
            if (fh != null) {
                FeedbackHelper.setCredentialProtectedStorageContext(ContextCompat2.createCredentialProtectedContext(openActivity));
                // Consent is forced to true before each launch, whatever init's listener saved
                // earlier.
                FeedbackHelper.setNetworkUserAgree(true);
                // Only a BaseActivity in large layout gets a landscape orientation here; every
                // other activity leaves the SDK's orientation setting untouched.
                if (openActivity instanceof BaseActivity && ((BaseActivity) openActivity).isLargeLayout()) {
                    fh.setCommonOrientationType(Configuration.ORIENTATION_LANDSCAPE);
                }
                fh.openFeedback(openActivity);
            }
            // Recorded even when getInstance returns null, but skipped if anything above throws.
            ClockStatisticsUtils.statisticsEvent(AlarmClockApplication.getInstance(), "feedback_click");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "can't open feedback page,error:" + e);
        }
    }
}

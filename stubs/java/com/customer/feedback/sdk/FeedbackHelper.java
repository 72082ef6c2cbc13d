// Stand-in for the vendor help-and-feedback SDK. Its feedback pages come from the vendor's
// server, which is not here: the settings are kept and no page opens.
package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;

public class FeedbackHelper {

    /** Told when the user grants or refuses the feedback pages network use. */
    public interface NetworkStatusListener {
        void returnNetworkStatus(boolean granted);
    }

    private static FeedbackHelper instance;
    private static int dataSavedCountry;
    private static String id;
    private static boolean networkUserAgree;
    private static Context credentialProtectedStorageContext;

    private final Context context;
    private NetworkStatusListener networkStatusListener;
    private int commonOrientationType;

    private FeedbackHelper(Context context) {
        this.context = context;
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDataSavedCountry(int country) {
        dataSavedCountry = country;
    }

    public static void setId(String openId) {
        id = openId;
    }

    public static void setNetworkUserAgree(boolean agree) {
        networkUserAgree = agree;
    }

    public static void setCredentialProtectedStorageContext(Context context) {
        credentialProtectedStorageContext = context;
    }

    public void setNetworkStatusListener(NetworkStatusListener listener) {
        networkStatusListener = listener;
    }

    public void setCommonOrientationType(int orientation) {
        commonOrientationType = orientation;
    }

    public void openFeedback(Activity activity) {
    }
}

/*
 * Builds the data bundles passed through the process-bridge clients. extractBundle takes the
 * bundle that a provider, service or activity client already carries. attachCommonBundle then
 * nests a metadata bundle from createBundle inside it, under the key "msp_sdk_common_bundle".
 */
package com.heytap.mspsdk.util;

import android.os.Bundle;

import com.heytap.mspsdk.core.MspContextProvider;
import com.opos.process.bridge.client.BaseActivityClient;
import com.opos.process.bridge.client.BaseProviderClient;
import com.opos.process.bridge.client.BaseServiceClient;

public class MspBundleUtil {

    /**
     * Any other type, null included, gets a fresh empty Bundle.
     */
    public static <T> Bundle extractBundle(T t) {
        if (t instanceof BaseProviderClient) {
            return ((BaseProviderClient) t).getData();
        } else if (t instanceof BaseServiceClient) {
            return ((BaseServiceClient) t).getData();
        } else if (t instanceof BaseActivityClient) {
            return ((BaseActivityClient) t).getData();
        } else {
            return new Bundle();
        }
    }

    public static <T> Bundle attachCommonBundle(T t, Bundle bundle) {
        // The bundle passed in is changed and returned as-is; only when it is null is the client's
        // own bundle used, and the kit name is read from whichever bundle is chosen.
        if (bundle == null) {
            bundle = extractBundle(t);
        }
        Bundle commonBundle = createBundle(bundle.getString("msp_sdk_kit_name"));
        bundle.putBundle("msp_sdk_common_bundle", commonBundle);
        return bundle;
    }

    public static Bundle createBundle(String kitName) {
        Bundle bundle = new Bundle();
        bundle.putInt("msp_sdk_version_code", 2000114);
        bundle.putString("msp_sdk_verison_name", "2.0.1.14");
        bundle.putString("msp_sdk_calling_pkg",
                MspContextProvider.getInstance().getContext().getPackageName());
        bundle.putString("msp_sdk_kit_name", kitName);
        // Each common bundle gets its own empty timing bundle, so timing entries are not shared
        // between calls.
        bundle.putBundle("msp_sdk_ipc_time_recorder_bundle", new Bundle());
        return bundle;
    }
}

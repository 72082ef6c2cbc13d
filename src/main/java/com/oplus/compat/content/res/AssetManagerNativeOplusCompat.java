/*
 * Static pass-throughs that hand asset-manager creation and asset-path registration to
 * AssetManagerWrapper, returning its result untyped as Object.
 */
package com.oplus.compat.content.res;

import android.content.res.AssetManager;

import com.color.inner.content.res.AssetManagerWrapper;

public class AssetManagerNativeOplusCompat {

    public static Object addAssetPathCompat(AssetManager assetManager, String path) {
        return AssetManagerWrapper.addAssetPath(assetManager, path);
    }

    public static Object createAssetManagerCompat() {
        return AssetManagerWrapper.createAssetManager();
    }
}

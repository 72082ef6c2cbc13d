// Stand-in for the OS's inner AssetManager wrapper: the framework's hidden AssetManager calls.
package com.color.inner.content.res;

import android.content.res.AssetManager;

import com.color.inner.Hidden;

public final class AssetManagerWrapper {
    private AssetManagerWrapper() {
    }

    public static int addAssetPath(AssetManager assetManager, String path) {
        return (int) Hidden.call(assetManager, "addAssetPath", new Class<?>[] {String.class}, path);
    }

    public static AssetManager createAssetManager() {
        try {
            return AssetManager.class.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}

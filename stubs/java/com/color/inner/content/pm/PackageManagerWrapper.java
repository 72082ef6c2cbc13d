// Stand-in for the OS's inner PackageManager wrapper. Icons are not themed here; cache removal
// clears this app's own cache; package removal and install are the system's and fail here; the
// rest hands on to the framework.
package com.color.inner.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.color.inner.Hidden;
import com.color.inner.os.storage.VolumeInfoWrapper;

import java.io.File;
import java.util.List;

public final class PackageManagerWrapper {
    /** The framework's PackageManager.DELETE_FAILED_INTERNAL_ERROR. */
    static final int DELETE_FAILED_INTERNAL_ERROR = -1;
    /** The framework's PackageManager.INSTALL_SUCCEEDED and INSTALL_FAILED_INVALID_URI. */
    static final int INSTALL_SUCCEEDED = 1;
    static final int INSTALL_FAILED_INVALID_URI = -3;

    private PackageManagerWrapper() {
    }

    public interface IPackageDataObserverWrapper {
        void onRemoveCompleted(String packageName, boolean succeeded);
    }

    public interface IPackageDeleteObserverWrapper {
        void packageDeleted(String packageName, int returnCode);
    }

    public static Drawable getUxIconDrawable(PackageManager pm, Drawable icon, boolean returnTransparent) {
        return icon;
    }

    public static Drawable getUxIconDrawable(PackageManager pm, String packageName, Drawable icon, boolean returnTransparent) {
        return icon;
    }

    public static void clearCachedIconForActivity(PackageManager pm, ComponentName activity) {
    }

    public static void deleteApplicationCacheFilesAsUser(Context context, String packageName, int userId,
            IPackageDataObserverWrapper observer) {
        deleteApplicationCacheFiles(context, packageName, observer);
    }

    public static void deleteApplicationCacheFiles(Context context, String packageName,
            IPackageDataObserverWrapper observer) {
        // Unlike the framework's deleteApplicationCacheFiles, which clears the named package's
        // cache, this clears only this app's own cache directory and reports false for any other
        // package.
        boolean ok = context.getPackageName().equals(packageName) && deleteContents(context.getCacheDir());
        if (observer != null) {
            observer.onRemoveCompleted(packageName, ok);
        }
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    ok &= deleteContents(f);
                }
                ok &= f.delete();
            }
        }
        return ok;
    }

    public static void deletePackageAsUser(Context context, String packageName,
            IPackageDeleteObserverWrapper observer, int userId, int flags) {
        deletePackage(context, packageName, observer, flags);
    }

    public static void deletePackage(Context context, String packageName, IPackageDeleteObserverWrapper observer,
            int flags) {
        // Nothing is deleted, unlike the framework's deletePackage: the observer is always told
        // DELETE_FAILED_INTERNAL_ERROR, and flags are ignored.
        if (observer != null) {
            observer.packageDeleted(packageName, DELETE_FAILED_INTERNAL_ERROR);
        }
    }

    public static ComponentName getHomeActivities(PackageManager pm, List<ResolveInfo> outHomeCandidates) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        outHomeCandidates.addAll(pm.queryIntentActivities(home, 0));
        ResolveInfo preferred = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return preferred == null || preferred.activityInfo == null ? null
                : new ComponentName(preferred.activityInfo.packageName, preferred.activityInfo.name);
    }

    public static void grantRuntimePermission(PackageManager pm, String packageName, String permName, UserHandle user) {
        Hidden.call(pm, "grantRuntimePermission", new Class<?>[] {String.class, String.class, UserHandle.class},
                packageName, permName, user);
    }

    public static int movePackage(PackageManager pm, String packageName, VolumeInfoWrapper volume) {
        try {
            Class<?> volumeClass = Class.forName("android.os.storage.VolumeInfo");
            return (int) Hidden.call(pm, "movePackage", new Class<?>[] {String.class, volumeClass},
                    packageName, volume.getVolumeInfo());
        } catch (ClassNotFoundException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    public static int installExistingPackageAsUser(String packageName, int userId, int installReason) {
        try {
            // Unlike the framework's installExistingPackageAsUser, nothing is installed: a package
            // this app can already see gives INSTALL_SUCCEEDED, any other gives
            // INSTALL_FAILED_INVALID_URI, and userId and installReason are ignored.
            Hidden.application().getPackageManager().getPackageInfo(packageName, 0);
            return INSTALL_SUCCEEDED;
        } catch (PackageManager.NameNotFoundException e) {
            return INSTALL_FAILED_INVALID_URI;
        }
    }
}

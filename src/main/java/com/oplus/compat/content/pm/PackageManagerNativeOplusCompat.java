/*
 * Static pass-through methods that expose package-manager operations by delegating each call to
 * PackageManagerWrapper and handing its result back as Object. The init methods return fixed
 * integers instead of reading any framework field. The delete methods turn an optional BiConsumer
 * into the wrapper's observer type, so callers get completion callbacks without implementing the
 * wrapper interfaces. No state is kept between calls, so the methods can be called in any order.
 */
package com.oplus.compat.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.color.inner.content.pm.PackageManagerWrapper;
import com.color.inner.os.storage.VolumeInfoWrapper;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * compat class for android.content.pm.PackageManager
 */
public class PackageManagerNativeOplusCompat {
    /**
     * Returns the literal autoboxed to Integer, as each init method here does with its own
     * literal.
     */
    public static Object initFlagPermissionReviewRequired() {
        return 64;
    }

    public static Object initInstallFailedInvalidUri() {
        return -3;
    }

    public static Object initInstallReplaceExisting() {
        return 2;
    }

    public static Object initOplusStateFreezeFreezed() {
        return 2;
    }

    public static Object initOplusUnfreezeFlagNormal() {
        return 1;
    }

    /**
     * This overload has no package name, while the next one passes packageName through as well;
     * both return the wrapper's result unchanged.
     */
    public static Object getUxIconDrawableForCompat(PackageManager pm, Drawable icon, boolean returnTransparent) {
        return PackageManagerWrapper.getUxIconDrawable(pm, icon, returnTransparent);
    }

    public static Object getUxIconDrawableForCompat(PackageManager pm, String packageName, Drawable icon, boolean returnTransparent) {
        return PackageManagerWrapper.getUxIconDrawable(pm, packageName, icon, returnTransparent);
    }

    public static void clearCachedIconForActivityForCompat(PackageManager pm, ComponentName activity) {
        PackageManagerWrapper.clearCachedIconForActivity(pm, activity);
    }

    /**
     * A null listener becomes a null observer for the wrapper; otherwise an anonymous observer
     * forwards the package name and success flag to listener.accept.
     */
    public static void deleteApplicationCacheFilesAsUserForCompat(Context context, String packageName, int userId, BiConsumer<String, Boolean> listener) {
        PackageManagerWrapper.deleteApplicationCacheFilesAsUser(
                context, packageName, userId, listener == null ? null
                        : new PackageManagerWrapper.IPackageDataObserverWrapper() {
            // Marked for API 24 because the body calls java.util.function.BiConsumer, which
            // Android provides from that level.
            @Override
            @RequiresApi(api = 24)
            public void onRemoveCompleted(String packageName, boolean succeeded) {
                listener.accept(packageName, succeeded);
            }
        });
    }

    /**
     * Works like the as-user variant but takes no user id; a null listener likewise gives a null
     * observer.
     */
    public static void deleteApplicationCacheFilesForCompat(Context context, String packageName, BiConsumer<String, Boolean> listener) {
        PackageManagerWrapper.deleteApplicationCacheFiles(context, packageName, listener == null ? null
                : new PackageManagerWrapper.IPackageDataObserverWrapper() {
            @Override
            @RequiresApi(api = 24)
            public void onRemoveCompleted(String packageName, boolean succeed) {
                listener.accept(packageName, succeed);
            }
        });
    }

    /**
     * The listener is adapted the same way as in the cache methods, but the observer forwards the
     * integer return code. In the wrapper call, userId and flags follow the observer.
     */
    public static void deletePackageAsUserForCompat(Context context, @NonNull String packageName, @NonNull BiConsumer<String, Integer> listener, int userId, int flags) {
        PackageManagerWrapper.deletePackageAsUser(
                context, packageName, listener == null ? null
                        : new PackageManagerWrapper.IPackageDeleteObserverWrapper() {
            @Override
            @RequiresApi(api = 24)
            public void packageDeleted(String packageName, int returnCode) {
                listener.accept(packageName, returnCode);
            }
        }, userId, flags);
    }

    /**
     * The variant without a user id, where listener is declared nullable and null yields a null
     * observer.
     */
    public static void deletePackageForCompat(Context context, @NonNull String packageName, @Nullable BiConsumer<String, Integer> listener, int flags) {
        PackageManagerWrapper.deletePackage(context, packageName, listener == null ? null
                : new PackageManagerWrapper.IPackageDeleteObserverWrapper() {
            @Override
            @RequiresApi(api = 24)
            public void packageDeleted(String packageName, int returnCode) {
                listener.accept(packageName, returnCode);
            }
        }, flags);
    }

    /**
     * The caller's own list reference is passed to the wrapper, not a copy.
     */
    public static Object getHomeActivitiesForCompat(PackageManager pm, List<ResolveInfo> outHomeCandidates) {
        return PackageManagerWrapper.getHomeActivities(pm, outHomeCandidates);
    }

    public static void grantRuntimePermissionForCompat(PackageManager pm, String packageName, String permName, UserHandle user) {
        PackageManagerWrapper.grantRuntimePermission(pm, packageName, permName, user);
    }

    /**
     * volumeUuid is declared as Object but is cast to VolumeInfoWrapper. Any other non-null type
     * throws ClassCastException before the wrapper is reached, while null passes the cast.
     */
    public static Object movePackageForCompat(PackageManager pm, String packageName, Object volumeUuid) {
        return PackageManagerWrapper.movePackage(pm, packageName, (VolumeInfoWrapper) volumeUuid);
    }

    /**
     * Needs no Context or PackageManager: only the package name, user id and install reason reach
     * the wrapper.
     */
    public static Object installExistingPackageAsUserForCompat(String packageName, int userId, int installReason) {
        return PackageManagerWrapper.installExistingPackageAsUser(packageName, userId, installReason);
    }
}

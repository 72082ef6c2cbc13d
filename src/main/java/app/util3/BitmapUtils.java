/*
 * Builds the lock screen background as a drawable, and offers helpers that turn a drawable or the
 * app icon into a bitmap. getLockBackground picks one of three wallpaper readers by device checks.
 * getBitmapAboveO reads a lock screen mode and a pictorial Uri or path from system settings. It
 * decodes that value as an inlay resource from another package, a local file or a content Uri, and
 * falls back to getBitmapInN. getBitmapInN calls WallpaperManager.getWallpaperFile by reflection,
 * and getBitmapBeforeN reads a PNG from another package's files directory. When the chosen reader
 * yields null, the current system wallpaper is used if storage read permission is granted, and
 * most failures are logged and become null results.
 */
package app.util3;

import utils.DeviceUtils;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import app.compat.UserUtil;
import app.log.ClockLogger;
import app.resources.DrawableIds;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Renders a drawable into a new ARGB_8888 bitmap. For a null drawable it returns the launcher
     * clock icon's bitmap from the given context instead, or null if there is no context or that
     * lookup throws.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) {
            ClockLogger.debugTagged(TAG, "drawableToBitmap : drawable is null");
            if (context != null) {
                try {
                    // The cast requires the resource to be a BitmapDrawable; any other type throws
                    // ClassCastException, which is caught below and logged.
                    return ((BitmapDrawable) context.getResources().getDrawable(DrawableIds.ic_launcher_clock))
                            .getBitmap();
                } catch (Exception e) {
                    ClockLogger.errorTagged(TAG, "drawableToBitmap exception: " + e.getMessage());
                }
            }
            ClockLogger.debugTagged(TAG, "drawableToBitmap : context is null");
            return null;
        }
        // Drawables with no intrinsic size report -1, so Math.max clamps each side to 1. For
        // example, a ColorDrawable gives a 1x1 bitmap, while a 48x48 icon gives 48x48.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // The bitmap takes the drawable's intrinsic size, at least one pixel per side, and the
        // bounds are set to match so the whole drawable is drawn once at 1:1 scale.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the app's own icon only when the package has a launch intent, and null when it has
     * none. A null loadIcon result falls back to the launcher clock resource, and exceptions are
     * logged and give null.
     */
    public static Drawable getAppIconDrawable(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        Intent intent = pm.getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
                Drawable appIcon = packageInfo.applicationInfo.loadIcon(pm);
                if (appIcon != null) {
                    return appIcon;
                } else {
                    ClockLogger.debugTagged(TAG, "getAppIconBitmap : appIcon is null");
                    return context.getResources().getDrawable(DrawableIds.ic_launcher_clock);
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "getAppIconBitmap exception: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Only mode 1 with a non-empty pictorial value is decoded here; any other mode or an empty
     * value goes straight to the getBitmapInN fallback at the end.
     */
    public static Bitmap getBitmapAboveO(WallpaperManager wm, Context context) {
        if (context == null) return null;
        ContentResolver resolver = context.getContentResolver();
        int currentMode = getLockScreenType(resolver);
        String currentPictorialUriOrPath = getLockScreenPictorialUriOrPath(resolver);
        Bitmap bitmap = null;
        if (currentMode == 1 && !TextUtils.isEmpty(currentPictorialUriOrPath)) {
            if (currentPictorialUriOrPath.contains("pictorial-inlay-resID:")) {
                // Stripping the marker leaves a decimal resource id to parse, so a value of the
                // marker followed by 2131230720 yields id 2131230720. A parse failure or a
                // non-bitmap drawable is caught and logged, and the code then continues to the
                // path and Uri handling below.
                String inlayResId = currentPictorialUriOrPath.replace("pictorial-inlay-resID:", "");
                ClockLogger.debugTagged(TAG, "getBitmapAboveO pictorial-inlay-resID:" + inlayResId);
                if (!TextUtils.isEmpty(inlayResId)) {
                    BitmapDrawable inlayDrawable;
                    try {
                        inlayDrawable = getPictorialInlayDrawable(context, Integer.valueOf(inlayResId).intValue());
                        ClockLogger.debugTagged(TAG, "getBitmapAboveO inlay drawable:" + inlayDrawable);
                        if (inlayDrawable != null) {
                            bitmap = inlayDrawable.getBitmap();
                        }
                        if (bitmap != null) {
                            return bitmap;
                        }
                    } catch (Exception e) {
                        ClockLogger.errorTagged(TAG, "get pictorial inlay drawable exception:" + e.getMessage());
                    }
                } else {
                    ClockLogger.warnTagged(TAG, "getBitmapAboveO can not get pictorial-inlay-resID!");
                    // An empty id after the marker returns null directly, so this case skips the
                    // getBitmapInN fallback.
                    return null;
                }
            }
            // When this check passes, the value is first decoded as a file path and parsed as a
            // Uri only if that gives null; otherwise it is read as a Uri only.
            if (AlarmSettings.isHealthAppExcluded(context)) {
                bitmap = decodeLocalBitmap(currentPictorialUriOrPath);
                if (bitmap == null) {
                    bitmap = getBitmapFromUri(context, Uri.parse(currentPictorialUriOrPath));
                }
            } else {
                bitmap = getBitmapFromUri(context, Uri.parse(currentPictorialUriOrPath));
            }
        }
        ClockLogger.debugTagged(TAG, "getBitmapAboveO: bitmap : " + bitmap);
        // A null from every pictorial route still falls back to the reflective wallpaper-file
        // reader.
        return bitmap == null ? getBitmapInN(wm, context) : bitmap;
    }

    /**
     * Reads keyguardwallpaper.png from the keyguard package context's files directory. The
     * built-in wallpaper is used only when that directory is null and storage read permission is
     * granted, and a missing file makes decodeFile return null with no further fallback.
     */
    public static Bitmap getBitmapBeforeN(WallpaperManager wallpaperManager, Context context) {
        Bitmap bitmap = null;
        Context keyguardContext = getKeyguardContext(context);
        if (keyguardContext != null) {
            File f = keyguardContext.getFilesDir();
            if (f != null) {
                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath() + "/keyguardwallpaper.png");
            } else {
                // The manager is only needed on this branch, so a null one matters only when the
                // files directory is null.
                if (wallpaperManager == null) return null;
                if (context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    BitmapDrawable d = (BitmapDrawable) wallpaperManager.getBuiltInDrawable();
                    if (d != null) bitmap = d.getBitmap();
                }
            }
        }
        ClockLogger.debugTagged(TAG, "getBitmapBeforeN: bitmap" + bitmap);
        return bitmap;
    }

    /**
     * Null or empty paths return null without touching the file system, and decodeFile itself
     * returns null for a file it cannot open or decode.
     */
    public static Bitmap decodeLocalBitmap(String path) {
        if (TextUtils.isEmpty(path)) return null;
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The id is resolved against the pictorial package's resources rather than this app's, so it
     * must be an id from that package. Returns null when neither pictorial package context can be
     * created.
     */
    public static BitmapDrawable getPictorialInlayDrawable(Context context, @DrawableRes int resId) {
        Context con = getPictorialContext(context);
        if (con != null) {
            return (BitmapDrawable) con.getResources().getDrawable(resId);
        }
        return null;
    }

    /*
     * Opens the Uri through an unstable content provider client, so that "content://" Uris
     * can be decoded as well as plain files.
     * return: Bitmap if succeed, return null if failed.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        ClockLogger.debugTagged(TAG, "getBitmapFromUri ");
        if (context == null || uri == null) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return null;
        }

        ContentResolver resolver = context.getContentResolver();
        ContentProviderClient unstableProvider = null;
        ParcelFileDescriptor pfd = null;
        FileInputStream fis = null;
        try {
            // An unstable client means the providing process dying does not kill this process. A
            // null client ends the method early, though finally still runs.
            unstableProvider = resolver.acquireUnstableContentProviderClient(uri);
            if (unstableProvider != null) {
                pfd = unstableProvider.openFile(uri, "r");
            } else {
                return null;
            }
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                fis = new FileInputStream(fd);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inMutable requests a bitmap that callers may draw on or change.
                options.inMutable = true;
                ClockLogger.debugTagged(TAG, "getBitmapFromUri return bitmap ");
                // Decoding finishes before the finally block runs, so the descriptor, stream and
                // client are closed only after the bitmap is built.
                return BitmapFactory.decodeStream(fis, null, options);
            }
        } catch (FileNotFoundException e) {
            ClockLogger.errorTagged(TAG, "getBitmapFromUri, FileNotFound: " + uri + "; " + e);
        } catch (OutOfMemoryError e) {
            ClockLogger.errorTagged(TAG, "getBitmapFromUri, OutOfMemory: " + uri + "; " + e);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getBitmapFromUri, Exception: " + uri + "; " + e);
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    ClockLogger.errorTagged(TAG, "getBitmapFromUri, close ParcelFileDescriptor; exception " + e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ClockLogger.errorTagged(TAG, "getBitmapFromUri, close FileInputStream; exception " + e);
                }
            }
            if (unstableProvider != null) {
                unstableProvider.close();
            }
        }
        // Reached after a caught failure or when openFile returns no descriptor.
        return null;
    }

    /**
     * Reads the lock screen wallpaper through the hidden getWallpaperFile(int, int);
     * falls back to the built-in wallpaper if the reflective call fails.
     */
    public static Bitmap getBitmapInN(WallpaperManager wm, Context context) {
        ParcelFileDescriptor pfd = null;
        Bitmap b = null;
        try {
            // The method is looked up by name and two int parameters at run time. If it is absent
            // or cannot be invoked, the catch block reads the built-in wallpaper instead.
            Method method = WallpaperManager.class.getMethod("getWallpaperFile", int.class, int.class);
            int userId = UserUtil.getMyUserId();
            // FLAG_LOCK selects the lock screen wallpaper for the current user id. A null
            // descriptor leaves the result null without trying the built-in fallback.
            pfd = (ParcelFileDescriptor) method.invoke(wm,
                    WallpaperManager.FLAG_LOCK, userId);
            if (pfd != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                b = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(),
                        null, options);
            }
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            ClockLogger.infoTagged(TAG, "getBitmapInN error");
            // Reading the built-in wallpaper here is gated on storage read permission. Without it,
            // the method returns null.
            if (context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED) {
                BitmapDrawable d = (BitmapDrawable) wm.getBuiltInDrawable();
                if (d != null) b = d.getBitmap();
                ClockLogger.debugTagged(TAG, "getBitmapInN: catch bitmap " + b);
            }
        } finally {
            try {
                // The descriptor is closed only after decoding. A close failure is printed and
                // does not change the returned bitmap.
                if (pfd != null) {
                    pfd.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ClockLogger.debugTagged(TAG, "getBitmapInN: bitmap " + b);
        return b;
    }

    /**
     * Creates a context for another installed package so that its resources and files can be read,
     * and returns null when that package is not installed.
     */
    @SuppressLint("WrongConstant")
    public static Context createPackageContext(Context context, String packageName) {
        Context kgContext = null;
        try {
            kgContext = context.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_RESTRICTED);
        } catch (PackageManager.NameNotFoundException e) {
            ClockLogger.errorWithThrowable(TAG, "getKeyguardContext Exception", e);
        }
        return kgContext;
    }

    public static Context getKeyguardContext(Context context) {
        Context kgContext;
        // The second package is tried only when the first cannot be loaded. The result is null if
        // neither exists.
        if ((kgContext = createPackageContext(context, "com.oppo.lockmanager")) == null) {
            kgContext = createPackageContext(context, "com.android.keyguard");
        }
        return kgContext;
    }

    /**
     * Reads the mode from a first system setting and, if that is 0 or absent, from a second one. A
     * null resolver, or both settings missing, gives 0, and getBitmapAboveO treats only 1 as the
     * pictorial mode.
     */
    public static int getLockScreenType(ContentResolver resolver) {
        if (resolver != null) {
            int mode = Settings.System.getInt(resolver, "oplus_customize_keyguard_current_mode", 0);
            ClockLogger.debugTagged(TAG, "getLocakScreenType from oplus: " + mode);
            if (mode == 0) {
                mode = Settings.System.getInt(resolver, "oppo_keyguard_current_mode", 0);
                ClockLogger.debugTagged(TAG, "getLocakScreenType : " + mode);
            }
            return mode;
        }
        return 0;
    }

    /**
     * The three device branches are exclusive. Whichever reader runs, a null bitmap falls back to
     * Context.getWallpaper when storage read permission is granted; otherwise the result is null.
     */
    public static BitmapDrawable getLockBackground(Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        Bitmap bitmap;
        if (DeviceUtils.isSupportedDevice()) {
            bitmap = getBitmapAboveO(wm, context);
        } else if (DeviceUtils.isFeatureAvailable()) {
            bitmap = getBitmapInN(wm, context);
        } else {
            bitmap = getBitmapBeforeN(wm, context);
        }
        ClockLogger.debugTagged(TAG, "getLockBackground, bitmap = " + bitmap);
        BitmapDrawable d = null;
        if (bitmap == null) {
            if (context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                d = (BitmapDrawable) context.getWallpaper();
            }
            ClockLogger.warnTagged(TAG, "getLockBackground, d = " + d);
        } else {
            // Wrapping the bitmap with the app resources makes the drawable follow the display
            // density.
            d = new BitmapDrawable(context.getResources(), bitmap);
        }

        return d;
    }

    /**
     * Uses the same two-setting fallback as getLockScreenType, treating an empty first value as
     * absent. The second value may itself be null or empty, so callers check it with
     * TextUtils.isEmpty, and a null resolver gives null.
     */
    public static String getLockScreenPictorialUriOrPath(ContentResolver resolver) {
        if (resolver != null) {
            String currentPictorialUriOrPath = Settings.System.getString(resolver,
                    "oplus_customize_keyguard_current_pictorial_uri");
            ClockLogger.debugTagged(TAG, "getLockScreenPictorialUriOrPath from oplus: " +
                    currentPictorialUriOrPath);
            if (TextUtils.isEmpty(currentPictorialUriOrPath)) {
                currentPictorialUriOrPath = Settings.System.getString(resolver,
                        "oppo_keyguard_current_pictorial_uri");
                ClockLogger.debugTagged(TAG, "getLockScreenPictorialUriOrPath : " + currentPictorialUriOrPath);
            }
            return currentPictorialUriOrPath;
        }
        return null;
    }

    public static Context getPictorialContext(Context context) {
        Context pictorialContext;
        // Uses the same first-then-second package lookup as getKeyguardContext, here for the
        // pictorial packages whose resources hold the inlay drawables.
        if ((pictorialContext = createPackageContext(context, "com.heytap.pictorial")) == null) {
            pictorialContext = createPackageContext(context, "com.coloros.pictorial");
        }
        return pictorialContext;
    }
}

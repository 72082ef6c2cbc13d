/*
 * Loads drawables for a context and, when a ColorStateList is stored for the resource id, returns
 * a tint-wrapped copy. getInstance keeps one manager per Context in a WeakHashMap, and each
 * manager holds its context only weakly, so every lookup returns null once that context is
 * collected. loadDrawable mutates the loaded drawable and then consults getTintList, getTintMode
 * and applyTintFor in that order. Its result is a tinted wrapper, the plain drawable, or null.
 */
package app.drawable.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TintDrawableManager {

    public static final boolean TINT_ENABLED = false;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Keys are held weakly, so an entry can be cleared once its Context is otherwise unreachable.
     */
    public static final WeakHashMap<Context, TintDrawableManager> INSTANCES = new WeakHashMap<>();
    public static final ColorFilterCache FILTER_CACHE = new ColorFilterCache(6);
    /**
     * Weak so that the manager, stored as a value in INSTANCES, does not itself keep its map key
     * alive and block the entry from being cleared.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Created lazily and null until a list is stored; getTintList treats null as no tint for any
     * id.
     */
    public SparseArray<ColorStateList> tintLists;

    public TintDrawableManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Looks the context up in the map and creates and caches a manager on the first call for that
     * context.
     */
    public static TintDrawableManager getInstance(Context context) {
        TintDrawableManager instance = INSTANCES.get(context);
        if (null == instance) {
            instance = new TintDrawableManager(context);
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return loadDrawable(id, false);
    }

    /**
     * With failIfNotKnown true, a drawable that has no tint list and is not handled by
     * applyTintFor comes back null; with false, the mutated drawable is returned untinted.
     */
    public Drawable loadDrawable(@DrawableRes int id, boolean failIfNotKnown) {
        Context context = contextRef.get();
        if (null == context) {
            return null;
        }

        Drawable drawable = ContextCompat.getDrawable(context, id);

        if (null != drawable) {
            // mutate gives this drawable its own state, so the tint applied below does not reach
            // other drawables loaded from the same resource.
            drawable = drawable.mutate();
            ColorStateList tintList = getTintList(id);
            if (null != tintList) {
                // Wrapping lets the tint calls work on drawables that lack native tint support.
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, tintList);

                PorterDuff.Mode tintMode = getTintMode(id);
                if (null != tintMode) {
                    DrawableCompat.setTintMode(wrappedDrawable, tintMode);
                }

                return wrappedDrawable;
            }

            // The empty branch keeps the drawable when applyTintFor handled it; only the unhandled
            // case with failIfNotKnown discards it.
            if (applyTintFor(id, drawable)) {
            } else if (failIfNotKnown) {
                drawable = null;
            }
        }

        return drawable;
    }

    /**
     * Returns the list stored under the id, or null when the context is gone or nothing is stored;
     * a found list is appended again under the same id.
     */
    public final ColorStateList getTintList(@DrawableRes int id) {
        Context context = contextRef.get();
        if (null == context) {
            return null;
        }

        ColorStateList tintList = null;

        if (null != tintLists) {
            tintList = tintLists.get(id);
        }

        if (null != tintList) {
            if (null == tintLists) {
                tintLists = new SparseArray<>();
            }
            tintLists.append(id, tintList);
        }

        return tintList;
    }

    @Nullable
    public final PorterDuff.Mode getTintMode(@DrawableRes int id) {
        // Returns null, so loadDrawable leaves the wrapper's default tint mode in place.
        return null;
    }

    public final boolean applyTintFor(@DrawableRes int id, @NonNull Drawable drawable) {
        Context context = contextRef.get();
        return false;
    }

    /**
     * An LRU map from an Integer key to a color filter that holds at most maxSize entries;
     * FILTER_CACHE is built with a limit of 6.
     */
    public static class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {
        public ColorFilterCache(int maxSize) {
            super(maxSize);
        }
    }
}

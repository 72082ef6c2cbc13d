/*
 * Wraps an androidx Pools.Pool so that acquiring from an empty pool builds a new object through a
 * Factory, and releasing runs a Resetter before the object goes back. For Poolable objects the
 * wrapper also sets the ReleaseTracker flag, false on acquire and true on release. The static
 * helpers build such wrappers, including synchronized pools of ArrayLists that are cleared on
 * release.
 */
package util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * A single shared resetter that ignores its argument. getEmptyResetter casts it to any type,
     * which works because reset never touches the object.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    public interface Poolable {
        @NonNull
        ReleaseTracker getReleaseTracker();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> withDefaultResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return wrap(pool, factory, FactoryPools.<T>getEmptyResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> wrap(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> getEmptyResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> creator;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> creator,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.creator = creator;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Pools.Pool.acquire returns null when the pool is empty, and that triggers the
            // factory. The new object is logged only when the FactoryPools tag allows verbose
            // output.
            T result = pool.acquire();
            if (result == null) {
                result = creator.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clears the released flag on reused and new objects alike, so checkNotReleased passes
            // while the caller holds the object.
            if (result instanceof Poolable) {
                ((Poolable) result).getReleaseTracker().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Runs in this order: set the flag, reset, then store. If the backing pool is full it
            // returns false and the object is dropped, already marked released and reset.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseTracker().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronized(
            int size, @NonNull Factory<T> factory) {
        // size caps how many idle objects are kept, not how many can exist. Pools.SynchronizedPool
        // locks around acquire and release and rejects a size below 1.
        return withDefaultResetter(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            @NonNull
            public List<T> create() {
                return new ArrayList<T>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                // Clearing on release gives the next acquirer an empty list, while the ArrayList
                // keeps its grown capacity.
                object.clear();
            }
        };
        return FactoryPools.wrap(
                new Pools.SynchronizedPool<List<T>>(size),
                factory,
                resetter);
    }

}

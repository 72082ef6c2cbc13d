/*
 * Defines a released flag that pooled objects can set and check, with a default implementation
 * backed by a volatile boolean.
 */
package util.pool;

import androidx.annotation.NonNull;

public abstract class ReleaseTracker {

    public abstract void setReleased(boolean isReleased);

    /**
     * Throws if the object is marked as released.
     */
    public abstract void checkNotReleased();

    @NonNull
    public static ReleaseTracker createDefault() {
        return new ReleaseTrackerImpl();
    }

    public static class ReleaseTrackerImpl extends ReleaseTracker {
        /**
         * volatile makes a flag set on one thread visible to checkNotReleased running on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean isReleased) {
            this.released = isReleased;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

}

// Stand-in for the vendor OS activity task manager service; the OS that serves it is not rebuilt.
package android.app;

public class OplusActivityTaskManager {
    private static final OplusActivityTaskManager INSTANCE = new OplusActivityTaskManager();

    public static OplusActivityTaskManager getInstance() {
        return INSTANCE;
    }

    /** Tells the system which page layout a surface preview of the component shows; no system here. */
    public void updateLayoutTypeForSurfacePreview(String component, int layoutType) {
    }

    /** Drops the system's cached task snapshot of the package; no system here. */
    public void invalidateSnapshotForSurfacePreview(String packageName) {
    }
}

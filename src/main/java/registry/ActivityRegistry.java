package registry;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the screens and theme wrappers that take the user's theme overlay, and applies the
 * overlay to a context's theme. This device has no theme store, so the overlay is none and the
 * app's own theme stays as it is.
 */
public final class ActivityRegistry {

    /**
     * One holder for the whole process; every screen registers with the same instance.
     */
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    /** Style resource of the user's theme overlay; 0 while none is set. */
    private int overlayStyle = 0;

    /**
     * Weak keys let a finished screen be collected without unregistering; the synchronized wrapper
     * lets screens register from any thread.
     */
    private final Map<Context, Boolean> registered = Collections.synchronizedMap(new WeakHashMap<>());

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the context and applies the overlay to it. */
    public void register(Context context) {
        registered.put(context, Boolean.TRUE);
        applyTheme(context);
    }

    public void apply(Context context) {
        applyTheme(context);
    }

    /**
     * With overlayStyle at 0 this does nothing. Force true lets the overlay replace attributes the
     * theme already sets.
     */
    public void applyTheme(Context context) {
        if (context != null && overlayStyle != 0) {
            context.getTheme().applyStyle(overlayStyle, true);
        }
    }
}

/*
 * Keeps one process-wide registry of binders by string key, and also lists each registered key
 * under a group name. registerBinder links each binder to death so a dead binder's entry is
 * removed, stores only the first binder for a key, and then appends the key to its group.
 * getBinder and removeBinder work only on the key map. The group lists are not updated when a key
 * is removed or its binder dies.
 */
package app.binder.dispatch;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.binderlog.DispatchLog;

public class BinderDispatcher {
    private static final String TAG = "Dispatcher";
    /**
     * Declared volatile so the unlocked first check in getInstance sees a fully built object once
     * another thread has published it.
     */
    public static volatile BinderDispatcher instance = null;
    public Map<String, IBinder> binders;
    public Map<String, List<String>> keysByGroup;

    public BinderDispatcher() {
        binders = new ConcurrentHashMap<>();
        keysByGroup = new ConcurrentHashMap<>();
    }

    /**
     * Uses double-checked locking: only the first callers take the class lock, and the second
     * check stops two racing threads from each creating an instance.
     */
    public static BinderDispatcher getInstance() {
        if (instance == null) {
            synchronized (BinderDispatcher.class) {
                if (instance == null) {
                    instance = new BinderDispatcher();
                }
            }
        }
        return instance;
    }

    public IBinder getBinder(String key) {
        return binders.get(key);
    }

    public final void removeBinder(String key) {
        binders.remove(key);
    }

    public boolean registerBinder(String key, IBinder binder, String group) {
        boolean registerSuccess = true;
        try {
            // The death callback uses the two-argument remove, so it deletes the entry only while
            // the key still maps to this binder. A binder rejected as a duplicate can therefore
            // die without evicting the one that won.
            binder.linkToDeath(() -> binders.remove(key, binder), 0);
        } catch (RemoteException e) {
            DispatchLog.error(TAG, e.toString());
            registerSuccess = false;
        } finally {
            // Runs even if linking to death fails, but then nothing is stored. The first
            // registration of a key wins and later ones return false.
            if (registerSuccess && !binders.containsKey(key)) {
                binders.put(key, binder);
                addToGroup(key, group);
            } else {
                registerSuccess = false;
            }
        }
        DispatchLog.debug(TAG, "registerRemoteTransfer: registerSuccess:" + registerSuccess);
        return registerSuccess;
    }

    public String dumpGroups() {
        return keysByGroup.toString();
    }

    /**
     * Creates a group's list on first use. Keys are appended without a duplicate check, so
     * registering the same key under one group twice lists it twice.
     */
    public final void addToGroup(String key, String group) {
        List<String> keys = keysByGroup.get(group);
        if (null == keys) {
            keys = new ArrayList<>();
            keysByGroup.put(group, keys);
        }
        keys.add(key);
    }

}

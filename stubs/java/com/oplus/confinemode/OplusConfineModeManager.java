// Stand-in for the OS confine-mode (focus / children mode) service. The mode belongs to the host
// system, which is not rebuilt: here it is kept in this process, starts at 0 (off), and the
// observers registered here hear each change made through setConfineMode.
package com.oplus.confinemode;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OplusConfineModeManager {
    private static final OplusConfineModeManager INSTANCE = new OplusConfineModeManager();

    private final CopyOnWriteArrayList<ConfineModeObserver> mObservers = new CopyOnWriteArrayList<>();
    private final List<String> mPermitList = new ArrayList<>();
    private int mMode;
    private int mPermitType;

    public abstract static class ConfineModeObserver {
        public abstract void onChange(int mode, int permitType, int allow);
    }

    public static OplusConfineModeManager getInstance() {
        return INSTANCE;
    }

    public boolean registerConfineModeObserver(Context context, ConfineModeObserver observer) {
        return observer != null && mObservers.addIfAbsent(observer);
    }

    public boolean unregisterConfineModeObserver(Context context, ConfineModeObserver observer) {
        return mObservers.remove(observer);
    }

    public int getConfineMode() {
        return mMode;
    }

    public void setConfineMode(int mode, boolean notification) {
        mMode = mode;
        if (notification) {
            for (ConfineModeObserver observer : mObservers) {
                observer.onChange(mode, mPermitType, 1);
            }
        }
    }

    public synchronized void setPermitList(int type, int operation, List<String> componentList, boolean notification) {
        mPermitType = type;
        mPermitList.clear();
        if (componentList != null) {
            mPermitList.addAll(componentList);
        }
    }
}

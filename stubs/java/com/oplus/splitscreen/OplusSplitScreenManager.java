// Stand-in for the OS split-screen manager. The OS's split-screen mode does not exist here: the
// app is never in it, and observers are kept but never told of a change.
package com.oplus.splitscreen;

import com.oplus.app.OplusSplitScreenObserver;

import java.util.concurrent.CopyOnWriteArrayList;

public class OplusSplitScreenManager {
    private static final OplusSplitScreenManager INSTANCE = new OplusSplitScreenManager();
    private final CopyOnWriteArrayList<OplusSplitScreenObserver> observers = new CopyOnWriteArrayList<>();

    public static OplusSplitScreenManager getInstance() {
        return INSTANCE;
    }

    public boolean isInSplitScreenMode() {
        return false;
    }

    public boolean registerSplitScreenObserver(OplusSplitScreenObserver observer) {
        return observer != null && observers.addIfAbsent(observer);
    }

    public boolean unregisterSplitScreenObserver(OplusSplitScreenObserver observer) {
        return observers.remove(observer);
    }
}

// Stand-in for the backup host SDK (com.oplus.backup.sdk): what backup and restore plug-ins share,
// the context, host handler and engine config that the host hands in, and files opened for them.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlugin {
    private Context context;
    private BREngineConfig config;
    private final List<ParcelFileDescriptor> opened = new ArrayList<>();

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BREngineConfig getBREngineConfig() {
        return config;
    }

    /** Opens the file at path for writing, creating it (the engine owns the descriptor). */
    public FileDescriptor getFileDescriptor(String path) {
        return getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    /** Null when the file cannot be opened. */
    public FileDescriptor getFileDescriptor(String path, int mode) {
        ParcelFileDescriptor descriptor;
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), mode);
        } catch (FileNotFoundException e) {
            return null;
        }
        opened.add(descriptor);
        return descriptor.getFileDescriptor();
    }

    /** Called by the host once the plug-in is destroyed: closes what it opened for the plug-in. */
    void closeFiles() {
        for (ParcelFileDescriptor descriptor : opened) {
            try {
                descriptor.close();
            } catch (java.io.IOException ignored) {
                // already closed
            }
        }
        opened.clear();
    }

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract Bundle onPreview(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);
}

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
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlugin {
    private Context context;
    private BREngineConfig config;
    private final List<RandomAccessFile> opened = new ArrayList<>();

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

    /** Null when the file cannot be opened; mode takes ParcelFileDescriptor's MODE_ flags. */
    public FileDescriptor getFileDescriptor(String path, int mode) {
        try {
            boolean write = (mode & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0;
            File file = new File(path);
            if (write && (mode & ParcelFileDescriptor.MODE_CREATE) == 0 && !file.exists()) {
                return null;
            }
            RandomAccessFile handle = new RandomAccessFile(file, write ? "rw" : "r");
            if ((mode & ParcelFileDescriptor.MODE_TRUNCATE) != 0) {
                handle.setLength(0);
            }
            opened.add(handle);
            return handle.getFD();
        } catch (IOException e) {
            return null;
        }
    }

    /** Called by the host once the plug-in is destroyed: closes what it opened for the plug-in. */
    void closeFiles() {
        for (RandomAccessFile file : opened) {
            try {
                file.close();
            } catch (IOException ignored) {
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

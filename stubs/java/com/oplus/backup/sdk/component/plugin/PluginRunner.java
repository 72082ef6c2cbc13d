// Stand-in for the backup host SDK (com.oplus.backup.sdk): the host's sequence of calls on one
// plug-in, used by BRPluginService.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

public final class PluginRunner {
    private PluginRunner() {
    }

    public static Bundle run(Context context, AbstractPlugin plugin, BREngineConfig config,
            BRPluginHandler handler, Runnable work) {
        plugin.onCreate(context, handler, config);
        try {
            plugin.onPrepare(new Bundle());
            plugin.onPreview(new Bundle());
            work.run();
            return plugin.onDestroy(new Bundle());
        } finally {
            plugin.closeFiles();
        }
    }
}

// Stand-in for the backup host SDK (com.oplus.backup.sdk): the service that the backup engine binds
// in an app. This plain host runs a plug-in through the engine's order of calls: onCreate,
// onPrepare, onPreview, then onBackup or onRestore, then onDestroy, whose Bundle is the result.
package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.plugin.AbstractPlugin;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.component.plugin.PluginRunner;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;

public class BRPluginService extends Service {
    /**
     * No binder: a binding client gets onNullBinding, never onServiceConnected.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Bundle runBackup(Context context, BackupPlugin plugin, BREngineConfig config,
            BRPluginHandler handler) {
        return PluginRunner.run(context, plugin, config, handler, () -> plugin.onBackup(new Bundle()));
    }

    public static Bundle runRestore(Context context, RestorePlugin plugin, BREngineConfig config,
            BRPluginHandler handler) {
        return PluginRunner.run(context, plugin, config, handler, () -> plugin.onRestore(new Bundle()));
    }
}

// Stand-in for the backup host SDK (com.oplus.backup.sdk): a plug-in that writes its app's data
// into the backup folder of the engine config.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

public abstract class BackupPlugin extends AbstractPlugin {
    public abstract void onBackup(Bundle bundle);
}

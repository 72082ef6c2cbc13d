// Stand-in for the backup host SDK (com.oplus.backup.sdk): a plug-in that reads its app's data
// back from the restore folder of the engine config.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

public abstract class RestorePlugin extends AbstractPlugin {
    public abstract void onRestore(Bundle bundle);
}

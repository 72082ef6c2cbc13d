// Stand-in for the backup host SDK (com.oplus.backup.sdk): the host's side of a running plug-in,
// which receives its progress reports.
package com.oplus.backup.sdk.component;

import android.os.Bundle;

public interface BRPluginHandler {
    void updateProgress(Bundle progress);
}

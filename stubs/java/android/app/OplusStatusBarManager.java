// Stand-in for the vendor framework's android.app.OplusStatusBarManager. The status bar belongs
// to the host system and is not rebuilt: the disable flags that the app asks for are only kept.
package android.app;

import android.content.Context;

public class OplusStatusBarManager {
    private int mDisabledFlags;

    public void disable(Context context, int flags) {
        mDisabledFlags = flags;
    }

    public int getDisabledFlags() {
        return mDisabledFlags;
    }
}

/*
 * Pairs an Android Context with a ContextConfig built from that same Context when constructed.
 */
package app.context;

import android.content.Context;
import z9.ContextConfig;

public class ContextBundle {

    public final Context context;

    public final ContextConfig config;

    public ContextBundle(Context context) {
        this.context = context;
        this.config = new ContextConfig(context);
    }
}

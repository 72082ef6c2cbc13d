// Stand-in for the OS font manager: the OS's flip (theme) fonts are not installed here, so none is
// in use.
package com.oplus.font;

public class OplusFontManager {
    private static final OplusFontManager INSTANCE = new OplusFontManager();

    public static OplusFontManager getInstance() {
        return INSTANCE;
    }

    public boolean isFlipFontUsed() {
        return false;
    }
}

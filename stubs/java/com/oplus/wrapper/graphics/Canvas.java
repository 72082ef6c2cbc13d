// Stand-in for the OS canvas wrapper: it hands on to the framework's hidden Canvas cache calls
// where they exist.
package com.oplus.wrapper.graphics;

public final class Canvas {
    private Canvas() {
    }

    public static void freeCaches() {
        call("freeCaches");
    }

    public static void freeTextLayoutCaches() {
        call("freeTextLayoutCaches");
    }

    private static void call(String name) {
        try {
            android.graphics.Canvas.class.getMethod(name).invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not in this framework: there is no cache to free.
        }
    }
}

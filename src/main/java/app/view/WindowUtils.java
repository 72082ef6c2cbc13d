/*
 * Provides a static warmUp entry point whose body does nothing.
 */
package app.view;

public final class WindowUtils {
    public static void warmUp() {
    }
}

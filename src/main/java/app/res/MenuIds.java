/*
 * Holds one static, non-final int id, for the menu_spotify_main menu.
 */
package app.res;

public final class MenuIds {
    public static int menu_spotify_main = 2131623946;
}

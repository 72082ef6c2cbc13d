/*
 * Stand-in for the platform's android.app.wallpaper.WallpaperDescription (API 36), which the
 * SDK 35 framework lacks: the host's (Robolectric's) wallpaper manager names it, so without it
 * WallpaperManager cannot load at all. Nothing here reads or sets a description.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}

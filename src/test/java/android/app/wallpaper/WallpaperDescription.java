/*
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which android-all 15
 * lacks; without it setWallpaper fails with NoClassDefFoundError.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}

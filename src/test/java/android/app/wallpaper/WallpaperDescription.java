package android.app.wallpaper;

/** Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks: without it WallpaperManager cannot load. */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/** Named by Robolectric 4.18.1's ShadowWallpaperManager but missing from the SDK 35 jar: lets it load. */
public class WallpaperDescription {
}

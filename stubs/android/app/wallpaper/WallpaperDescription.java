// Stand-in, on the test class path only: Robolectric 4.18.1's WallpaperManager shadow names this
// class of a later Android, which the SDK 35 jar it runs on lacks. It is empty; the app never uses it.
package android.app.wallpaper;

public class WallpaperDescription {
}

package app.obteria;

/**
 * Hilt root marker.
 */
@hiltmeta.ProcessedRoots(roots = "com.pellavia.yinji.global.ScApplication")
public final class AppRootMarker {
}

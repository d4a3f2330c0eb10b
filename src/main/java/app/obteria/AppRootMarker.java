package app.obteria;

/**
 * Hilt root marker.
 */
@dagger.hilt.internal.processedrootsentinel.ProcessedRootSentinel(roots = "com.pellavia.yinji.global.ScApplication")
public final class AppRootMarker {
}

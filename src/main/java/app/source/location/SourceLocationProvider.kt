package app.source.location

/**
 * Null means no current location is available.
 */
interface SourceLocationProvider {
    /**
     * Returns the current source location, if any.
     */
    fun getSourceLocation(): SourceLocation?
}

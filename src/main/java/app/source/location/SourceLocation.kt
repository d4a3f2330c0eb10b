package app.source.location

/**
 * filePath and position together identify one place in a source file.
 */
interface SourceLocation {
    val filePath: String

    /**
     * Get current source position in the file.
     */
    val position: Position
}

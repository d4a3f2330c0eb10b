/*
 * Receives one record per name lookup, giving file path, position, scope name and scope kind.
 * DoNothing ignores every record and reports isEnabled as false, so callers can check isEnabled
 * before building lookup data.
 */
package app.source.location

interface LookupTracker {
    /**
     * Record a single lookup.
     */
    fun recordLookup(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * true if lookups are being recorded.
     */
    val isEnabled: Boolean

    object DoNothing : LookupTracker {
        override fun recordLookup(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
        }

        override val isEnabled: Boolean
            get() = false
    }
}

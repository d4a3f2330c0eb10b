/*
 * Tells whether a recorded lookup's scope is a package or a classifier.
 */
package app.source.location

enum class ScopeKind {
    PACKAGE, CLASSIFIER
}

/*
 * Declares a runtime-retained marker annotation that only annotation classes can carry.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetRestriction(
    allowedTargets = [
        AnnotationTarget.ANNOTATION_CLASS,
    ],
)
annotation class ApiMarker

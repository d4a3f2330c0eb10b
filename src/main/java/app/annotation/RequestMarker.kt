/*
 * Declares a marker annotation kept at runtime and allowed only on other annotation classes.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetRestriction(
    allowedTargets = [
        AnnotationTarget.ANNOTATION_CLASS,
    ],
)
annotation class RequestMarker

/*
 * Declares an annotation for annotation classes, kept at runtime, whose retention value defaults
 * to RUNTIME when omitted.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetRestriction(
    allowedTargets = [AnnotationTarget.ANNOTATION_CLASS],
)
annotation class Secured(
    val value: AnnotationRetention = AnnotationRetention.RUNTIME,
)

/*
 * Declares a documented, runtime-retained annotation for annotation classes that lists allowed
 * targets; it carries ApiMarker and annotates itself.
 */
package app.annotation

import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@ApiMarker
@TargetRestriction(
    allowedTargets = [
        AnnotationTarget.ANNOTATION_CLASS,
    ],
)
/**
 * RUNTIME retention lets reflection read allowedTargets.
 */
annotation class TargetRestriction(val allowedTargets: Array<AnnotationTarget>)

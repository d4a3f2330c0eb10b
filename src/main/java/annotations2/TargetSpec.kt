/*
 * Records a list of allowed targets as plain data on annotation classes, and is retained at
 * runtime and documented. It is applied to itself, and every other annotation here carries it with
 * ANNOTATION_CLASS, matching their @Target.
 */
package annotations2

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@DocumentedMarker
@TargetSpec(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
annotation class TargetSpec(
    val allowedTargets: Array<AnnotationTarget>
)

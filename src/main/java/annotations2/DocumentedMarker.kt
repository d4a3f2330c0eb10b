/*
 * A marker with no members that can only be placed on annotation classes. It is kept at runtime,
 * so reflection can detect it; TargetSpec carries it.
 */
package annotations2

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSpec(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
annotation class DocumentedMarker

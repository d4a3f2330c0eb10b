/*
 * A marker with no members that is limited to annotation classes. It is retained at runtime, so
 * its presence can be checked through reflection.
 */
package annotations2

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSpec(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
annotation class RuntimeMarker

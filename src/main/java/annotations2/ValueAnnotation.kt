package annotations2

/**
 * Leaving out the value gives AnnotationRetention.RUNTIME; only annotation classes can carry it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSpec(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
annotation class ValueAnnotation(val value: AnnotationRetention = AnnotationRetention.RUNTIME)

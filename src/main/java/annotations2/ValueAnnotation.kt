package annotations2

/**
 * Leaving out the value gives RetentionMode.RUNTIME, and only annotation classes can carry it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSpec(allowedTargets = [TargetKind.ANNOTATION_CLASS])
annotation class ValueAnnotation(val value: RetentionMode = RetentionMode.RUNTIME)

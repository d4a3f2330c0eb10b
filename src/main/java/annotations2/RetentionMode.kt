package annotations2

/** How long an annotation is kept (see [ValueAnnotation]). */
enum class RetentionMode {
    RUNTIME
}

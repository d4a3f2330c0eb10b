package annotations2

/** Kinds of declaration an annotation may be put on (see [TargetSpec]). */
enum class TargetKind {
    ANNOTATION_CLASS
}

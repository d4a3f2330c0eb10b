/*
 * Named element that carries one AnnotationDescriptor.
 */
package descriptor

interface AnnotationHolder : Named {
    val annotation: AnnotationDescriptor
}

/*
 * Annotated declaration with an isExternal flag, its annotations and a lookup of one annotation by
 * fqName.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.c_2

interface Declaration : Annotated {
    val isExternal: Boolean
    val annotations: Collection<AnnotationDescriptor>
    fun findAnnotation(fqName: c_2): AnnotationDescriptor?
}

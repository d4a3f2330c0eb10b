/*
 * Default findAnnotation returns the first annotation whose annotationClassId?.b() equals fqName,
 * or null if none does; a null id never matches.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.c_2

interface AnnotatedDeclaration : Declaration {
    override fun findAnnotation(fqName: c_2): AnnotationDescriptor? =
        annotations.find { it.annotationClassId?.b() == fqName }
}

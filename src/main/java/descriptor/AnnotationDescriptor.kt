/*
 * Describes one annotation by its class id, resolved class and named arguments. isRepeatable and
 * isDeprecated are false unless an implementation overrides them.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.b

interface AnnotationDescriptor : Annotated {
    val annotationClassId: b?
    val annotationClass: ClassDescriptor?
    val arguments: Collection<Named>
    val isRepeatable: Boolean
        get() = false
    val isDeprecated: Boolean
        get() = false
}

/*
 * Abstract, final and actual flags together with a p1_2 visibility value.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.p1_2

interface MemberModifiers : Annotated {
    val isAbstract: Boolean
    val isFinal: Boolean
    val visibility: p1_2
    val isActual: Boolean
}

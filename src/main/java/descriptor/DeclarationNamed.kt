/*
 * Annotated element whose name, unlike the one in Named, is never null.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.f_2

interface DeclarationNamed : Annotated {
    val name: f_2
}

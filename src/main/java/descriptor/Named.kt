/*
 * Base naming contract where the name may be null, unlike in DeclarationNamed.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.f_2

interface Named {
    val name: f_2?
}

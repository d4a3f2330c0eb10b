/*
 * KotlinType carrying an i_2 value that may be null.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.builtins.i_2

interface PrimitiveTypeMarker : KotlinType {
    val type: i_2?
}

/*
 * Parameter declaration with a nullable name, its type and a vararg flag.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.f_2

interface ValueParameter : Declaration {
    val name: f_2?
    val type: KotlinType
    val isVararg: Boolean
}

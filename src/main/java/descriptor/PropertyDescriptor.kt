/*
 * Class member property with its type plus const and delegated flags.
 */
package descriptor

interface PropertyDescriptor : ClassMember {
    val isConst: Boolean
    val isDelegated: Boolean
    val type: KotlinType
}

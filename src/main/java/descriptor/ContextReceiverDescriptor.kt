/*
 * Class member giving a context receiver's KotlinType and whether it is implicit.
 */
package descriptor

interface ContextReceiverDescriptor : ClassMember {
    val isImplicit: Boolean
    val type: KotlinType
}

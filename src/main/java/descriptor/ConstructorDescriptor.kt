/*
 * Class member with type parameters and an ordered list of value parameters.
 */
package descriptor

interface ConstructorDescriptor : ClassMember, TypeParameterOwner {
    val valueParameters: List<ValueParameter>
}

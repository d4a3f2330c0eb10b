/*
 * Declaration that has modifiers, a non-null name and a non-null containing class.
 */
package descriptor

interface ClassMember : Declaration, MemberModifiers, DeclarationNamed {
    val containingClass: ClassDescriptor
}

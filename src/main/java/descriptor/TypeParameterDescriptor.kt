/*
 * Type parameter declaration listing its SimpleType upper bounds.
 */
package descriptor

interface TypeParameterDescriptor : DeclarationDescriptor {
    val upperBounds: Collection<SimpleType>
}

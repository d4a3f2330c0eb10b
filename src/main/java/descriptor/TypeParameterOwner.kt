/*
 * Annotated element with an ordered list of type parameters.
 */
package descriptor

interface TypeParameterOwner : Annotated {
    val typeParameters: List<TypeParameterDescriptor>
}

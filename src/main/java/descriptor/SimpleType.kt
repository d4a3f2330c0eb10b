/*
 * Type with a qualified-name string, debug text, argument types, a nullability mark and a
 * declaration that may be absent.
 */
package descriptor

interface SimpleType : KotlinType {
    val fqNameString: String
    val debugString: String
    val arguments: List<KotlinType>
    val isMarkedNullable: Boolean
    val declarationDescriptor: DeclarationDescriptor?
}

/*
 * Type that also exposes the KotlinType it expands to.
 */
package descriptor

interface AbbreviatedType : KotlinType {
    val expandedType: KotlinType
}

/*
 * Named element that carries exactly one non-null KotlinType.
 */
package descriptor

interface TypeHolder : Named {
    val type: KotlinType
}

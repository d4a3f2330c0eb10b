/*
 * KotlinType with a raw flag and a nullable lower bound, both read by isDefinitelyNotNullType.
 */
package descriptor

interface FlexibleType : KotlinType {
    val isRawFlag: Boolean
    val lowerBound: KotlinType?
}

package descriptor

/**
 * Only a FlexibleType with a non-null lower bound and isRawFlag false counts, and a null receiver
 * or any other type gives false.
 */
val KotlinType?.isDefinitelyNotNullType: Boolean get() = when (this) {
    is FlexibleType -> lowerBound != null && !isRawFlag
    else -> false
}

/*
 * Decides whether a member of an inline class is hashCode, equals or toString, matching the string
 * from name.e() and then the parameter shape that name needs.
 */
package descriptor

private fun isObjectMethod(function: FunctionDescriptor): Boolean {
    // true when the only parameter is of type java.lang.Object
    fun hasObjectParameter(): Boolean {
        // Zero or several parameters, a parameter type that is not a SimpleType, or a declaration
        // that is not a ClassDescriptor each give null here, which never equals the string.
        return (function.valueParameters.singleOrNull()?.type as? SimpleType)?.declarationDescriptor?.let { it as? ClassDescriptor }
            ?.classId?.b() == "java.lang.Object"
    }

    val name = function.name.e()
    @Suppress("RedundantIf")
    return when (name) {
        "hashCode" -> if (function.valueParameters.isEmpty()) {
            true
        } else {
            false
        }
        "equals" -> if (hasObjectParameter()) {
            true
        } else {
            false
        }
        "toString" -> if (function.valueParameters.isEmpty()) {
            true
        } else {
            false
        }
        else -> false
    }
}

val ClassMember.isOverridingObjectMethod: Boolean
    get() {
        // A property or constructor fails the cast, so the comparison is null == true and the
        // result is false.
        return containingClass.isInline &&
                (this as? FunctionDescriptor)?.let { function: FunctionDescriptor -> isObjectMethod(function) } == true
    }

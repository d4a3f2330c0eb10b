package descriptor

interface FunctionDescriptor : ClassMember, TypeParameterOwner {
    /**
     * Derived from namedReceiver; overriding it separately can make the two disagree.
     */
    val hasExtensionReceiver: Boolean
        get() = namedReceiver != null

    /**
     * A null value means the function has no extension receiver.
     */
    val namedReceiver: Named?

    /**
     * List of value parameters of this function.
     */
    val valueParameters: List<ValueParameter>

    val returnType: KotlinType
}

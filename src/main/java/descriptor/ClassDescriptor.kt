package descriptor

import kotlin.reflect.jvm.internal.impl.name.c_2
import kotlin.reflect.jvm.internal.impl.name.f_2

/**
 * Combines declaration data, modifiers and type parameters. Members are read by the checks in this
 * package; for example, isInline gates isOverridingObjectMethod.
 */
interface ClassDescriptor : DeclarationDescriptor, MemberModifiers, TypeParameterOwner {
    /**
     * Functions of this class.
     */
    val functions: Collection<FunctionDescriptor>

    /**
     * Names of the classes nested in this class.
     */
    val nestedClassNames: Collection<f_2>

    /**
     * Fields of this class.
     */
    val fields: Collection<PropertyDescriptor>

    /**
     * Constructors of this class.
     */
    val constructors: Collection<ConstructorDescriptor>

    /**
     * Types this class declares as supertypes; subtypes holds the reverse direction.
     */
    val supertypes: Collection<SimpleType>

    /**
     * Fully qualified name of this class, or null if it has none.
     */
    val classId: c_2?

    val isInline: Boolean

    val subtypes: Collection<SimpleType>

    /**
     * isInline, not isValue, is what isOverridingObjectMethod checks.
     */
    val isData: Boolean
    val isValue: Boolean
    val isSealed: Boolean
    val isFun: Boolean
    val isExpect: Boolean
    /**
     * Nullable; a non-null value is only meaningful where the class has an inline representation.
     */
    val inlineRepresentation: InlineClassRepresentation?

    val outerClass: ClassDescriptor?
    val contextReceivers: Collection<ContextReceiverDescriptor>
}

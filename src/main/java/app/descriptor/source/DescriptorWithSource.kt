package app.descriptor.source

import descriptor.Annotated

import kotlin.reflect.jvm.internal.impl.descriptors.b1_2

/**
 * Represent descriptor has source location.
 */
interface DescriptorWithSource : b1_2 {
    /**
     * Get the source Annotated element of the descriptor.
     */
    val source: Annotated
}

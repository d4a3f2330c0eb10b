package app.descriptor.source

import descriptor.Annotated

/**
 * Creates a [DescriptorWithSource] for a given element.
 */
interface DescriptorSourceFinder {
    /**
     * The result is non-null, so callers need no null check.
     */
    fun findSource(descriptor: Annotated): DescriptorWithSource
}

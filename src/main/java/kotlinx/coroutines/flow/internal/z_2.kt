/*
 * Wraps a continuation so that it reports callerContext as its context. It forwards each result
 * unchanged and exposes the delegate as the caller frame for stack walking.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

private class z_2<T>(
    private val delegate: Continuation<T>,
    private val callerContext: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override val context: CoroutineContext get() = callerContext
    /**
     * Adds no stack trace element of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}

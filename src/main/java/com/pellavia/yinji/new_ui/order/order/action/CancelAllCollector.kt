/*
 * Maps a Result to an optional success notification that takes no arguments.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.jetpack_mvvm.Result

/** Runs the callback once cancelling all orders succeeded. */
internal class CancelAllCollector(
    private val callback: (() -> Unit)?
) {
    /**
     * Failure and other states invoke nothing, so callers learn only of success.
     */
    fun handleResult(it: Result<Any>) { when (it) {
            is Result.Success -> { it.value; callback?.invoke() }
            is Result.Failure -> it.throwable
            else -> {}
        }
    }
}

package com.pellavia.yinji.jetpack_mvvm

import com.pellavia.yinji.diagnostics.LocalDiagnostics

/**
 * A generic class that represents a response which can be either a [Success] containing data,
 * or a [Failure] or [Error] containing a [Throwable].
 */
sealed class Result<out T> {
    /**
     * Represents a successful event
     */
    data class Success<out T>(val value: T) : Result<T>()

    /**
     * Represents a failed event; creating one reports the throwable via [handleFailure].
     */
    data class Failure(val throwable: Throwable?) : Result<Nothing>() {
        /**
         * Every construction reports, including copies made with copy(), so each new Failure logs
         * and may show a message again.
         */
        init {
            handleFailure(throwable)
        }
    }

    /**
     * Represents an error event.
     */
    data class Error(val throwable: Throwable?) : Result<Nothing>() {
        init {
            // Error only logs; unlike Failure it shows nothing to the user.
            LocalDiagnostics.logError("result_error", throwable)
        }
    }
}

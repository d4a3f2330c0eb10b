/*
 * Maps a Result onto a Boolean LiveData where only Success emits, always true. Failure and any
 * other case emit nothing, so observers never receive false from here.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result

internal class CancelAllResultCollector(
    private val scope: LiveDataScope<Boolean>,
) {
    suspend operator fun invoke(result: Result<Any?>) {
        when(result) {
            is Result.Failure -> {
                result.throwable
            } else -> null
        }
        when(result) {
            is Result.Success -> {
                result.value
                // Any success counts as cancelled, whatever the payload
                scope.emit(true)
            } else -> null
        }
    }
}

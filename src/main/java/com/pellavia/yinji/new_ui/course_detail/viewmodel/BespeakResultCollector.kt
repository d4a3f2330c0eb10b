/*
 * Relays a Result into LiveData. Failure sets the model's bespeakedData to false and emits the
 * throwable. Success sets it to true and emits the value. Any other Result case does nothing.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result

internal class BespeakResultCollector(
    private val model: CourseDetailShareViewModel,
    private val scope: LiveDataScope<Any?>,
) {
    suspend operator fun invoke(result: Result<Any?>) {
        when (result) {
            is Result.Failure -> {
                val e = result.throwable
                model.bespeakedData.postValue(false)
                // Errors go out on the same stream as values, so an observer must tell them apart
                // by type.
                scope.emit(e)
            }

            is Result.Success -> {
                val o = result.value
                model.bespeakedData.postValue(true)
                scope.emit(o)
            }
            else -> {}
        }
    }
}

/*
 * Passes a successful try-listen result to the shared view model's tryListenData and to the
 * calling LiveData builder, so both get the same value; other results change neither.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.jetpack_mvvm.Result.Failure
import com.pellavia.yinji.jetpack_mvvm.Result.Success

internal suspend fun emitTryListen(
    model: CourseDetailShareViewModel,
    emit: LiveDataScope<TryListenEntity?>,
    result: Result<TryListenEntity?>,
) {
    when (result) {
        is Success -> {
            val dataValue = result.value
            // postValue works from any thread, and a null value inside Success is still posted and
            // emitted.
            model.tryListenData.postValue(dataValue)
            emit.emit(dataValue)
        }

        is Failure -> {
            result.throwable
        }
        else -> {}
    }
}

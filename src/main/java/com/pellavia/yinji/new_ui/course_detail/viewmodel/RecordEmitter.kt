/*
 * Passes a successful record result to the shared view model's recordData and to the calling
 * LiveData builder, so both get the same value; other results change neither.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.video.moudle.RecordEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.jetpack_mvvm.Result.Failure
import com.pellavia.yinji.jetpack_mvvm.Result.Success

internal suspend fun emitRecord(
    model: CourseDetailShareViewModel,
    emit: LiveDataScope<RecordEntity?>,
    result: Result<RecordEntity?>,
) {
    when (result) {
        is Success -> {
            val dataValue = result.value
            // postValue works from any thread, and a null value inside Success is still posted and
            // emitted.
            model.recordData.postValue(dataValue)
            emit.emit(dataValue)
        }

        is Failure -> {
            result.throwable
        }
        else -> {}
    }
}

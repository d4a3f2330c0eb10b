/*
 * Passes a successful play result to the shared view model's playData and to the calling LiveData
 * builder; other results change neither.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.jetpack_mvvm.Result.Failure
import com.pellavia.yinji.jetpack_mvvm.Result.Success

internal suspend fun emitPlay(
    model: CourseDetailShareViewModel,
    emit: LiveDataScope<PlayEntity?>,
    result: Result<PlayEntity?>,
) {
    when (result) {
        is Success -> {
            val dataValue = result.value
            // postValue works from any thread, and a null value inside Success is still posted and
            // emitted.
            model.playData.postValue(dataValue)
            emit.emit(dataValue)
        }

        is Failure -> {
            result.throwable
        }
        else -> {}
    }
}

/*
 * Publishes a successful share-link result to the shared view model's shareLinkData and to the
 * calling LiveData builder; any other result has no effect.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.jetpack_mvvm.Result.Success

internal suspend fun emitShareLink(
    model: CourseDetailShareViewModel,
    emit: LiveDataScope<ShareLinkEntity?>,
    result: Result<ShareLinkEntity?>,
) {
    if (result is Success) {
        val dataValue = result.value
        // A null link inside Success is still posted and emitted.
        model.shareLinkData.postValue(dataValue)
        emit.emit(dataValue)
    }
}

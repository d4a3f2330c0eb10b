/*
 * Forwards a local-order result both to the shared view model's orderData and to the LiveData
 * builder scope it was created with.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.jetpack_mvvm.Result

internal class SingleOrderEmitter(
    private val model: CourseDetailShareViewModel, private val scope: LiveDataScope<LocalOrderEntity?>
) {

    suspend operator fun invoke(result: Result<LocalOrderEntity?>) {
        if (result is Result.Failure) {
            result.throwable
        }
        // Only Success publishes; a null order value is still posted and emitted.
        if (result is Result.Success) {
            val value = result.value
            model.orderData.postValue(value)
            scope.emit(value)
        }
    }
}

/*
 * Turns a subscription result into UI updates: a failure shows its message as a toast, and a
 * success publishes the Boolean to subscribeData and emits it from the LiveData scope.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.utils.ToastUtil

internal class SubscribeCourseEmitter(
    private val model: CourseDetailShareViewModel,
    private val scope: LiveDataScope<Boolean>
) {

    suspend operator fun invoke(result: Result<Boolean>) {
        if (result is Result.Failure) {
            ToastUtil.showToast(result.throwable?.message)
        }
        if (result is Result.Success) {
            val data: Boolean = result.value
            // postValue works from any thread, unlike setValue; emit then delivers the same value
            // to this builder's observer.
            model.subscribeData.postValue(data)
            scope.emit(data)
        }
    }
}

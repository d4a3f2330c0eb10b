/*
 * Unwraps a Result holding a list of ItemAssembleDataVo and hands that list to an optional
 * callback; other results end with no callback.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import com.pellavia.yinji.new_ui.course_detail.data.ItemAssembleDataVo
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.jetpack_mvvm.Result.Failure
import com.pellavia.yinji.jetpack_mvvm.Result.Success

internal suspend fun loadOtherAssembleList(
    result: Result<List<ItemAssembleDataVo>?>,
    onSuccess: ((List<ItemAssembleDataVo>) -> Unit)?,
) {
    when (result) {
        is Success -> {
            val dataValue = result.value
            // A null list or a null onSuccess skips the call, but an empty list is still passed
            // on.
            dataValue?.let { onSuccess?.invoke(it) }
        }

        is Failure -> {
            result.throwable
        }
        else -> {}
    }
}

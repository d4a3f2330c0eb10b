/*
 * Passes the entity from a successful local-order result to the callback, and ignores failures and
 * null values without notice.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.jetpack_mvvm.Result

class LocalOrderResultHandler(
    private val callback: (LocalOrderEntity) -> Unit
) {
    suspend operator fun invoke(result: Result<LocalOrderEntity>) {
        if (result is Result.Success) {
            result.value?.let { callback(it) }
        }
    }
}

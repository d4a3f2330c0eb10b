/*
 * Takes the id from a successful invitation-code result and passes it to the callback.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.home.moudle.CodeEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.utils.ToastUtil

class InvitationCodeCollector(
    private val callback: (String) -> Unit
) {
    suspend operator fun invoke(result: Result<CodeEntity>) {
        if (result is Result.Success) {
            // A missing entity or id shows the toast and returns before the callback runs; failure
            // results do nothing.
            val id = result.value?.id ?: return ToastUtil.showToast("无效邀请码")
            callback(id)
        }
    }
}

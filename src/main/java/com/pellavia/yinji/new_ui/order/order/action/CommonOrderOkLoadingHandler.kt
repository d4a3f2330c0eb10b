/*
 * Shows the activity's loading dialog when invoked and ignores the given flow collector; nothing
 * here dismisses the dialog.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.OrderOkEntity

class CommonOrderOkLoadingHandler(
    private val activity: BaseActivity
) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Result<OrderOkEntity>>) {
        activity.showLoadingDialog()
    }
}

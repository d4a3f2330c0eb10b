/*
 * When the order-confirmation flow fails, it dismisses the hosting activity's loading dialog.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订单异常处理器
 */
class OrderOkErrorHandler(
    private val activity: BaseActivity
) {

    /**
     * The operator modifier lets callers write handler(collector, error) directly.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<OrderOkEntity>>, error: Throwable?) {

        //隐藏加载框
        activity.dismissLoadingDialog()
    }
}

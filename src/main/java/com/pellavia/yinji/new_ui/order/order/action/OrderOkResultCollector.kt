/*
 * Receives each order-confirmation Result and passes a successful, non-null entity to the optional
 * callback.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.OrderOkEntity

/**
 * 订单结果收集 如果成功回调 callback
 */
class OrderOkResultCollector(
    private val callback: ((OrderOkEntity) -> Unit)?
) {

    suspend operator fun invoke(value: Result<OrderOkEntity>) {
        if (value is Result.Success) {
            val entity = value.value
            // Nothing happens when the success value is null or no callback was given.
            if (entity != null && callback != null) callback.invoke(entity)
        }
        if (value is Result.Error) value.throwable
    }

}

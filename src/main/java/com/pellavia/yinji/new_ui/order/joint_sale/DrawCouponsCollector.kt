/*
 * Posts Unit to completionEvent for each successful coupon-draw result; a failure posts nothing,
 * so observers hear only of successful draws.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

class DrawCouponsCollector(
    private val model: JointSaleViewModel,
):FlowCollector<Result<*>>{
    override suspend fun emit(value: Result<*>) {
        if (value is Result.Success<*>) {
            val v = value.value
            model.apply {
                completionEvent.postValue(Unit)
            }
        }
    }
}

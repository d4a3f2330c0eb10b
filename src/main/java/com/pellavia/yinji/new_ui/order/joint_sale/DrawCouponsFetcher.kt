/*
 * Requests a coupon draw for one id within a joint sale, sending id and jointId, and suspends
 * until that flow finishes. Start and completion hooks wrap the flow, and each success fires
 * completionEvent through DrawCouponsCollector.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun DrawCouponsFetcher(
    id: String,
    jointId: String,
    model: JointSaleViewModel,
){
    model.apply {
        val params = hashMapOf<String, Any>(
            "id" to id,
            "jointId" to jointId,
        )
        orderRepository
            .drawCoupons(params)
            .onStart {
                DrawCouponsStartAction(this)
            }
            .onCompletion { e ->
                DrawCouponsErrorAction(this, e)
            }
            .collect(
                collector = DrawCouponsCollector(
                    model = model,
                )
            )
    }
}

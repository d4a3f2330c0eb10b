package com.pellavia.yinji.new_ui.order.joint_sale

import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun CouponInfoFetcher(
    jointId: String,
    model: JointSaleViewModel,
){
    model.apply {
        val params = hashMapOf<String, Any>(
            "jointId" to jointId,
        )
        // Only jointId is sent. This suspends until the flow finishes, and each success replaces
        // the coupon data in couponLive.
        orderRepository
            .fetchCouponInfoAsync(params)
            .onStart {
                CouponInfoStartAction(this)
            }
            .onCompletion { e ->
                CouponInfoErrorAction(this, e)
            }
            .collect(
                collector = CouponInfoCollector(
                    model = model,
                )
            )
    }
}

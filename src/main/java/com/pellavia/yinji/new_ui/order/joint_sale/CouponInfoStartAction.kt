/*
 * Hook run from the coupon-info flow's onStart, before the repository emits anything; it emits or
 * posts nothing.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CouponInfoStartAction(
    collector: FlowCollector<Result<JointCouponDataFo>>,
){

}

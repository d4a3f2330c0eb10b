/*
 * Hook for the coupon-info flow's onCompletion; it receives the cause, null on normal completion,
 * and takes no action.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CouponInfoErrorAction(
    collector: FlowCollector<Result<JointCouponDataFo>>,
    e: Throwable?,
) {

}

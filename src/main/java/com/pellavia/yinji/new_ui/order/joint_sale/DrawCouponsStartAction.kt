/*
 * Runs in the draw flow's onStart, before any result arrives; does nothing.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun DrawCouponsStartAction(
    collector: FlowCollector<Result<Any>>,
){

}

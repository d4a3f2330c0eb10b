/*
 * Receives the draw flow's completion cause, null when it ended normally; performs no action.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun DrawCouponsErrorAction(
    collector: FlowCollector<Result<Any>>,
    e: Throwable?,
) {

}

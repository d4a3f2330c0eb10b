/*
 * Called with the completion cause but ignores it, always clearing the flag that
 * PricePreviewStartAction set to true.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PricePreviewEndAction(
    model: JointSaleViewModel,
    collector: FlowCollector<Result<PricePreviewEntity>>,
    e: Throwable?,
){
    model.updateFlag(false)
}

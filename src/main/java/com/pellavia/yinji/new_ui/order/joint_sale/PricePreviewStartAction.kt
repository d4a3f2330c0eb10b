/*
 * Sets the model's flag to true as the price-preview flow starts; PricePreviewEndAction resets it
 * on completion.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PricePreviewStartAction(
    model: JointSaleViewModel,
    collector: FlowCollector<Result<PricePreviewEntity>>,
){
    model.updateFlag(true)
}

package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import kotlinx.coroutines.flow.FlowCollector

class CouponInfoCollector(
    private val model: JointSaleViewModel,
):FlowCollector<Result<JointCouponDataFo>>{
    override suspend fun emit(value: Result<JointCouponDataFo>){
        // On failure couponLive keeps its previous value. A success posts its payload as is,
        // with no null check.
        if (value is Result.Success) {
            val fo = value.value
            model.apply {
                couponLive.postValue(
                    fo
                )
            }
        }
    }
}

/*
 * Takes service-packet load results and, on success with a non-null list, clears the view model's
 * selection and id collections, replaces its bean list and publishes a fresh ServicePacketModel to
 * servicePacketModelLive.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketModel
import kotlinx.coroutines.flow.FlowCollector

class JointSaleServicePacketCollector(private val model: JointSaleViewModel) : FlowCollector<Result<List<ServicePacketBean>?>> {
    override suspend fun emit(value: Result<List<ServicePacketBean>?>) {
        if(value is Result.Success){
            // A failed result or a null list leaves all view model state untouched, so the
            // previous packets stay shown.
            value.value?.apply {
                model.selectedServicePacketIds.clear()
                model.allServicePacketIds.clear()
                model.servicePacketBeans.clear()
                model.servicePacketBeans.addAll(this)
                model.servicePacketModelLive.value = ServicePacketModel(model.servicePacketBeans)
            }
        }

    }
}

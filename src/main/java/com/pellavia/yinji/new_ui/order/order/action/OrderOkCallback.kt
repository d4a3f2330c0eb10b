package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import java.util.HashMap

/** Loads the service packets first when the order uses them, otherwise reports the order with an empty list. */
internal class OrderOkCallback(
    private val api: OrderApiActionImpl,
    private val activity: BaseActivity,
    private val map: HashMap<String, Any?>,
    private val callback: ((OrderOkEntity, MutableList<ServicePacketBean>) -> Unit)?
) {
    fun handleOrderOk(status: OrderOkEntity) {
        // Each call starts a new list, so packets from an earlier order never carry over.
        val servicePackets = mutableListOf<ServicePacketBean>()

        // With service packs, the callback fires only after the fetch completes. Otherwise it
        // fires at once with the empty list.
        if (status.isUseServicePack()) {
            api.fetchServicePackets(activity, map, ServicePacketsCallback(servicePackets, callback, status)::onServicePacketsLoaded)
        } else callback?.invoke(status, servicePackets)
    }
}

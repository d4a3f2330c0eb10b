package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean

/** Adds the loaded service packets to the list and hands them on together with the order. */
internal class ServicePacketsCallback(
    private val servicePackets: MutableList<ServicePacketBean>,
    private val callback: ((OrderOkEntity, MutableList<ServicePacketBean>) -> Unit)?,
    private val orderOk: OrderOkEntity
) {
    fun onServicePacketsLoaded(list: List<ServicePacketBean>) {
        // The packets are appended to the list that was passed in, and the callback receives that
        // same list.
        servicePackets.addAll(list)
        callback?.invoke(orderOk, servicePackets)
    }
}

/*
 * Groups a nullable list of service packs under a nullable type.
 */
package com.pellavia.yinji.new_ui.order.order.data

data class ServicePacketBean (
    val type:String?,
    val servicePacks:List<ServicePacket>?
)

/*
 * Top-level wrapper for groups of service packs, and the list defaults to null.
 */
package com.pellavia.yinji.new_ui.order.order.data

data class ServicePacketModel (
    val servicePacks:List<ServicePacketBean>? = null
)

/*
 * An immutable pairing of an OrderOkEntity with a ServicePacketBean list; either may be null.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.mine.moudle.OrderOkEntity

data class OrderOkServicePacketModel(val orderOk: OrderOkEntity? = null, val servicePacket: List<ServicePacketBean>? = null)

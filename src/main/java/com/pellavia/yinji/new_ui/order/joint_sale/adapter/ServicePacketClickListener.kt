/*
 * Callbacks for service packet rows: selecting a packet with its group's data position, and
 * opening its clause text.
 */
package com.pellavia.yinji.new_ui.order.joint_sale.adapter

import com.pellavia.yinji.new_ui.order.order.data.ServicePacket

interface ServicePacketClickListener {

    fun onPacketSelect(adapterPosition:Int, servicePacket: ServicePacket)

    fun onClauseClick(title: String, clause: String)

}

/*
 * Holds one service pack with its price, cash, clause text and a mutable selection flag.
 */
package com.pellavia.yinji.new_ui.order.order.data

import java.io.Serializable

data class ServicePacket (
    var id:String?,
    val name:String?,
    val price:Double,
    val clause:String?,//服务条款
    val cash:Double,
    var isSelected:Boolean
): Serializable

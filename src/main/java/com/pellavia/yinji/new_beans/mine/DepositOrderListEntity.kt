/*
 * Describes one deposit order: its amounts, product image and name, payment window timestamps,
 * status and linked course ids.
 */
package com.pellavia.yinji.new_beans.mine

data class DepositOrderListEntity(
    val id: String?,
    //当前可抵扣金额
    val buyDeduction: Double,
    val deposit: Double,
    val expandTo: Double,
    val imageUrl: String?,
    val name: String?,
    // 订单支付结束时间
    val payEndTime: Long,
    //订单支付开始时间
    val payStartTime: Long,
    //订单支付状态
    val payStatus: Int,
    val courseIds: List<String>?
)

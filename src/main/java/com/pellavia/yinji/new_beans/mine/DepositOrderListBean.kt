/*
 * Holds one page of deposit orders; Gson fills depositOrder from the JSON "list" key.
 */
package com.pellavia.yinji.new_beans.mine

import com.google.gson.annotations.SerializedName

data class DepositOrderListBean(
    var length: Int,
    var page: Int,
    var total: Int,
    @SerializedName("list") var depositOrder: List<DepositOrderListEntity>?,
    var timestamp: Long,
    var end: Boolean
)

/*
 * A mutable holder for a course count, a select-all flag and a SaleDescEntity, all nullable.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.home.moudle.SaleDescEntity

//全选 优惠说明 数据
class JointSelectAllData {
    var coursesCount: Int? = null
    var canSelectAll: Boolean? = null
    var saleDescEntity: SaleDescEntity? = null
}

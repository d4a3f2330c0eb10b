/*
 * Pairs a nullable total with a deduction list whose entries may also be null.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.home.moudle.PricePreviewEntity

class DeductionsDataVo {
    var totalAmount: Double? = null
    var deductions: List<PricePreviewEntity.DeductionsBean?>? = null
}

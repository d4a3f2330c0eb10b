/*
 * Both amounts start at 0.0 and are non-null; the styled total text stays null until set.
 */
package com.pellavia.yinji.new_ui.order.order.data

import android.text.SpannableString

class OrderPayDataVo {
    var totalDeduction = 0.0
    var payAmount = 0.0

    var tvTotalPrice: SpannableString? = null


}

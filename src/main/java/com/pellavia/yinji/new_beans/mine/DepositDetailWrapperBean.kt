/*
 * Pairs an optional deposit product detail with an optional price preview.
 */
package com.pellavia.yinji.new_beans.mine

import com.pellavia.yinji.home.moudle.PricePreviewEntity

data class DepositDetailWrapperBean(
    val productDetail: DepositProductDetailEntity?,
    val pricePreview: PricePreviewEntity?
)

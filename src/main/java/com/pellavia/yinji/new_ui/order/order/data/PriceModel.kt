/*
 * An immutable price result; type defaults to JointType.JOINT.value, and the preview and
 * description may be null.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.new_enum.JointType

data class PriceModel(
    val type: Int = JointType.JOINT.value, val pricePreview: PricePreviewEntity? = null,
    val discountDescription: String? = null,
)

/*
 * An immutable data class over three properties, so equals and copy cover all of them; callers
 * that omit type get JointType.JOINT.value.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.home.moudle.SaleDescEntity
import com.pellavia.yinji.new_enum.JointType

data class JointModel(
    val discountExplain: String? = null,
    val courseClassifications: List<SaleDescEntity.CourseClassificationsBean>? = null,
    val type: Int = JointType.JOINT.value,
)

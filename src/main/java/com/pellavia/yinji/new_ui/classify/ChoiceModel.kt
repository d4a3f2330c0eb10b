/*
 * One adapter row: type picks its layout, title fills title rows, and item and isSelected drive
 * item rows.
 */
package com.pellavia.yinji.new_ui.classify

import com.pellavia.yinji.new_enum.ChoiceType
import com.pellavia.yinji.new_enum.ViewType

data class ChoiceModel(
    /**
     * 类型：标题、条目或默认占位
     */
    var type: ViewType?,

    /**
     * 标题
     */
    var title: String?,

    /**
     * 数据
     */
    var item: ChoiceItem?,

    /**
     * 选择状态
     */
    var isSelected: Boolean,

    var choiceType : ChoiceType
)

/*
 * Holds the string keywords that stand for hidden and shown elements.
 */
package com.pellavia.yinji.new_ui.course_detail

object VisibilityValues {
    /**
     * 表示隐藏元素的关键字
     */
    val goneValue: String = "gone"

    /**
     * 表示显示元素的关键字
     */
    val visibleValue: String = "visible"
}

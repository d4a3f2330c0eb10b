/*
 * Two click kinds, each carrying an integer code, 1 or 2, in value.
 */
package com.pellavia.yinji.new_enum

enum class ClickType(val value: Int) {
    WITHOUT_PACKET_COURSE_CLICK(1), //直播课点击
    PACKET_CLICK(2), //子课程点击
}

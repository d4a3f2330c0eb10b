package com.pellavia.yinji.new_enum

/**
 * WORKING is 1 and UN_START 2, so numeric order is not start-to-end order.
 */
enum class AnsQuesCourseStatus(val value: Int) {
    WORKING(1), //进行中
    UN_START(2), //未开始
    STOP(3) //已结束
}

package com.pellavia.yinji.new_enum

/**
 * Numeric codes 1 to 4; AdTypes carries the string codes and adds Customer.
 */
enum class AdType(val type: Int) {
    LINK(1), //外链
    INTERNAL(2), //内链
    COURSE(3), //课程
    NO_LINK(4), //无链接
}

package com.pellavia.yinji.new_enum

/**
 * Codes 1 to 3 follow declaration order, so ordinal plus one equals value.
 */
enum class ExaminationType(val value: Int) {
    REAL(1), //真题
    MOCK(2), //模考，联考
    MAJOR(3) //名校测试
}

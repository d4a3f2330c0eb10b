/*
 * Section states with codes 1 (learning) and 2 (expired).
 */
package com.pellavia.yinji.new_enum

enum class SectionCurrentState(val value: Int) {

    // 学习中
    LEARNING(1),

    // 已过期
    EXPIRED(2)
}

/*
 * Status choices for all, not started and studying, each holding its Chinese label.
 */
package com.pellavia.yinji.new_enum

enum class ChoiceStatus(val status: String) {
    ALL("全部"),
    UNSTART("未开课"),
    ING("学习中")
}

/*
 * Three item kinds carrying no value, so only the constant identifies each.
 */
package com.pellavia.yinji.new_enum

enum class ItemType {
    /**
     * 课程
     */
    COURSE,

    /**
     * 跳转
     */
    JOINT,

    /**
     * 外链
     */
    LINK
}
